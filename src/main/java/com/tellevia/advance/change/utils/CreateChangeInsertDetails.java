/*
 * Holds the change number read from one table1; it is null when that row had no change_no.
 */
package com.tellevia.advance.change.utils;

public class CreateChangeInsertDetails {
	
	public String incident_id = "";
	public String incident_true;
	
	
	
	public CreateChangeInsertDetails(String incident_id) {
		this.incident_id = incident_id;
	}
	
	public String getChange_Id() 
	{
		return incident_id;
	}
	
	
}
