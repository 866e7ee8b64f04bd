package com.tellevia.advance.servicerequest.utils;

/**
 * Pairs a field name with its value, both stored unchanged by the constructor and returned by the
 * two getters.
 */
public class ServiceRequestFlexiDetails {

    public  String res_fieldname;
    public String res_fieldvalue;

    public String getRes_fieldname() {
        return res_fieldname;
    }

    public String getRes_fieldvalue() {
        return res_fieldvalue;
    }

    public ServiceRequestFlexiDetails(String res_fieldname, String res_fieldvalue) {
        this.res_fieldname = res_fieldname;
        this.res_fieldvalue = res_fieldvalue;

    }
}
