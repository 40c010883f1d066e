package droid.socialbrowser.activities;

import android.content.DialogInterface;

// Listener for AlertDialog dismiss button in History.java
class DismissClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Closes the dialog only; History is stored but not used here.
     */
    final History history;

    DismissClickListener2(History history) {
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
