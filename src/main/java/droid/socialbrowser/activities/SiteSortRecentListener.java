package droid.socialbrowser.activities;

import android.view.View;

/**
 * Saves browsing method 1 before opening the site.
 */
class SiteSortRecentListener implements View.OnClickListener {
    final HomepageActivity activity;
    final String title;
    final String url;
    final String subtitle;
    final String imageUrl;

    SiteSortRecentListener(HomepageActivity activity, String title, String url, String subtitle, String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public void onClick(View w)
    {
        // Value 1 is the mode named by TAB_MODE_NAMES[1] in Settings, and it pairs with
        // openWebsiteView.
        activity.preferences.getEditor().putInt("site_bro_met", 1);
        activity.preferences.commit();

        activity.openWebsiteView(title, url, subtitle, imageUrl);
    }
}
