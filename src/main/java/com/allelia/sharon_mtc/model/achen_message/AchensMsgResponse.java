/*
 * Holds a numeric status, response text, a modified-date string and one Messages record, read
 * through getters only; no setter or constructor assigns these private fields.
 */
package com.allelia.sharon_mtc.model.achen_message;

public class AchensMsgResponse {

    private int status;
    private String response;
    private String modified_date;
    private Messages messages;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public Messages getMessages() {
        return messages;
    }
}
