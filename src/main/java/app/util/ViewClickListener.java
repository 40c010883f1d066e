/*
 * Dialog button listener that performs a click on the stored view, which reruns that view's own
 * click handler.
 */
package app.util;

import android.content.DialogInterface;
import android.view.View;

final class ViewClickListener implements DialogInterface.OnClickListener {

    final View view;

    ViewClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.performClick();

    }
}
