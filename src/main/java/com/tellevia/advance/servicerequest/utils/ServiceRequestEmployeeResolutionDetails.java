/*
 * Captures one resolution entry for a request: id, summary, resolution text, a rejection value,
 * status, date, who added it and a rejection reason, each stored as given.
 */
package com.tellevia.advance.servicerequest.utils;

public class ServiceRequestEmployeeResolutionDetails {
    public String  res_servicerequest_id;
    public String res_servicerequest_summary;
    public String res_servicerequest_resolution;
    public String res_servicerequest_reject;
    public String res_servicerequest_status;
    public String res_servicerequest_date;
    public String res_servicerequest_addedby;
    public String res_servicerequest_reason;

    /**
     * Positional order is summary, resolution, reject, status, addedby, date, id, reason; the id
     * is the seventh argument, so a caller passing it first would put it into the summary.
     */
    public ServiceRequestEmployeeResolutionDetails(String res_summary, String res_resolution,String res_reject, String res_status, String res_addedby, String res_date, String res_id, String res_reason) {

        res_servicerequest_summary = res_summary;
        res_servicerequest_resolution= res_resolution;
        res_servicerequest_reject = res_reject;
        res_servicerequest_date= res_date;
        res_servicerequest_addedby= res_addedby;
        res_servicerequest_id= res_id;
        res_servicerequest_status = res_status;
        res_servicerequest_reason= res_reason;
    }

    public String getRes_servicerequest_summary() {
        return res_servicerequest_summary;
    }
    public String getRes_servicerequest_resolution() {
        return res_servicerequest_resolution;
    }
    /**
     * Returns the reject field as passed; it is a String, so no numeric conversion happens here.
     */
    public String getRes_servicerequest_rejected_count() {
        return res_servicerequest_reject;
    }
    public String getRes_servicerequest_status() {
        return res_servicerequest_status;
    }
    public String getRes_servicerequest_date() {
        return res_servicerequest_date;
    }
    public String getRes_servicerequest_addedby() {
        return res_servicerequest_addedby;
    }
    /**
     * Returns the id field, which comes from the seventh constructor argument.
     */
    public String getRes_servicerequest_resolution_id(){
        return res_servicerequest_id;
    }
    public String getRes_servicerequest_reason_rejection(){
        return res_servicerequest_reason;
    }
}
