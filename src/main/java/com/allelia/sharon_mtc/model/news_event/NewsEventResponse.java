/*
 * Holds a batch of news and event entries with an int status and a modified_date string. Each
 * NewsEvent carries its content, its own last_modified and a del_status flag string, all
 * read-only.
 */
package com.allelia.sharon_mtc.model.news_event;

import java.util.List;

public class NewsEventResponse {
    private int status;
    /**
     * One stamp for the whole batch, beside each entry's own last_modified.
     */
    private String modified_date;
    private List<NewsEvent> news_event;

    public int getStatus() {
        return status;
    }

    public String getModified_date() {
        return modified_date;
    }

    public List<NewsEvent> getNews_event() {
        return news_event;
    }

    public static class NewsEvent {
        private String id;
        private String date;
        private String title;
        private String content;
        private String last_modified;
        private String del_status;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLast_modified() {
            return last_modified;
        }

        public String getDel_status() {
            return del_status;
        }
    }
}
