/*
 * Carries the eleven string columns of one open incident row, set once in the constructor and read
 * back through same-named getters or the public fields. No value is parsed or checked, so dates,
 * ids and codes stay in whatever text form the caller passed, and a null argument comes back as
 * null from its getter.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsOpenDetails {

    public String incident_id;
    public String incident_summary;
    public String incident_status;
    public String incident_assigned;
    public String incident_contact;
    public String incident_date;
    public String incident_contact_code;
    public String incident_service_item;
    public String incident_service_id;
    public String incident_task;
    public String incident_activity;
    
	/**
	 * Arguments are positional and all strings, so swapping two, such as the contact and the
	 * contact code, still compiles but stores each under the other's field; callers must follow
	 * this exact order.
	 */
	public IncidentsOpenDetails(String incident_id,String incident_summary,String incident_status,String incident_assigned,
			String incident_contact,String incident_date,String incident_contact_code,String incident_service_item,
			String incident_service_id,String incident_task,String incident_activity)
	{

	    this.incident_id = incident_id;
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
	}

	/**
	 * Returns the date text unchanged; any sorting or formatting is left to the caller.
	 */
	public String getIncident_date(){
		return incident_date;
	}
	
	public String getIncident_id(){
		return incident_id;
	}
	
	public String getIncident_summary(){
		return incident_summary;
	}
	
	public String getIncident_status(){
		return incident_status;
	}
	
	public String getIncident_assigned(){
		return incident_assigned;
	}
	
	public String getIncident_contact(){
		return incident_contact;
	}
	
	public String getIncident_contact_code(){
		return incident_contact_code;
	}
	
	public String getIncident_service_item(){
		return incident_service_item;
	}
	
	public String getIncident_service_id(){
		return incident_service_id;
	}
	
	public String getIncident_task(){
		return incident_task;
	}
	
	public String getIncident_activity(){
		return incident_activity;
	}
	
}
