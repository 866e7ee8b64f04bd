/*
 * Pairs a rejection reason's id with its text. The constructor stores both as given, and the
 * public fields and two getters expose them.
 */
package com.tellevia.advance.authorization.utils;

public class ServiceRequestGetReasonForRejected {
	
	public String reason_id;
	public  String reason_for_rejection;
	
	public  ServiceRequestGetReasonForRejected(String reason_id, String reason_for_rejection){
		
		this.reason_id=reason_id;
		this.reason_for_rejection= reason_for_rejection;
	}

	 public String getReason_id(){
		 return reason_id;	 
		 
	 }
	 public String getReason_for_rejection(){
		 return reason_for_rejection;
	 }

}
