/*
 * Holds six strings for a rejected request (id, summary, status, assignee, contact and date), each
 * with a _rej suffix on its field and getter names.
 */
package com.tellevia.advance.servicerequest.utils;

public class ServiceRequestRejected {

    public String service_request_id_rej;
    public String service_request_summary_rej;
    public String service_request_status_rej;
    public String service_request_assigned_rej;
    public String service_request_contact_rej;
    public String service_request_date_rej;

    /**
     * Parameters are copied into fields in the order given, without checks, so a null argument
     * comes back as null from its getter.
     */
    public ServiceRequestRejected(String request_id, String request_summary, String request_status, String request_assigned, String request_contact, String request_date) {

         service_request_id_rej = request_id;
         service_request_summary_rej = request_summary;
         service_request_status_rej = request_status;
         service_request_assigned_rej = request_assigned;
        service_request_contact_rej = request_contact;
         service_request_date_rej= request_date;

    }

    /**
     * These one-line getters return the stored values unchanged; since the fields are public,
     * direct writes bypass them.
     */
    public String getService_request_id_rej(){ return service_request_id_rej; }
    public String getService_request_summary_rej(){ return service_request_summary_rej; }
    public String getService_request_status_rej(){ return service_request_status_rej; }
    public String getService_request_assigned_rej(){ return service_request_assigned_rej; }
    public String getService_request_contact_rej(){ return service_request_contact_rej; }
    public String getService_request_date_rej(){ return service_request_date_rej; }
}
