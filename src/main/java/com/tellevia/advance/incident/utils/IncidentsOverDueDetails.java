/*
 * Holds the six string columns of one overdue incident row, set once by the constructor and read
 * through the public fields or matching getters.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsOverDueDetails {

	public String incident_id;
	public String incident_summary;
	public String incident_status;
	public String incident_assigned;
	public String incident_contact;
	public String incident_date;

	/**
	 * Values are stored as passed; the date stays text, so any date comparison must parse it
	 * outside this class.
	 */
	public IncidentsOverDueDetails(String incident_id,String incident_summary, String incident_status,
			String incident_assigned, String incident_contact, String incident_date) {

		this.incident_id = incident_id;
		this.incident_summary = incident_summary;
		this.incident_status = incident_status;
		this.incident_assigned = incident_assigned;
		this.incident_contact = incident_contact;
		this.incident_date = incident_date;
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

}
