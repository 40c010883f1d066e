/*
 * Spinner selection handler that saves the chosen position as the homepage site ordering under
 * "rearrange_site_hp".
 */
package droid.socialbrowser.activities;

import android.view.View;
import android.widget.AdapterView;

class HomepageRearrangeSelectedListener implements AdapterView.OnItemSelectedListener {

    final Settings settings;

    HomepageRearrangeSelectedListener(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The raw position index is stored, so reordering the spinner's entries changes what saved
        // values mean.
        settings.prefs.getEditor().putInt("rearrange_site_hp", position);
        settings.prefs.commit();
    }

    /**
     * Clearing the selection leaves the saved value unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
