/*
 * Dialog button handler that reapplies site visibility by passing the Settings screen's current
 * site list to updateSiteVisibility.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class SettingsApplyListener implements DialogInterface.OnClickListener
{

    final Settings settings;

    SettingsApplyListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        settings.updateSiteVisibility(settings.getSiteList());
    }
}
