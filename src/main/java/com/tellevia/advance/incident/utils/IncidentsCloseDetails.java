/*
 * Holds six strings for one incident: id, summary, status, assignee, contact and date, set by the
 * constructor in that order and read through one getter each. The fields are public, so a getter
 * returns whatever value was last assigned.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsCloseDetails {

	public String incident_id;
	public String incident_summary;
	public String incident_status;
	public String incident_assigned;
	public String incident_contact;
	public String incident_date;

	/**
	 * All six parameters are Strings, so a swapped pair still compiles; callers must keep this
	 * order.
	 */
	public IncidentsCloseDetails(String incident_id, String incident_summary,String incident_status,String incident_assigned,String incident_contact ,String incident_date){
		this.incident_id=incident_id;
		this.incident_summary=incident_summary;
		this.incident_status=incident_status;
		this.incident_assigned=incident_assigned;
		this.incident_contact=incident_contact;
		this.incident_date = incident_date;
	}

	public String getIncident_date(){
		return this.incident_date;
	}
	public String getIncident_id(){
		return this.incident_id;
	}

	public String getIncident_summary(){
		return this.incident_summary;
	}
	
	public String getIncident_status(){
		return this.incident_status;
	}
	
	public String getIncident_assigned(){
		return this.incident_assigned;
	}
	
	public String getIncident_contact(){
		return this.incident_contact;
	}
}
