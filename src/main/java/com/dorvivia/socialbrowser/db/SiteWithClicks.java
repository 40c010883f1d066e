package com.dorvivia.socialbrowser.db;

/**
 * A shown site joined with its site_clicks row, as observeSitesWithClicks reads it.
 */
public class SiteWithClicks extends SiteEntity {
    private int clicks;
    private long updatedOn;

    public SiteWithClicks(String tag, String name, String url, String iconUrl, int priority, int shown,
                          int clicks, long updatedOn) {
        super(tag, name, url, iconUrl, priority, shown);
        this.clicks = clicks;
        this.updatedOn = updatedOn;
    }

    public int getClicks() {
        return clicks;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }
}
