/*
 * Dialog button handler that cancels the clicked dialog, so any cancel listener set on that dialog
 * also runs.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WebsiteView view;

    CancelClickListener(WebsiteView view){
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
