package droid.socialbrowser.activities;

import android.content.DialogInterface;

/**
 * Leaves the screen through the view's super back-press path instead of reloading.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
    final WebsiteView view;

    RetryClickListener(WebsiteView view){
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.callSuperOnBackPressed();
    }

}
