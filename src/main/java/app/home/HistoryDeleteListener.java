package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;

import com.dorvivia.socialbrowser.db.HistoryEntity;

class HistoryDeleteListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final HistoryEntity entry;
    Timer timer;

    HistoryDeleteListener(HistoryAdapter historyAdapter, RecyclerView.ViewHolder historyViewHolder,
                          HistoryEntity entry) {
        adapter = historyAdapter;
        holder = historyViewHolder;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // A negative getAdapterPosition() skips the click entirely.
        if (holder.getAdapterPosition() >= 0) {
            // The row leaves records immediately, before the stored entry is removed.
            adapter.records.remove(holder.getAdapterPosition());
            adapter.notifyItemRemoved(holder.getAdapterPosition());

            // The stored entry is deleted after a short delay
            timer = new Timer();
            // Each click creates a new Timer and with it a new background thread, which
            // HistoryRemoveTask ends once it has run.
            timer.schedule(new HistoryRemoveTask(this), 250L);
        }
    }
}
