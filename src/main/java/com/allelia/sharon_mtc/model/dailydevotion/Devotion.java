/*
 * Holds one devotion entry whose fields are all Strings, read through getters. The constructor
 * sets six of the eight fields; last_modified and del_status are not among its parameters, so on
 * that path they stay null unless filled by reflection.
 */
package com.allelia.sharon_mtc.model.dailydevotion;

public class Devotion {
    private String id;
    private String title;
    private String date;
    private String content;
    private String prayer;
    private String scriptures;
    private String last_modified;
    private String del_status;



    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getPrayer() {
        return prayer;
    }

    public String getScriptures() {
        return scriptures;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }

    /**
     * Stores each argument as given, with no null or format checks, so date keeps whatever text
     * the caller passes.
     */
    public Devotion(String id, String title, String date, String content, String prayer, String scriptures) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.content = content;
        this.prayer = prayer;
        this.scriptures = scriptures;
    }
}
