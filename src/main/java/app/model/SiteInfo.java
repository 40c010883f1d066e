package app.model;

/**
 * An open tab: its fragment tag is fixed at construction; the url and page name can be replaced
 * later through the setters.
 */
public class SiteInfo {
    private String tag;
    private String url;
    private String name;

    public SiteInfo(String tag, String url, String name){
        this.tag = tag;
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
