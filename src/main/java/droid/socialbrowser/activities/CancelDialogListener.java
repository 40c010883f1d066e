/*
 * Handles a dialog button click by cancelling that dialog, which dismisses it and runs any cancel
 * listener attached to it.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final WebsiteFragment owner;

    CancelDialogListener(WebsiteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
