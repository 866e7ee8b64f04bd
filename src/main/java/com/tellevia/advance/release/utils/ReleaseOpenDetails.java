/*
 * Holds the eleven string values of one open record, set by the constructor and exposed both as
 * public fields and through one getter per field. Nothing is parsed, checked or defaulted, so a
 * null argument stays null.
 */
package com.tellevia.advance.release.utils;

public class ReleaseOpenDetails {

	public String incident_id;
	public String incident_summary;
	public String incident_date;
    public String incident_status;
	public String incident_assigned;
	public String incident_contact;
	public String incident_contact_code;
	public String incident_service_item;
	public String incident_service_id;
	public String incident_task;
	public String incident_activity;
	



	/**
	 * The parameter order is id, summary, status, assigned, contact, date, contact code, service
	 * item, service id, task, activity, which differs from the field order above; a caller
	 * following the field list would store the date as the status. All eleven are strings, so the
	 * compiler cannot catch a swap.
	 */
	public ReleaseOpenDetails(String incident_id, String incident_summary,
			String incident_status, String incident_assigned,
			String incident_contact, String incident_date, String incident_contact_code, 
			String incident_service_item,String incident_service_id, String incident_task, String incident_activity) {

		this.incident_id = incident_id;
		this.incident_summary = incident_summary;
		this.incident_date = incident_date;
		this.incident_contact = incident_contact;
		this.incident_status = incident_status;
		this.incident_assigned = incident_assigned;
		this.incident_contact_code = incident_contact_code;
		this.incident_service_item = incident_service_item;
		this.incident_service_id = incident_service_id;
		this.incident_task = incident_task;
		this.incident_activity = incident_activity;
		
	}






	public String getIncident_date() {
		return incident_date;
	}

	public String getIncident_id() {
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
	
	








}
