/*
 * Holds one business unit entry as a code, a name and a permission string.
 */
package com.tellevia.advance.incident.utils;

public class SSDModuleSecurity {
    public String business_unit;
    public String business_name;
	public String business_perm;
	
	public SSDModuleSecurity(String business_unit,String business_name,String business_perm){
		
		this.business_unit = business_unit;
		this.business_name = business_name;
		this.business_perm = business_perm;
	}
	
	/**
	 * The getter names differ from the fields: the code, name and permi getters return
	 * business_unit, business_name and business_perm.
	 */
	public String getBusiness_unit_code(){
		return business_unit;
	}
	
	public String getBusiness_unit_name(){
		return business_name;
	}
	
	public String getBusiness_unit_permi(){
		return business_perm;
	}
}
