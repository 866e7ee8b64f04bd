package com.tellevia.android;

/**
 * Standard Base64 for the attachment uploads, on one line (no line breaks).
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}
}
