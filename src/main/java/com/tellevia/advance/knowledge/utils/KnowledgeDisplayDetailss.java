/*
 * Holds one knowledge entry as five strings, set by the constructor and exposed through getters
 * and public fields.
 */
package com.tellevia.advance.knowledge.utils;

public class KnowledgeDisplayDetailss {

    public String knowledge_id;
    public String knowledge_summary;
    public String knowledge_solution;
    public String knowledge_description;
    public String knowledge_tech;

    /**
     * The third parameter, solution, is stored into knowledge_solution. The other four go into
     * fields of the same name, and callers must keep this argument order.
     */
    public KnowledgeDisplayDetailss(String knowledge_id, String knowledge_summary, String solution, String knowledge_description, String knowledge_tech) {
        this.knowledge_id = knowledge_id;
        this.knowledge_summary = knowledge_summary;
        this.knowledge_solution = solution;
        this.knowledge_description = knowledge_description;
        this.knowledge_tech = knowledge_tech;
    }

    public String getKnowledge_id() {
        return knowledge_id;
    }

    public String getKnowledge_summary() {
        return knowledge_summary;
    }

    public String getKnowledge_solution() {
        return knowledge_solution;
    }

    public String getKnowledge_description() {
        return knowledge_description;
    }

    public String getKnowledge_tech() {
        return knowledge_tech;
    }
}
