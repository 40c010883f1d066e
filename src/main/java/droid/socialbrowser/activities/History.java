/*
 * Activity that lists browsing history grouped by day and lets rows be reopened, deleted or the
 * whole history cleared. It observes the view model's history LiveData, and each update passes
 * through showHistory, which splits consecutive entries by their yyMMdd day into HistoryGroup
 * objects for HomeCategoryAdapter. A click reaches onSiteClicked, whose behaviour depends on the
 * inHistoryFrom extra: from the home page it opens the site in a Chrome custom tab or WebsiteView,
 * and from the web view it returns the URL as this activity's result. Database changes go out as
 * SiteDbAction commands through the view model's dispatchSiteAction.
 */
package droid.socialbrowser.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.socialbrowser.db.HistoryEntity;
import com.dorvivia.socialbrowser.db.SocialBrowserViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.s.droid.sbrowser.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.constants.HistoryType;
import app.constants.SearchField;
import app.constants.SiteDbAction;
import app.home.HomeCategoryAdapter;
import app.model.HistoryGroup;
import app.util.AppUtils;
import app.util.PrefsManager;
import app.util.ViewAnimations;

public class History extends AppCompatActivity{
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private HomeCategoryAdapter adapter;
    private TextView emptyView;
    /**
     * Obtained in onCreate; every history read and write on this screen goes through it.
     */
    SocialBrowserViewModel viewModel;
    /**
     * Value of the inHistoryFrom extra, or null when absent; onSiteClicked acts only when it is
     * homepage_activity or webview_activity.
     */
    private String source;
    private PrefsManager preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = PrefsManager.getInstance();
        // The theme must be set before super.onCreate and setContentView, otherwise the inflated
        // views keep the default theme.
        if (preferences.getPrefs().getBoolean("enable_night_mode", false)){
            this.setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);
        Toolbar mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
        emptyView = findViewById(R.id.noBrowsingHistory);
        recyclerView = findViewById(R.id.historyMainRecView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeCategoryAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        Intent intent = getIntent();
        // Set to null explicitly so an intent without the extra leaves site clicks doing nothing.
        source = null;
        if (intent.hasExtra("inHistoryFrom")){
            source = intent.getStringExtra("inHistoryFrom");
        }
        viewModel = ViewModelProviders.of(this).get(SocialBrowserViewModel.class);
        // The observer is bound to this activity's lifecycle, so it gets the current list each
        // time the activity becomes active and stops after destruction.
        viewModel.getHistory().observe(this, new HistoryListObserver(this));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new HistoryClickListener(this));
        if (preferences.getPrefs().getBoolean("enable_night_mode", false)){
            emptyView.setBackgroundColor(getResources().getColor(R.color.night_mode_toolbar));
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().
                    getColor(R.color.night_mode_toolbar)));
        }
    }

    /**
     * Asks for confirmation before wiping all history; Yes goes to HistoryClearListener and Cancel
     * to ClearHistoryCancelListener, both given this activity.
     */
    final void showClearHistoryDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle("Clear History ?");
        alertDialogBuilder
                .setMessage(
                        "Do you want to delete all browsing history ?\n\n" +
                                "NOTE: This action cannot be taken back.")
                .setPositiveButton("Yes",
                        new HistoryClearListener(this));
        alertDialogBuilder.setNegativeButton("Cancel", new ClearHistoryCancelListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Shows the no-history message for a null or empty list and the list otherwise; the fade-in
     * applies only when switching to the message.
     */
    private void updateEmptyState(List<HistoryEntity> entries) {
        if (entries != null && entries.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setAnimation(ViewAnimations.fadeIn());
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one HistoryGroup per run of equal days, so it relies on the list being ordered with
     * each day's entries adjacent; a day that reappears later forms a second group. A null or
     * empty list gives no groups, which still clears the adapter.
     */
    void showHistory(List<HistoryEntity> entries){
        List<HistoryGroup> groups = new ArrayList<>();
        updateEmptyState(entries);
        if (entries != null && entries.size() > 0) {
            // Timestamps are yyMMddHHmmss; dividing by 1000000 leaves the yyMMdd day
            long skeletalTimestamp = entries.get(0).getTimestamp()/1000000;
            List<HistoryEntity> items = new ArrayList<>();
            for (HistoryEntity entry : entries){
                long currentTimestamp = entry.getTimestamp()/1000000;
                if(currentTimestamp == skeletalTimestamp){
                    items.add(entry);
                } else {
                    // A new day closes the running group under the previous day's label, then
                    // starts a fresh list seeded with the current entry.
                    groups.add(new HistoryGroup(formatDate(String.valueOf(skeletalTimestamp)), items));
                    items = new ArrayList<>();
                    items.add(entry);
                    skeletalTimestamp = currentTimestamp;
                }
            }
            // The loop always leaves the final run open, so it is added here.
            if(items.size()>0){
                groups.add(new HistoryGroup(formatDate(String.valueOf(skeletalTimestamp)), items));
            }
        }
        adapter.setCategories(groups);
    }

    /**
     * Turns a yyMMdd string into the MMM dd, yyyy form in the default locale, with
     * SimpleDateFormat choosing the century for the two-digit year; on a parse failure it logs the
     * stack trace and returns null, which becomes the group's label.
     */
    private String formatDate(String sDate){
        String finalDate = null;
        DateFormat inputDate = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        Date parsedDate;
        try {
            parsedDate = inputDate.parse(sDate);
            DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            finalDate = outputFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Only sends a delete command for the row's id; nothing here touches the adapter, which
     * changes only when the observed history is emitted again.
     */
    public void deleteEntry(HistoryEntity entry){
        viewModel.dispatchSiteAction(entry.getId(), SiteDbAction.HISTORY_DELETE_ROW);
    }

    /**
     * With no network, either known source shows the no-internet dialog instead of acting; any
     * other or missing source ignores the click.
     */
    public void onSiteClicked(String name, String site, View view) {
        if (source != null) {
            if (source.equals("homepage_activity")) {
                if (AppUtils.isNetworkAvailable(this)) {
                    openSite(name, site);
                } else {
                    AppUtils.showNoInternetDialog(view.getContext(), this, view);
                }
            } else if (source.equals("webview_activity")) {
                if (AppUtils.isNetworkAvailable(this)) {
                    // Returns the URL under the SearchField.URL label and closes this screen; the
                    // calling activity receives it only if it started History for a result.
                    Intent intent = new Intent();
                    intent.putExtra(SearchField.URL.getLabel(), site);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    AppUtils.showNoInternetDialog(view.getContext(), this, view);
                }
            }
        }
    }

    /**
     * Opens the site in a Chrome custom tab and logs it to history; if Chrome is not installed,
     * getPackageInfo throws NameNotFoundException and the catch opens WebsiteView instead, without
     * logging here.
     */
    private void openInChromeTab(String name, String site) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimaryDark));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.android.chrome",
                    0);
            if (packageInfo != null) {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(site));
                // Formatting now as yyMMddHHmmss and parsing that as a long gives the 12-digit
                // number that showHistory later divides by 1000000 to get the day.
                SimpleDateFormat s = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
                long timestamp = Long.parseLong(s.format(new Date()));
                HistoryEntity entry = new HistoryEntity("Browsed site", site, timestamp);
                viewModel.dispatchSiteAction(entry, SiteDbAction.HISTORY_INSERT_ROW);
            } else {
                openInWebView(name, site);
            }
        } catch (Exception e) {
            openInWebView(name, site);
        }
    }

    // Method to open a site when clicked
    private void openSite(String name, String site) {
        // A stored value of 0, also the default when unset, chooses the Chrome tab; any other
        // value chooses the in-app WebsiteView.
        int openIn = preferences.getPrefs().getInt("site_bro_met", 0);

        if (openIn == 0) {
            openInChromeTab(name, site);
        } else {
            openInWebView(name, site);
        }
    }

    private void openInWebView(String name, String site) {
        // Extras are keyed by String.valueOf of each SearchField constant, so WebsiteView must
        // read them with the same keys; the searched text is empty.
        Intent intent = new Intent(this, WebsiteView.class);
        intent.putExtra(String.valueOf(SearchField.TYPE), String.valueOf(HistoryType.SITE));
        intent.putExtra(String.valueOf(SearchField.TITLE), name);
        intent.putExtra(String.valueOf(SearchField.URL), site);
        intent.putExtra(String.valueOf(SearchField.SEARCHED_TEXT), "");
        startActivity(intent);
    }
}
