/*
 * Pairs a category id with its name: getChange_Category_Id returns promblem_type, and
 * getChange_Category_Name returns promblem_description, with no checks.
 */
package com.tellevia.advance.change.utils;

public class GetChangeCategory {

	public String promblem_type = "";
	public String promblem_description = "";
	
	
	public GetChangeCategory(String promblem_type, String promblem_description) {
	
		this.promblem_type = promblem_type;
		this.promblem_description = promblem_description;
	}

	
	
	public String getChange_Category_Id() 
	{
		return promblem_type;
	}
	
	public String getChange_Category_Name()
	{
		return promblem_description;
	}
	
	
}
