/*
 * Dialog button handler that records ad consent as true through Settings and then dismisses the
 * dialog.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class EnableOptionListener implements DialogInterface.OnClickListener
{
    final Settings settings;

    EnableOptionListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Consent is saved before the dismiss call.
        settings.saveAdConsent(true);
        dialog.dismiss();
    }
}
