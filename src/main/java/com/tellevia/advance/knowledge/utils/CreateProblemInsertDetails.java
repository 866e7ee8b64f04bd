/*
 * Wraps a single problem id string, set by the constructor and returned by getProblem_id.
 */
package com.tellevia.advance.knowledge.utils;

public class CreateProblemInsertDetails {

    public String problem_id;


    public CreateProblemInsertDetails(String problem_id) {
        this.problem_id = problem_id;
    }

    public String getProblem_id() {
        return problem_id;
    }
}
