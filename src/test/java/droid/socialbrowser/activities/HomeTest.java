/*
 * Robolectric tests of the home screen, driven through HomepageActivity. They launch it with
 * AppTestSupport helpers, tap sites, dialogs, the search bar and the drawer, then check the
 * preferences it writes, the intents it starts, its toasts and the sections its RecyclerView
 * shows. The tests share the preference store read by prefs(), so a value stored before launchHome
 * (as useWebsiteView does) decides what a site tap opens. Click counts and last-click times kept
 * on home.sites feed the Most used and Recent used sections. A run of starts through startAgain
 * drives the rating prompt's counter.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import android.os.Looper;
import app.util.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Reads the same PrefsManager store the activities write to, so assertions see their stored
     * values directly.
     */
    private SharedPreferences prefs() {
        return PrefsManager.getInstance().getPrefs();
    }

    /**
     * Stores 1 under site_bro_met, the value the multi-tab choice writes (see
     * multiTabChoiceOpensWebsiteView), so tests that call this expect site taps to start
     * WebsiteView directly.
     */
    private void useWebsiteView() {
        storePref("site_bro_met", 1);
    }

    /**
     * Each getter's fallback is the opposite of the expected value (-1 for ints, the other
     * boolean), so each assertion passes only if the first launch actually wrote that key.
     */
    @Test
    public void firstStartWritesDefaultsAndShowsSitesThreeToARowWithPlaceholders() {
        HomepageActivity home = launchHome();
        assertEquals(0, prefs().getInt("default_se", -1));
        assertEquals(0, prefs().getInt("rearrange_site_hp", -1));
        assertEquals(0, prefs().getInt("rearrange_site_nav", -1));
        assertFalse(prefs().getBoolean("enable_night_mode", true));
        assertTrue(prefs().getBoolean("enable_mostclicks", false));
        assertTrue(prefs().getBoolean("enable_recentclick", false));

        // The expected layout has three tiles per row, and the first tile already has a drawable,
        // the placeholder, as soon as it is laid out.
        RecyclerView grid = section(home, "All Sites").findViewById(R.id.categoryItemsRecView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ImageView icon = grid.getChildAt(0).findViewById(R.id.siteIconUrl);
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void tappingASiteCountsTheClickAndOpensWebsiteViewWithoutChrome() {
        HomepageActivity home = launchHome();
        tapSite(home, "Reddit", 1);
        // The tap must record a last-click time above zero on the matching entry of home.sites.
        assertTrue(home.sites.stream().anyMatch(s -> s.getName().equals("Reddit") && s.getUpdatedOn() > 0));

        // With no browser package installed and no stored method, the tap goes straight to
        // WebsiteView. A site tap sends TYPE SITE and an empty SEARCHED_TEXT.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebsiteView.class.getName(), opened.getComponent().getClassName());
        assertEquals("SITE", opened.getStringExtra("TYPE"));
        assertEquals("Reddit", opened.getStringExtra("TITLE"));
        assertEquals("https://www.reddit.com/", opened.getStringExtra("URL"));
        assertEquals("", opened.getStringExtra("SEARCHED_TEXT"));
    }

    @Test
    public void firstOpenWithChromeAsksTheBrowsingMethodAndSingleTabOpensACustomTab() {
        // installChrome makes the custom-tab browser resolvable, so the first tap with no stored
        // method shows the method dialog instead of opening a screen.
        installChrome();
        HomepageActivity home = launchHome();
        tapSite(home, "Reddit", 1);
        AlertDialog dialog = latestDialog();
        dialog.findViewById(R.id.singleTabBrowsing).performClick();

        // Choosing single tab stores 0, closes the dialog and starts a VIEW intent aimed at the
        // browser package, with the site URL as its data.
        assertEquals(0, prefs().getInt("site_bro_met", -1));
        assertFalse(dialog.isShowing());
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://www.reddit.com/", tab.getDataString());
    }

    @Test
    public void singleTabWithoutChromeFallsBackToWebsiteView() {
        // Single tab is stored but no browser package is installed, so the expected result is
        // WebsiteView plus an error toast.
        storePref("site_bro_met", 0);
        HomepageActivity home = launchHome();
        tapSite(home, "Reddit", 1);
        assertEquals(WebsiteView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Some error has occurred in opening Single-Tab view", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiTabChoiceOpensWebsiteView() {
        installChrome();
        HomepageActivity home = launchHome();
        tapSite(home, "Reddit", 1);
        latestDialog().findViewById(R.id.multiTabBrowsing).performClick();

        // Multi tab stores 1, the same value that useWebsiteView presets.
        assertEquals(1, prefs().getInt("site_bro_met", -1));
        assertEquals(WebsiteView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTapShowsNoInternetDialogWhoseRetryTapsTheSiteAgain() {
        HomepageActivity home = launchHome();
        // goOffline comes after launch, so the home screen loads normally and only the tap sees no
        // network.
        goOffline();
        tapRow(section(home, "All Sites"), R.id.siteName, "Reddit");
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // No activity is started while offline; the dialog shows instead.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Retry repeats the tap. Still offline, it must raise a fresh no-internet dialog rather
        // than reuse the old one, hence assertNotSame.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNotSame(dialog, latestDialog());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void clickedSitesFillMostUsedByClicksAndRecentUsedByLastClick() {
        useWebsiteView();
        HomepageActivity home = launchHome();
        // Low in rank (priority), so only a sort by clicks brings it into "Most used".
        tapSite(home, "10 Minute\nMail", 1);
        tapSite(home, "10 Minute\nMail", 2);
        // Clicks so far are 10 Minute Mail 2 and Etsy 3, then Imgur 1 and Quora 1. The pauses put
        // each site's last click in a later whole second, so Recent used can order them strictly.
        nextSecond();
        tapSite(home, "Etsy", 1);
        tapSite(home, "Etsy", 2);
        tapSite(home, "Etsy", 3);
        nextSecond();
        tapSite(home, "Imgur", 1);
        nextSecond();
        tapSite(home, "Quora", 1);

        // Most used expects Etsy (3) before 10 Minute Mail (2), then one of the single-click
        // sites, for three entries. Recent used expects Quora, Imgur, Etsy by last click, leaving
        // out 10 Minute Mail, whose last click is the oldest.
        List<String> mostUsed = siteNames(home, "Most used");
        assertEquals(List.of("Etsy", "10 Minute\nMail"), mostUsed.subList(0, 2));
        assertEquals(3, mostUsed.size());
        assertEquals(List.of("Quora", "Imgur", "Etsy"), siteNames(home, "Recent used"));
    }

    /** Click times are stored in whole seconds of the wall clock. */
    private static void nextSecond() {
        try {
            // The extra 100 ms beyond one second gives margin, so the next click's stored second
            // always advances.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupted sleep would leave the click times unseparated, so it fails the test
            // instead of letting it continue.
            throw new AssertionError(e);
        }
    }

    @Test
    public void mostUsedShowsOnlyTheClickedSitesAmongTheTopThree() {
        useWebsiteView();
        HomepageActivity home = launchHome();
        tapSite(home, "Tumblr", 1);
        tapSite(home, "Vimeo", 1);
        // Two clicked sites give two entries in each section, so unclicked sites are not used to
        // fill the three places.
        assertEquals(2, siteNames(home, "Most used").size());
        assertEquals(2, siteNames(home, "Recent used").size());
    }

    @Test
    public void hidingASectionAsksAndYesTurnsItsSettingOff() {
        useWebsiteView();
        HomepageActivity home = launchHome();
        tapSite(home, "Tumblr", 1);
        // All Sites is expected to show no hide button.
        assertEquals(View.GONE, section(home, "All Sites").findViewById(R.id.hideCategory).getVisibility());
        // The All Sites holder, recycled for another section, shows its hide button again.
        RecyclerView sections = home.findViewById(R.id.parentRecView);
        // Binding position 0, another section, into the All Sites holder must set the hide button
        // back to VISIBLE. A bind that only ever hid the button would leave recycled holders
        // without it.
        RecyclerView.ViewHolder recycled = sections.getChildViewHolder(section(home, "All Sites"));
        home.adapter.onBindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.hideCategory).getVisibility());

        section(home, "Recent used").findViewById(R.id.hideCategory).performClick();
        // No keeps the section. Yes removes only Recent used and stores false under
        // enable_recentclick.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(section(home, "Recent used"));

        section(home, "Recent used").findViewById(R.id.hideCategory).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(section(home, "Recent used"));
        assertNotNull(section(home, "Most used"));
        assertFalse(prefs().getBoolean("enable_recentclick", true));
    }

    @Test
    public void searchFiltersSectionsAndEnterSearchesWithTheDefaultEngine() {
        useWebsiteView();
        HomepageActivity home = launchHome();
        // The search button must make the search bar layout visible.
        home.findViewById(R.id.searchButton).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchBarLayout).getVisibility());

        EditText search = home.findViewById(R.id.searchText);
        // Lower-case tube matches YouTube, so the filter ignores case, and it narrows All Sites to
        // that one site.
        search.setText("tube");
        assertEquals(List.of("YouTube"), siteNames(home, "All Sites"));

        search.setText("cats & dogs");
        // Enter searches with engine 0, the first-start default. The query is percent-encoded with
        // %20 for spaces and %26 for &, while SEARCHED_TEXT keeps the raw words.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", opened.getStringExtra("URL"));
        assertEquals("SEARCHED_TEXT", opened.getStringExtra("TYPE"));
        assertEquals("cats & dogs", opened.getStringExtra("SEARCHED_TEXT"));

        // Offline, Enter shows a toast and starts nothing.
        goOffline();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void choosingASearchEngineStoresItAndShowsItsIconAndHint() {
        HomepageActivity home = launchHome();
        home.findViewById(R.id.searchEngine).performClick();
        AlertDialog dialog = latestDialog();
        RecyclerView engines = dialogList(dialog);
        // The engine chooser lists eight entries. Picking Bing stores 2, and must also update the
        // icon and the hint and show a confirmation toast.
        assertEquals(8, engines.getAdapter().getItemCount());

        tapRow(engines, R.id.searchEngineName, "Bing");
        assertEquals(2, prefs().getInt("default_se", -1));
        assertFalse(dialog.isShowing());
        ImageView icon = home.findViewById(R.id.selectedSEImage);
        assertEquals(R.drawable.search_bing, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Search Bing", ((EditText) home.findViewById(R.id.searchText)).getHint().toString());
        assertEquals("Default search engine Bing set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() {
        HomepageActivity home = launchHome();
        // drawerItem yields the intent each menu item starts: screens, web pages opened with URL
        // extras, store links and a share chooser.
        assertEquals(Settings.class.getName(), drawerItem(home, R.id.menu_settings).getComponent().getClassName());
        Intent history = drawerItem(home, R.id.menuHistory);
        assertEquals(History.class.getName(), history.getComponent().getClassName());
        assertEquals("homepage_activity", history.getStringExtra("inHistoryFrom"));
        assertEquals("https://policy.example/privacy/", drawerItem(home, R.id.menuPrivacyPolicy).getStringExtra("URL"));
        assertEquals("https://feedback.example/form", drawerItem(home, R.id.feedbackSuggestions).getStringExtra("URL"));
        assertEquals("market://details?id=com.s.droid.sbrowser", drawerItem(home, R.id.menuRateUs).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, drawerItem(home, R.id.menuShare).getAction());
        assertEquals("market://details?id=allshopping.droid.s.com.shopnow", drawerItem(home, R.id.shopnowDownload).getDataString());
        assertEquals("market://details?id=allsocialmedia.all.social.networks", drawerItem(home, R.id.allSocMedDownload).getDataString());

        // The contact item needs an app that handles a mail-to intent. Registering one with the
        // package manager shadow lets the item start its SENDTO intent.
        Intent mail = new Intent(Intent.ACTION_SENDTO).setData(android.net.Uri.parse("mailto: contact@mail.example"));
        android.content.pm.ResolveInfo mailApp = new android.content.pm.ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        assertEquals(Intent.ACTION_SENDTO, drawerItem(home, R.id.menuContactUs).getAction());
    }

    @Test
    public void drawerDialogsShowAboutWhatsNewAndPro() {
        HomepageActivity home = launchHome();
        drawerItem(home, R.id.menuWhatsNew);
        // What's new lists the version under versionName1. About and Pro each show their own
        // dialog, and assertNotSame proves Pro replaced About as the latest.
        assertEquals(List.of("V 3.2"), texts(latestDialog().getWindow().getDecorView(), R.id.versionName1));
        drawerItem(home, R.id.menuAboutApp);
        assertTrue(latestDialog().isShowing());
        AlertDialog about = latestDialog();
        drawerItem(home, R.id.menuProVersion);
        assertNotSame(about, latestDialog());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        HomepageActivity home = launchHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, but closing on back animates. The loop steps the
        // main looper 40 times by 50 ms and calls computeScroll each time to drive the drawer to
        // closed.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; the second one finishes the activity.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private HomepageActivity startAgain() {
        // Each call builds a new HomepageActivity through setup, which counts as one app start. It
        // then idles the main looper so any dialog posted on start is showing when the test looks.
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void ratingPromptShowsOnTheSixthStartAndRateNowStopsIt() {
        // Starts one to five must show no prompt; the sixth must show it.
        for (int start = 1; start <= 5; start++) {
            startAgain();
            assertNull(ShadowDialogs.rating());
        }
        HomepageActivity sixth = startAgain();
        AlertDialog prompt = ShadowDialogs.rating();
        assertNotNull(prompt);
        prompt.findViewById(R.id.rateNowButton).performClick();
        // Rate now stores false under rating_to_ask and opens the store page.
        assertFalse(prefs().getBoolean("rating_to_ask", true));
        assertEquals("market://details?id=com.s.droid.sbrowser", shadowOf(sixth).getNextStartedActivity().getDataString());
        // Six more starts leave showpopup_count at 6, so the counter stops once rating_to_ask is
        // false.
        for (int start = 7; start <= 12; start++) startAgain();
        assertEquals(6, prefs().getInt("showpopup_count", 0));
    }

    @Test
    public void closingTheRatingPromptAsksAgainFiveStartsLater() {
        for (int start = 1; start <= 6; start++) startAgain();
        AlertDialog prompt = ShadowDialogs.rating();
        // Closing keeps rating_to_ask true and resets the count to 0. Five further starts then
        // stay silent, and the sixth asks again.
        prompt.findViewById(R.id.closeRatingLayout).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(prefs().getBoolean("rating_to_ask", false));
        assertEquals(0, prefs().getInt("showpopup_count", -1));
        for (int start = 1; start <= 5; start++) startAgain();
        assertNull(ShadowDialogs.rating());
        startAgain();
        assertNotNull(ShadowDialogs.rating());
    }

    /** The rating prompt, when the last dialog shown is it. */
    private static final class ShadowDialogs {
        static AlertDialog rating() {
            AlertDialog dialog = latestDialog();
            // Returns null when there is no dialog, when it is hidden or when it lacks
            // rateNowButton, so other dialogs never count as the prompt.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.rateNowButton) != null ? dialog : null;
        }
    }
}
