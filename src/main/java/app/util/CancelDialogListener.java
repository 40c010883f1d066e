/*
 * Dialog button listener that cancels its dialog; the no-internet dialog's negative button uses
 * it.
 */
package app.util;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
