/*
 * Pairs a request id with a workflow id. Both are set by the constructor and returned by getters.
 */
package com.tellevia.advance.knowledge.utils;

public class CreateServiceRequestInsertDetails {

    public String request_id;
    public String request_workflow_id;


    /**
     * The request id comes first here, although the getters are declared in the opposite order.
     */
    public CreateServiceRequestInsertDetails(String request_id, String request_workflow_id) {
        this.request_id = request_id;
        this.request_workflow_id = request_workflow_id;
    }

    public String getRequest_workflow_id() {
        return request_workflow_id;
    }

    public String getRequest_id() {
        return request_id;
    }
}
