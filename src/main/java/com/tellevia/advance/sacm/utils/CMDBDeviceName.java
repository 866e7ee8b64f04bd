/*
 * Holds one name string: the constructor stores it in incident_category_id, and
 * getCMDB_Device_Name returns it.
 */
package com.tellevia.advance.sacm.utils;

public class CMDBDeviceName {

	public String incident_category_description,incident_category_id;


	public CMDBDeviceName(String incident_category_id) {
		this.incident_category_id=incident_category_id;
	}
	public String getCMDB_Device_Name() {return this.incident_category_id; }
}
