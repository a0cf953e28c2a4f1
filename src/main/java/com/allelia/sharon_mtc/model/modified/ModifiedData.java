/*
 * Pairs an int status and a message with ModifiedDate. ModifiedDate has ten string fields: nine
 * section stamps, plus show_year, which is a flag rather than a date.
 */
package com.allelia.sharon_mtc.model.modified;

/**
 * The server's modified date of each section. status 401 means the session has expired.
 */
public class ModifiedData {
    /**
     * An int, so it is compared numerically, e.g. status == 401, unlike LoginData's string status.
     */
    private int status;
    private String message;
    private ModifiedDate modified_date;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ModifiedDate getModified_date() {
        return modified_date;
    }

    /**
     * Every field is a string and none is parsed here, so each keeps whatever format the server
     * sends.
     */
    public static class ModifiedDate {
        private String news;
        private String flashnews;
        /**
         * Sits among the section stamps but holds the flag described on its getter.
         */
        private String show_year;
        private String members;
        /**
         * A section field, separate from the outer message of the reply.
         */
        private String message;
        private String parish;
        private String commitee;
        private String event;
        private String worshiptime;
        private String history;

        public String getNews() {
            return news;
        }

        public String getFlashnews() {
            return flashnews;
        }

        /**
         * "1" when birthdays and anniversaries are shown with their year, else "0".
         */
        public String getShow_year() {
            return show_year;
        }

        public String getMembers() {
            return members;
        }

        public String getMessage() {
            return message;
        }

        public String getParish() {
            return parish;
        }

        public String getCommitee() {
            return commitee;
        }

        public String getEvent() {
            return event;
        }

        public String getWorshiptime() {
            return worshiptime;
        }

        public String getHistory() {
            return history;
        }
    }
}
