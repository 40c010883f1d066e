/*
 * Dialog button listener that dismisses its dialog; the pro-user dialog's OK button uses it.
 */
package app.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
