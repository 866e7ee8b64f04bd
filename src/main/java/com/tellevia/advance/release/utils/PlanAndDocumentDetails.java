/*
 * Holds five strings for one activity record, copied into public fields by the constructor and
 * read back through getters.
 */
package com.tellevia.advance.release.utils;

public class PlanAndDocumentDetails {

	public String activity_ic_id;
	public String activity_summary;
	public String activity_solution;
	public String activity_addedby;
    public String activity_created_on;

	/**
	 * Arguments land by position, not by parameter name: the third goes to activity_solution, the
	 * fourth to activity_addedby and the fifth to activity_created_on.
	 */
	public PlanAndDocumentDetails(String incident_id, String incident_summary,
			String incident_date, String incident_contact,
			String incident_status){

		this.activity_ic_id = incident_id;
		this.activity_summary = incident_summary;
		this.activity_solution = incident_date;
		this.activity_addedby = incident_contact;
		this.activity_created_on = incident_status;
	
	}

	/**
	 * Returns the fourth constructor argument, the value stored as activity_addedby.
	 */
	public String getRelease_PlanType() {
		return activity_addedby;
	}



	public String getActivity_ic_id() {
		return activity_ic_id;
	}

	public String getRelease_summary() {
		return activity_summary;
	}

	public String getRelease_solution() {
		return activity_solution;
	}

	public String getRelease_created_on() {
		return activity_created_on;
	}

	
}
