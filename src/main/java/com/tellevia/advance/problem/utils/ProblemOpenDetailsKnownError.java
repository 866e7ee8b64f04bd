/*
 * Holds one known-error problem record in the same twelve-string shape as ProblemOpenDetails. The
 * constructor copies each argument into the field in the same position, and the getters return
 * those fields with no checks or conversion, so nulls pass through unchanged.
 */
package com.tellevia.advance.problem.utils;

public class ProblemOpenDetailsKnownError {

	/**
	 * These fields are public and not final, so code elsewhere may change them after construction,
	 * and each getter reads the current value.
	 */
	public String incident_id,incident_summary,incident_status,incident_assigned;
	public String incident_contact,incident_date,incident_contact_code;
	public String incident_service_item,incident_service_id,incident_task,incident_activity;
	public String incident_type;


	/**
	 * Arguments are matched by position only, and all are strings, so calls must follow this
	 * order. The problem_id argument lands in incident_id, which is what getProblem_id returns.
	 */
	public ProblemOpenDetailsKnownError(String problem_id, String incident_summary,
			String incident_status, String incident_assigned, String incident_contact, String incident_date, String incident_contact_code, String incident_service_item, String incident_service_id, String incident_task, String incident_activity, String incident_type) {
		super();
		this.incident_id = problem_id;
		this.incident_summary = incident_summary;
		this.incident_status = incident_status;
		this.incident_assigned = incident_assigned;
		this.incident_contact = incident_contact;
		this.incident_date = incident_date;
		this.incident_contact_code = incident_contact_code;
		this.incident_service_item = incident_service_item;
		this.incident_service_id = incident_service_id;
		this.incident_task = incident_task;
		this.incident_activity = incident_activity;
		this.incident_type = incident_type;
	}

	public String getIncident_date() {
		return incident_date;
	}

	public String getProblem_id() {
		return incident_id;
	}

	public String getIncident_summary() {
		return incident_summary;
	}

	public String getIncident_status() {
		return incident_status;
	}

	public String getIncident_assigned() {
		return incident_assigned;
	}

	public String getIncident_contact() {
		return incident_contact;
	}

	public String getIncident_contact_code() {
		return incident_contact_code;
	}

	public String getIncident_service_item() {
		return incident_service_item;
	}

	public String getIncident_service_id() {
		return incident_service_id;
	}

	public String getIncident_task() {
		return incident_task;
	}

	public String getIncident_activity() {
		return incident_activity;
	}

	public String getIncident_type() {
		return incident_type;
	}
}
