/*
 * Dialog button listener that dismisses its dialog; the what's-new dialog's OK button uses it.
 */
package app.util;

import android.content.DialogInterface;

final class DismissDialogAltListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
