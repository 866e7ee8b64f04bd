/*
 * Holds twelve string values for one resolution record, copied by the constructor in the order the
 * fields are declared and returned by getters. Several getter names differ from the fields they
 * read, so go by the field each one returns.
 */
package com.tellevia.advance.release.utils;

public class ReleaseOpenResolutionDetails {

	public String res_incident_id;
	public String res_incident_service;
	public String res_incident_summary;
	public String res_incident_status;
	public String res_incident_assignedto;
	public String res_incident_username;
	public String res_incident_priority;
	public String res_incident_depart;
	public String res_incident_location;
	public String res_incident_process;
	public String res_incident_details;
	public String res_incident_reject;


	/**
	 * Parameters map to fields by position: assigned_to fills res_incident_assignedto and
	 * incident_user fills res_incident_username; all are strings, so a swapped pair compiles
	 * unnoticed.
	 */
	public ReleaseOpenResolutionDetails(String incident_id, String incident_service,
			String incident_summary, String incident_status,
			String assigned_to, String incident_user, String incident_priority,String res_incident_depart, 
			String res_incident_location,String res_incident_process, String res_incident_details, String res_incident_reject) {

		this.res_incident_id = incident_id;
		this.res_incident_service = incident_service;
		this.res_incident_summary = incident_summary;
		this.res_incident_status = incident_status;
		this.res_incident_assignedto = assigned_to;
		this.res_incident_username = incident_user;
		this.res_incident_priority = incident_priority;
		this.res_incident_depart = res_incident_depart;
		this.res_incident_location = res_incident_location;
		this.res_incident_process = res_incident_process;
		this.res_incident_details = res_incident_details;
		this.res_incident_reject = res_incident_reject;
		
	}

	


	public String getRes_incident_id() {
		return res_incident_id;
	}

	public String getRes_incident_service() {
		return res_incident_service;
	}

	public String getRes_incident_summary() {
		return res_incident_summary;
	}

	public String getRes_incident_status() {
		return res_incident_status;
	}

	public String getRes_incident_assignedto() {
		return res_incident_assignedto;
	}

	/**
	 * Returns res_incident_username, the sixth constructor argument.
	 */
	public String getRes_incident_user() {
		return res_incident_username;
	}

	public String getRes_incident_priority() {
		return res_incident_priority;
	}
	
	/**
	 * Returns res_incident_depart, the eighth constructor argument.
	 */
	public String getRes_incident_longitude() {
		return res_incident_depart;
	}
	
	public String getRes_incident_location() {
		return res_incident_location;
	}
	
	public String getRes_incident_process() {
		return res_incident_process;
	}
	
	/**
	 * Returns res_incident_details, the eleventh constructor argument.
	 */
	public String getRes_incident_description() {
		return res_incident_details;
	}

	/**
	 * Returns res_incident_reject, the last argument, as the string it was given; no count is
	 * computed here.
	 */
	public String getRes_incident_rejected_count() {
		return res_incident_reject;
	}
	
	
	
	

	
	
}
