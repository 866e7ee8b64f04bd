/*
 * Carries five strings for one search result row: id, service, summary, status and assignee, each
 * stored unchanged by the constructor and returned by a matching getter. Fields are public and
 * non-final, so code holding the object can overwrite them, and later getter calls return the new
 * value.
 */
package com.tellevia.advance.servicerequest.utils;

public class SearchByIncidentOpen {

    public String search_inc_id;
    public String search_inc_service;
    public String search_inc_summary;
    public String search_inc_status;
    public String search_inc_assignedto;

    /**
     * Argument order matches field order; no argument is validated, so a null passes straight
     * through to its getter.
     */
    public SearchByIncidentOpen(String search_inc_id, String search_inc_service, String search_inc_summary, String search_inc_status, String search_inc_assignedto) {

        this.search_inc_id = search_inc_id;
        this.search_inc_service = search_inc_service;
        this.search_inc_summary = search_inc_summary;
        this.search_inc_status = search_inc_status;
        this.search_inc_assignedto = search_inc_assignedto;
    }

    public String getSearch_inc_id() {
        return search_inc_id;
    }

    public String getSearch_inc_service() {
        return search_inc_service;
    }

    public String getSearch_inc_summary() {
        return search_inc_summary;
    }

    public String getSearch_inc_status() {
        return search_inc_status;
    }

    public String getSearch_inc_assignedto() {
        return search_inc_assignedto;
    }
}
