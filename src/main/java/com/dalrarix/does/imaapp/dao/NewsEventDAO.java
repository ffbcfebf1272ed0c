/*
 * One news entry parsed from the "newslist" reply and passed to NewsEventAdapter. The date stays
 * the backend's string, so any ordering or formatting is left to its readers.
 */
package com.dalrarix.does.imaapp.dao;

/**
 * Holds one news event: its id, title, poster's name, date and description.
 */
public class NewsEventDAO {

    /**
     * listAdapter fills these from newsid, newsname, custname, newsdate and newsdetails; title
     * holds newsname and userName holds custname.
     */
    String newsId, title, userName, date, description;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
