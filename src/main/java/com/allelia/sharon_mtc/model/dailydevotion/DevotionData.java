/*
 * Holds the list of Devotion entries under the field name lectionary, plus status, response and
 * modified-date; getLectionary returns that same list, not a copy.
 */
package com.allelia.sharon_mtc.model.dailydevotion;

import java.util.List;

public class DevotionData {
    private String response;
    private int status;
    private String modified_date;
    private List<Devotion> lectionary;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Devotion> getLectionary() {
        return lectionary;
    }

    public String getModified_date() {
        return modified_date;
    }
}
