/*
 * Binds one of four item lists to a RecyclerView, with the kind fixed at construction by a
 * ListType: search engines, sites with a visibility checkbox, open tabs, or navigation entries
 * with a remote icon. The constructor casts the untyped items argument into the one field that
 * matches the type. getItemCount, onCreateViewHolder and onBindViewHolder then branch on that same
 * type, so binding always receives the holder class it casts to. Each row's click handling goes to
 * a separate listener object that receives this adapter along with the row's data. Only the
 * navigation list can be replaced later, through setNavItems.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.constants.ListType;
import app.model.SiteInfo;
import app.model.SiteLink;

import com.dorvivia.socialbrowser.db.SiteEntity;
import com.dorvivia.socialbrowser.db.SiteWithClicks;
import com.s.droid.sbrowser.R;

import java.util.ArrayList;

public class MultiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once in the constructor and read by every callback. No code here changes it, which keeps
     * the list fields, holders and layouts consistent.
     */
    private ListType listType;
    private ArrayList<SiteWithClicks> navItems;
    private ArrayList<SiteEntity> sites;
    ArrayList<SiteInfo> tabs;
    private ArrayList<SiteLink> searchEngines;
    private LayoutInflater inflater;
    Context context;

    // items is the list whose element type matches listType
    public MultiListAdapter(ListType listType, Object items, Context context) {
        // Only the list field that matches listType is assigned; the other three stay null. items
        // must therefore be non-null, or getItemCount throws.
        this.listType = listType;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The casts are unchecked. A list with the wrong element type passes here and fails only
        // when onBindViewHolder reads an element.
        switch (listType) {
            case SEARCHENGINE:
                this.searchEngines = (ArrayList<SiteLink>) items;
                break;


            case SHOW_HIDE_SITES:
                this.sites = (ArrayList<SiteEntity>) items;
                break;

            case TABS_LIST:
                this.tabs = (ArrayList<SiteInfo>) items;
                break;

            case NAVBAR_ITEMS:
                this.navItems = (ArrayList<SiteWithClicks>) items;
                break;

            default:
                break;
        }
    }


    /**
     * Ignored for every other list type, since those adapters never read navItems.
     * notifyDataSetChanged then rebinds every visible row from the new list.
     */
    public void setNavItems(ArrayList<SiteWithClicks> navItems) {
        if (this.listType == ListType.NAVBAR_ITEMS) {
            this.navItems = navItems;
            notifyDataSetChanged();
        }
    }

    /**
     * getItemViewType is not overridden, so every row shares one view type. The layout and holder
     * depend only on listType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (listType) {
            case SEARCHENGINE:
                v = inflater.inflate(R.layout.z_search_engines, parent, false);
                return new SearchEngineViewHolder(v);

            case SHOW_HIDE_SITES:
                v = inflater.inflate(R.layout.z_site_in_dialog, parent, false);
                return new SiteViewHolder(v);

            case TABS_LIST:
                v = inflater.inflate(R.layout.z_single_tablist, parent, false);
                return new TabViewHolder(v);

            case NAVBAR_ITEMS:
                v = inflater.inflate(R.layout.z_nav_item_site, parent, false);
                return new NavItemViewHolder(v);

            default:
                return null;
        }

    }

    /**
     * Returns the size of whichever list the constructor filled. An empty list gives zero rows and
     * no bind calls.
     */
    @Override
    public int getItemCount() {

        switch (listType) {
            case SEARCHENGINE:
                return searchEngines.size();

            case SHOW_HIDE_SITES:
                return sites.size();


            case TABS_LIST:
                return tabs.size();

            case NAVBAR_ITEMS:
                return navItems.size();

            default:
                return 0;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch casts holder to the class that onCreateViewHolder built for the same
        // listType.
        if (listType == ListType.SEARCHENGINE) {
            final SearchEngineViewHolder searchHolder = (SearchEngineViewHolder) holder;
            SiteLink searchEngineLink = searchEngines.get(position);

            searchHolder.searchEngineName.setText(searchEngineLink.getTitle());
            searchHolder.searchEngineIcon.setImageResource(searchEngineLink.getIcon());
            // The listener gets the adapter and the holder so that it can act on this row when
            // tapped.
            searchHolder.searchEngineLayout.setOnClickListener(new SearchEngineClickListener(this, holder, searchEngineLink));

        } else if (listType == ListType.SHOW_HIDE_SITES) {
            SiteViewHolder siteHolder = (SiteViewHolder) holder;
            SiteEntity siteEntity = sites.get(position);

            siteHolder.siteName.setText(siteEntity.getName());
            // The row is checked only when getShown() is exactly 1; any other value shows it
            // unchecked.
            siteHolder.siteCheckBox.setChecked(siteEntity.getShown() == 1);
            siteHolder.siteLayout.setOnClickListener(new SettingToggleListener(this, siteHolder, siteEntity));

        } else if (listType == ListType.TABS_LIST) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            SiteInfo tab = tabs.get(position);

            // A null tag falls back to a zero-based label, so the third tab with no tag reads "Tab
            // 2".
            String siteTitle = tab.getTag() != null ? tab.getTag() : "Tab " + position;
            tabViewHolder.tabName.setText(siteTitle);

            // A null URL becomes an empty string, so a recycled row never keeps the previous tab's
            // address.
            String siteUrl = tab.getUrl() != null ? tab.getUrl() : "";
            tabViewHolder.tabUrl.setText(siteUrl);

            tabViewHolder.tabLayout.setOnClickListener(new TabSwitchListener(this, tab));

            // The close icon has its own listener, separate from the row click that switches tabs,
            // and it also receives the tab's holder.
            tabViewHolder.closeTab.setOnClickListener(new WebsiteRemoveListener(this, holder, tab, tabViewHolder));


        } else if (listType == ListType.NAVBAR_ITEMS) {
            NavItemViewHolder navHolder = (NavItemViewHolder) holder;
            SiteWithClicks item = navItems.get(position);

            // getIconUrl holds only a file name, which is appended to the image host base. The grey
            // logo shows until the load finishes or fails.
            AppRequestBuilder<Drawable> iconRequest = GlideApp.with(context).loadUrl("https://i.imgur.com/" + item.getIconUrl());
            iconRequest.applyPlaceholder(R.drawable.app_logo_grey);
            // AUTOMATIC lets the library choose what to cache on disk based on where the image
            // came from, so repeat binds of the same icon can skip the network.
            iconRequest.applyDiskCache(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
            iconRequest.into(navHolder.siteIcon);

            navHolder.siteName.setText(item.getName());
            // Tapping anywhere in the row passes this item to the open-site listener.
            navHolder.siteLayout.setOnClickListener(new WebsiteOpenListener(this, item));
        }

    }


    /**
     * Each holder looks up its child views once when it is created, so binding only sets content
     * and listeners.
     */
    private class NavItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView siteIcon;
        private TextView siteName;
        private LinearLayout siteLayout;

        public NavItemViewHolder(View v) {
            super(v);
            this.siteLayout = v.findViewById(R.id.siteLayout);
            this.siteName = v.findViewById(R.id.siteName);
            this.siteIcon = v.findViewById(R.id.siteIcon);
        }
    }

    /**
     * The checkbox has package visibility, unlike the other two views, so code outside this holder
     * in the same package can reach it.
     */
    class SiteViewHolder extends RecyclerView.ViewHolder {
        CheckBox siteCheckBox;
        private TextView siteName;
        private RelativeLayout siteLayout;

        private SiteViewHolder(View v) {
            super(v);
            this.siteName = v.findViewById(R.id.siteName);
            this.siteCheckBox = v.findViewById(R.id.siteCheckBox);
            this.siteLayout = v.findViewById(R.id.siteLayout);
        }
    }

    /**
     * Holds the tab row's title, URL and close icon; the close view is found by the id
     * closeSingleTab.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout tabLayout;
        private TextView tabName;
        private TextView tabUrl;
        private ImageView closeTab;

        private TabViewHolder(View v) {
            super(v);
            this.tabLayout = v.findViewById(R.id.tabLayout);
            this.tabName = v.findViewById(R.id.tabName);
            this.tabUrl = v.findViewById(R.id.tabUrl);
            this.closeTab = v.findViewById(R.id.closeSingleTab);
        }
    }

    /**
     * Holds the icon, name and clickable container for one search engine row.
     */
    private class SearchEngineViewHolder extends RecyclerView.ViewHolder {
        private ImageView searchEngineIcon;
        private TextView searchEngineName;
        private LinearLayout searchEngineLayout;

        private SearchEngineViewHolder(View v) {
            super(v);
            this.searchEngineIcon = v.findViewById(R.id.searchEngineIcon);
            this.searchEngineName = v.findViewById(R.id.searchEngineName);
            this.searchEngineLayout = v.findViewById(R.id.searchEngineLayout);
        }
    }


}
