/*
 * LiveData observer that rebuilds the website screen's navbar from the database sites. It sorts
 * them by the saved "rearrange_site_nav" order, keeps a copy in navSites for searching, and
 * installs a new MultiListAdapter on the navbar RecyclerView.
 */
package droid.socialbrowser.activities;

import androidx.lifecycle.Observer;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

import app.constants.ListType;
import app.home.MultiListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

class WebsiteNavbarObserver implements Observer<List<SiteWithClicks>> {

    final WebsiteView view;

    WebsiteNavbarObserver(WebsiteView websiteView)
    {
        this.view = websiteView;
    }

    @Override
    public void onChanged(List<SiteWithClicks> sitesFromDb)
    {
        // navSites is reset before the check, so null or empty data empties the search source
        // while the RecyclerView keeps its old adapter and items.
        view.navSites = new ArrayList<>();

        if (sitesFromDb != null && sitesFromDb.size() > 0)
        {
            // This sorts the incoming list in place before copying it, so navSites and the
            // search results keep the navbar order.
            AppUtils.sortRecords(view.prefs.getPrefs().getInt("rearrange_site_nav", 0), sitesFromDb);
            view.navSites.addAll(sitesFromDb);
            // The adapter gets the sorted incoming list itself, not the navSites copy.
            view.navAdapter = new MultiListAdapter(ListType.NAVBAR_ITEMS, sitesFromDb, view);
            view.navRecyclerView.setAdapter(view.navAdapter);
        }
    }
}
