package droid.socialbrowser.activities;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. No setting changes.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener
{
    final Settings settings;

    CancelDialogListener2(Settings settings)
    {
        this.settings = settings;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
