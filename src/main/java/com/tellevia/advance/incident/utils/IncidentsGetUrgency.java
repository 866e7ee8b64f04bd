/*
 * Holds one urgency option as an id string and a display string, readable through the public
 * fields or the two getters.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetUrgency {

   public String incident_urgency_id;
   public String incident_urgency;
   
   /**
    * Stores both arguments as given, with no null or format check.
    */
   public IncidentsGetUrgency(String incident_urgency_id,String incident_urgency){

	    this.incident_urgency_id = incident_urgency_id;
	    this.incident_urgency = incident_urgency;
}

	public String getIncident_urgency_id(){
		return incident_urgency_id;
	}
	
	public String getIncident_urgency(){
		return incident_urgency;
	}
}
