/*
 * Holds six strings, stored in constructor order and returned unchanged by the getters.
 */
package com.tellevia.advance.sacm.utils;

public class CMDBSoftwareList {

	public String IncidentID,ComputerName,SoftwareName,InstalledOn,Manufacturer,Vesrion;

	public CMDBSoftwareList(String incidentID,String computerName,String softwareName,String installedOn,String manufacturer,String vesrion) {
		this.IncidentID = incidentID;
		this.ComputerName = computerName;

		this.SoftwareName = softwareName;
		this.InstalledOn = installedOn;
		this.Manufacturer = manufacturer;
		this.Vesrion = vesrion;

	}

	public String getCMDB_Software_Id() {return this.IncidentID;}

	/**
	 * Returns ComputerName; the software's own name comes from getCMDB_Software_SoftName.
	 */
	public String getCMDBSoftware_Name() {return this.ComputerName;}
	public String getCMDB_Software_SoftName() {return this.SoftwareName;}
	public String getCMDB_Software_Installed() {return this.InstalledOn;}
	public String getCMDB_Software_Manufacturer() {return this.Manufacturer;}
	public String getCMDB_Software_Version() {return this.Vesrion;}
}
