/*
 * Click handler for the rating dialog. It sets "rating_to_ask" to true, resets "showpopup_count"
 * to zero and cancels the dialog.
 */
package droid.socialbrowser.activities;

import android.view.View;

class RatingDialogClickListener implements View.OnClickListener {
    final HomepageActivity activity;
    final androidx.appcompat.app.AlertDialog dialog;

    RatingDialogClickListener(HomepageActivity activity, androidx.appcompat.app.AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View w)
    {
        // Both values are put before the single commit, and the dialog is cancelled only after
        // that commit, which also fires any cancel listener on it.
        activity.preferences.getEditor().putBoolean("rating_to_ask", true);
        activity.preferences.getEditor().putInt("showpopup_count", 0);
        activity.preferences.commit();
        dialog.cancel();
    }
}
