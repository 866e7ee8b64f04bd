/*
 * Holds one service item as three strings: its id, its service type and its name. They are set
 * once by the constructor and read through getters or the public fields.
 */
package com.tellevia.advance.knowledge.utils;

public class KnowledgeGetServicesItem {

    public String service_item_id;
    public String service_type;
    public String service_item_name;

    public KnowledgeGetServicesItem(String service_item_id, String service_type, String service_item_name) {
        this.service_item_id = service_item_id;
        this.service_type = service_type;
        this.service_item_name = service_item_name;
    }

    public String getService_item_id() {
        return service_item_id;
    }

    public String getService_type() {
        return service_type;
    }

    public String getService_item_name() {
        return service_item_name;
    }
}
