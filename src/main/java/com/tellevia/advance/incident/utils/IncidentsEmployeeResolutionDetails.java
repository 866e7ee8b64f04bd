/*
 * Holds eight public strings that the constructor receives, each returned by its own getter.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsEmployeeResolutionDetails {

	public String res_incident_summary;
	public String res_incident_resolution;
	public String res_incident_rejected;
	public String res_incident_status;
	public String res_incident_addedby;
	public String res_incident_date;
	public String res_incident_id;
	public String res_reason_rejection;
	
	/**
	 * Parameter order: summary, resolution, rejected, status, addedby, date, id, reason_rejection.
	 * Addedby comes before date here, while the getters are declared with date first.
	 */
	public IncidentsEmployeeResolutionDetails(String res_incident_summary, String res_incident_resolution,String res_incident_rejected,String res_incident_status,String res_incident_addedby ,String res_incident_date,String res_incident_id,String res_reason_rejection){
		this.res_incident_summary=res_incident_summary;
		this.res_incident_resolution=res_incident_resolution;
		this.res_incident_rejected=res_incident_rejected;
		this.res_incident_status=res_incident_status;
		this.res_incident_addedby=res_incident_addedby;
		this.res_incident_date = res_incident_date;
		this.res_incident_id = res_incident_id;
		this.res_reason_rejection = res_reason_rejection;
	}
	
	public String getRes_incident_summary(){
		return this.res_incident_summary;
	}
	
	public String getRes_incident_resolution(){
		return this.res_incident_resolution;
	}

	/**
	 * Returns res_incident_rejected, whatever the _count in the getter's name suggests.
	 */
	public String getRes_incident_rejected_count(){
		return this.res_incident_rejected;
	}

	public String getRes_incident_status(){
		return this.res_incident_status;
	}
	
	public String getRes_incident_date(){
		return this.res_incident_date;
	}
	
	public String getRes_incident_addedby(){
		return this.res_incident_addedby;
	}
	
	/**
	 * Returns res_incident_id.
	 */
	public String getRes_incident_resolution_id(){
		return this.res_incident_id;
	}
	
	
	public String getRes_incident_reason_reject(){
		return this.res_reason_rejection;
	}
}
