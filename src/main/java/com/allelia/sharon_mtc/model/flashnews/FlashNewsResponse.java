/*
 * Holds the list of Flashnews items with status, response and modified-date; getFlashnews returns
 * the stored list itself, not a copy, or null if unset.
 */
package com.allelia.sharon_mtc.model.flashnews;

import java.util.List;

public class FlashNewsResponse {
    private String response;
    private int status;
    private String modified_date;
    private List<Flashnews> flashnews;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Flashnews> getFlashnews() {
        return flashnews;
    }

    public String getModified_date() {
        return modified_date;
    }
}
