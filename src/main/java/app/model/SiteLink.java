package app.model;

/**
 * Title and URL pair with an icon drawable id; nothing can be changed after construction.
 */
public class SiteLink {
    private String title;
    private String url;
    private int icon;
    public SiteLink(String title, String url, int icon){
        this.title = title;
        this.url = url;
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
