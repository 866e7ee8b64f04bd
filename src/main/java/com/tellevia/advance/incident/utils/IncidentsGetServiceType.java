/*
 * Pairs incident_type with incident_service_description, set by the constructor in that order.
 * getIncident_Service_type returns the first and getIncident_Service_Description the second.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetServiceType 
{
	
public String incident_type;
public String incident_service_description;

public IncidentsGetServiceType(String incident_type, String incident_service_description){
	this.incident_type=incident_type;
	this.incident_service_description=incident_service_description;
}

public String getIncident_Service_type()
{
	return this.incident_type;
}

public String getIncident_Service_Description()
{
	return this.incident_service_description;
}
}
