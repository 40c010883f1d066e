/*
 * Opens a tapped site from the home page when the network is available. It hides the keyboard,
 * raises the site's click count by one and opens the URL as a SITE history entry. Without a
 * network connection it shows the no-internet dialog instead.
 */
package app.home;

import android.view.View;

import app.constants.HistoryType;
import app.util.AppUtils;
import droid.socialbrowser.activities.HomepageActivity;
import com.dorvivia.socialbrowser.db.SiteWithClicks;

class SiteClickListener implements View.OnClickListener {
    final SiteAdapter adapter;
    final SiteWithClicks site;

    SiteClickListener(SiteAdapter siteAdapter, SiteWithClicks site) {
        adapter = siteAdapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        boolean isNetworkAvailable = AppUtils.isNetworkAvailable(v.getContext());

        if (isNetworkAvailable) {
            // This cast and the one in the no-network branch sit outside the instanceof check.
            // Both need the adapter's context to be a HomepageActivity, or they throw
            // ClassCastException.
            AppUtils.hideKeyboard((HomepageActivity) adapter.context);
            if (adapter.context instanceof HomepageActivity) {
                ((HomepageActivity) adapter.context).updateSiteClicks(site.getTag(),
                        site.getClicks() + 1);
                ((HomepageActivity) adapter.context).openSite(String.valueOf(HistoryType.SITE),
                        site.getName(), site.getUrl(), "");
            }
        } else {
            AppUtils.showNoInternetDialog(v.getContext(), (HomepageActivity) adapter.context, v);
        }
    }
}
