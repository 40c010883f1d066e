package app.model;

/**
 * The title is fixed at construction; the url and date can be replaced later through the setters.
 */
public class SiteInfo {
    private String title;
    private String url;
    private String date;

    public SiteInfo(String title, String url, String date){
        this.title = title;
        this.url = url;
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
