/*
 * Robolectric tests of the in-app browser, WebsiteView, and its tabs, each a WebsiteFragment found
 * by the tag Tab_site_ plus its number. browser builds the activity with the extras the home
 * screen sends and waits for its 87 navigation sites. controller keeps the ActivityController for
 * tests that recreate it. Pages never really load, so tests drive the WebView shadow: they call
 * onPageFinished, push history entries and set hit-test results by hand. They then check loaded
 * URLs, tab counts, dialogs, toasts, stored history and saved image files.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import static android.content.Context.CONNECTIVITY_SERVICE;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.dorvivia.socialbrowser.db.HistoryEntity;
import com.s.droid.sbrowser.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class WebsiteViewTest extends AppTestSupport {

    /** WebsiteView with the extras that HomepageActivity sends, once its site list is loaded. */
    private WebsiteView browser(String type, String url, String searchedText) {
        // Waits for navSites, the drop-down list, to reach 87, so tests that open it see every
        // site.
        WebsiteView view = controller(type, url, searchedText).get();
        waitUntil(() -> view.navSites != null && view.navSites.size() == 87);
        return view;
    }

    private ActivityController<WebsiteView> controller(String type, String url, String searchedText) {
        // TITLE is fixed; TYPE, URL and SEARCHED_TEXT vary per test.
        Intent intent = new Intent(context, WebsiteView.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", "Reddit");
        intent.putExtra("URL", url);
        intent.putExtra("SEARCHED_TEXT", searchedText);
        return Robolectric.buildActivity(WebsiteView.class, intent).setup();
    }

    private WebsiteView browser() {
        return browser("SITE", "https://www.reddit.com/", "");
    }

    private static WebsiteFragment tab(WebsiteView view, int number) {
        // Tabs are numbered from 1 in the order they open. Null means that tab does not exist or
        // was closed.
        return (WebsiteFragment) view.getSupportFragmentManager().findFragmentByTag("Tab_site_" + number);
    }

    private static String tabCount(WebsiteView view) {
        // The count shown on the all-tabs button, as text.
        return ((TextView) view.findViewById(R.id.allTabs)).getText().toString();
    }

    private static void enter(EditText text) {
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> true);
    }

    /** Opens a second tab through the search bar. */
    private static void secondTab(WebsiteView view) {
        view.findViewById(R.id.search).performClick();
        EditText search = view.findViewById(R.id.searchEditText);
        // Words with a space and an & show how the in-browser search encodes its query.
        search.setText("red & fox");
        enter(search);
    }

    @Test
    public void siteTappedAtHomeOpensInTheFirstTab() {
        storePref("site_bro_met", 1);
        HomepageActivity home = launchHome();
        tapSite(home, "Reddit", 1);
        // startedActivity builds the WebsiteView that the home tap started, so this covers the
        // real extras rather than the ones controller writes.
        WebsiteView view = startedActivity(home, WebsiteView.class);
        waitUntil(() -> tab(view, 1) != null);

        // A SITE open loads the URL in tab 1, shows the count 1 and keeps the search bar hidden.
        assertEquals("https://www.reddit.com/", shadowOf(tab(view, 1).webView).getLastLoadedUrl());
        assertEquals("1", tabCount(view));
        assertEquals(View.GONE, view.findViewById(R.id.searchBarLayout).getVisibility());
    }

    @Test
    public void searchedTextOpensWithTheSearchBarShowingTheWords() {
        WebsiteView view = browser("SEARCHED_TEXT", "https://www.google.com/search?q=cats", "cats");
        // A SEARCHED_TEXT open shows the search bar filled in with the words.
        assertEquals(View.VISIBLE, view.findViewById(R.id.searchBarLayout).getVisibility());
        assertEquals("cats", ((EditText) view.findViewById(R.id.searchEditText)).getText().toString());
    }

    @Test
    public void loadedPageNamesItsTabAndIsStoredInHistory() {
        WebsiteView view = browser();
        waitUntil(() -> tab(view, 1) != null);
        WebView page = tab(view, 1).webView;
        page.loadUrl("https://www.reddit.com/r/android");
        // Pages never load under Robolectric, so onPageFinished is called by hand to trigger the
        // history write.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.reddit.com/r/android");

        HistoryEntity row = storedHistory().get(0);
        assertEquals("https://www.reddit.com/r/android", row.getUrl());
        // The stored timestamp must start with today's date as yyMMdd, followed by six more
        // digits.
        String today = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
        assertTrue(String.valueOf(row.getTimestamp()).matches(today + "\\d{6}"));

        // A second tab makes the tab list available, and the list must show tab 1's finished URL.
        secondTab(view);
        view.findViewById(R.id.allTabs).performClick();
        assertEquals(List.of("https://www.reddit.com/r/android"), texts(dialogList(latestDialog()), R.id.tabUrl));
    }

    @Test
    public void dropDownListsShownSitesInNavbarOrderFiltersAndOpensANewTab() {
        // Code 1 orders by name, so String order puts the digit-led names ahead of AOL Mail.
        storePref("rearrange_site_nav", 1);
        WebsiteView view = browser();
        view.findViewById(R.id.dropDownArrow).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.navFrame).getVisibility());
        RecyclerView sites = view.findViewById(R.id.navRecView);
        layoutAll(sites);
        assertEquals(List.of("10 Minute\nMail", "9gag", "AOL Mail"), texts(sites, R.id.siteName).subList(0, 3));

        ((EditText) view.findViewById(R.id.searchInNav)).setText("TUBE");
        layoutAll(sites);
        assertEquals(List.of("YouTube"), texts(sites, R.id.siteName));
        tapRow(sites, R.id.siteName, "YouTube");
        // Tapping a listed site counts a click on navSites, opens it in a new tab 2 and hides the
        // drop-down.
        waitUntil(() -> view.navSites.stream().anyMatch(s -> s.getName().equals("YouTube") && s.getClicks() == 1));
        assertEquals("https://m.youtube.com/", shadowOf(tab(view, 2).webView).getLastLoadedUrl());
        assertEquals("2", tabCount(view));
        assertEquals(View.GONE, view.findViewById(R.id.navFrame).getVisibility());

        // Offline, the same tap shows a dialog and opens no third tab.
        goOffline();
        view.findViewById(R.id.dropDownArrow).performClick();
        layoutAll(sites);
        tapRow(sites, R.id.siteName, "YouTube");
        assertTrue(latestDialog().isShowing());
        assertNull(tab(view, 3));
    }

    @Test
    public void tabListSwitchesAndClosesTabs() {
        WebsiteView view = browser();
        view.findViewById(R.id.allTabs).performClick();
        // With one tab the list is not shown, only a toast.
        assertEquals("No more tabs to show", ShadowToast.getTextOfLatestToast());

        secondTab(view);
        view.findViewById(R.id.allTabs).performClick();
        // The neutral button dismisses the list without leaving the browser.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(latestDialog().isShowing());
        assertFalse(view.isFinishing());

        view.findViewById(R.id.allTabs).performClick();
        AlertDialog list = latestDialog();
        // Choosing Tab_site_1 shows it, hides tab 2 and closes the list.
        tapRow(dialogList(list), R.id.tabName, "Tab_site_1");
        waitUntil(() -> true);
        assertFalse(list.isShowing());
        assertFalse(tab(view, 1).isHidden());
        assertTrue(tab(view, 2).isHidden());

        view.findViewById(R.id.allTabs).performClick();
        list = latestDialog();
        // The first close button found in the list removes tab 2, shows a toast starting with
        // Closed and dismisses the list.
        dialogList(list).findViewById(R.id.closeSingleTab).performClick();
        waitUntil(() -> true);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Closed "));
        assertNull(tab(view, 2));
        assertFalse(list.isShowing());
    }

    @Test
    public void tabsOutliveARotationAndTheNextTabIsAddedAfterThem() {
        ActivityController<WebsiteView> controller = controller("SITE", "https://www.reddit.com/", "");
        secondTab(controller.get());
        // recreate rebuilds the activity as a rotation would. Both tabs must survive, and the next
        // tab is numbered 3 and shown.
        controller.recreate();
        WebsiteView view = controller.get();
        secondTab(view);
        assertEquals("3", tabCount(view));
        assertNotNull(tab(view, 1));
        assertNotNull(tab(view, 2));
        assertFalse(tab(view, 3).isHidden());
    }

    @Test
    public void closeLeavesAtOnceWithOneTabAndAsksWithMore() {
        WebsiteView one = browser();
        // With one tab, close finishes at once. With two it asks: No keeps the browser open and
        // Yes finishes it.
        one.findViewById(R.id.closeWebview).performClick();
        assertTrue(one.isFinishing());

        WebsiteView two = browser();
        secondTab(two);
        two.findViewById(R.id.closeWebview).performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(two.isFinishing());
        two.findViewById(R.id.closeWebview).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(two.isFinishing());
    }

    @Test
    public void searchBarOpensTheDefaultEngineInANewTab() {
        WebsiteView view = browser();
        secondTab(view);
        // Unlike the home screen's %20, this search encodes the space as + and the & as %26.
        assertEquals("https://www.google.com/search?q=red+%26+fox", shadowOf(tab(view, 2).webView).getLastLoadedUrl());

        // Offline, Enter only shows a toast. Switching the engine to Yahoo updates the icon.
        goOffline();
        enter(view.findViewById(R.id.searchEditText));
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        assertNull(tab(view, 3));

        view.findViewById(R.id.searchEngine).performClick();
        tapRow(dialogList(latestDialog()), R.id.searchEngineName, "Yahoo");
        ImageView icon = view.findViewById(R.id.selectedSEImage);
        assertEquals(R.drawable.search_yahoo, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void arrowsAndBackWalkThePageHistoryAndRefreshReloads() throws Exception {
        WebsiteView view = browser();
        waitUntil(() -> tab(view, 1) != null);
        WebView page = tab(view, 1).webView;
        // Two shadow history entries give the page somewhere to go back to.
        shadowOf(page).pushEntryToHistory("https://www.reddit.com/");
        shadowOf(page).pushEntryToHistory("https://www.reddit.com/r/android");
        view.findViewById(R.id.leftArrow).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        view.findViewById(R.id.rightArrow).performClick();
        assertEquals(1, shadowOf(page).getGoForwardInvocations());
        // The first back press goes back in the page, for two goBack calls in all. The second,
        // with no earlier entry left, asks to close all tabs.
        view.onBackPressed();
        view.onBackPressed();
        assertEquals(2, shadowOf(page).getGoBackInvocations());
        assertEquals("Close all tabs?", dialogTitle(latestDialog()));

        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener field to fire a refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(view.findViewById(R.id.swipeRefresh));
        refresh.onRefresh();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        // Keeps the current network info so it can be restored before the retry.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        goOffline();
        refresh.onRefresh();
        AlertDialog noInternet = latestDialog();
        assertEquals("No Internet connection!", dialogTitle(noInternet));
        // Offline, refresh shows the no-internet dialog and does not reload. Once online again,
        // Retry reloads, making two reloads.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        shadowOf(network).setActiveNetworkInfo(online);
        press(noInternet, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void historyEntryChosenThereOpensInANewTab() {
        WebsiteView view = browser();
        waitUntil(() -> tab(view, 1) != null);
        WebView page = tab(view, 1).webView;
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.reddit.com/r/android");
        storedHistory();

        view.findViewById(R.id.history).performClick();
        // The history button starts History for a result, with webview_activity as its origin.
        Intent request = shadowOf(view).getNextStartedActivityForResult().intent;
        assertEquals("webview_activity", request.getStringExtra("inHistoryFrom"));
        History history = Robolectric.buildActivity(History.class, request).setup().get();
        RecyclerView days = history.findViewById(R.id.historyMainRecView);
        // One day group is expected, holding the finished page. Tapping its row finishes History
        // with a result.
        waitUntil(() -> days.getAdapter().getItemCount() == 1);
        layoutAll(days);
        RecyclerView rows = days.findViewById(R.id.categoryItemsRecView);
        layoutAll(rows);
        rows.findViewById(R.id.historyItemDetails).performClick();
        assertTrue(history.isFinishing());

        // The result is handed back by hand, and the browser must open its URL in tab 2.
        shadowOf(view).receiveResult(request, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        waitUntil(() -> tab(view, 2) != null);
        assertEquals("https://www.reddit.com/r/android", shadowOf(tab(view, 2).webView).getLastLoadedUrl());
    }

    /** Long-presses an image in the page and taps the menu item that saves it. */
    private static void saveImage(WebsiteFragment tab, String imageUrl) {
        // An image hit test makes the WebView's context menu offer saving, and the first item must
        // be Save image.
        shadowOf(tab.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        ContextMenuBuilder menu = new ContextMenuBuilder(tab.context);
        tab.webView.createContextMenu(menu);
        MenuItem save = menu.getItem(0);
        assertEquals("Save image", save.getTitle().toString());
        menu.performItemAction(save, 0);
    }

    private static File[] savedImages(WebsiteFragment tab) {
        // Only .jpg files count. listFiles returns null when the directory is missing, which
        // becomes an empty array.
        File[] files = tab.imageDirectory.listFiles((dir, name) -> name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void longPressedImageIsSavedFromDataOrDownloadedFromItsUrl() throws Exception {
        // Storage permission is granted first, so saving proceeds without asking.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebsiteView view = browser();
        waitUntil(() -> tab(view, 1) != null);
        WebsiteFragment tab = tab(view, 1);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG sent as a base64 data URL is expected to be decoded and written as one
        // non-empty file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        saveImage(tab, "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        assertEquals(1, savedImages(tab).length);
        assertTrue(savedImages(tab)[0].length() > 0);
        assertEquals("Image Downloaded successfully. Check in Social Wing folder.", ShadowToast.getTextOfLatestToast());
        // A cut-off payload is not base64: it fails with a message.
        saveImage(tab, "data:image/png;base64,AAAAA");
        // The failed decode adds no file.
        assertEquals("Some error has occurred in downloading image.Try again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedImages(tab).length);

        byte[] served = {1, 2, 3, 4, 5};
        // Port 0 lets the system choose a free port, and the server returns five bytes for the
        // image URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cat.jpg", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
        try {
            saveImage(tab, "http://127.0.0.1:" + server.getAddress().getPort() + "/cat.jpg");
            // The test waits for the download to leave a second file and a third toast. The server
            // stops even if the wait fails.
            waitUntil(() -> savedImages(tab).length == 2 && ShadowToast.shownToastCount() == 3);
        } finally {
            server.stop(0);
        }
        // One saved file must hold exactly the five served bytes.
        assertTrue(List.of(savedImages(tab)).stream().anyMatch(f -> f.length() == served.length));
    }

    @Test
    public void withoutStoragePermissionSavingExplainsThenAsks() {
        WebsiteView view = browser();
        waitUntil(() -> tab(view, 1) != null);
        saveImage(tab(view, 1), "https://i.example/cat.jpg");
        // Without permission nothing is saved and an explanation dialog shows; its positive button
        // requests WRITE_EXTERNAL_STORAGE.
        assertEquals(0, savedImages(tab(view, 1)).length);

        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        String[] asked = shadowOf((Activity) view).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
    }
}
