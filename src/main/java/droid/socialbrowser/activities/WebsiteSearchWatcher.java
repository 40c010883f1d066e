package droid.socialbrowser.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the navbar entries as the user types.
 */
class WebsiteSearchWatcher implements TextWatcher {

    final WebsiteView view;

    WebsiteSearchWatcher(WebsiteView websiteView)
    {
        this.view = websiteView;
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
        // The filtered list keeps the order of navSites, which is already sorted by the
        // navbar preference.
        ArrayList<SiteWithClicks> tempEntries = new ArrayList<>();

        if (view.navSites != null)
        {
            for (SiteWithClicks entry : view.navSites)
            {
                // Case-insensitive substring match using the default locale. An empty query
                // matches every entry, but entries whose shown flag is not 1 are always excluded.
                if (entry.getName().toLowerCase().contains(String.valueOf(view.navSearchEditText.getText()).toLowerCase()) && entry.getShown() == 1)
                {
                    tempEntries.add(entry);
                }
            }
        }

        // The current navAdapter is updated in place. A new one appears only when
        // WebsiteNavbarObserver receives data.
        view.navAdapter.setNavItems(tempEntries);

    }
}
