/*
 * Settings click handler that saves browsing method 1 under "site_bro_met", shows
 * TAB_MODE_NAMES[1] as the current method and dismisses the dialog.
 */
package droid.socialbrowser.activities;

import android.view.View;

class SettingsMultiTabListener implements View.OnClickListener {

    final Settings settings;
    final androidx.appcompat.app.AlertDialog dialog;

    SettingsMultiTabListener(Settings settings, androidx.appcompat.app.AlertDialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    public void onClick(View w)
    {
        settings.prefs.getEditor().putInt("site_bro_met", 1);
        settings.prefs.commit();

        // Index 1 pairs with the stored value 1, as index 0 pairs with 0 in
        // SettingsSingleTabListener.
        settings.browsingMethodText.setText(settings.TAB_MODE_NAMES[1]);

        dialog.dismiss();
    }
}
