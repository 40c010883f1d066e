package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SiteInfo;
import droid.socialbrowser.activities.WebsiteView;

class WebsiteRemoveListener implements View.OnClickListener {
    final MultiListAdapter owner;
    final RecyclerView.ViewHolder holder;
    final SiteInfo item;
    final MultiListAdapter.TabViewHolder section;

    WebsiteRemoveListener(MultiListAdapter multiListAdapter, RecyclerView.ViewHolder holder,
                          SiteInfo SiteInfo, MultiListAdapter.TabViewHolder tabHolder) {
        owner = multiListAdapter;
        this.holder = holder;
        item = SiteInfo;
        section = tabHolder;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof WebsiteView) {
            // A negative holder.getAdapterPosition() skips the close. The row removed is the one at
            // section.getAdapterPosition().
            if (holder.getAdapterPosition() >= 0) {
                ((WebsiteView) owner.context).closeTab(item.getTitle());

                owner.tabs.remove(section.getAdapterPosition());
                owner.notifyItemRemoved(section.getAdapterPosition());

                // Closing the last tab also dismisses the tabs dialog.
                if (owner.getItemCount() == 0) {
                    ((WebsiteView) owner.context).dismissTabsDialog();
                }
            }
        }
    }
}
