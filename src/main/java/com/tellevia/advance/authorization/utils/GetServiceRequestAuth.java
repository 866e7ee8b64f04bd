/*
 * Holds one service request approval step as six strings: sequence, approver, action, workflow
 * status, manager code and rejection reason. The constructor stores each argument unchecked, and
 * the getters return the values unchanged.
 */
package com.tellevia.advance.authorization.utils;

public class GetServiceRequestAuth {
	
	
	/**
	 * The fields are public, so code can also read or change them without the getters.
	 */
	public String approver_sequence;
	public String approver;
	public String action; 
	 public String workflow_status; 
	 public String manager_empcode;
	 public String reason_rejection;
	
	public GetServiceRequestAuth(String approver_sequence,
			String approver, String action, String workflow_status,
			String manager_empcode, String reason_rejection) {
		this.approver_sequence = approver_sequence;
		this.approver = approver;
		this.action = action;
		this.workflow_status = workflow_status;
		this.manager_empcode = manager_empcode;
		this.reason_rejection = reason_rejection;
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
	public String getReason_Rejetion() {
		return reason_rejection;
	}
	

}
