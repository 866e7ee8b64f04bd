/*
 * Holds one change record as twelve public strings with getters whose getChange_ names map onto
 * the service_request_ fields; for example, getChange_service_item returns
 * service_request_service. The constructor always overwrites the empty-string initialisers, so a
 * null argument leaves that field null.
 */
package com.tellevia.advance.change.utils;

public class ChangeManagementOpenDetails {

	
	
	/**
	 * The fields are public, so code can change any of them after construction.
	 */
	public String service_request_id= "";
	public String service_request_summary = "";
	public String service_request_status = "";
	public String service_request_assigned = "";
	public String service_request_contact = "";
	public String service_request_date = "";
	public String service_request_contactcode = "";
	public String service_request_service = "";
	public String service_request_service_id = "";
	public String service_request_activity = "";
	public String service_request_task = "";
	public String service_request_closed = "";
	
	/**
	 * The parameter list puts task tenth and activity eleventh, the reverse of the field order,
	 * and each value is assigned to its own field by name; callers must follow this parameter
	 * order.
	 */
	public ChangeManagementOpenDetails(String service_request_id,
			String service_request_summary, String service_request_status,
			String service_request_assigned, String service_request_contact,
			String service_request_date, String service_request_contactcode,
			String service_request_service, String service_request_service_id,
			String service_request_task, String service_request_activity,
			String service_request_closed) {
		
		this.service_request_id = service_request_id;
		this.service_request_summary = service_request_summary;
		this.service_request_status = service_request_status;
		this.service_request_assigned = service_request_assigned;
		this.service_request_contact = service_request_contact;
		this.service_request_date = service_request_date;
		this.service_request_contactcode = service_request_contactcode;
		this.service_request_service = service_request_service;
		this.service_request_service_id = service_request_service_id;
		this.service_request_activity = service_request_activity;
		this.service_request_task = service_request_task;
		this.service_request_closed = service_request_closed;
		
	}
	
	/**
	 * Each getter returns its field directly, with no check, so the result can be null.
	 */
	public String getChange_id() 
	{
		return service_request_id;
	}
	
	public String getChange_summary() 
	{
		return service_request_summary;
	}
	
	public String getChange_status() 
	{
		return service_request_status;
	}
	
	public String getChange_assigned() 
	{
		return service_request_assigned;
	}
	
	public String getChange_contact() 
	{
		return service_request_contact;
	}
	
	public String getChange_date() 
	{
		return service_request_date;
	}
	
	public String getChange_contactcode() 
	{
		return service_request_contactcode;
	}
	
	public String getChange_service_item() 
	{
		return service_request_service;
	}
	
	public String getChange_service_id() 
	{
		return service_request_service_id;
	}
	
	public String getChange_activity() 
	{
		return service_request_activity;
	}
	
	public String getChange_task() 
	{
		return service_request_task;
	}
	
	public String getChange_closed() 
	{
		return service_request_closed;
	}

	
}
