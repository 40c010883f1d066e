/*
 * Text watcher on the homepage search box that rebuilds the site sections after every edit. It
 * filters the activity's cached sites by name, keeps only those whose shown flag is 1, groups them
 * with buildSectionList and hands the sections to the adapter.
 */
package droid.socialbrowser.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

import app.model.Folder;

import java.util.ArrayList;
import java.util.List;

class HomepageSearchWatcher implements TextWatcher
{

    final HomepageActivity activity;

    HomepageSearchWatcher(HomepageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The clear button is made visible on every change, even when the text becomes empty.
        activity.clearEditText.setVisibility(View.VISIBLE);

        List<SiteWithClicks> filteredSites = new ArrayList<>();

        if (activity.sites != null)
        {
            for(SiteWithClicks site : activity.sites)
            {
                // The match is a case-insensitive substring test, so "Face" matches "facebook" and
                // an empty query matches every shown site.
                if (site.getName().toLowerCase().contains(
                        String.valueOf(activity.searchText.getText()).toLowerCase()) && site.getShown() == 1)
                {
                    filteredSites.add(site);
                }
            }
        }

        // When sites is null, the sections are built from an empty list.
        List<Folder> sections = activity.buildSectionList(filteredSites);

        activity.adapter.setSections(sections);

    }
}
