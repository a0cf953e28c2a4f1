/*
 * Holds one history record of id, text, last-modified and message strings, read through getters;
 * nothing here assigns the fields, so unset ones stay null.
 */
package com.allelia.sharon_mtc.model.church_history;

public class History {

    private String id;
    private String history_text;
    private String last_modified;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getHistory_text() {
        return history_text;
    }

    public String getLast_modified() {
        return last_modified;
    }
}
