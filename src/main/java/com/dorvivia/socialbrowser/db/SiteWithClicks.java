package com.dorvivia.socialbrowser.db;

/**
 * A shown site joined with its site_clicks row, as observeSitesWithClicks reads it.
 */
public class SiteWithClicks {
    private String tag;
    private String name;
    private String url;
    private String iconUrl;
    private int priority;
    private int shown;
    private int clicks;
    private long updatedOn;

    public SiteWithClicks(String tag, String name, String url, String iconUrl, int priority, int shown,
                          int clicks, long updatedOn) {
        this.tag = tag;
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
        this.priority = priority;
        this.shown = shown;
        this.clicks = clicks;
        this.updatedOn = updatedOn;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getShown() {
        return shown;
    }

    public int getClicks() {
        return clicks;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }
}
