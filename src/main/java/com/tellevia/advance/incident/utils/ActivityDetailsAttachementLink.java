/*
 * Pairs a file name with a link. The fields are public, so they can change after construction, and
 * the getters return their current values.
 */
package com.tellevia.advance.incident.utils;

public class ActivityDetailsAttachementLink {

	public String business_filename;
	public String business_link;
	
	public ActivityDetailsAttachementLink(String business_filename, String business_link){
		this.business_filename=business_filename;
		this.business_link=business_link;
		
	}
	
	public String getAttached_Filename(){
		return this.business_filename;
	}
	
	public String getAttached_Link(){
		return this.business_link;
	}
		
}
