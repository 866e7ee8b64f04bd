/*
 * Pairs an associate id with a name, both public and set by the constructor in that order, each
 * returned by its matching getter.
 */
package com.tellevia.advance.incident.utils;

public class IncidentReAssignedAssociateName {

	public String associate_id;
	public String associate_name;
	
	public IncidentReAssignedAssociateName(String associate_id, String associate_name){
		this.associate_id=associate_id;
		this.associate_name=associate_name;
		
	}
	
	public String getAssociate_Id(){
		return this.associate_id;
	}
	
	public String getAssociate_Name(){
		return this.associate_name;
	}
		
}
