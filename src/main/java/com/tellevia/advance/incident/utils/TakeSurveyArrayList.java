/*
 * Wraps one string; getResponseTrue returns the associate_id passed to the constructor.
 */
package com.tellevia.advance.incident.utils;

public class TakeSurveyArrayList {
	
	public String associate_id;

	public TakeSurveyArrayList(String associate_id){

		this.associate_id = associate_id;
	}

	public String getResponseTrue() {
		return associate_id;
	}
	
	

}
