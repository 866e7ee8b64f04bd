/*
 * Holds eight public strings for one item, set by the constructor and read by getters named with
 * an Incident_ prefix; for example, getIncident_ID returns ItemID.
 */
package com.tellevia.advance.incident.utils;

public class DisplayCMDBOpenDetails {
	
	public String ItemID;
	public String Name;
	public String Type;
	public String Category;
	public String Status;
	public String Assigned; 
	public String Details;
	public String AssetCode;

	
	/**
	 * The parameter order differs from the field order: status and assigned come before category.
	 */
	public DisplayCMDBOpenDetails(String itemId, String name, String type, String status, String assigned, String category, String details, String assetCode){
		this.ItemID=itemId;
		this.Name=name;
		this.Type=type;
		this.Status=status;
		this.Assigned=assigned;
		this.Category=category;
		this.Details=details;
		this.AssetCode=assetCode;
	}
	
	public String getIncident_ID(){
		return this.ItemID;
	}
	
	public String getIncident_Name(){
		return this.Name;
	}
	
	public String getIncident_Type(){
		return this.Type;
	}
	
	public String getIncident_Category(){
		return this.Category;
	}
	
	public String getIncident_Status(){
		return this.Status;
	}
	
	public String getIncident_Assigned(){
		return this.Assigned;
	}
	
	public String getIncident_Details(){
		return this.Details;
	}
	
	public String getIncident_AssetCode(){
		return this.AssetCode;
	}
}
