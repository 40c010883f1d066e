package droid.socialbrowser.activities;

import android.view.View;

import app.util.AppUtils;

/**
 * "Rate now" in the rating prompt: stops the prompt for good and opens the app's store page.
 */
class RateNowClickListener implements View.OnClickListener {
    final HomepageActivity activity;

    RateNowClickListener(HomepageActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View w)
    {
        activity.preferences.getEditor().putBoolean("rating_to_ask", false);
        activity.preferences.commit();
        AppUtils.openPlayStore(activity);
    }
}
