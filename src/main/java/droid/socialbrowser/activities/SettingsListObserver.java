/*
 * LiveData observer that stores each site list emitted from the database in Settings.sites.
 */
package droid.socialbrowser.activities;

import androidx.lifecycle.Observer;

import com.dorvivia.socialbrowser.db.SiteEntity;

import java.util.List;

class SettingsListObserver implements Observer<List<SiteEntity>> {

    final Settings settings;

    SettingsListObserver(Settings settings)
    {
        this.settings = settings;
    }

    @Override
    public void onChanged(List<SiteEntity> sitesFromDb)
    {
        // The field takes the emitted list itself, so a null emission sets sites to null.
        settings.sites = sitesFromDb;
    }
}
