/*
 * Dialog button handler that records ad consent as false through Settings and then dismisses the
 * dialog.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class DisableOptionListener implements DialogInterface.OnClickListener
{
    final Settings settings;

    DisableOptionListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Consent is saved before the dismiss call.
        settings.saveAdConsent(false);
        dialog.dismiss();
    }
}
