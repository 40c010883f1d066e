/*
 * Dialog button handler that dismisses the dialog it was clicked in and does nothing else.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{

    final Settings settings;

    DismissDialogListener(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
