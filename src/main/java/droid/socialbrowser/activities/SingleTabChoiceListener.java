/*
 * Click handler for the single-tab choice. It saves browsing method 0 under "site_bro_met" and
 * then opens the site through openCustomTab, using the stored type, title, URL and searched text.
 */
package droid.socialbrowser.activities;

import android.view.View;

class SingleTabChoiceListener implements View.OnClickListener {
    final HomepageActivity activity;
    final String type;
    final String title;
    final String url;
    final String searchedText;

    SingleTabChoiceListener(HomepageActivity activity, String type, String title, String url, String searchedText)
    {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.url = url;
        this.searchedText = searchedText;
    }

    public void onClick(View w)
    {
        // MultiTabChoiceListener writes 1 to this key, so it holds the last method picked.
        activity.preferences.getEditor().putInt("site_bro_met", 0);
        activity.preferences.commit();

        activity.openCustomTab(type, title, url, searchedText);
    }
}
