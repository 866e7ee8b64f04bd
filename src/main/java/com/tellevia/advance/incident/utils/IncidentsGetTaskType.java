/*
 * Pairs tast_id and tast_name, which the constructor sets in that order and getIncident_TastTypeId
 * and getIncident_TaskTypeName return.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetTaskType 
{
	
public String tast_id;
public String tast_name;

public IncidentsGetTaskType(String tast_id, String tast_name){
	this.tast_id=tast_id;
	this.tast_name=tast_name;
	
}

public String getIncident_TastTypeId()
{
	return this.tast_id;
}

public String getIncident_TaskTypeName()
{
	return this.tast_name;
}
}
