/*
 * Holds one business_unit string, set by the constructor and returned by getBusiness_unit.
 */
package com.tellevia.advance.incident.utils;

public class IncidentGetUserInfo
{
	
	public String business_unit;
	
	public IncidentGetUserInfo(String business_unit){
		this.business_unit=business_unit;
		
	}
	
	public String getBusiness_unit(){
		return this.business_unit;
	}
		
}
