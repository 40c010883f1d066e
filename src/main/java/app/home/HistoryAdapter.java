/*
 * Binds a list of HistoryEntity records to rows that show a title and a URL, with a delete button
 * and a tappable details area. Each bind attaches new listeners. HistoryDeleteListener removes the
 * row and later the stored entry. HistoryItemClickListener opens the site through the History
 * activity. HomeCategoryAdapter creates one of these adapters per date group.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import java.util.List;

import com.dorvivia.socialbrowser.db.HistoryEntity;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<HistoryEntity> records;

    public HistoryAdapter(Context context, List<HistoryEntity> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // The records list must be non-null. It is held by reference, so HistoryDeleteListener's
        // removals from adapter.records change this count directly.
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.z_history_item, parent, false);

        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        final HistoryEntity h = records.get(position);

        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        historyViewHolder.titleView.setText(h.getTitle());
        historyViewHolder.urlView.setText(h.getUrl());
        // The listener receives the holder rather than the bound position, so it reads the row's
        // current adapter position when the click happens.
        historyViewHolder.deleteButton.setOnClickListener(
                new HistoryDeleteListener(this, holder, h));
        historyViewHolder.detailsLayout.setOnClickListener(
                new HistoryItemClickListener(this, h));
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private LinearLayout detailsLayout;
        private ImageView deleteButton;
        private TextView titleView;
        private TextView urlView;

        public HistoryViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.historyRL);
            detailsLayout = view.findViewById(R.id.historyItemDetails);
            deleteButton = view.findViewById(R.id.deleteHistoryRow);
            titleView = view.findViewById(R.id.historyTitle);
            urlView = view.findViewById(R.id.historyUrl);
        }
    }
}
