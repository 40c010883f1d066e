package droid.socialbrowser.activities;

import androidx.lifecycle.Observer;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

import app.model.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the homepage site list and its sectioned adapter in step with the database.
 */
class HomepageSitesObserver implements Observer<List<SiteWithClicks>> {
    final HomepageActivity activity;

    HomepageSitesObserver(HomepageActivity activity)
    {
        this.activity = activity;
    }

    public void onChanged(List<SiteWithClicks> sitesFromDb)
    {
        // A new list is made on every change so the search filter never sees stale rows.
        activity.sites = new ArrayList<>();

        // On null data, sites stays empty but the adapter keeps whatever items it last showed;
        // an empty list clears the sections.
        if (sitesFromDb != null)
        {
            activity.sites.addAll(sitesFromDb);
            List<Folder> sections = activity.buildSectionList(sitesFromDb);

            activity.adapter.setSections(sections);
        }
    }
}
