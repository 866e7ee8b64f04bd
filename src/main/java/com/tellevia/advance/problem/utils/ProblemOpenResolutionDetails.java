/*
 * Holds one problem-resolution record as thirteen strings that the constructor copies in parameter
 * order. Each value is then available as a public field and through one getter. There is no
 * validation, conversion or defaulting, so nulls and empty strings pass straight through.
 */
package com.tellevia.advance.problem.utils;

public class ProblemOpenResolutionDetails {

	/**
	 * These fields are public and mutable, so a caller can replace any value after construction.
	 * The getters read the fields directly and so reflect such changes.
	 */
	public String res_incident_id,res_incident_service,res_incident_summary,res_incident_status,res_incident_assignedto,res_incident_username,res_incident_priority,res_incident_depart,res_incident_location,res_incident_process,res_incident_details,res_incident_reject,res_incident_task_status;

	/**
	 * With thirteen string parameters the compiler cannot catch two swapped arguments, so callers
	 * must keep this exact order, ending with details, reject and task status.
	 */
	public ProblemOpenResolutionDetails(String res_incident_id,
			String res_incident_service, String res_incident_summary,
			String res_incident_status, String res_incident_assignedto,
			String res_incident_username, String res_incident_priority,
			String res_incident_depart, String res_incident_location,String res_incident_process,String res_incident_details,String res_incident_reject,String res_incident_task_status) {
		super();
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
		this.res_incident_task_status = res_incident_task_status;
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

	public String getRes_incident_type() {
		return res_incident_priority;
	}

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
	 * Returns the raw string held in res_incident_reject. No number is parsed here, so a caller
	 * that wants a count must convert it.
	 */
	public String getRes_incident_rejected_count() {
		return res_incident_reject;
	}

	public String getRes_incident_task_status() {
		return res_incident_task_status;
	}
}
