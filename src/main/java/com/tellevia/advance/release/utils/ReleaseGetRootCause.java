/*
 * Holds two strings, passed in as incident_id and incident_summary, and returns them as a root
 * cause id and name.
 */
package com.tellevia.advance.release.utils;

public class ReleaseGetRootCause {

	public String incident_type;
	public String incident_service_description;

	public ReleaseGetRootCause(String incident_id, String incident_summary) {

		this.incident_type = incident_id;
		this.incident_service_description = incident_summary;
	}
	
	

	
	public String getRelease_Rootcause_id() {
		return incident_type;
	}

	public String getRelease_Rootcause_name() {
		return incident_service_description;
	}
}
