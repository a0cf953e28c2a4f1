/*
 * Wraps one History record with a numeric status, response text and modified-date string; only
 * getters exist, so the fields stay as they were filled.
 */
package com.allelia.sharon_mtc.model.church_history;

public class HistoryData {

    private int status;
    private String response;
    private String modified_date;
    private History history;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public History getHistory() {
        return history;
    }
}
