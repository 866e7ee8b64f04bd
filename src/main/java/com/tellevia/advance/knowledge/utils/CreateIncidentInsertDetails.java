/*
 * Wraps a single incident id string, set by the constructor and returned by getIncident_id.
 */
package com.tellevia.advance.knowledge.utils;

public class CreateIncidentInsertDetails {

    public String incident_id;

    public CreateIncidentInsertDetails(String incident_id) {
        this.incident_id = incident_id;
    }

    public String getIncident_id() {
        return incident_id;
    }
}
