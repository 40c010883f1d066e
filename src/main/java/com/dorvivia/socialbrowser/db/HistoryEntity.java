/*
 * Holds one row of the history table: a title, a URL and a caller-supplied timestamp, plus an id
 * that stays 0 until setId is called. SiteDaoImpl binds these getters when it inserts history.
 */
package com.dorvivia.socialbrowser.db;

public class HistoryEntity {
    /**
     * Left at 0 by the constructor. The history insert turns 0 into NULL, so SQLite assigns the
     * next autoincrement id.
     */
    private int id;
    private String title;
    private String url;
    private long timestamp;

    public HistoryEntity(String title, String url, long timestamp) {
        this.title = title;
        this.url = url;
        this.timestamp = timestamp;
    }
    public void setId(int id){
        this.id = id;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "HistoryEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    public int getId() {
        return id;
    }
}
