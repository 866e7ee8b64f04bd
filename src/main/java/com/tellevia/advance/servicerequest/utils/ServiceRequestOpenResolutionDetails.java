package com.tellevia.advance.servicerequest.utils;

/**
 * Holds twelve strings describing an open request as seen when resolving it: id, service, summary,
 * status, requesting user, priority, assignee, description, process, location, rejected count and
 * task status. The getters come before the constructor in the source but work the same; each
 * returns its field as stored. Fields are public and non-final, so they can be reassigned after
 * construction.
 */
public class ServiceRequestOpenResolutionDetails {

    public String res_servicerequest_id;
    public String res_servicerequest_service;
    public String res_servicerequest_summary;
    public String res_servicerequest_status;
    public String res_servicerequest_user;
    public String res_servicerequest_priority;
    public String res_servicerequest_assigned;
    public String res_servicerequest_description;
    public String res_servicerequest_process;
    public String res_servicerequest_location;
    /**
     * The rejected count is a String, so a caller doing arithmetic on it must parse it first, and
     * parsing non-numeric text throws NumberFormatException.
     */
    public String res_servicerequest_rejected_count;
    public String res_servicerequest_taskstatus;


    public String getRes_servicerequest_id() {
        return res_servicerequest_id;
    }

    public String getRes_servicerequest_service() {
        return res_servicerequest_service;
    }

    public String getRes_servicerequest_summary() {
        return res_servicerequest_summary;
    }

    public String getRes_servicerequest_status() {
        return res_servicerequest_status;
    }

    public String getRes_servicerequest_user() {
        return res_servicerequest_user;
    }

    public String getRes_servicerequest_priority() {
        return res_servicerequest_priority;
    }

    /**
     * The method name ends in assignedto while the field it reads is res_servicerequest_assigned.
     */
    public String getRes_servicerequest_assignedto() {
        return res_servicerequest_assigned;
    }

    public String getRes_servicerequest_description() {
        return res_servicerequest_description;
    }

    public String getRes_servicerequest_process() {
        return res_servicerequest_process;
    }

    public String getRes_servicerequest_location() {
        return res_servicerequest_location;
    }

    public String getRes_servicerequest_rejected_count() {
        return res_servicerequest_rejected_count;
    }

    /**
     * Reads res_servicerequest_taskstatus, which is filled from the twelfth constructor argument.
     */
    public String getRes_servicerequest_task_status() {
        return res_servicerequest_taskstatus;
    }

    /**
     * Arguments are assigned in the same order as the fields are declared, with no null or empty
     * checks; because all twelve are Strings, positions must match exactly or values land in the
     * wrong fields without a compile error.
     */
    public ServiceRequestOpenResolutionDetails(String res_id, String res_service, String res_summary, String res_status, String res_user, String res_priority, String res_assignedto, String res_description, String res_process, String res_location, String res_rejected_count, String res_task_status) {
        res_servicerequest_id = res_id;
        res_servicerequest_service = res_service;
        res_servicerequest_summary = res_summary;
        res_servicerequest_status = res_status;
        res_servicerequest_user= res_user;
        res_servicerequest_priority= res_priority;
        res_servicerequest_assigned= res_assignedto;
        res_servicerequest_description = res_description;
        res_servicerequest_process= res_process;
        res_servicerequest_location = res_location;
        res_servicerequest_rejected_count = res_rejected_count;
        res_servicerequest_taskstatus = res_task_status;
    }
}
