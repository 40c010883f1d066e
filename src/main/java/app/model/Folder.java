/*
 * Pairs a folder name with a list of site-and-click records; both references are stored as passed
 * in and never reassigned.
 */
package app.model;

import java.util.List;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

public class Folder {
    private String name;
    private List<SiteWithClicks> entries;

    public Folder(String name, List<SiteWithClicks> entries){
        this.name = name;
        this.entries = entries;
    }

    public List<SiteWithClicks> getEntries() {
        return entries;
    }

    public String getName() {
        return name;
    }
}
