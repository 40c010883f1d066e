/*
 * Holds one row of the sites table as SiteDaoImpl reads and writes it. tag identifies the row,
 * shown is stored as the int isShown, and observeSites orders rows by priority. Only priority can
 * change after construction, through setPriority; writing it back goes through updateSites.
 */
package com.dorvivia.socialbrowser.db;

public class SiteEntity {
    private String name;
    private String iconUrl;
    private int priority;
    private String tag;
    /**
     * Stored in isShown; observeSitesWithClicks lists the site only when this is 1.
     */
    private int shown;
    private String url;

    public SiteEntity(String tag, String name, String url, String iconUrl, int priority, int shown) {
        this.tag = tag;
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
        this.priority = priority;
        this.shown = shown;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public int getShown() {
        return shown;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
