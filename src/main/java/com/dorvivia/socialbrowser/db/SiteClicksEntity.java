package com.dorvivia.socialbrowser.db;

/**
 * Row of the site_clicks table: how often the site with this tag was opened, and when last.
 */
public class SiteClicksEntity {
    private String tag;
    private int clicks;
    private long updatedOn;

    public SiteClicksEntity(String tag, int clicks, long updatedOn) {
        this.tag = tag;
        this.clicks = clicks;
        this.updatedOn = updatedOn;
    }

    public String getTag() {
        return tag;
    }

    public int getClicks() {
        return clicks;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }
}
