/*
 * Pairs a category id with its description.
 */
package com.tellevia.advance.knowledge.utils;

public class KnowledgeGetCategory {

    public String Category_ID;

    public String Category_Description;

    /**
     * The parameters differ from the fields only in case, so the assignments need no this prefix.
     */
    public KnowledgeGetCategory(String category_ID, String category_Description) {
        Category_ID = category_ID;
        Category_Description = category_Description;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public String getCategory_Description() {
        return Category_Description;
    }
}
