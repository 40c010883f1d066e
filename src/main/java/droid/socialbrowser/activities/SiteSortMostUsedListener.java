package droid.socialbrowser.activities;

import android.view.View;

/**
 * Saves browsing method 0 before opening the site.
 */
class SiteSortMostUsedListener implements View.OnClickListener {
    final HomepageActivity activity;
    final String title;
    final String url;
    final String subtitle;
    final String imageUrl;

    SiteSortMostUsedListener(HomepageActivity activity, String title, String url, String subtitle, String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public void onClick(View w)
    {
        // Value 0 is the mode named by TAB_MODE_NAMES[0] in Settings, and it pairs with
        // openCustomTab.
        activity.preferences.getEditor().putInt("site_bro_met", 0);
        activity.preferences.commit();

        activity.openCustomTab(title, url, subtitle, imageUrl);
    }
}
