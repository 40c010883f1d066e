/*
 * Fills a grid of site tiles. Each SiteWithClicks shows its name and an icon loaded through
 * GlideApp from an imgur URL built from its icon path, with a grey placeholder and automatic disk
 * caching. Tapping a tile hands the site to SiteClickListener. HomeAdapter creates one of these
 * per section over that section's entries.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import java.util.List;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {


    private List<SiteWithClicks> sites;
    Context context;

    /**
     * Stores the list itself. Both getItemCount() and onBindViewHolder require it to be non-null.
     */
    public SiteAdapter(List<SiteWithClicks> sites, Context context) {
        this.sites = sites;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        final SiteWithClicks site = sites.get(position);
        holder.nameView.setText(site.getName());

        AppRequestBuilder<Drawable> siteThumbnail = GlideApp.with(this.context)
                .loadUrl("https://i.imgur.com/" + site.getIconUrl());

        // Each of these three steps replaces the builder's requestOptions, and all of them run before
        // into(holder.iconView).
        siteThumbnail.applyPlaceholder(R.drawable.app_logo_grey);
        siteThumbnail.applyCopyOptions();
        siteThumbnail.applyDiskCache(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

        // into() starts the load for this ImageView. Glide replaces any earlier request aimed at
        // the same view, which covers recycled holders.
        siteThumbnail.into(holder.iconView);
        holder.siteLayout.setOnClickListener(new SiteClickListener(this, site));
    }

    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the image load uses the context passed to the
        // adapter.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_home_singlesite_view, parent, false);

        return new SiteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private LinearLayout siteLayout;

        public SiteViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.siteName);
            iconView = view.findViewById(R.id.siteIconUrl);
            siteLayout = view.findViewById(R.id.siteLayout);
        }
    }
}
