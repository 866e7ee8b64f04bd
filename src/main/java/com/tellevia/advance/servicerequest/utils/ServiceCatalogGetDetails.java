/*
 * Stores one catalog entry's id, type, name, category, image URL and servicing team, and returns
 * each through a getter prefixed with Response.
 */
package com.tellevia.advance.servicerequest.utils;

public class ServiceCatalogGetDetails {

    public String Service;
    public String Service_id;
    public String Type;
    public String Category;
    public String Url;
    public String ServicingTeam;

    /**
     * Argument order differs from field order: the id comes first and the service name third, and
     * since all six are Strings, swapping them still compiles and silently stores each value in
     * the other field.
     */
    public ServiceCatalogGetDetails(String service_id, String type, String service, String category, String imageUrl, String servicing_team) {

        Service = service;
        Service_id = service_id;
        Type = type;
        Category= category;
        Url = imageUrl;
        ServicingTeam = servicing_team;
    }

    /**
     * Returns Service_id, the first constructor argument.
     */
    public String getResponse_service_no(){
        return Service_id;
    }

    public String getResponse_type(){
        return Type;
    }

    public String getResponse_service() {
        return Service;
    }

    public String getResponse_category() {
        return Category;
    }
    public String getResponse_imageUrl(){
        return Url;
    }

    public String getResponse_servicing_team(){
        return ServicingTeam;
    }
}
