/*
 * Settings click handler that saves browsing method 0 under "site_bro_met", shows
 * TAB_MODE_NAMES[0] as the current method and dismisses the dialog.
 */
package droid.socialbrowser.activities;

import android.view.View;

class SettingsSingleTabListener implements View.OnClickListener {

    final Settings settings;
    final androidx.appcompat.app.AlertDialog dialog;

    SettingsSingleTabListener(Settings settings, androidx.appcompat.app.AlertDialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    public void onClick(View w)
    {
        settings.prefs.getEditor().putInt("site_bro_met", 0);
        settings.prefs.commit();

        // Index 0 pairs with the stored value 0, as index 1 pairs with 1 in
        // SettingsMultiTabListener.
        settings.browsingMethodText.setText(settings.TAB_MODE_NAMES[0]);

        dialog.dismiss();
    }
}
