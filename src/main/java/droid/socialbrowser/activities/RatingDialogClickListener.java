package droid.socialbrowser.activities;

import android.view.View;

/**
 * Stores the rating prompt state and closes the dialog.
 */
class RatingDialogClickListener implements View.OnClickListener {
    final HomepageActivity activity;
    final androidx.appcompat.app.n dialog;

    RatingDialogClickListener(HomepageActivity activity, androidx.appcompat.app.n dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View w)
    {
        // This sets rating_to_ask to true and resets the popup counter to zero.
        activity.preferences.edit().putBoolean("rating_to_ask", true);
        activity.preferences.edit().putInt("showpopup_count", 0);
        activity.preferences.commit();
        dialog.cancel();
    }
}
