/*
 * Holds one table1 row from Hanldler_Accept_RejectedResolution: the TRUE text and the resolution
 * count, which getRes_incident_rejected_count returns. Either value is null if the row lacked that
 * element.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsAcceptRejectResolutionDetails {

	public String res_incident_true;
	public String res_incident_rejected;
	
	public IncidentsAcceptRejectResolutionDetails(String res_incident_true, String res_incident_rejected){
		this.res_incident_true=res_incident_true;
		this.res_incident_rejected=res_incident_rejected;
		
	}
	
	public String getRes_incident_true(){
		return this.res_incident_true;
	}
	
	public String getRes_incident_rejected_count(){
		return this.res_incident_rejected;
	}
		
}
