/*
 * Stores six strings for an approved-request row and returns each through its own getter with no
 * conversion or checks.
 */
package com.tellevia.advance.servicerequest.utils;

public class ServiceRequestApproved{

    public String service_requestapp_id;
    public String service_requestapp_status;
    public String service_requestapp_summary;
    public String service_requestapp_date;
    public String service_requestapp_contact;
    public String service_requestapp_service;

    /**
     * Values are stored by position, not by parameter name: the second argument becomes the
     * status, the third the summary, the fifth the contact and the sixth the service, so callers
     * must pass values in that order.
     */
    public ServiceRequestApproved(String service_id, String category, String monitor, String date, String status, String service_request_group) {

        service_requestapp_id = service_id;
        service_requestapp_status = category;
        service_requestapp_summary = monitor;
        service_requestapp_date = date;
        service_requestapp_contact = status;
        service_requestapp_service = service_request_group;
    }

    public String getService_requestapp_id() {
        return service_requestapp_id;
    }

    public String getService_requestapp_status() {
        return service_requestapp_status;
    }

    public String getService_requestapp_summary() {
        return service_requestapp_summary;
    }

    /**
     * The date is kept as a string, so no format is parsed or enforced.
     */
    public String getService_requestapp_date() {
        return service_requestapp_date;
    }

    public String getService_requestapp_contact() {
        return service_requestapp_contact;
    }

    public String getService_requestapp_service(){
        return service_requestapp_service;
    }
}
