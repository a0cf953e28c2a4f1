/*
 * Immutable record of an id, title and date as strings, all set only by the constructor. The date
 * is not parsed here.
 */
package com.allelia.sharon_mtc.model.news_event;

/**
 * One event row of the EVENTS table.
 */
public class Events {
    private String id;
    private String title;
    private String date;

    public Events(String id, String title, String date) {
        this.id = id;
        this.title = title;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
