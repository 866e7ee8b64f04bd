/*
 * Holds one parsed incident row of six strings, built by HanldlerResolvedNotified at each closing
 * table11 and read back through getters or the public fields.
 */
package com.tellevia.advance.knowledge.utils;

public class ResolvedNotified {

    public String resolve_id;
    public String resolve_summary;
    public String resolve_status;
    public String resolve_assigned;
    public String resolve_contact;
    public String resolve_date;

    /**
     * HanldlerResolvedNotified passes values in this order. A field whose element was missing from
     * the row stays null, since the handler clears its fields at each opening table11.
     */
    public ResolvedNotified(String resolve_id, String resolve_summary, String resolve_status, String resolve_assigned, String resolve_contact, String resolve_date) {
        this.resolve_id = resolve_id;
        this.resolve_summary = resolve_summary;
        this.resolve_status = resolve_status;
        this.resolve_assigned = resolve_assigned;
        this.resolve_contact = resolve_contact;
        this.resolve_date = resolve_date;
    }

    public String getResolve_id() {
        return resolve_id;
    }

    public String getResolve_summary() {
        return resolve_summary;
    }

    public String getResolve_status() {
        return resolve_status;
    }

    public String getResolve_assigned() {
        return resolve_assigned;
    }

    public String getResolve_contact() {
        return resolve_contact;
    }

    public String getResolve_date() {
        return resolve_date;
    }
}
