/*
 * Stores eleven strings for one row. The constructor sets them in parameter order, and they are
 * read back through the getters or the public fields.
 */
package com.tellevia.advance.sacm.utils;

public class CMDBOpenList {

	public String incident_id,incident_summary,incident_status,incident_assigned,incident_contact,incident_date,incident_contact_code,
			incident_service_item,incident_service_id,incident_task,incident_activity;

	public CMDBOpenList(String incident_id, String incident_summary, String incident_status, String incident_assigned, String incident_contact, String incident_date, String incident_contact_code, String incident_service_item, String incident_service_id, String incident_task, String incident_activity) {
		this.incident_id = incident_id;
		this.incident_summary = incident_summary;
		this.incident_status = incident_status;
		this.incident_assigned = incident_assigned;
		this.incident_contact = incident_contact;
		this.incident_date = incident_date;
		this.incident_contact_code = incident_contact_code;
		this.incident_service_item = incident_service_item;
		this.incident_service_id = incident_service_id;
		this.incident_task = incident_task;
		this.incident_activity = incident_activity;
	}

	/**
	 * Several getters read fields that have other names: getIncident_serial_number returns
	 * incident_date, getIncident_device_type returns incident_contact, getIncident_model returns
	 * incident_contact_code, and getIncident_name_id returns incident_activity. Each caller gets
	 * whatever was passed in that constructor position.
	 */
	public String getIncident_serial_number() {return this.incident_date;}

	public String getIncident_id() {return this.incident_id;}
	public String getIncident_summary() {return this.incident_summary;}
	public String getIncident_status() {return this.incident_status;}
	public String getIncident_assigned() {return this.incident_assigned;}
	public String getIncident_device_type() {return this.incident_contact;}
	public String getIncident_model() {return this.incident_contact_code;}

	public String getIncident_service_item() {return this.incident_service_item;}
	public String getIncident_service_id() {return this.incident_service_id;}
	public String getIncident_task() {return this.incident_task;}
	public String getIncident_name_id() {return this.incident_activity;}

}
