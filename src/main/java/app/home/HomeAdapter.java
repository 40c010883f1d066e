/*
 * Drives the home screen's vertical list, in which site sections (Folder) and native ads share one
 * items list of Object. getItemViewType tells the two kinds apart by type. onCreateViewHolder
 * inflates the matching layout. onBindViewHolder gives each section a nested three-column grid
 * backed by a new SiteAdapter. Hiding a section runs through CategoryItemClickListener, then
 * confirmHide, then HideSectionConfirmListener, which edits settings and removes the row from
 * items. For this reason items, settings and context are package-private and shared with those
 * listeners.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.List;

import app.model.Folder;
import app.util.PrefsManager;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Rebuilt on every section bind, so this field and sectionAdapter only ever hold the objects
     * for the section bound most recently.
     */
    private RecyclerView.LayoutManager layoutManager;
    private LayoutInflater inflater;
    Context context;
    PrefsManager settings;
    /**
     * Holds Folder and NativeAdDetails objects. Anything else is reported as view type 0 and fails
     * the Folder cast in onBindViewHolder.
     */
    List<Object> items;
    private RecyclerView.Adapter sectionAdapter;
    private List<Folder> sections;

    public HomeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        settings = PrefsManager.getInstance();
        items = new ArrayList<>();
        sections = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType() only returns 0 or 1, so one of the branches below always assigns viewHolder.
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.z_category_view_home, parent, false);
            viewHolder = new SectionViewHolder(view);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.z_startapp_native_ad, parent, false);
            viewHolder = new AdViewHolder(view);
        }

        return viewHolder;
    }

    public void setSections(List<Folder> sections) {
        // Removes the old sections by equality, then appends the new ones at the end, so the
        // sections come after any ads already present. For example, items [ad, s1, s2] with new
        // sections [t1] become [ad, t1].
        items.removeAll(this.sections);
        this.sections = sections;
        items.addAll(this.sections);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Branches on getItemViewType(position), which only returns 0 or 1.
        final int viewType = getItemViewType(position);

        if (viewType == 0) {
            final Folder section = (Folder) items.get(position);

            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.nameView.setText(section.getName());
            // The "All Sites" section cannot be hidden; a recycled holder shows the button again.
            if (viewHolder.nameView.getText().equals("All Sites")) {
                viewHolder.hideButton.setVisibility(View.GONE);
            } else {
                viewHolder.hideButton.setVisibility(View.VISIBLE);
            }

            viewHolder.itemsView.setHasFixedSize(true);

            // Each bind creates a new GridLayoutManager because a layout manager can be attached
            // to only one RecyclerView at a time. The 3 sets the number of columns in the grid.
            layoutManager = new GridLayoutManager(context, 3);
            viewHolder.itemsView.setLayoutManager(layoutManager);

            // The new SiteAdapter wraps the section's own entries list, so each section's grid
            // shows only that section's sites.
            sectionAdapter = new SiteAdapter(section.getEntries(), context);
            viewHolder.itemsView.setAdapter(sectionAdapter);

            viewHolder.hideButton.setOnClickListener(
                    new CategoryItemClickListener(this, section, viewHolder));
        } else if (viewType == 1) {
            final NativeAdDetails ad = (NativeAdDetails) items.get(position);
            final AdViewHolder viewHolder = (AdViewHolder) holder;

            viewHolder.bind(ad);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when items is null, although the constructor always sets items.
        return items != null ? items.size() : 0;
    }

    /**
     * The position is captured when the dialog opens and passed unchanged to
     * HideSectionConfirmListener.
     */
    void confirmHide(String sectionName, Context context, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Hide '" + sectionName + "' section ?");
        builder.setMessage("Do you want to hide " + sectionName + " section ?\n\nNOTE: You can show it" +
                " later from 'Settings'");

        builder.setPositiveButton("Yes", new HideSectionConfirmListener(this, sectionName, position));
        builder.setNegativeButton("Cancel", new HideSectionCancelListener(this));

        builder.show();
    }

    // 1 for native ads, 0 for site sections
    @Override
    public int getItemViewType(int position) {
        // Type decides the view: NativeAdDetails returns 1, and every other item returns 0.
        if (items.get(position) instanceof NativeAdDetails) {
            return 1;
        }

        return 0;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RecyclerView itemsView;
        private ImageView hideButton;
        private CardView sectionCard;

        private SectionViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.categoryName);
            itemsView = view.findViewById(R.id.categoryItemsRecView);
            hideButton = view.findViewById(R.id.hideCategory);
            sectionCard = view.findViewById(R.id.sectionCard);
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        private CardView card;
        private TextView titleView;
        private ImageView imageView;
        private TextView ratingView;
        private TextView descriptionView;

        private AdViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.adCard);
            titleView = view.findViewById(R.id.adTitle);
            imageView = view.findViewById(R.id.adImage);
            ratingView = view.findViewById(R.id.adRating);
            descriptionView = view.findViewById(R.id.adDescription);
        }

        /**
         * A null title or description clears that view, so a recycled holder shows no old text.
         */
        private void bind(NativeAdDetails ad) {
            imageView.setImageBitmap(ad.getImageBitmap());

            if (ad.getTitle() != null)
                titleView.setText(ad.getTitle());
            else
                titleView.setText("");

            if (ad.getDescription() != null)
                descriptionView.setText(ad.getDescription());
            else
                descriptionView.setText("");

            // Converts the rating to text and appends the install count when there is one. For
            // example, a rating of 4.5 with installs "1000" shows "4.5  (1000)".
            String r = "" + ad.getRating();

            if (ad.getInstalls() != null) {
                r += "  (" + ad.getInstalls() + ")";
            }

            ratingView.setText(r);

            ad.registerViewForInteraction(card);
        }
    }
}
