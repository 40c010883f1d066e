/*
 * Switches to a tab that is already open. In a WebsiteView host it opens the tab by tag as Age.OLD
 * with no URL, then closes the tabs dialog. Any other host ignores the tap.
 */
package app.home;

import android.view.View;

import app.model.SiteInfo;
import app.constants.Age;
import droid.socialbrowser.activities.WebsiteView;

class TabSwitchListener implements View.OnClickListener {
    final MultiListAdapter owner;
    final SiteInfo item;

    TabSwitchListener(MultiListAdapter multiListAdapter, SiteInfo tab) {
        owner = multiListAdapter;
        item = tab;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof WebsiteView) {
            ((WebsiteView) owner.context).openTab(null, Age.OLD, item.getTag());
            ((WebsiteView) owner.context).dismissTabsDialog();
        }
    }
}
