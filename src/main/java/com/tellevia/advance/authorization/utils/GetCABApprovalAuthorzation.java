/*
 * Holds one approval step of a workflow as six strings: sequence, approver, action, status,
 * manager code and rejection reason. The constructor stores each argument as given, with no null
 * or empty checks, and the getters return the values unchanged.
 */
package com.tellevia.advance.authorization.utils;

public class GetCABApprovalAuthorzation {

	/**
	 * The fields are public, so callers can also read or overwrite them directly, bypassing the
	 * getters.
	 */
	public String approver_sequence;
	public String approver;
	public String action; 
	 public String workflow_status; 
	 public String manager_empcode;
	 public String reason_rejection;
	
	public GetCABApprovalAuthorzation(String approver_sequence,
			String approver, String action, String workflow_status,
			String manager_empcode,String reason_rejection) {
		
		this.approver_sequence = approver_sequence;
		this.approver = approver;
		this.action = action;
		this.workflow_status = workflow_status;
		this.manager_empcode = manager_empcode;
		this.reason_rejection=reason_rejection;
	}
	
	
	public String getApprover_sequence() {
		return approver_sequence;
	}
	public String getApprover() {
		return approver;
	}
	public String getAction() {
		return action;
	}
	public String getWorkflow_status() {
		return workflow_status;
	}
	public String getManager_empcode() {
		return manager_empcode;
	}
	/**
	 * Returns reason_rejection; the Release and Service Request holders expose the same field as
	 * getReason_Rejetion instead.
	 */
	public String getCab_Reason_Rejetion(){
		return reason_rejection;
	}
	
}
