/*
 * Holds one knowledge article as six strings, set by the constructor and read through getters or
 * the public fields.
 */
package com.tellevia.advance.knowledge.utils;

public class KnowledgeGetDetails {

    public String article_id;
    public String summary;
    public String solution;
    public String date;
    public String createdby;
    public String service;

    /**
     * Each argument is stored in the field of the same name. The date is kept as a plain string
     * and is not parsed, so any format the caller passes is kept unchanged.
     */
    public KnowledgeGetDetails(String article_id, String summary, String solution, String date, String createdby, String service) {
        this.article_id = article_id;
        this.summary = summary;
        this.solution = solution;
        this.date = date;
        this.createdby = createdby;
        this.service = service;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getSummary() {
        return summary;
    }

    public String getSolution() {
        return solution;
    }

    public String getDate() {
        return date;
    }

    public String getCreatedby() {
        return createdby;
    }

    public String getService() {
        return service;
    }
}
