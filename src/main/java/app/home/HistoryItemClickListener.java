/*
 * Opens a history entry's title and URL through the History activity when its row is tapped. The
 * adapter's context must be a History, or the cast throws ClassCastException.
 */
package app.home;

import android.view.View;

import droid.socialbrowser.activities.History;
import com.dorvivia.socialbrowser.db.HistoryEntity;

class HistoryItemClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final HistoryEntity entry;

    HistoryItemClickListener(HistoryAdapter historyAdapter, HistoryEntity entry) {
        adapter = historyAdapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        ((History) adapter.context).onSiteClicked(entry.getTitle(), entry.getUrl(), v);
    }
}
