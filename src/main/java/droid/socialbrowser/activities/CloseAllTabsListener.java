/*
 * Dialog button handler that passes every click, whichever button was pressed, to
 * WebsiteView.callSuperOnBackPressed.
 */
package droid.socialbrowser.activities;

import android.content.DialogInterface;

class CloseAllTabsListener implements DialogInterface.OnClickListener {
    final WebsiteView view;

    CloseAllTabsListener(WebsiteView view){
        this.view = view;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.callSuperOnBackPressed();
    }

}
