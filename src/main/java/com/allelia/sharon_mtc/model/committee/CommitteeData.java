/*
 * Holds a list of Commitee entries with status, response and modified-date; getCommitee returns
 * the stored list itself, not a copy, and gives null if unset.
 */
package com.allelia.sharon_mtc.model.committee;

import java.util.List;

public class CommitteeData {
    private String response;
    private int status;
    private String modified_date;
    private List<Commitee> commitee;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Commitee> getCommitee() {
        return commitee;
    }

    public String getModified_date() {
        return modified_date;
    }
}
