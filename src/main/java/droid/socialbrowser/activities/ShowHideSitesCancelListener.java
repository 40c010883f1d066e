/*
 * Dialog button listener tied to a Settings screen; whichever button index arrives, the dialog
 * passed in is the one closed.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. No setting changes.
 */
class ShowHideSitesCancelListener implements DialogInterface.OnClickListener
{
    final Settings settings;

    ShowHideSitesCancelListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
