/*
 * Holds a type, a description and a category_id string. They are set once by the constructor and
 * read through getters or the public fields.
 */
package com.tellevia.advance.knowledge.utils;

public class KnowledgeGetServiceType {

    public String  type;

    public String  description;

    public String  category_id;

    public KnowledgeGetServiceType(String type, String description, String category_id) {
        this.type = type;
        this.description = description;
        this.category_id = category_id;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory_id() {
        return category_id;
    }
}
