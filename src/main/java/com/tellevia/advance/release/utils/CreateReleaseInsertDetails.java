/*
 * Holds one release id, stored by the constructor in a public field and returned by getRelease_id.
 */
package com.tellevia.advance.release.utils;

public class CreateReleaseInsertDetails {

	public String release_id;
	

	public CreateReleaseInsertDetails(String release_id) {

		this.release_id = release_id;
	}
	
	

	
	public String getRelease_id() {
		return release_id;
	}


	
}
