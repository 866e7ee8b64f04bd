package com.tellevia.android;

/**
 * Hands on to android.util.Base64.encodeToString; callers pass flags 0 (DEFAULT).
 */
public class BaseDefaut64 {

	public static String encodeToString(byte[] input, int flags) {
		return android.util.Base64.encodeToString(input, flags);
	}
}
