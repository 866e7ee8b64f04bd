/*
 * Pairs a change type id with its name: getChange_Type_Id returns promblem_type, and
 * getChange_Type_Name returns promblem_description, with no checks.
 */
package com.tellevia.advance.change.utils;

public class GetChangeType {

	public String promblem_type = "";
	public String promblem_description = "";
	
	
	public GetChangeType(String promblem_type, String promblem_description) {
	
		this.promblem_type = promblem_type;
		this.promblem_description = promblem_description;
	}

	
	public String getChange_Type_Id() 
	{
		return promblem_type;
	}
	
	public String getChange_Type_Name()
	{
		return promblem_description;
	}
	
	
	
}
