/*
 * Closes an open tab from the tabs list. It tells the WebsiteView to close the tab by its tag,
 * removes the tab from the owner's tabs list, removes the row from the list, and dismisses the
 * dialog once no items remain. The owner's tabs list and context are shared with this listener.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SiteInfo;
import droid.socialbrowser.activities.WebsiteView;

class WebsiteRemoveListener implements View.OnClickListener {
    final MultiListAdapter owner;
    final RecyclerView.ViewHolder holder;
    final SiteInfo item;
    final MultiListAdapter.TabViewHolder tabHolder;

    WebsiteRemoveListener(MultiListAdapter multiListAdapter, RecyclerView.ViewHolder holder,
                          SiteInfo tab, MultiListAdapter.TabViewHolder tabHolder) {
        owner = multiListAdapter;
        this.holder = holder;
        item = tab;
        this.tabHolder = tabHolder;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof WebsiteView) {
            // A negative holder.getAdapterPosition() skips the close. The row removed is the one at
            // tabHolder.getAdapterPosition().
            if (holder.getAdapterPosition() >= 0) {
                ((WebsiteView) owner.context).closeTab(item.getTag());

                owner.tabs.remove(tabHolder.getAdapterPosition());
                owner.notifyItemRemoved(tabHolder.getAdapterPosition());

                // The count is checked after the removal. For example, removing the last remaining
                // tab leaves 0 items and closes the dialog.
                if (owner.getItemCount() == 0) {
                    ((WebsiteView) owner.context).dismissTabsDialog();
                }
            }
        }
    }
}
