/*
 * Carries two strings given to the constructor and returns them unchanged: getRelease_Reason_Id
 * gives the first, getRelease_Reason_Name the second.
 */
package com.tellevia.advance.release.utils;

public class GetReleaseReasonForClosure {

	public String release_id;
	public String release_type;

	public GetReleaseReasonForClosure(String release_id, String release_type) {

		this.release_id = release_id;
		this.release_type = release_type;
	}
	
	

	
	public String getRelease_Reason_Id() {
		return release_id;
	}

	public String getRelease_Reason_Name() {
		return release_type;
	}
}
