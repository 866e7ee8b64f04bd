/*
 * Carries two strings from the constructor; getRelease_Type returns the first, release_id, and
 * getRelease_Name the second, release_type.
 */
package com.tellevia.advance.release.utils;

public class GetReleaseType {

	public String release_id;
	public String release_type;

	public GetReleaseType(String release_id, String release_type) {

		this.release_id = release_id;
		this.release_type = release_type;
	}
	
	

	
	public String getRelease_Type() {
		return release_id;
	}

	public String getRelease_Name() {
		return release_type;
	}

	
}
