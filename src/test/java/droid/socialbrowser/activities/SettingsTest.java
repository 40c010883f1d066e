/*
 * Robolectric tests of the Settings screen as the home drawer opens it. openSettings launches
 * HomepageActivity, builds Settings from the drawer's intent and waits for its 87 sites. backHome
 * follows the recorded up intent to a fresh home screen. Tests change each card, switch, spinner
 * and dialog, then check the stored preferences, the live site list of the home instance kept in
 * the home field, or what the next home screen shows. UpRecordingSettings captures up navigation
 * so the return path can be checked.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    /**
     * Set by openSettings. Tests tap sites on it and watch its site list change after Settings
     * writes.
     */
    private HomepageActivity home;

    /**
     * Settings that records where it navigates up to; Robolectric has no system to take it there,
     * so this finishes it as the system would.
     */
    public static class UpRecordingSettings extends Settings {
        /**
         * The intent passed to navigateUpTo; null until Settings navigates up.
         */
        Intent up;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            up = upIntent;
            finish();
            return true;
        }
    }

    /** Settings as the home screen's drawer opens it, once its site list is loaded. */
    private UpRecordingSettings openSettings() {
        storePref("site_bro_met", 1);
        home = launchHome();
        Intent open = drawerItem(home, R.id.menu_settings);
        assertEquals(Settings.class.getName(), open.getComponent().getClassName());
        UpRecordingSettings settings = Robolectric.buildActivity(UpRecordingSettings.class, open).setup().get();
        // Waits until Settings has all 87 seeded sites, since its site dialog reads
        // settings.sites.
        waitUntil(() -> settings.sites != null && settings.sites.size() == 87);
        return settings;
    }

    /** Leaves Settings with back, and starts the home screen that it goes up to. */
    private HomepageActivity backHome(UpRecordingSettings settings) {
        // Back must navigate up to HomepageActivity. That intent then builds the new home screen,
        // which is waited on until its sites load.
        settings.onBackPressed();
        assertEquals(HomepageActivity.class.getName(), settings.up.getComponent().getClassName());
        HomepageActivity again = Robolectric.buildActivity(HomepageActivity.class, settings.up).setup().get();
        waitUntil(() -> again.sites != null && !again.sites.isEmpty());
        return again;
    }

    private static int pref(String key) {
        // -1 marks an absent key, distinct from any stored choice.
        return PrefsManager.getInstance().getPrefs().getInt(key, -1);
    }

    @Test
    public void searchEngineCardStoresTheChoiceAndShowsItsIcon() {
        UpRecordingSettings settings = openSettings();
        settings.findViewById(R.id.searchEngineCard).performClick();
        AlertDialog dialog = latestDialog();
        RecyclerView engines = dialogList(dialog);
        assertEquals(8, engines.getAdapter().getItemCount());
        // DuckDuckGo is stored as 4, and its icon replaces the card's engine image.
        tapRow(engines, R.id.searchEngineName, "DuckDuckGo");
        assertEquals(4, pref("default_se"));
        assertFalse(dialog.isShowing());
        ImageView icon = settings.findViewById(R.id.searchEngine);
        assertEquals(R.drawable.search_duckduckgo, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hiddenSitesLeaveTheHomeScreenOnSaveAndCancelWritesNothing() {
        UpRecordingSettings settings = openSettings();
        settings.findViewById(R.id.showHideSites).performClick();
        RecyclerView rows = dialogList(latestDialog());
        assertEquals(87, rows.getAdapter().getItemCount());
        // Every site starts checked. Twitter is unchecked, and VK, tapped twice, ends checked
        // again. Save must hide only Twitter, so the home list drops from 87 to 86.
        CheckBox first = rows.getChildAt(0).findViewById(R.id.siteCheckBox);
        assertTrue(first.isChecked());
        tapRow(rows, R.id.siteName, "Twitter");
        tapRow(rows, R.id.siteName, "VK");
        tapRow(rows, R.id.siteName, "VK");
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> home.sites.size() == 86);

        settings.findViewById(R.id.showHideSites).performClick();
        rows = dialogList(latestDialog());
        // The first row, Facebook, is unchecked and then Cancel is pressed. settle lets any
        // pending work run, so the checks below prove nothing was written.
        tapRow(rows, R.id.siteName, "Facebook");
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.siteCheckBox)).isChecked());
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        settle();

        // The next home screen must show 86 sites, with Twitter gone and both toggled-back sites
        // present.
        List<String> shown = siteNames(backHome(settings), "All Sites");
        assertEquals(86, shown.size());
        assertFalse(shown.contains("Twitter"));
        assertTrue(shown.contains("VK"));
        assertTrue(shown.contains("Facebook"));
    }

    @Test
    public void nightModeSwitchMakesLaterScreensDark() {
        UpRecordingSettings settings = openSettings();
        // The switch writes true at once. The theme applies to screens started afterwards, so the
        // new home screen's colorPrimary must resolve to night_mode_toolbar.
        settings.findViewById(R.id.enableNightMode).performClick();
        assertTrue(PrefsManager.getInstance().getPrefs().getBoolean("enable_night_mode", false));
        HomepageActivity again = backHome(settings);
        TypedValue primary = new TypedValue();
        again.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(again.getResources().getColor(R.color.night_mode_toolbar), primary.data);
    }

    @Test
    public void sectionSwitchesTurnMostUsedAndRecentUsedOffAndOn() {
        UpRecordingSettings settings = openSettings();
        // A click gives both sections content. Tapping mostUsedLayout turns Most used off and
        // leaves Recent used.
        tapSite(home, "Quora", 1);
        settings.findViewById(R.id.mostUsedLayout).performClick();
        HomepageActivity again = backHome(settings);
        assertNull(section(again, "Most used"));
        assertNotNull(section(again, "Recent used"));

        // A second Settings is started directly. Tapping mostUsedLayout again turns it back on,
        // and recentUsedLayout turns Recent used off.
        settings = Robolectric.buildActivity(UpRecordingSettings.class, new Intent(context, Settings.class)).setup().get();
        settings.findViewById(R.id.mostUsedLayout).performClick();
        settings.findViewById(R.id.recentUsedLayout).performClick();
        again = backHome(settings);
        assertNotNull(section(again, "Most used"));
        assertNull(section(again, "Recent used"));
    }

    @Test
    public void sortSpinnersOrderAllSitesAndTheBrowserList() {
        UpRecordingSettings settings = openSettings();
        ((Spinner) settings.findViewById(R.id.arrHomePageSpinner)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.arrInBrowSpinner)).setSelection(3);
        // The spinner selections reach their listeners through the looper, so settle runs before
        // the stored codes 1 and 3 are read.
        settle();
        assertEquals(1, pref("rearrange_site_hp"));
        assertEquals(3, pref("rearrange_site_nav"));

        // Code 1 on the home page must give names in natural String order, the same as sorting a
        // copy with sort(null).
        List<String> names = siteNames(backHome(settings), "All Sites");
        List<String> byName = new ArrayList<>(names);
        byName.sort(null);
        assertEquals(byName, names);

        Intent intent = new Intent(context, WebsiteView.class).putExtra("TYPE", "SITE").putExtra("URL", "https://m.vk.com/");
        WebsiteView browser = Robolectric.buildActivity(WebsiteView.class, intent).setup().get();
        // Code 3 in the browser list is expected to run from Facebook first to Scribd last, over
        // all 87 sites.
        waitUntil(() -> browser.navSites != null && browser.navSites.size() == 87);
        assertEquals("Facebook", browser.navSites.get(0).getName());
        assertEquals("Scribd", browser.navSites.get(86).getName());
    }

    @Test
    public void clearingUsedDataAsksThenZeroesClicksOrLastClickTimes() {
        UpRecordingSettings settings = openSettings();
        tapSite(home, "Quora", 1);
        settings.findViewById(R.id.clearMostUsed).performClick();
        // Cancel leaves Quora's one click. Confirming zeroes every click but keeps the last-click
        // times, and the recent clear then zeroes every last-click time.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertEquals(1, home.sites.stream().filter(s -> s.getName().equals("Quora")).findFirst().get().getClicks());

        settings.findViewById(R.id.clearMostUsed).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Most used sites history cleared successfully", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> home.sites.stream().allMatch(s -> s.getClicks() == 0));
        assertTrue(home.sites.stream().anyMatch(s -> s.getUpdatedOn() > 0));

        settings.findViewById(R.id.clearRecentUsed).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Recent used sites history cleared successfully", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> home.sites.stream().allMatch(s -> s.getUpdatedOn() == 0));
    }

    @Test
    public void browsingMethodCardStoresTheChoiceAndItsArrowShowsTheExplanation() {
        UpRecordingSettings settings = openSettings();
        TextView method = settings.findViewById(R.id.browsingMethodText);
        // Multi Tab reflects the 1 stored by openSettings.
        assertEquals("Multi Tab", method.getText().toString());
        settings.findViewById(R.id.browsingMethod).performClick();
        AlertDialog dialog = latestDialog();
        View info = dialog.findViewById(R.id.browsingMethodInfoText);
        // The info arrow toggles the explanation between VISIBLE and GONE on each click.
        dialog.findViewById(R.id.browsingMethodInfoImg).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        dialog.findViewById(R.id.browsingMethodInfoImg).performClick();
        assertEquals(View.GONE, info.getVisibility());

        // Single tab stores 0, relabels the card and closes the dialog.
        dialog.findViewById(R.id.singleTabBrowsing).performClick();
        assertEquals(0, pref("site_bro_met"));
        assertEquals("Single Tab", method.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hiddenAdConsentCardStoresTheAnswerWhenClicked() {
        UpRecordingSettings settings = openSettings();
        View card = settings.findViewById(R.id.adConsentView);
        // The card is GONE yet still handles a click. No stores false under startapp_cons_ads and
        // confirms with a toast.
        assertEquals(View.GONE, card.getVisibility());
        card.performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PrefsManager.getInstance().getPrefs().getBoolean("startapp_cons_ads", true));
        assertEquals("Ads preferences saved successfully", ShadowToast.getTextOfLatestToast());

        // No SIM gives an empty SIM country, so the network's ISO code decides.
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimCountryIso("");
        shadowOf(phone).setNetworkCountryIso("gr");
        // With the SIM country empty, the network code gr alone must make isEuUser true.
        assertTrue(AppUtils.isEuUser(settings));
    }

    @Test
    public void backAndTheUpArrowReturnHome() {
        UpRecordingSettings settings = openSettings();
        // Back and the toolbar's home item both navigate up to HomepageActivity and finish
        // Settings.
        settings.onBackPressed();
        assertEquals(HomepageActivity.class.getName(), settings.up.getComponent().getClassName());
        assertTrue(settings.isFinishing());

        UpRecordingSettings again = Robolectric.buildActivity(UpRecordingSettings.class, new Intent(context, Settings.class)).setup().get();
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertEquals(HomepageActivity.class.getName(), again.up.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
