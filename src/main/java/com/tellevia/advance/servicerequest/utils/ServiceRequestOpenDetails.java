package com.tellevia.advance.servicerequest.utils;

/**
 * Holds eleven strings for one open request: id, summary, status, assignee, contact, date, contact
 * code, service, service id, task and activity. The constructor copies each argument into one
 * field, and the getters return them unchanged; nothing is validated or converted.
 */
public class ServiceRequestOpenDetails {
    public String service_request_id;
    public String service_request_summary;
    public String service_request_status;
    public String service_request_assigned;
    public String service_request_contact;
    public String service_request_date;
    public String service_request_contactcode;
    public String service_request_service;
    public String service_request_service_id;
    public String service_request_activity;
    public String service_request_task;

    /**
     * The tenth argument is the task and the eleventh the activity, the reverse of the field
     * declaration order; assignment is by name, so each still lands in its matching field.
     */
    public ServiceRequestOpenDetails(String request_id, String request_summary, String request_status, String request_assigned, String request_contact, String request_date, String request_contactcode, String request_service, String request_service_item_id, String request_task, String request_activity) {
        // Calls Object's constructor explicitly; leaving it out would change nothing, since Java
        // inserts that call anyway.
        super();
        service_request_id = request_id;
        service_request_summary = request_summary;
        service_request_status  = request_status;
        service_request_assigned  = request_assigned;
        service_request_contact  = request_contact;
        service_request_date = request_date;
        service_request_contactcode = request_contactcode;
        service_request_service = request_service;
        service_request_service_id = request_service_item_id;
        service_request_activity = request_activity;
        service_request_task = request_task;
    }

    public String getService_request_id(){
        return service_request_id;
    }
    public String getService_request_summary(){
        return service_request_summary;
    }
    public String getService_request_status(){
        return service_request_status;
    }
    public String getService_request_assigned(){
        return service_request_assigned;
    }
    public String getService_request_contact(){
        return service_request_contact;
    }
    public String getService_request_date(){
        return service_request_date;
    }
    public String getService_request_contactcode(){
        return service_request_contactcode;}

    /**
     * Returns the service field (the eighth argument), not the service id, even though the method
     * name ends in item.
     */
    public String getService_request_service_item(){ return service_request_service;}

    /**
     * Returns the value passed as request_service_item_id, the ninth argument.
     */
    public String getService_request_service_id(){ return service_request_service_id;}

    public String getService_request_activity(){ return service_request_activity; }

    public String getService_request_task(){ return service_request_task; }

}
