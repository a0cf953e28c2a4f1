/*
 * Immutable value that holds one news item's id, title, date string, year and content, all set
 * once in the constructor and read by NewsAdapter.
 */
package com.allelia.sharon_mtc.adapter;

public class NewsDataAdapter {

    private String news_id;
    private String news_title;
    private String news_date;
    private String news_year;
    private String news_content;

    /**
     * The arguments are stored in this order: id, title, date, year, content.
     */
    public NewsDataAdapter(String newsIdid, String newstitle, String newsdate, String newsyear,String newscontent) {
        news_id = newsIdid;
        news_title = newstitle;
        news_date = newsdate;
        news_year=newsyear;
        news_content=newscontent;

    }

    public String getNews_content() {
        return news_content;
    }

    public String getNews_year() {
        return news_year;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_date() {
        return news_date;
    }
}
