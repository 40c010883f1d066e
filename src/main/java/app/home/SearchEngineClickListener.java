/*
 * Handles a tap on a search engine row. It stores the row's adapter position under default_se and
 * commits it. It then refreshes the search engine display in whichever activity hosts the list,
 * closes the selection dialog and shows a confirmation toast. The stored value is the row index,
 * not the engine itself.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SiteLink;
import app.util.PrefsManager;
import droid.socialbrowser.activities.HomepageActivity;
import droid.socialbrowser.activities.Settings;
import droid.socialbrowser.activities.WebsiteView;

class SearchEngineClickListener implements View.OnClickListener {
    final MultiListAdapter owner;
    final RecyclerView.ViewHolder holder;
    final SiteLink engine;

    SearchEngineClickListener(MultiListAdapter multiListAdapter,
                              RecyclerView.ViewHolder holder,
                              SiteLink engine) {
        owner = multiListAdapter;
        this.holder = holder;
        this.engine = engine;
    }

    @Override
    public void onClick(View v) {
        PrefsManager prefManager = PrefsManager.getInstance();
        // The position is read at click time, so it reflects any changes to the list made after
        // the row was bound.
        prefManager.getEditor().putInt("default_se", holder.getAdapterPosition());
        prefManager.commit();

        // Only HomepageActivity and WebsiteView hosts get a UI refresh. Any other host goes
        // straight to closing the dialog and showing the toast.
        if (owner.context instanceof HomepageActivity) {
            ((HomepageActivity) owner.context).updateSearchEngineUi();
        } else if (owner.context instanceof WebsiteView) {
            ((WebsiteView) owner.context).updateSearchEngineIcon();
        }

        Settings.dismissSearchEngineDialog(owner.context);

        Toast.makeText(owner.context,
                "Default search engine "
                        + engine.getTitle()
                        + " set successfully", Toast.LENGTH_SHORT)
                .show();
    }
}
