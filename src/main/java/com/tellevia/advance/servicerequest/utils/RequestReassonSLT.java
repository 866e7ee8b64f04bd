/*
 * Holds an id and a name, stored as given at construction with no null or empty checks.
 */
package com.tellevia.advance.servicerequest.utils;

public class RequestReassonSLT {

    public String  incident_business_impact_id;
    public String  incident_business_impact;

    public RequestReassonSLT(String incident_business_impact_id, String incident_business_impact) {

        this.incident_business_impact_id = incident_business_impact_id;
        this.incident_business_impact = incident_business_impact;
    }

    /**
     * Getter names differ from field names: this returns incident_business_impact_id, and the next
     * returns incident_business_impact.
     */
    public String getRequest_Reason_SLT_Id() {
        return incident_business_impact_id;
    }

    public String getRequest_Reason_SLT_Name() {
        return incident_business_impact;
    }

}
