/*
 * Holds one activity entry as seven strings, set once by the constructor and read through getters;
 * the fields are public, so they can also be read or changed directly.
 */
package com.tellevia.advance.knowledge.utils;

public class ActivityGetDetails {

    public String activity_ic_id;
    public String activity_summary;
    public String activity_solution;
    public String activity_addedby;
    public String activity_id;
    public String activity_filename;
    public String activity_createdon;

    /**
     * Each argument goes into the field of the same name, so callers must pass the seven values in
     * exactly this sequence; null values are kept as given.
     */
    public ActivityGetDetails(String activity_ic_id, String activity_summary, String activity_solution, String activity_addedby, String activity_id, String activity_filename, String activity_createdon) {
        this.activity_ic_id = activity_ic_id;
        this.activity_summary = activity_summary;
        this.activity_solution = activity_solution;
        this.activity_addedby = activity_addedby;
        this.activity_id = activity_id;
        this.activity_filename = activity_filename;
        this.activity_createdon = activity_createdon;
    }

    public String getActivity_addedby() {
        return activity_addedby;
    }

    public String getActivity_ic_id() {
        return activity_ic_id;
    }

    public String getActivity_summary() {
        return activity_summary;
    }

    public String getActivity_solution() {
        return activity_solution;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_filename() {
        return activity_filename;
    }

    public String getActivity_createdon() {
        return activity_createdon;
    }
}
