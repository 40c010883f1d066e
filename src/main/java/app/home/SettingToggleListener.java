/*
 * Tapping a row toggles the site's checkbox. In the Settings activity it also records a TableFlag
 * with the site's tag and 1 for checked or 0 for unchecked.
 */
package app.home;

import android.view.View;

import app.model.TableFlag;
import droid.socialbrowser.activities.Settings;
import com.dorvivia.socialbrowser.db.SiteEntity;

class SettingToggleListener implements View.OnClickListener {
    final MultiListAdapter owner;
    final MultiListAdapter.SiteViewHolder holder;
    final SiteEntity site;

    SettingToggleListener(MultiListAdapter multiListAdapter, MultiListAdapter.SiteViewHolder holder, SiteEntity site) {
        owner = multiListAdapter;
        this.holder = holder;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is flipped before the flag is built, so the flag records the new state. For
        // example, an unchecked box becomes checked and records 1.
        holder.siteCheckBox.setChecked(!holder.siteCheckBox.isChecked());

        if (owner.context instanceof Settings) {
            ((Settings) owner.context).addVisibilityChange(new TableFlag(site.getTag(),
                    holder.siteCheckBox.isChecked() ? 1 : 0));
        }
    }
}
