/*
 * Home screen that reads stored preferences, applies the night theme and fills a RecyclerView with
 * site folders, which arrive through an observer on the view model's shown-sites data. Drawer menu
 * clicks, search bar clicks and the Enter key are all handled by the activity itself.
 * buildSectionList sorts one site list into optional "Most used" and "Recent used" folders
 * followed by an "All Sites" folder. Searches, menu links and site taps all pass through openSite,
 * which uses the site_bro_met preference to choose a Chrome custom tab or the in-app WebsiteView,
 * and asks the user on first use. The dialog field holds the browsing-choice dialog so that either
 * open path can dismiss it.
 */
package droid.socialbrowser.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.navigation.NavigationView;
import com.s.droid.sbrowser.R;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import io.fabric.sdk.android.Fabric;
import com.dorvivia.socialbrowser.db.HistoryEntity;
import com.dorvivia.socialbrowser.db.SiteWithClicks;
import com.dorvivia.socialbrowser.db.SocialBrowserViewModel;
import app.home.HomeAdapter;
import app.util.AppUtils;
import app.util.PrefsManager;
import app.util.ViewAnimations;
import app.model.Folder;
import app.model.SiteLink;
import app.constants.Constants;
import app.constants.HistoryType;
import app.constants.SearchField;
import app.constants.SiteDbAction;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity serves as its own listener for drawer menu items, search bar clicks and key presses
 * in the search field.
 */
public class HomepageActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        View.OnKeyListener {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView parentRecyclerView;
    HomeAdapter adapter;
    List<SiteWithClicks> sites;
    private LinearLayout searchBarLayout;
    EditText searchText;
    ImageView clearEditText;
    private ImageView searchButton, selectedSEImage;
    private FrameLayout searchEngineLayout;
    private SocialBrowserViewModel siteViewModel;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    /**
     * PrefsManager singleton; it is null until onCreate initialises and assigns it, so any
     * preference read made before onCreate would fail.
     */
    PrefsManager preferences;
    /**
     * Holds the browsing-choice dialog from showBrowsingOptionDialog; the rating dialog is kept in
     * a separate local variable and is not stored here.
     */
    private AlertDialog dialog;
    /**
     * Package whose presence decides whether custom tabs are offered; getPackageInfo throws
     * NameNotFoundException when it is absent, and each caller catches that.
     */
    private String chromePackage = "com.android.chrome";
    private ActionBarDrawerToggle drawerToggle;
    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);


    /**
     * Writes the first-run defaults only when default_se is missing, using that key as the marker;
     * if it already exists nothing is written, so any key still missing falls back to the default
     * each reader passes.
     */
    private void setDefaultPreferences() {
        if (!preferences.getPrefs().contains("default_se")) {
            preferences.getEditor().putInt("default_se", 0);
            preferences.getEditor().putInt("rearrange_site_hp", 0);
            preferences.getEditor().putInt("rearrange_site_nav", 0);
            preferences.getEditor().putBoolean("enable_night_mode", false);
            preferences.getEditor().putBoolean("enable_mostclicks", true);
            preferences.getEditor().putBoolean("enable_recentclick", true);
            preferences.commit();
        }
    }


    private void setSearchTextWatcher() {
        searchText.addTextChangedListener(new HomepageSearchWatcher(this));
    }

    /**
     * Uses the search bar's visibility as its only state: a hidden bar is opened with the drawer
     * locked and the close icon shown, and an open bar is reversed step by step.
     */
    private void toggleSearchBar() {
        if (searchBarLayout.getVisibility() == View.GONE) {
            // Locking the drawer closed while the bar is open keeps an edge swipe from pulling it
            // over the search field.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            searchBarLayout.setVisibility(View.VISIBLE);
            searchBarLayout.setAnimation(ViewAnimations.slideInFromRight(200L));
            searchButton.setImageResource(R.drawable.close_icon);
            // Disabling the indicator removes the drawer icon from the toolbar while searching;
            // the close branch turns it back on.
            drawerToggle.setDrawerIndicatorEnabled(false);
            AppUtils.toggleKeyboard(HomepageActivity.this);
            searchText.requestFocus();
            // The clear icon starts hidden when the field is empty, since there is nothing to
            // clear yet.
            if (searchText.getText().length() == 0)
                clearEditText.setVisibility(View.GONE);
        } else {
            // Clearing the text on close means the next open starts empty, so the branch above
            // hides the clear icon again.
            searchText.setText("");
            searchText.clearFocus();
            AppUtils.hideKeyboard(HomepageActivity.this);
            searchButton.setImageResource(R.drawable.search_icon);
            searchBarLayout.setVisibility(View.GONE);
            searchBarLayout.setAnimation(ViewAnimations.slideOutToRight(170L));
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * default_se is used as an index into Constants.searchEngines, and an index outside that array
     * throws. Because this runs from onResume, a choice changed in Settings shows when the user
     * comes back.
     */
    public void updateSearchEngineUi() {
        //Setting Search engine ui as per user default choice
        SiteLink defaultSite = Constants.searchEngines[preferences.getPrefs().getInt("default_se", 0)];
        selectedSEImage.setImageResource(defaultSite.getIcon());
        searchText.setHint("Search " + defaultSite.getTitle());
    }


    /**
     * Counts launches in showpopup_count and shows the rating dialog while rating_to_ask is true.
     * The first launch stores 1 and later launches add one each, so the launch that finds 5 shows
     * the dialog and stores 6, and the next prompt comes when 10 is found.
     */
    public void checkRatingPrompt() {
        //If rating prompt counters are already stored
        if (preferences.getPrefs().contains("showpopup_count") && preferences.getPrefs().contains("rating_to_ask")) {
            // Once rating_to_ask is false, the counter stops changing and the prompt never appears
            // again.
            if (!preferences.getPrefs().getBoolean("rating_to_ask", true)) return;

            //get count showing_prompt_count
            int count = preferences.getPrefs().getInt("showpopup_count", 0);

            //check if count is a multiple of five, then show rating popup
            if (count % 5 == 0 && count != 0) {
                showRatingDialog();
            }

            //increment showing_prompt_count
            preferences.getEditor().putInt("showpopup_count", ++count);
            preferences.commit();
        } else {//if rating prompt's being shown first time
            preferences.getEditor().putInt("showpopup_count", 1);
            preferences.getEditor().putBoolean("rating_to_ask", true);
            preferences.commit();
        }
    }


    /**
     * setCancelable(false) blocks the back key and outside taps, so the dialog closes only through
     * the listeners set on its own views.
     */
    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        // The dialog is created before its view is inflated; calling setView on the built
        // AlertDialog still takes effect because show is called afterwards.
        final AlertDialog dialog = builder.create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.z_rating_layout, null);

        //getting references of views
        Button rateNowButton = dialogView.findViewById(R.id.rateNowButton);
        ImageView closeRatingLayout = dialogView.findViewById(R.id.closeRatingLayout);

        //Setting events on views

        rateNowButton.setOnClickListener(new RateNowClickListener(this));
        // The close listener gets this dialog instance so it can act on it, while the rate button
        // listener receives only the activity.
        closeRatingLayout.setOnClickListener(new RatingDialogClickListener(this, dialog));
        dialog.setView(dialogView);
        dialog.show();
    }


    /**
     * Back closes an open drawer first, and only when the drawer is already closed is back passed
     * to the default handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Compares the view's identity with the three views registered in onCreate; clicks on any
     * other view are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == clearEditText)
            searchText.setText(null);
        else if (view == searchButton)
            toggleSearchBar();
        else if (view == searchEngineLayout)
            Settings.showSearchEngineDialog(HomepageActivity.this);
    }

    /**
     * Order matters here: PrefsManager must be initialised before the first preference read, and
     * the night theme must be set before super.onCreate and setContentView so the layout is
     * inflated with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PrefsManager.getInstance().init(getApplicationContext());
        preferences = PrefsManager.getInstance();
        if (preferences.getPrefs().getBoolean("enable_night_mode", false))
            setTheme(R.style.DarkTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Show getPro Layout
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerview = navigationView.getHeaderView(0);
        // The header background is swapped separately because it uses its own night-mode drawable.
        if (preferences.getPrefs().getBoolean("enable_night_mode", false))
            headerview.setBackgroundResource(R.drawable.side_nav_bar_nightmode);
        ImageView proImage = headerview.findViewById(R.id.proImage);
        proImage.setVisibility(View.VISIBLE);
        // Defaults are written after the two night-mode reads above, which rely on the false
        // default passed when the key does not exist yet.
        setDefaultPreferences();
        Fabric.with(this, new Crashlytics());
        parentRecyclerView = findViewById(R.id.parentRecView);
        // The adapter starts without site data; its content comes later from the observer
        // registered below.
        adapter = new HomeAdapter(this);
        parentRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        parentRecyclerView.setLayoutManager(layoutManager);

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        siteViewModel = ViewModelProviders.of(this).get(SocialBrowserViewModel.class);
        // The observer receives each emitted list only while this activity is at least started,
        // and it is removed automatically when the activity is destroyed.
        siteViewModel.getShownSites().observe(this, new HomepageSitesObserver(this));


        //Updating Search bar ui
        searchBarLayout = findViewById(R.id.searchBarLayout);
        searchText = findViewById(R.id.searchText);
        clearEditText = findViewById(R.id.clearEditText);
        searchButton = findViewById(R.id.searchButton);
        searchEngineLayout = findViewById(R.id.searchEngine);
        selectedSEImage = findViewById(R.id.selectedSEImage);


        clearEditText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEngineLayout.setOnClickListener(this);
        searchText.setOnKeyListener(this);
        // The text watcher is attached only after every search view has been found, so it never
        // sees an unset field.
        setSearchTextWatcher();

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        drawerToggle.syncState();
        // This runs on every onCreate, so recreating the activity, for example after a rotation,
        // also adds to the launch count.
        checkRatingPrompt();
    }

    /**
     * Reacts only on ACTION_DOWN, so the key-up of the same press does not search twice. It
     * returns false so the field still handles the key normally.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (view == searchText && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                (i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // The typed words are URL-encoded and appended to the chosen engine's base URL; for
            // example, "a b" becomes "a%20b".
            String searchWords = String.valueOf(searchText.getText());
            //Getting search engine url
            String searchUrl = Constants.searchEngines[preferences.getPrefs().getInt("default_se", 0)].getUrl() + Uri.encode(searchWords);
            // The keyboard is hidden before the network check so it goes away whether or not the
            // search opens.
            AppUtils.hideKeyboard(HomepageActivity.this);
            // Browse only if the network is available, otherwise give an alert
            if (AppUtils.isNetworkAvailable(this))
                openSite(
                        String.valueOf(HistoryType.SEARCHED_TEXT),
                        "",
                        searchUrl,
                        searchWords);
            else
                Toast.makeText(this, getResources().getString(R.string.no_network_connection), Toast.LENGTH_LONG).show();

        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSearchEngineUi();
    }

    /**
     * Passes the four values as string extras keyed by the SearchField names, so WebsiteView has
     * to read them under the same keys.
     */
    final void openWebsiteView(String type, String title,
                               String url, String searchedText) {
        // Dismissing the browsing-choice dialog first keeps it from still showing over this
        // activity when the user returns.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        Intent intent = new Intent(this, WebsiteView.class);
        intent.putExtra(String.valueOf(SearchField.TYPE), type);
        intent.putExtra(String.valueOf(SearchField.TITLE), title);
        intent.putExtra(String.valueOf(SearchField.URL), url);
        intent.putExtra(String.valueOf(SearchField.SEARCHED_TEXT), searchedText);
        startActivity(intent);
    }

    /**
     * Forces the custom tab into Chrome with setPackage and records a history row. If Chrome is
     * missing or any step throws, it falls back to WebsiteView with a toast.
     */
    final void openCustomTab(String type, String title,
                             String url, String searchedText) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimaryDark));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();

        try {
            // getPackageInfo throws rather than returning null when the package is missing, so in
            // practice the catch below is the fallback path.
            if (getPackageManager().getPackageInfo(chromePackage, 0) != null) {
                customTabsIntent.intent.setPackage(chromePackage);
                customTabsIntent.launchUrl(this, Uri.parse(url));

                //Saving History record only if Custom Tab browsing opened
                Date now = new Date();
                // The timestamp packs local time into twelve digits, two each for year, month,
                // day, hour, minute and second. This fits in a long, and within one century
                // numeric order matches time order.
                long rightNow = Long.parseLong(new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(now));
                HistoryEntity histEntity = new HistoryEntity("Browsed site", url,  rightNow);
                // The row is written only after launchUrl returns, so a launch that throws records
                // no history.
                siteViewModel.dispatchSiteAction(histEntity, SiteDbAction.HISTORY_INSERT_ROW);

            } else {
                openWebsiteView(type, title, url, searchedText);
                Toast.makeText(this, "Some error has occurred in opening Single-Tab view", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            openWebsiteView(type, title, url, searchedText);
            Toast.makeText(this, "Some error has occurred in opening Single-Tab view", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * This method builds a list of folder using default sites list
     * which first section having most clicked sites, second section having most recently clicked sites
     * and third section having all sites without modification
     *
     * @param shownSitesList list of displayable sites
     * @return list of folders which will be the section list of the home adapter
     */

    List<Folder> buildSectionList(List<SiteWithClicks> shownSitesList) {
        // shownSitesList is sorted in place three times. The first two folders get copies of
        // sublists, while "All Sites" holds the caller's list itself in its final order.
        List<Folder> folders = new ArrayList<>();
        // This local shadows the field, so this.preferences below still refers to the
        // PrefsManager.
        SharedPreferences preferences = this.preferences.getPrefs();

        if (preferences.getBoolean("enable_mostclicks", true)) {
            // The limit is the first of 3, 2 or 1 whose item at that position has clicks > 0. For
            // example, clicks sorted as 9, 4, 0 fail at position 3 and pass at position 2, which
            // gives 2.
            AppUtils.sortRecords(0, shownSitesList);
            int limitFirstFolder;
            if (shownSitesList.size() >= 3 && shownSitesList.get(2).getClicks() > 0)
                limitFirstFolder = 3;
            else if (shownSitesList.size() >= 2 && shownSitesList.get(1).getClicks() > 0)
                limitFirstFolder = 2;
            else if (shownSitesList.size() >= 1 && shownSitesList.get(0).getClicks() > 0)
                limitFirstFolder = 1;
            else
                limitFirstFolder = 0;

            //Add first folder if there is at least 1 item
            if (limitFirstFolder > 0) {

                // The sublist is copied because a subList is a view of shownSitesList, which the
                // later sorts reorder.
                List<SiteWithClicks> firstSectionSite = new ArrayList<>(shownSitesList.subList(0, limitFirstFolder));
                folders.add(new Folder("Most used", firstSectionSite));
            }
        }

        // Uses the same top-three rule as above, but after sort mode 2 and checking getUpdatedOn >
        // 0.
        if (this.preferences.getPrefs().getBoolean("enable_recentclick", true)) {
            AppUtils.sortRecords(2, shownSitesList);
            int limitSecondFolder;
            if (shownSitesList.size() >= 3 && shownSitesList.get(2).getUpdatedOn() > 0)
                limitSecondFolder = 3;
            else if (shownSitesList.size() >= 2 && shownSitesList.get(1).getUpdatedOn() > 0)
                limitSecondFolder = 2;
            else if (shownSitesList.size() >= 1 && shownSitesList.get(0).getUpdatedOn() > 0)
                limitSecondFolder = 1;
            else
                limitSecondFolder = 0;

            //Add second folder if there is at least 1 item
            if (limitSecondFolder > 0) {

                List<SiteWithClicks> secondSectionSite = new ArrayList<>(shownSitesList.subList(0, limitSecondFolder));
                folders.add(new Folder("Recent used", secondSectionSite));
            }
        }


        // The last sort uses the user's rearrange_site_hp mode (0 by default), and "All Sites" is
        // added unconditionally, even when the list is empty.
        AppUtils.sortRecords(this.preferences.getPrefs().getInt("rearrange_site_hp", 0), shownSitesList);
        folders.add(new Folder("All Sites", shownSitesList));

        // Folder order is "Most used", then "Recent used", then "All Sites"; each of the first two
        // is present only when its preference is on and its limit is above zero.
        return folders;
    }


    /**
     * This method shows a dialog letting the user choose between
     * single-tab browsing and custom tab browsing
     */

    private void showBrowsingOptionDialog(String type, String title,
                                          String url, String searchedText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.z_browser_opening_option, null);

        //getting references of views


        LinearLayout singleTabBrowsingLayout = dialogView.findViewById(R.id.singleTabBrowsing);
        LinearLayout multiTabBrowsingLayout = dialogView.findViewById(R.id.multiTabBrowsing);

        ImageView browsingInfoImage = dialogView.findViewById(R.id.browsingMethodInfoImg);
        TextView browsingInfoText = dialogView.findViewById(R.id.browsingMethodInfoText);
        View browsingTopBorder = dialogView.findViewById(R.id.browsingTopBorder);

        //Setting click events on views
        browsingInfoImage.setOnClickListener(new HomepageArrowToggleListener(this, browsingInfoText, browsingInfoImage, browsingTopBorder));

        // Both choice listeners receive the same four values so they can open the requested site
        // once the user picks a method.
        singleTabBrowsingLayout.setOnClickListener(new SingleTabChoiceListener(this, type, title, url, searchedText));
        multiTabBrowsingLayout.setOnClickListener(new MultiTabChoiceListener(this, type, title, url, searchedText));

        builder.setView(dialogView);
        // The dialog is kept in the field so that openWebsiteView and openCustomTab can dismiss it
        // once a method is chosen.
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Dispatches by menu id. Every branch, including an unmatched id, ends by closing the drawer
     * and returning true, which marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, Settings.class));
        } else if (item.getItemId() == R.id.menuHistory) {
            Intent intent = new Intent(this, History.class);
            // The extra tells History that it was opened from this screen.
            intent.putExtra("inHistoryFrom", "homepage_activity");
            startActivity(intent);
        } else if (item.getItemId() == R.id.menuAboutApp) {
            AppUtils.showAppInfoDialog(HomepageActivity.this);
        }  else if (item.getItemId() == R.id.menuWhatsNew) {
                AppUtils.showWhatsNew(HomepageActivity.this);

        } else if (item.getItemId() == R.id.menuPrivacyPolicy) {
            // The policy page goes through openSite, so it follows the same browsing-method choice
            // as any other site.
            openSite(String.valueOf(HistoryType.SITE), "Privacy Policy",
                    "https://policy.example/privacy/", "");

        } else if (item.getItemId() == R.id.menuProVersion) {
            AppUtils.showProDialog(HomepageActivity.this);
        } else if (item.getItemId() == R.id.menuContactUs) {
            AppUtils.sendEmail(HomepageActivity.this);
        } else if (item.getItemId() == R.id.menuRateUs) {
            AppUtils.openPlayStore(HomepageActivity.this);
        } else if (item.getItemId() == R.id.menuShare) {
            AppUtils.shareApp(HomepageActivity.this);
        } else if (item.getItemId() == R.id.feedbackSuggestions) {
            AppUtils.openFeedback(HomepageActivity.this);
        }else if (item.getItemId() == R.id.shopnowDownload) {
            // Each download item passes its target app's package name to the Play Store helper.
            AppUtils.openPlayStoreApp(HomepageActivity.this, "allshopping.droid.s.com.shopnow");
        } else if (item.getItemId() == R.id.allSocMedDownload) {
            AppUtils.openPlayStoreApp(HomepageActivity.this, "allsocialmedia.all.social.networks");
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * This method updates sites if any site is clicked
     */
    public void updateSiteClicks(String tag, int clicks) {
        //Increment clicks
        AbstractMap.SimpleEntry<String, Integer> pair = new AbstractMap.SimpleEntry<>(tag, clicks);
        // The tag and click count travel as one pair, and the view model applies the click update.
        siteViewModel.dispatchSiteAction(pair, SiteDbAction.UPDATE_SITE_CLICKS);
    }

    /**
     * Routes by site_bro_met: -1 (unset) asks the user when Chrome is installed, 0 opens a custom
     * tab, and any other value opens WebsiteView. For example, a stored 1 goes straight to
     * WebsiteView without a dialog.
     */
    public void openSite(String type, String title, String url,
                         String searchedText) {
        int siteBrowsingMethodPref = preferences.getPrefs().getInt("site_bro_met", -1);

        if (siteBrowsingMethodPref == -1) {//if user first time open website
            // Check whether chrome is installed or not:
            // if available then showBrowsingOptionDialog(), else open webView
            try {
                // A missing Chrome package makes getPackageInfo throw, so the catch sends
                // first-time users to WebsiteView without asking.
                if (getPackageManager().getPackageInfo(chromePackage, 0) != null) {
                    showBrowsingOptionDialog(type, title, url, searchedText);
                } else {
                    //Address Bar Not Found(Chrome Not Found)
                    openWebsiteView(type, title, url, searchedText);
                }
            } catch (Exception e) {
                //Address Bar Not Found(Chrome Not Found)
                openWebsiteView(type, title, url, searchedText);
            }

        } else if (siteBrowsingMethodPref == 0)
            openCustomTab(type, title, url, searchedText);
        else//opening single tab browsing for any other pref value
            openWebsiteView(type, title, url, searchedText);

    }
}
