/*
 * Forwards each click on the view it is set on to showClearHistoryDialog() on the History instance
 * given at construction.
 */
package droid.socialbrowser.activities;

import android.view.View;

// Click listener used in History.java
class HistoryClickListener implements View.OnClickListener {

    final History history;

    HistoryClickListener(History history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        history.showClearHistoryDialog();
    }
}
