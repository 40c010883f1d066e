/*
 * Negative-button handler for the dialog built in HomeAdapter.confirmHide. It only dismisses the
 * dialog and leaves the adapter and settings unchanged.
 */
package app.home;

import android.content.DialogInterface;

class HideSectionCancelListener implements DialogInterface.OnClickListener {
    final HomeAdapter adapter;

    HideSectionCancelListener(HomeAdapter homeAdapter) {
        adapter = homeAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
