/*
 * Carries the thirteen string columns of one incident shown for resolution, stored once by the
 * constructor and read through the public fields or the getters. Several getters use names other
 * than their fields: the user, longitude, description, rejected-count and task-status getters
 * return the username, depart, details, reject and task fields. Every value is kept as text, so a
 * count or priority must be parsed by the caller.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsOpenResolutionDetails {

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
	public String res_incident_task;

	/**
	 * Takes the thirteen values in field declaration order, ending with details, reject and task;
	 * all are strings, so a misordered call still compiles.
	 */
	public IncidentsOpenResolutionDetails(String res_incident_id,
			String res_incident_service, String res_incident_summary,
			String res_incident_status, String res_incident_assignedto,
			String res_incident_username, String res_incident_priority,
			String res_incident_depart, String res_incident_location,
			String res_incident_process, String res_incident_details ,String res_incident_reject , String res_incident_task) {
		
		this.res_incident_id = res_incident_id;
		this.res_incident_service = res_incident_service;
		this.res_incident_summary = res_incident_summary;
		this.res_incident_status = res_incident_status;
		this.res_incident_assignedto = res_incident_assignedto;
		this.res_incident_username = res_incident_username;
		this.res_incident_priority = res_incident_priority;
		this.res_incident_depart = res_incident_depart;
		this.res_incident_location = res_incident_location;
		this.res_incident_process = res_incident_process;
		this.res_incident_details = res_incident_details;
		this.res_incident_reject = res_incident_reject;
		this.res_incident_task = res_incident_task;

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

	public String getRes_incident_user() {
		return res_incident_username;
	}

	public String getRes_incident_priority() {
		return res_incident_priority;
	}

	/**
	 * Returns the value passed as the eighth constructor argument, res_incident_depart.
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

	public String getRes_incident_description() {
		return res_incident_details;
	}
	
	/**
	 * Returns the reject text as given; it is not parsed into a number here.
	 */
	public String getRes_incident_rejected_count() {
		return res_incident_reject;
	}
	
	/**
	 * Returns the last constructor argument, res_incident_task.
	 */
	public String getRes_incident_task_statust() {
		return res_incident_task;
	}
	

}
