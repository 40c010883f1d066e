package droid.socialbrowser.activities;

import android.content.DialogInterface;

/**
 * Negative button handler that cancels the dialog and takes no other action.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {
    final WebsiteFragment activity;

    NegativeClickListener(WebsiteFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
