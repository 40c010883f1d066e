package app.home;

import android.view.View;

import app.model.Folder;
import droid.socialbrowser.activities.HomepageActivity;

class CategoryItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final Folder section;
    final HomeAdapter.SectionViewHolder holder;

    CategoryItemClickListener(HomeAdapter homeAdapter, Folder section,
                              HomeAdapter.SectionViewHolder holder) {
        adapter = homeAdapter;
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Hiding is offered only in a HomepageActivity. The position is read from holder.getAdapterPosition() at
        // click time, not at bind time.
        if (adapter.context instanceof HomepageActivity) {
            adapter.confirmHide(section.getName(), adapter.context, holder.getAdapterPosition());
        }
    }
}
