/*
 * Carries two public strings, incident_true and incident_id, which the constructor sets in that
 * order and the getters read.
 */
package com.tellevia.advance.incident.utils;

public class CreateIncidentTaskDetails {
	
	public String incident_true;
	public String incident_id;
	
	public CreateIncidentTaskDetails(String incident_true,String incident_id){
		this.incident_true= incident_true;
		this.incident_id= incident_id;
    }
	
	public String getIncident_id(){
		return this.incident_id;
	}
	
	public String getIncident_true(){
		return this.incident_true;
	}
	
	
}
