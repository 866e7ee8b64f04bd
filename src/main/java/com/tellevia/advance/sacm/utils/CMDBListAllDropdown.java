/*
 * Pairs an id with a description, both stored exactly as passed to the constructor and returned by
 * the two getters or read through the public fields.
 */
package com.tellevia.advance.sacm.utils;

public class CMDBListAllDropdown {

	public String incident_category_description,incident_category_id;


	public CMDBListAllDropdown(String incident_category_id,String incident_category_description) {
		this.incident_category_id=incident_category_id;
		this.incident_category_description = incident_category_description;
	}
	public String getCMDB_Category_Id() {return this.incident_category_id;}
	public String getCMDB_Category_Name() {return this.incident_category_description;}
}
