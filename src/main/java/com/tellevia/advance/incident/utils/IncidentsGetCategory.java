/*
 * Pairs a category id with its description text, set in that order by the constructor.
 * getIncident_Category returns the description, not the id.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetCategory 
{
	
public String incident_category_id;
public String incident_category_description;

public IncidentsGetCategory(String incident_category_id, String incident_category_description){
	this.incident_category_id=incident_category_id;
	this.incident_category_description=incident_category_description;
}

public String getIncident_Category_Id()
{
	return this.incident_category_id;
}

public String getIncident_Category()
{
	return this.incident_category_description;
}
}
