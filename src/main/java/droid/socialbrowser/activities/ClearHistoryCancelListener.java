/*
 * Dismisses the dialog whose button it is attached to and does nothing else, so choosing this
 * button leaves the history as it was.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

// Listener for AlertDialog dismiss button in History.java
class ClearHistoryCancelListener implements DialogInterface.OnClickListener {

    final History history;

    ClearHistoryCancelListener(History history) {
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
