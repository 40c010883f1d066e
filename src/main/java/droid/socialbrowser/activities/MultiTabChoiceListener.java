/*
 * Click handler for the multi-tab choice. It saves browsing method 1 under "site_bro_met" and then
 * opens the site in the app's website view, using the stored type, title, URL and searched text.
 */
package droid.socialbrowser.activities;

import android.view.View;

class MultiTabChoiceListener implements View.OnClickListener {
    final HomepageActivity activity;
    final String type;
    final String title;
    final String url;
    final String searchedText;

    MultiTabChoiceListener(HomepageActivity activity, String type, String title, String url, String searchedText)
    {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.url = url;
        this.searchedText = searchedText;
    }

    public void onClick(View w)
    {
        // SingleTabChoiceListener writes 0 to this key, so it holds the last method picked.
        activity.preferences.getEditor().putInt("site_bro_met", 1);
        activity.preferences.commit();

        activity.openWebsiteView(type, title, url, searchedText);
    }
}
