package droid.socialbrowser.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import app.constants.Age;
import app.constants.Constants;
import app.constants.HistoryType;
import app.constants.ListType;
import app.constants.SearchField;
import app.constants.SiteDbAction;
import app.home.MultiListAdapter;
import app.model.SiteInfo;
import app.model.SiteLink;
import app.util.AppUtils;
import app.util.PrefsManager;
import app.util.ViewAnimations;
import com.dorvivia.socialbrowser.db.HistoryEntity;
import com.dorvivia.socialbrowser.db.SiteWithClicks;
import com.dorvivia.socialbrowser.db.SocialBrowserViewModel;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Browser screen. Each tab is a WebsiteFragment tagged "Tab_site_N". Only the fragment tagged
 * currentTabTag is visible; the others stay hidden.
 */
public class WebsiteView extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, WebsiteFragment.OnFragmentInteractionListener {

    // static variables assigned to be used in internal window
    private static int tabCounter;
    private static String currentTabTag;
    private static ArrayList<SiteInfo> openTabs;

    // Associated references
    MultiListAdapter navAdapter;
    private EditText searchEditText;
    EditText navSearchEditText;
    private SocialBrowserViewModel siteViewModel;
    private AlertDialog tabsDialog;
    private TextView allTabsText;
    private LinearLayout searchBarLayout;
    private ImageView closeWebviewButton, searchButton, dropDownArrow;
    ImageView clearEditTextButton;
    private ImageView selectedSearchEngineImage;
    private FrameLayout searchEngineFrame, navFrame;
    private ImageView leftArrow, rightArrow, historyButton;
    RecyclerView navRecyclerView;

    ArrayList<SiteWithClicks> navSites;
    PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        prefs = PrefsManager.getInstance();
        if(prefs.getPrefs().getBoolean("enable_night_mode", false)){
            setTheme(R.style.DarkTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_view);

        // find the views
        closeWebviewButton = findViewById(R.id.closeWebview);
        dropDownArrow = findViewById(R.id.dropDownArrow);
        allTabsText = findViewById(R.id.allTabs);
        searchButton = findViewById(R.id.search);
        clearEditTextButton = findViewById(R.id.clearEditText);
        selectedSearchEngineImage = findViewById(R.id.selectedSEImage);
        searchEditText = findViewById(R.id.searchEditText);
        searchEngineFrame = findViewById(R.id.searchEngine);
        searchBarLayout = findViewById(R.id.searchBarLayout);
        navFrame = findViewById(R.id.navFrame);
        navRecyclerView = findViewById(R.id.navRecView);
        navSearchEditText = findViewById(R.id.searchInNav);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);
        historyButton = findViewById(R.id.history);

        // The theme from setTheme does not color navFrame, so its background is set here to match
        // night mode.
        if(prefs.getPrefs().getBoolean("enable_night_mode", false)) {
            navFrame.setBackgroundColor(getResources().getColor(R.color.night_mode_toolbar));
        }

        // set on click listener on view found
        closeWebviewButton.setOnClickListener(this);
        dropDownArrow.setOnClickListener(this);
        allTabsText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearEditTextButton.setOnClickListener(this);
        searchEngineFrame.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        searchEditText.setOnKeyListener(this);

        // get the intent
        Intent intent = getIntent();
        String type = intent.getStringExtra(String.valueOf(SearchField.TYPE));
        String url = intent.getStringExtra(String.valueOf(SearchField.URL));
        String text = intent.getStringExtra(String.valueOf(SearchField.SEARCHED_TEXT));

        // initialize the openTabs list and tabCounter integer, unless a recreation restores the tabs
        if (savedInstanceState == null || openTabs == null) {
            tabCounter = 0;
            openTabs = new ArrayList<>();
        }

        // launch with given url if the savedInstance bundle is null
        if (savedInstanceState == null) {
            openTab(url, Age.NEW, null);
        }

        if(type.equals(HistoryType.SEARCHED_TEXT.toString())) {
            searchBarLayout.setVisibility(View.VISIBLE);
            searchButton.setImageResource(R.drawable.close_icon);
            searchEditText.setText(text);
            searchEditText.clearFocus();
            searchEditText.setCursorVisible(false);
            // When opened with searched text, the text is shown without popping up the keyboard or
            // a cursor.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if(searchEditText.hasFocus()) {
                searchEditText.setCursorVisible(true);
            }
        }

        // watch the changes in the search edit text
        searchEditText.addTextChangedListener(new WebsiteSearchTextWatcher(this));

        // observe the shown sites for the navigation list
        navRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        siteViewModel = ViewModelProviders.of(this).get(SocialBrowserViewModel.class);
        siteViewModel.getShownSites().observe(this, new WebsiteNavbarObserver(this));
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        if (view == searchEditText) {
            // Checking ACTION_DOWN makes a single Enter press trigger one search, not one for key
            // down and one for key up.
            if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                    ((i == KeyEvent.KEYCODE_DPAD_CENTER) || (i == KeyEvent.KEYCODE_ENTER))) {

                // result is get from edit text
                String query = String.valueOf(searchEditText.getText());
                // The query is encoded, spaces become '+', and it is appended to the chosen
                // engine's url. For example, "red & fox" becomes "red+%26+fox" at the end of the url.
                query = Uri.encode(query, " ").replace(" ", "+");
                String url = Constants.searchEngines[prefs.getPrefs().getInt("default_se",
                        0)].getUrl();
                url = url.concat(query);

                AppUtils.hideKeyboard(this);

                if (AppUtils.isNetworkAvailable(this)) {
                    // launch in a new tab in internal browser
                    openTab(url, Age.NEW, null);
                } else {
                    Toast.makeText(
                            this, getResources().getString(R.string.no_network_connection), Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText and other handlers
        // still receive it.
        return false;
    }

    // moves the web view of the current tab forward
    public void goForward() {
        // Every lookup of currentTabTag is null-checked, because no tab fragment may be present
        // under that tag.
        if (getSupportFragmentManager().findFragmentByTag(currentTabTag) != null) {
            WebsiteFragment fragment = (WebsiteFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
            fragment.goForward();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause the web views loading in the current fragment.
        if (getSupportFragmentManager().findFragmentByTag(currentTabTag) != null) {
            WebsiteFragment fragment = (WebsiteFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
            fragment.pauseWebView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSearchEngineIcon();

        // resume the web views loading in the current fragment.
        if (getSupportFragmentManager().findFragmentByTag(currentTabTag) != null) {
            WebsiteFragment fragment = (WebsiteFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
            fragment.resumeWebView();
        }

        // setting the search edit text in nav frame as per changes
        navSearchEditText.addTextChangedListener(new WebsiteSearchWatcher(this));
    }

    @Override
    public void onBackPressed() {
        // pass the back press to the fragment of the current tab, if there is none
        // ask to close all tabs
        if (getSupportFragmentManager().findFragmentByTag(currentTabTag) != null) {
            WebsiteFragment fragment = (WebsiteFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
            fragment.goBack();
        } else {
            confirmCloseAllTabs();
        }
    }

    // performs the default back press of the activity
    final void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    // this function handles the clicks on the views of this activity
    @Override
    public void onClick(View view) {

        if (view == searchButton) {
            toggleSearchBar();

        } else if (view == searchEngineFrame) {
            Settings.showSearchEngineDialog(this);

        } else if (view == clearEditTextButton) {
            searchEditText.setText(null);

        } else if (view == closeWebviewButton) {
            // With one tab or none, the activity closes directly without asking for confirmation.
            if(openTabs != null && openTabs.size() <= 1) {
                callSuperOnBackPressed();
            } else {
                confirmCloseAllTabs();
            }

        } else if (view == dropDownArrow) {
            toggleNavFrame();

        } else if (view == allTabsText) {
            showTabsList();

        } else if (view == searchEditText) {
            searchEditText.requestFocus();
            searchEditText.setCursorVisible(true);

        } else if (view == leftArrow) {
            onBackPressed();

        } else if (view == rightArrow) {
            goForward();

        } else if (view == historyButton) {

            // launch history activity for result.
            Intent historyIntent = new Intent(WebsiteView.this, History.class);
            historyIntent.putExtra("inHistoryFrom", "webview_activity");
            // Request code 3 must match the check in onActivityResult.
            startActivityForResult(historyIntent, 3);

        }
    }

    /**
     * Method handles the toggling of search bar layout. If the layout is hidden, it shows up with
     * animation, the keyboard is toggled and the clear edit text button is hidden when the text is
     * empty. Else the keyboard is hidden and the layout is taken in gone state with animation.
     */
    private void toggleSearchBar() {
        if (searchBarLayout.getVisibility() == View.GONE) {

            // show the searchBarLayout
            searchBarLayout.setVisibility(View.VISIBLE);

            //add animation
            searchBarLayout.setAnimation(ViewAnimations.slideInFromRight(200L));

            // change resource of the search button for close icon
            searchButton.setImageResource(R.drawable.close_icon);

            AppUtils.toggleKeyboard(this);
            searchEditText.requestFocus();

            // The clear button is hidden when there is no text to clear.
            if (searchEditText.getText().length() == 0) {
                clearEditTextButton.setVisibility(View.GONE);
            }

        } else {
            // hide the keyboard first if shown
            AppUtils.hideKeyboard(this);
            searchEditText.clearFocus();

            // if visible, take it in gone visibility
            searchBarLayout.setVisibility(View.GONE);

            // add animation
            searchBarLayout.setAnimation(ViewAnimations.slideOutToRight(170L));

            // change resource of image view as search icon
            searchButton.setImageResource(R.drawable.search_icon);
        }
    }

    /**
     * Method to toggle the visibility of the navigation frame with animation, rotating the
     * drop down arrow accordingly.
     */
    private void toggleNavFrame() {
        if (navFrame.getVisibility() == View.GONE) {
            dropDownArrow.startAnimation(ViewAnimations.rotateToHalfTurn(dropDownArrow));
            navFrame.setVisibility(View.VISIBLE);
            // set the desired animation to the navFrame
            navFrame.setAnimation(ViewAnimations.slideInFromTop());
        } else {
            AppUtils.hideKeyboard(this);
            dropDownArrow.startAnimation(ViewAnimations.rotateHalfTurnBack(dropDownArrow));
            navFrame.setVisibility(View.GONE);
            navFrame.setAnimation(ViewAnimations.slideOutUp());
        }
    }

    /**
     * Method to generate the next tab tag string according to the tabCounter value.
     *
     * @return the tag String of the fragment and increments the tabCounter.
     */
    private String nextTabTag() {
        // Pre-increment, so the first tag after onCreate is "Tab_site_1". openTab() relies on tabCounter
        // == 1 meaning first tab.
        tabCounter++;
        return "Tab_site_" + String.valueOf(tabCounter);
    }

    /**
     * Method to update the tab count view in the activity
     */
    private void updateTabCount() {
        // When there are no tabs, the text is left as it is.
        if (openTabs != null && openTabs.size() > 0) {
            allTabsText.setText(String.valueOf(openTabs.size()));
        }
    }

    /**
     * Method to show the tab list dialog which displays all opened sites except current site.
     */
    private void showTabsList() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle("Choose tab to open");
        View layout = LayoutInflater.from(this).inflate(R.layout.z_list_recycler_view, null);
        RecyclerView tabList = layout.findViewById(R.id.contentRecView);

        // Needs at least two tabs, because the current tab is left out of the list.
        if(openTabs != null && openTabs.size() > 1) {

            ArrayList<SiteInfo> shownSites = new ArrayList<>();
            for (SiteInfo siteInfo : openTabs) {
                if (!currentTabTag.equals(siteInfo.getTag())) {
                    shownSites.add(siteInfo);
                }
            }

            tabList.setAdapter(new MultiListAdapter(ListType.TABS_LIST, shownSites, this));
            tabList.setLayoutManager(new LinearLayoutManager(this));
            dialog.setView(layout);
            dialog.setNeutralButton("Close", new DismissClickListener(this));
            tabsDialog = dialog.create();
            tabsDialog.show();

        } else {
            Toast.makeText(this, "No more tabs to show", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method to change the visual resource of search engine displayed to the image selected
     * by user as per the value of int in shared preferences. (int stores the index of the
     * search engine present in the constants array).
     */
    public void updateSearchEngineIcon() {
        // get the index of the image selected by user
        int searchEngineInt = prefs.getPrefs().getInt("default_se", 0);
        SiteLink selectedSite = Constants.searchEngines[searchEngineInt];
        selectedSearchEngineImage.setImageResource(selectedSite.getIcon());
    }

    /**
     * Method called to show the dialog asking for confirmation to close all opened tabs.
     */
    protected void confirmCloseAllTabs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Close all tabs?");
        builder.setMessage("\nThis will close all opened tabs\n");
        builder.setPositiveButton("Yes", new CloseAllTabsListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));
        builder.show();
    }

    /**
     * Method to dismiss the dialog that shows all opened tabs
     */
    public void dismissTabsDialog() {
        if (tabsDialog != null && tabsDialog.isShowing()) {
            tabsDialog.dismiss();
        }
    }

    /**
     * Called when the history activity started for result returns; the returned url is
     * opened in a new tab.
     *
     * @param requestCode request code called bring activity back
     * @param resultCode  result code that is set
     * @param data        intent for transferring the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The returned url opens in a new tab. A missing intent or url shows an error toast
        // instead.
        if ((resultCode == RESULT_OK) && (requestCode == 3)) {

            // if intent returned from history, result is got and open a new site
            if ((data != null) && (data.hasExtra(SearchField.URL.getLabel()))) {
                String url = data.getStringExtra(SearchField.URL.getLabel());
                openTab(url, Age.NEW, null);
            } else {
                AppUtils.showErrorToast(this);
            }
        }
    }

    /**
     * Method used internally to open site (in internal browser) in new or old tab
     *
     * @param url      url of site to open
     * @param age      new or old
     * @param priorTag tag assigned before if any
     */
    public void openTab(String url, Age age, String priorTag) {

        // The nav frame is collapsed through the arrow's own click, so the arrow animation and the
        // frame's visibility change together.
        if (navFrame.getVisibility() == View.VISIBLE) dropDownArrow.performClick();

        if (age == Age.NEW) {

            String tabTag = nextTabTag();
            WebsiteFragment opened = WebsiteFragment.newInstance(url, tabTag);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // the case when new fragment is the first one
            if (tabCounter == 1) {
                transaction.replace(R.id.fragment, opened, tabTag);
                currentTabTag = tabTag;
            } else {
                // hide the current fragment being visible at this point
                if (fm.findFragmentByTag(currentTabTag) != null) {
                    transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                    transaction.hide(fm.findFragmentByTag(currentTabTag));
                }

                // add the newly launched site fragment
                transaction.add(R.id.fragment, opened, tabTag);
                currentTabTag = tabTag;
            }

            transaction.commit();

            // record the new tab
            openTabs.add(new SiteInfo(tabTag, "Tab - 1", null));

        } else if (age == Age.OLD) {

            // hide the current fragment and show the old one
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (getSupportFragmentManager().findFragmentByTag(currentTabTag) != null) {
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                transaction.hide(getSupportFragmentManager().findFragmentByTag(currentTabTag));
            }

            // priorTag must name a fragment that still exists.
            transaction.show(getSupportFragmentManager().findFragmentByTag(priorTag));
            transaction.commit();
            currentTabTag = priorTag;
        }

        updateTabCount();
    }

    /**
     * Method to remove the tab from the current opened tabs
     *
     * @param tag tag of the fragment that is to be removed
     */
    public void closeTab(String tag) {
        if (openTabs != null && openTabs.size() > 0) {
            for (int i = 0; i < openTabs.size(); i++) {
                if (openTabs.get(i).getTag().equals(tag)) {
                    // The toast text is shortened to 30 characters plus "...". For example, a
                    // 45-character value shows its first 30 characters followed by "...".
                    String urlCut = openTabs.get(i).getUrl().length() > 30 ?
                            openTabs.get(i).getUrl().substring(0, 30) + "..." : openTabs.get(i).getUrl();
                    // The item is removed by index and the loop then breaks, so the shifted
                    // indexes are never read.
                    openTabs.remove(i);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
                        transaction.remove(getSupportFragmentManager().findFragmentByTag(tag));
                        transaction.commit();
                    }
                    updateTabCount();
                    Toast.makeText(this, "Closed " + urlCut, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }

    /**
     * This function is called to change the url and page name of the opened tab
     *
     * @param tag  tag to identify fragment and edit the data
     * @param name name of site
     * @param url  site url
     */
    public void updateTabInfo(String tag, String name, String url) {
        // Only the first tab whose tag matches is updated.
        for (SiteInfo siteInfo : openTabs) {
            if (tag.equals(siteInfo.getTag())) {
                siteInfo.setName(name);
                siteInfo.setUrl(url);
                break;
            }
        }
    }

    /**
     * This function saves the tag and number of clicks of a visited site.
     *
     * @param tag    site tag
     * @param clicks number of clicks
     */
    public void updateSiteClicks(String tag, int clicks) {
        // Pairs the url with its click count so a single dispatch carries both values.
        AbstractMap.SimpleEntry<String, Integer> siteEntry = new AbstractMap.SimpleEntry<>(tag, clicks);
        siteViewModel.dispatchSiteAction(siteEntry, SiteDbAction.UPDATE_SITE_CLICKS);
    }

    /**
     * Method to insert the data in the history table which keeps the record of the site visited
     * via user.
     *
     * @param title title of the site
     * @param url   url of the site
     */
    protected void addHistory(String title, String url) {
        // get current time as long format,
        // obtained as string and then parsed to long value.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        // Packs year through second into a number of at most 12 digits, so a later time compares
        // as a larger number. Five seconds later within the same minute gives a value 5 greater.
        long time = Long.parseLong(mDateFormat.format(new Date()));

        // insert the history entity.
        HistoryEntity item = new HistoryEntity(title, url, time);
        siteViewModel.dispatchSiteAction(item, SiteDbAction.HISTORY_INSERT_ROW);
    }
}
