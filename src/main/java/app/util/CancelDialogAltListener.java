/*
 * Dialog button listener that cancels its dialog; the app-information dialog's OK button uses it.
 */
package app.util;

import android.content.DialogInterface;

final class CancelDialogAltListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
