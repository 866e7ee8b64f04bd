/*
 * Pairs incident_business_impact_id with incident_business_impact, both public, set by the
 * constructor in that order and read through their own getters.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetBusinessImpact 
{
	
public String incident_business_impact_id;
public String incident_business_impact;

public IncidentsGetBusinessImpact(String incident_business_impact_id, String incident_business_impact){
	this.incident_business_impact_id=incident_business_impact_id;
	this.incident_business_impact=incident_business_impact;
	
}

public String getIncident_business_impact_id()
{
	return this.incident_business_impact_id;
}

public String getIncident_business_impact()
{
	return this.incident_business_impact;
}
}
