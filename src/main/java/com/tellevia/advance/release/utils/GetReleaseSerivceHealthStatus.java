/*
 * Carries two strings given to the constructor and returns them unchanged: getRelease_Health_Id
 * gives the first, getRelease_Health_Name the second.
 */
package com.tellevia.advance.release.utils;

public class GetReleaseSerivceHealthStatus {

	public String release_id;
	public String release_type;

	public GetReleaseSerivceHealthStatus(String release_id, String release_type) {

		this.release_id = release_id;
		this.release_type = release_type;
	}
	
	

	
	public String getRelease_Health_Id() {
		return release_id;
	}

	public String getRelease_Health_Name() {
		return release_type;
	}
}
