/*
 * Holds nine text values for one item and returns each through a getter, with no checking or
 * conversion.
 */
package com.tellevia.advance.sacm.utils;

public class CMDBListManagedPage {

	public String Res_AssignedTo,Res_Category,Res_Item_Name,Res_Status,Res_Type, Res_Version,Res_SerialNo,Res_ManagedBy,Res_Location;



	/**
	 * The parameter order differs from the field declaration order: item name, status, version,
	 * category, type, assigned to, managed by, serial number, location. Callers must pass their
	 * values in this order.
	 */
	public CMDBListManagedPage(String res_Item_Name, String res_Status, String res_Version, String res_Category, String res_Type, String res_AssignedTo, String res_ManagedBy, String res_SerialNo, String res_Location) {
		Res_Item_Name = res_Item_Name;
		Res_Status = res_Status;
		Res_Version = res_Version;
		Res_Category = res_Category;
		Res_Type = res_Type;
		Res_AssignedTo = res_AssignedTo;
		Res_ManagedBy = res_ManagedBy;
		Res_SerialNo = res_SerialNo;
		Res_Location = res_Location;
	}


	public String getRes_incident_ItemName() {return this.Res_Item_Name;}
	public String getRes_incident_Status() {return this.Res_Status;}
	public String getRes_incident_Version() {return this.Res_Version;}
	public String getRes_incident_Category() {return this.Res_Category;}
	public String getRes_incident_AssignedTo() {return this.Res_AssignedTo;}
	public String getRes_incident_Type() {return this.Res_Type;}
	public String getRes_incident_ManagedBy() {return this.Res_ManagedBy;}

	public String getRes_incident_SerialNo() {return this.Res_SerialNo;}
	public String getRes_incident_Location() {return this.Res_Location;}

}
