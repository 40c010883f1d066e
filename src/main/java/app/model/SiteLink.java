package app.model;

/**
 * Title and URL pair with an int type; nothing can be changed after construction.
 */
public class SiteLink {
    private String title;
    private String url;
    private int type;
    public SiteLink(String title, String url, int type){
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
