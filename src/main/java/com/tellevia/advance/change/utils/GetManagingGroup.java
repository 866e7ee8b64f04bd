/*
 * Pairs a managing group id with its name: getChange_Managing_Id returns promblem_type, and
 * getChange_Managing_Name returns promblem_description, with no checks.
 */
package com.tellevia.advance.change.utils;

public class GetManagingGroup {

	public String promblem_type = "";
	public String promblem_description = "";
	
	
	public GetManagingGroup(String promblem_type, String promblem_description) {
	
		this.promblem_type = promblem_type;
		this.promblem_description = promblem_description;
	}

	
	
	public String getChange_Managing_Id() 
	{
		return promblem_type;
	}
	
	public String getChange_Managing_Name()
	{
		return promblem_description;
	}
	
	
}
