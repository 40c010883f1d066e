/*
 * Spinner selection handler that saves the chosen position as the navbar site ordering under
 * "rearrange_site_nav".
 */
package droid.socialbrowser.activities;

import android.view.View;
import android.widget.AdapterView;

class NavbarRearrangeSelectedListener implements AdapterView.OnItemSelectedListener {

    final Settings settings;

    NavbarRearrangeSelectedListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // WebsiteNavbarObserver reads this index and passes it to AppUtils.sortRecords, so the raw
        // position is the sort code.
        settings.prefs.getEditor().putInt("rearrange_site_nav", position);
        settings.prefs.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
