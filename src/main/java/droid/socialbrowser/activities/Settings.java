package droid.socialbrowser.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import app.constants.Constants;
import app.constants.ListType;
import app.constants.SiteDbAction;
import app.constants.SortMode;
import app.home.MultiListAdapter;
import app.model.SiteLink;
import app.model.TableFlag;
import app.util.AppUtils;
import app.util.PrefsManager;
import com.dorvivia.socialbrowser.db.SiteEntity;
import com.dorvivia.socialbrowser.db.SocialBrowserViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Settings screen; its preferences are read in onCreate/onResume and written on each click. Theme
 * changes take effect the next time an activity is created.
 */
public class Settings extends AppCompatActivity implements View.OnClickListener {

    // List of dialogs
    private static AlertDialog searchEngineDialog;

    // Views declared
    private CardView searchEngineCard, showHideSitesCard, nightModeCard, browsingMethodCard, adConsentCard;
    private RelativeLayout clearMostUsedLayout, clearRecentUsedLayout, mostUsedLayout, recentUsedLayout;
    private Switch nightModeSwitch, mostUsedSwitch, recentUsedSwitch;
    TextView browsingMethodText;
    private Spinner homePageSpinner, navSpinner;
    /**
     * Static because the static updateSearchEngineIcon() sets its image. It holds the view of
     * whichever Settings instance was created last.
     */
    private static ImageView searchEngineIcon;
    private HashMap<String, Integer> visibilityChanges;
    SocialBrowserViewModel viewModel;
    PrefsManager prefs;
    List<SiteEntity> sites;

    // Names of the browsing methods shown in the browsing method card
    static final String[] TAB_MODE_NAMES = {"Single Tab", "Multi Tab"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        prefs = PrefsManager.getInstance();
        // The theme has to be set before super.onCreate and setContentView, or the views are
        // inflated with the default theme.
        if(prefs.getPrefs().getBoolean("enable_night_mode", false)){
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewModel = ViewModelProviders.of(this).get(SocialBrowserViewModel.class);
        viewModel.getSites().observe(this, new SettingsListObserver(this));

        visibilityChanges = new HashMap<>();

        // finding the views references
        searchEngineCard = findViewById(R.id.searchEngineCard);
        searchEngineIcon = findViewById(R.id.searchEngine);
        showHideSitesCard = findViewById(R.id.showHideSites);
        homePageSpinner = findViewById(R.id.arrHomePageSpinner);
        navSpinner = findViewById(R.id.arrInBrowSpinner);
        nightModeCard = findViewById(R.id.enableNightMode);
        nightModeSwitch = findViewById(R.id.nightModeSwitch);
        recentUsedLayout = findViewById(R.id.recentUsedLayout);
        mostUsedLayout = findViewById(R.id.mostUsedLayout);
        mostUsedSwitch = findViewById(R.id.mostUsedSwitch);
        recentUsedSwitch = findViewById(R.id.recUsedSwitch);
        clearMostUsedLayout = findViewById(R.id.clearMostUsed);
        clearRecentUsedLayout = findViewById(R.id.clearRecentUsed);
        browsingMethodCard = findViewById(R.id.browsingMethod);
        browsingMethodText = findViewById(R.id.browsingMethodText);
        adConsentCard = findViewById(R.id.adConsentView);

        // Set listeners on the spinners which rearrange the sites.
        setSpinnerListeners();

        // Set on click listener on views.
        searchEngineCard.setOnClickListener(this);
        showHideSitesCard.setOnClickListener(this);
        nightModeCard.setOnClickListener(this);
        mostUsedLayout.setOnClickListener(this);
        recentUsedLayout.setOnClickListener(this);
        clearMostUsedLayout.setOnClickListener(this);
        clearRecentUsedLayout.setOnClickListener(this);
        browsingMethodCard.setOnClickListener(this);
        adConsentCard.setOnClickListener(this);

        // the ad consent card is kept hidden
        AppUtils.isEuUser(this);
        adConsentCard.setVisibility(View.GONE);

        // Set the text in browsing method card
        int position = prefs.getPrefs().getInt("site_bro_met", -1);
        browsingMethodText.setText(position != -1 ? TAB_MODE_NAMES[position] : "--");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Method called on activity resuming and initializing views from Shared Preferences value
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPreferences();
        updateSearchEngineIcon();
    }

    /**
     * Method called when back button is pressed
     */
    @Override
    public void onBackPressed() {
        androidx.core.app.NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * Method is called when user clicked on any view
     *
     * @param view view which is clicked
     */
    @Override
    public void onClick(View view) {
        if (view == searchEngineCard) {
            showSearchEngineDialog(this);
        } else if (view == showHideSitesCard) {
            showHideSitesDialog();
        } else if (view == nightModeCard) {
            // The card toggles the switch and stores the new state. The theme itself is applied
            // only by the setTheme call in onCreate of screens created afterwards.
            nightModeSwitch.setChecked(!nightModeSwitch.isChecked());
            prefs.getEditor().putBoolean("enable_night_mode", nightModeSwitch.isChecked());
            prefs.commit();
        } else if (view == mostUsedLayout) {
            mostUsedSwitch.setChecked(!mostUsedSwitch.isChecked());
            prefs.getEditor().putBoolean("enable_mostclicks", mostUsedSwitch.isChecked());
            prefs.commit();
        } else if (view == recentUsedLayout) {
            recentUsedSwitch.setChecked(!recentUsedSwitch.isChecked());
            prefs.getEditor().putBoolean("enable_recentclick", recentUsedSwitch.isChecked());
            prefs.commit();
        } else if (view == clearMostUsedLayout) {
            confirmClearHistory("Most used", SortMode.MOST_USED);
        } else if (view == clearRecentUsedLayout) {
            confirmClearHistory("Recent used", SortMode.RECENT_USED);
        } else if (view == browsingMethodCard) {
            showBrowsingMethodDialog();
        } else if (view == adConsentCard) {
            showAdConsentDialog();
        }
    }

    /**
     * Reference to the dialog is gained and its features are initialized according
     * to the function
     *
     * @param context context of dialog used
     */
    public static void showSearchEngineDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Select search engine");
        View layout = LayoutInflater.from(context).inflate(R.layout.z_list_recycler_view, null);
        RecyclerView recyclerView = layout.findViewById(R.id.contentRecView);
        List<SiteLink> siteLinkList = new ArrayList<>();
        Collections.addAll(siteLinkList, Constants.searchEngines);
        recyclerView.setAdapter(new MultiListAdapter(ListType.SEARCHENGINE, siteLinkList, context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog.setView(layout);
        searchEngineDialog = dialog.create();
        searchEngineDialog.show();
    }

    /**
     * Setting image on search engine icon from shared preferences
     */
    private static void updateSearchEngineIcon() {
        // get instance of shared preferences
        PrefsManager prefs = PrefsManager.getInstance();
        // get the index of the image selected by user
        int searchEngineInt = prefs.getPrefs().getInt("default_se", 0);
        SiteLink selectedSite = Constants.searchEngines[searchEngineInt];
        searchEngineIcon.setImageResource(selectedSite.getIcon());
    }

    /**
     * Method to dismiss the searchEngineDialog if it is showing
     *
     * @param context reference to the context from which this function is called
     */
    public static void dismissSearchEngineDialog(Context context) {
        // Needs searchEngineDialog set by an earlier showSearchEngineDialog() call.
        if (searchEngineDialog.isShowing()) {
            searchEngineDialog.dismiss();
        }
        // Only a Settings context refreshes the icon, because updateSearchEngineIcon() writes to
        // this class's static searchEngineIcon.
        if (context instanceof Settings) {
            updateSearchEngineIcon();
        }
    }

    /**
     * Method to set the spinners and the night mode, most used and recent used switches
     * from the stored preferences.
     */
    private void loadPreferences() {
        homePageSpinner.setSelection(prefs.getPrefs().getInt("rearrange_site_hp", 0));
        navSpinner.setSelection(prefs.getPrefs().getInt("rearrange_site_nav", 0));
        nightModeSwitch.setChecked(prefs.getPrefs().getBoolean("enable_night_mode", false));
        mostUsedSwitch.setChecked(prefs.getPrefs().getBoolean("enable_mostclicks", false));
        recentUsedSwitch.setChecked(prefs.getPrefs().getBoolean("enable_recentclick", false));
    }

    /**
     * Setting listener on spinners.
     */
    private void setSpinnerListeners() {
        // set listener to the spinner
        homePageSpinner.setOnItemSelectedListener(new HomepageRearrangeSelectedListener(this));
        navSpinner.setOnItemSelectedListener(new NavbarRearrangeSelectedListener(this));
    }

    /**
     * Method to display the dialog for showing the options of opening the site (single tab or
     * multi tab)
     */
    private void showBrowsingMethodDialog() {
        // inflate the layout
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.z_browser_opening_option, null);

        // references to views of dialog
        LinearLayout singleTabLayout = layout.findViewById(R.id.singleTabBrowsing);
        LinearLayout multiTabLayout = layout.findViewById(R.id.multiTabBrowsing);
        ImageView browsingInfoImage = layout.findViewById(R.id.browsingMethodInfoImg);
        final TextView browsingInfoText = layout.findViewById(R.id.browsingMethodInfoText);
        final View browsingTopBorder = layout.findViewById(R.id.browsingTopBorder);

        // set on click listener on views of dialog
        // browsing info image listener
        browsingInfoImage.setOnClickListener(new SettingsArrowToggleListener(
                this, browsingInfoText, browsingInfoImage, browsingTopBorder));

        // create the dialog
        final AlertDialog alertDialog = dialog.create();
        // single tab layout listener
        singleTabLayout.setOnClickListener(new SettingsSingleTabListener(this, alertDialog));
        // multi tab layout listener
        multiTabLayout.setOnClickListener(new SettingsMultiTabListener(this, alertDialog));

        // set dialog view and show dialog
        alertDialog.setView(layout);
        alertDialog.show();
    }

    /**
     * Method to show a dialog for showing options to ask or don't ask consent.
     */
    private void showAdConsentDialog() {
        // inflate the layout
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.z_consent_asking_layout, null, false);
        // set the view and buttons, dialog is not cancelable
        dialog.setView(layout);
        dialog.setPositiveButton(R.string.startapp_gdpr_okBtn, new EnableOptionListener(this));
        dialog.setNegativeButton(R.string.startapp_gdpr_cancelBtn, new DisableOptionListener(this));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        // show dialog
        dialog.show();
    }

    /**
     * Builds one TableFlag per entry in visibilityChanges, in HashMap order, which is unspecified. An
     * empty map gives an empty list.
     */
    final List<TableFlag> getSiteList() {
        List<TableFlag> tableFlagList = new ArrayList<>();
        for (String s : visibilityChanges.keySet())
            tableFlagList.add(new TableFlag(s, visibilityChanges.get(s)));
        return tableFlagList;
    }

    /**
     * Keyed by tableFlag.getTag(). A later call with the same key replaces the earlier value, so only
     * the last value per key is kept for getSiteList().
     */
    public void addVisibilityChange(TableFlag tableFlag) {
        visibilityChanges.put(tableFlag.getTag(), tableFlag.getVisible());
    }

    /**
     * Passes the collected show/hide choices to the view model as a single UPDATE_SITE_ISSHOWN
     * action.
     */
    void updateSiteVisibility(List<TableFlag> siteList) {
        viewModel.dispatchShownUpdate(siteList, SiteDbAction.UPDATE_SITE_ISSHOWN);
    }

    private void showHideSitesDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Select site to show / hide");
        View dialogView = LayoutInflater.from(this).inflate(R.layout.z_list_recycler_view, null);
        RecyclerView rows = dialogView.findViewById(R.id.contentRecView);
        // sites can still be null here. The dialog then opens without a list, shows a toast, and
        // Save/Cancel still close it.
        if (sites != null) {
            rows.setAdapter(new MultiListAdapter(ListType.SHOW_HIDE_SITES, sites, this));
            rows.setLayoutManager(new LinearLayoutManager(this));
        } else {
            Toast.makeText(this, "Some error occurred in finding sites", Toast.LENGTH_SHORT).show();
        }
        dialog.setPositiveButton("Save", new SettingsApplyListener(this));
        dialog.setNegativeButton("Cancel", new ShowHideSitesCancelListener(this));
        // Not cancelable, so the dialog closes only through Save or Cancel.
        dialog.setCancelable(false);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * siteName appears in the message, and mode is passed on to the listener that clears the
     * matching history.
     */
    private void confirmClearHistory(String siteName, SortMode mode) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Clear History ?");
        dialog.setMessage("Do you want to clear " + siteName + " sites history ?\n"
                + "\nNOTE: This action cannot be taken back.");
        dialog.setPositiveButton("Yes", new ClearSiteHistoryListener(this, mode, siteName));
        dialog.setNegativeButton("Cancel", new DismissDialogListener(this));
        dialog.show();
    }

    void saveAdConsent(boolean consent) {
        // set preference startapp_cons_ads as consent boolean.
        prefs.getEditor().putBoolean("startapp_cons_ads", consent);
        prefs.commit();
        Toast.makeText(this, "Ads preferences saved successfully", Toast.LENGTH_LONG).show();
    }
}
