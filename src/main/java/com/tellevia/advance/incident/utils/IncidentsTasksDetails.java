/*
 * Holds one task row of an incident as seven strings, set once by the constructor and read through
 * the public fields or the same-named getters.
 */
package com.tellevia.advance.incident.utils;

public class IncidentsTasksDetails {
	
	public String incident_tasktype;
	public String incident_summary;
	public String incident_status;
	public String incident_assigned;
	public String incident_added_by;
	public String incident_date;
	public String incident_task_id;
	
	/**
	 * The task type comes first and the task id last; all arguments are strings stored unchecked,
	 * so a misordered call is not caught at compile time.
	 */
	public IncidentsTasksDetails(String incident_tasktype,String incident_summary,String incident_status,
			String incident_assigned,String incident_added_by,String incident_date,String incident_task_id){
		
		this.incident_tasktype = incident_tasktype;
		this.incident_summary = incident_summary;
		this.incident_status = incident_status;
		this.incident_assigned = incident_assigned;
		this.incident_added_by = incident_added_by;
		this.incident_date = incident_date;
		this.incident_task_id = incident_task_id;
	}
	public String getIncident_date(){
		return incident_date;
	}
	
	public String getIncident_tasktype(){
		return incident_tasktype;
	}
	
	public String getIncident_summary(){
		return incident_summary;
	}
	
	public String getIncident_status(){
		return incident_status;
	}
	
	public String getIncident_assigned(){
		return incident_assigned;
	}
	
	public String getIncident_added_by(){
		return incident_added_by;
	}
	
	public String getIncident_task_id(){
		return incident_task_id;
	}

}
