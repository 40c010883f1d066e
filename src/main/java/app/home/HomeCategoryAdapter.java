/*
 * Shows history grouped by date. Each HistoryGroup becomes a card titled with its date, holding a
 * vertical nested list bound to a new HistoryAdapter over that group's items. The card reuses the
 * category layout from HomeAdapter's sections, but its hide button is always hidden here.
 * setCategories replaces the whole list and refreshes every row.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import java.util.List;

import app.model.HistoryGroup;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HistoryGroup> categories;
    private LayoutInflater inflater;
    private Context context;

    public HomeCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setCategories(List<HistoryGroup> categories) {
        // The list is kept by reference, not copied. Passing null brings getItemCount back to 0.
        this.categories = categories;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.z_category_view_home, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes setCategories ran with a non-null list. getItemCount() reports 0 until then, so no row is
        // bound earlier.
        final HistoryGroup category = categories.get(position);

        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.categoryName.setText(category.getDate());

        viewHolder.categoryItems.setHasFixedSize(true);

        // Each bind gets its own LinearLayoutManager, because one layout manager cannot be shared
        // between RecyclerViews.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        viewHolder.categoryItems.setLayoutManager(layoutManager);

        // A new HistoryAdapter wraps the group's own item list, so deletions from one group's rows
        // change that list.
        HistoryAdapter historyAdapter = new HistoryAdapter(context, category.getItems());
        viewHolder.categoryItems.setAdapter(historyAdapter);
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryName;
        private RecyclerView categoryItems;
        private ImageView hideButton;

        public CategoryViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.categoryName);
            categoryItems = view.findViewById(R.id.categoryItemsRecView);
            hideButton = view.findViewById(R.id.hideCategory);
            // Hidden once, when the holder is created. This adapter never shows the button again,
            // so recycled holders keep it hidden.
            hideButton.setVisibility(View.GONE);
        }
    }
}
