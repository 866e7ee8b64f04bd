/*
 * Has the same fields as IncidentsGetCategory: getIncident_Common_Id returns incident_category_id,
 * and getIncident_Common_Description returns incident_category_description.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetCommon 
{
	
public String incident_category_id;
public String incident_category_description;

public IncidentsGetCommon(String incident_category_id, String incident_category_description){
	this.incident_category_id=incident_category_id;
	this.incident_category_description=incident_category_description;
}

public String getIncident_Common_Id()
{
	return this.incident_category_id;
}

public String getIncident_Common_Description()
{
	return this.incident_category_description;
}
}
