/*
 * Holds six strings for one request row (id, summary, status, assignee, contact and date), copied
 * in constructor order and read back by getters.
 */
package com.tellevia.advance.servicerequest.utils;

public class ServiceRequestApprovedDetails {

    public String service_request_id;
    public String service_request_summary;
    public String service_request_status;
    public String service_request_assigned;
    public String service_request_contact;
    public String service_request_date;

    /**
     * Parameters map one-to-one onto fields in declaration order, with no null, empty or format
     * checks, so a missing value comes back as null from its getter.
     */
    public ServiceRequestApprovedDetails(String request_id, String request_summary, String request_status, String request_assigned, String request_contact, String request_date) {

        service_request_id = request_id;
        service_request_summary = request_summary;
        service_request_status  = request_status;
        service_request_assigned  = request_assigned;
        service_request_contact  = request_contact;
        service_request_date = request_date;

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
    /**
     * No date parsing happens here; the value comes back exactly as it was passed.
     */
    public String getService_request_date(){
        return service_request_date;
    }
}
