/*
 * Dialog button handler that dismisses the clicked dialog; unlike cancel, dismiss does not fire a
 * cancel listener.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final WebsiteView view;

    DismissClickListener(WebsiteView view){
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
