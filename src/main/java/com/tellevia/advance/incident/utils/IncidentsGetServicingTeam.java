/*
 * Uses the same field names as IncidentsGetServiceType: getIncident_Servicing_id returns
 * incident_type, and getIncident_Servicing_Description returns incident_service_description.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetServicingTeam 
{
	
public String incident_type;
public String incident_service_description;

public IncidentsGetServicingTeam(String incident_type, String incident_service_description){
	this.incident_type=incident_type;
	this.incident_service_description=incident_service_description;
}

public String getIncident_Servicing_id()
{
	return this.incident_type;
}

public String getIncident_Servicing_Description()
{
	return this.incident_service_description;
}
}
