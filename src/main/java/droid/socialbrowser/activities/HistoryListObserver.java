package droid.socialbrowser.activities;

import java.util.List;

import androidx.lifecycle.Observer;

import com.dorvivia.socialbrowser.db.HistoryEntity;

// Observer of the history list used in History.java
class HistoryListObserver implements Observer<List<HistoryEntity>> {

    /**
     * Forwards each new history list to History, which builds the day groups and updates its
     * empty state.
     */
    final History history;

    HistoryListObserver(History history) {
        this.history = history;
    }

    @Override
    public void onChanged(List<HistoryEntity> historyEntities) {
        history.showHistory(historyEntities);
    }
}
