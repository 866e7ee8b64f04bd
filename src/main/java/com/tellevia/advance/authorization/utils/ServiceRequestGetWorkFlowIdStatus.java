/*
 * Pairs a workflow id with its status string. The constructor stores both unchecked; the status
 * field is spelled worflow_status, and so is its getter.
 */
package com.tellevia.advance.authorization.utils;

public class ServiceRequestGetWorkFlowIdStatus {
	
	
	public  String workflow_id;
	public  String worflow_status;
	
	public  ServiceRequestGetWorkFlowIdStatus(String workflow_id,String worflow_status){
		
		this.workflow_id=workflow_id;
		this.worflow_status=worflow_status;
	}
	
	 public   String getWorkflow_id(){
		 return workflow_id;
	 }
	 public String getWorflow_status(){
		 return worflow_status;
		 }
}
