/*
 * Timer task that deletes the entry through the History activity. It then cancels the listener's
 * Timer so that the Timer's thread can end.
 */
package app.home;

import java.util.TimerTask;

import droid.socialbrowser.activities.History;

class HistoryRemoveTask extends TimerTask {
    final HistoryDeleteListener listener;

    HistoryRemoveTask(HistoryDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((History) listener.adapter.context).deleteEntry(listener.entry);
        listener.timer.cancel();
    }
}
