/*
 * Holds four public strings that the constructor sets in order: incident_id, incident_services,
 * true_name and article_id. Each getter returns one of them, and getIncident_services_true reads
 * true_name.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsGetServices
{
	
public String incident_id;
public String incident_services;
public String true_name;
public String article_id;

public IncidentsGetServices(String incident_id, String incident_services, String true_name, String article_id){
	this.incident_id=incident_id;
	this.incident_services=incident_services;
	this.true_name=true_name;
	this.article_id=article_id;
}

public String getIncident_id()
{
	return this.incident_id;
}

public String getIncident_services()
{
	return this.incident_services;
}

public String getIncident_services_true()
{
	return this.true_name;
}
public String getIncident_services_article_id()
{
	return this.article_id;
}
}
