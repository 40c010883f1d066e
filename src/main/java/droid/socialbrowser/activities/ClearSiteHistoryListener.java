/*
 * Dialog button handler that clears one kind of site usage history through the Settings view
 * model, picking the database action from the sort mode it was built with, and then confirms with
 * a toast naming the site label.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import app.constants.SiteDbAction;
import app.constants.SortMode;

class ClearSiteHistoryListener implements DialogInterface.OnClickListener
{
    final Settings settings;
    final SortMode sortMode;
    final String siteLabel;

    ClearSiteHistoryListener(Settings settings, SortMode sortMode, String siteLabel)
    {
        this.settings = settings;
        this.sortMode = sortMode;
        this.siteLabel = siteLabel;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Only MOST_USED and RECENT_USED map to an action; any other sort mode, including null,
        // dispatches nothing.
        if (sortMode == SortMode.MOST_USED)
        {
            settings.viewModel.dispatchSiteAction(null, SiteDbAction.CLEAR_SITE_CLICKS);
        }
        else if (sortMode == SortMode.RECENT_USED)
        {
            settings.viewModel.dispatchSiteAction(null, SiteDbAction.CLEAR_SITE_UPDATEDON);
        }

        // The toast appears even when no action was dispatched.
        Toast.makeText(settings, siteLabel + " sites history cleared successfully", Toast.LENGTH_SHORT).show();
    }
}
