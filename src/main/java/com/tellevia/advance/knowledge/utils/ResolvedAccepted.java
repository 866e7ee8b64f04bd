/*
 * Holds one parsed incident row of six strings, built by HanldlerResolvedAccepted at each closing
 * table11 and read back through getters or the public fields.
 */
package com.tellevia.advance.knowledge.utils;

public class ResolvedAccepted {

    public String resolveAcc_id;
    public String resolveAcc_summary;
    public String resolveAcc_status;
    public String resolveAcc_assigned;
    public String resolveAcc_contact;
    public String resolveAcc_date;

    /**
     * HanldlerResolvedAccepted passes values in this order. Any field whose element was absent
     * from that row arrives as null, because the handler resets its fields to null at each opening
     * table11.
     */
    public ResolvedAccepted(String resolveAcc_id, String resolveAcc_summary, String resolveAcc_status, String resolveAcc_assigned, String resolveAcc_contact, String resolveAcc_date) {
        this.resolveAcc_id = resolveAcc_id;
        this.resolveAcc_summary = resolveAcc_summary;
        this.resolveAcc_status = resolveAcc_status;
        this.resolveAcc_assigned = resolveAcc_assigned;
        this.resolveAcc_contact = resolveAcc_contact;
        this.resolveAcc_date = resolveAcc_date;
    }

    public String getResolveAcc_id() {
        return resolveAcc_id;
    }

    public String getResolveAcc_summary() {
        return resolveAcc_summary;
    }

    public String getResolveAcc_status() {
        return resolveAcc_status;
    }

    public String getResolveAcc_assigned() {
        return resolveAcc_assigned;
    }

    public String getResolveAcc_contact() {
        return resolveAcc_contact;
    }

    public String getResolveAcc_date() {
        return resolveAcc_date;
    }
}
