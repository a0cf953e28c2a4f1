/*
 * Immutable item of four strings, id, title, date and url, fixed in the constructor and returned
 * unchanged by the getters. It only holds the data and converts nothing.
 */
package com.allelia.sharon_mtc.model;

public class IMDoothanDataAdapter {

    private String imdoothan_id;
    private String imdoothan_title;
    private String imdoothan_date;
    private String imdoothan_url;

    public IMDoothanDataAdapter(String imdoothan_id, String imdoothan_title, String imdoothan_date, String imdoothan_url) {
        this.imdoothan_id = imdoothan_id;
        this.imdoothan_title = imdoothan_title;
        this.imdoothan_date = imdoothan_date;
        this.imdoothan_url = imdoothan_url;
    }

    public String getimdoothan_id() {
        return imdoothan_id;
    }

    public String getimdoothan_title() {
        return imdoothan_title;
    }

    /**
     * The date is returned as the raw string given. It is not parsed or checked here.
     */
    public String getimdoothan_date() {
        return imdoothan_date;
    }

    public String getimdoothan_url() {
        return imdoothan_url;

    }

}
