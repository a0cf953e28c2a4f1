/*
 * Holds the parsed answer of the worship_time endpoint: a status, the section's modified date and
 * a list of worship entries, each kept as plain strings. Gson fills the private fields by matching
 * JSON keys to field names, and callers read them only through the getters.
 */
package com.allelia.sharon_mtc.model.worshiptime;

import java.util.List;

public class WorshipTimeResponse {
    private int status;
    private String modified_date;
    /**
     * Gson fills this from the key workshiptime exactly as spelled, and it stays null when the
     * answer lacks that key.
     */
    private List<Worship> workshiptime;

    public int getStatus() {
        return status;
    }

    public String getModified_date() {
        return modified_date;
    }

    public List<Worship> getWorkshiptime() {
        return workshiptime;
    }

    public static class Worship {
        private String id;
        private String title;
        private String day;
        private String time;
        private String last_modified;
        private String del_status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDay() {
            return day;
        }

        public String getTime() {
            return time;
        }

        public String getLast_modified() {
            return last_modified;
        }

        public String getDel_status() {
            return del_status;
        }
    }
}
