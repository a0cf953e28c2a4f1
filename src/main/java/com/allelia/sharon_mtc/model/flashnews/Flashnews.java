/*
 * Holds one news item with its id, text, display_status, last_modified and del_status, all Strings
 * read through getters. No getter interprets the status values, so callers compare the text
 * themselves.
 */
package com.allelia.sharon_mtc.model.flashnews;

public class Flashnews {

    private String id;
    private String news;
    private String display_status;
    private String last_modified;
    private String del_status;

    public String getId() {

        return id;
    }

    public String getNews() {

        return news;
    }

    public String getDisplay_status() {
        return display_status;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }
}
