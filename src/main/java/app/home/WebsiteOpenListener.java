/*
 * Opens a site in a new tab from a WebsiteView. With a network connection it raises the site's
 * click count by one (for example, 4 becomes 5) and opens the URL as Age.NEW. Without one it shows
 * the no-internet dialog. Any other host ignores the tap.
 */
package app.home;

import android.view.View;

import app.constants.Age;
import app.util.AppUtils;
import droid.socialbrowser.activities.WebsiteView;
import com.dorvivia.socialbrowser.db.SiteWithClicks;

class WebsiteOpenListener implements View.OnClickListener {
    final MultiListAdapter owner;
    final SiteWithClicks site;

    WebsiteOpenListener(MultiListAdapter multiListAdapter, SiteWithClicks site) {
        owner = multiListAdapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof WebsiteView) {
            boolean isNetworkAvailable = AppUtils.isNetworkAvailable(owner.context);

            if (isNetworkAvailable) {
                ((WebsiteView) owner.context).updateSiteClicks(site.getTag(),
                        site.getClicks() + 1);
                ((WebsiteView) owner.context).openTab(site.getUrl(), Age.NEW, null);
            } else {
                AppUtils.showNoInternetDialog(owner.context,
                        (WebsiteView) owner.context, v);
            }
        }
    }
}
