/*
 * Dialog button handler for WebsiteFragment dialogs that cancels the clicked dialog, so its cancel
 * listener still runs.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final WebsiteFragment fragment;

    NegativeClickListener(WebsiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
