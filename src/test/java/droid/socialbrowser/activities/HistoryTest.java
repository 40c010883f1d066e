/*
 * Robolectric tests of the History screen as the home drawer opens it. Each test stores rows
 * through SocialBrowserViewModel, the same path the app uses, then builds History from the intent
 * the drawer item started. Because database work runs off the main thread, the tests poll with
 * waitUntil and settle and do not assert right away. The cases cover day grouping and order, the
 * empty view, deleting one row, clearing everything through a confirm dialog, and opening an entry
 * in a Chrome custom tab or in WebsiteView.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.socialbrowser.db.HistoryEntity;
import com.dorvivia.socialbrowser.db.SocialBrowserViewModel;
import com.s.droid.sbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.constants.SiteDbAction;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestSupport {

    private HomepageActivity home;

    /** Rows stored the way the app stores them, through its view model. */
    private void store(String title, String url, long timestamp) {
        // Dispatching HISTORY_INSERT_ROW writes through the app's own action path, so the rows
        // reach the same table and LiveData the screen observes.
        new SocialBrowserViewModel((Application) context)
                .dispatchSiteAction(new HistoryEntity(title, url, timestamp), SiteDbAction.HISTORY_INSERT_ROW);
    }

    private void storeThree() {
        // Inserted oldest first; the first two share a day and the third falls on a later day, as
        // the two headers asserted below show, so newest-first display comes from the app, not the
        // insert order.
        store("Older", "https://older.example/", 261215090000L);
        store("Old", "https://old.example/", 261215103000L);
        store("New", "https://new.example/", 261216080000L);
        // Inserts land asynchronously, so this polls until all three are stored, not just the
        // first.
        waitUntil(() -> storedHistory().size() == 3);
    }

    /** History as the drawer opens it, once it shows what is stored. */
    private History openFromDrawer() {
        home = launchHome();
        // drawerItem returns the intent the menu item started; the assert proves the drawer
        // targets History.
        Intent open = drawerItem(home, R.id.menuHistory);
        assertEquals(History.class.getName(), open.getComponent().getClassName());
        // Built from that intent, so History receives whatever extras the drawer added.
        History history = Robolectric.buildActivity(History.class, open).setup().get();
        // Gives the observed history about 400 ms to arrive and fill the list.
        settle();
        return history;
    }

    private static RecyclerView days(History history) {
        RecyclerView days = history.findViewById(R.id.historyMainRecView);
        layoutAll(days);
        // Each day row holds its own nested list, which must be laid out too, or its entries are
        // never bound and texts finds nothing.
        for (int i = 0; i < days.getChildCount(); i++) layoutAll(days.getChildAt(i).findViewById(R.id.categoryItemsRecView));
        return days;
    }

    private static List<String> urls(History history) {
        return texts(days(history), R.id.historyUrl);
    }

    @Test
    public void entriesShowGroupedByDayNewestFirst() {
        storeThree();
        History history = openFromDrawer();
        RecyclerView days = days(history);
        // Days come newest first, and the entries follow the same order across and within days.
        assertEquals(List.of("Dec 16, 2026", "Dec 15, 2026"), texts(days, R.id.categoryName));
        assertEquals(List.of("New", "Old", "Older"), texts(days, R.id.historyTitle));
        assertEquals(List.of("https://new.example/", "https://old.example/", "https://older.example/"), urls(history));
        assertEquals(View.GONE, history.findViewById(R.id.noBrowsingHistory).getVisibility());
    }

    @Test
    public void withNoEntriesTheEmptyViewShows() {
        History history = openFromDrawer();
        // With nothing stored, the empty view shows and the day list is hidden.
        assertEquals(View.VISIBLE, history.findViewById(R.id.noBrowsingHistory).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.historyMainRecView).getVisibility());
    }

    @Test
    public void deletingARowTakesItOffAtOnceAndFromTheDatabaseShortlyAfter() {
        storeThree();
        History history = openFromDrawer();
        // findViewById returns the first match in tree order, which is the newest entry, "New".
        ViewGroup row = (ViewGroup) days(history).findViewById(R.id.historyRL);
        row.findViewById(R.id.deleteHistoryRow).performClick();
        // Lays out again so the adapter's removal reaches the views before the animation is run
        // off.
        days(history);
        // The removed row stays on screen while its remove animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("https://old.example/", "https://older.example/"), urls(history));

        // The screen changes first; the row leaves the database later, so this polls for it.
        waitUntil(() -> storedHistory().size() == 2);
        List<String> left = new ArrayList<>();
        storedHistory().forEach(entry -> left.add(entry.getUrl()));
        assertEquals(List.of("https://old.example/", "https://older.example/"), left);
    }

    @Test
    public void clearAllAsksThenYesEmptiesTheHistory() {
        storeThree();
        History history = openFromDrawer();
        history.findViewById(R.id.fab).performClick();
        // The negative button cancels, so all three rows must still be there afterwards.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertEquals(3, urls(history).size());

        history.findViewById(R.id.fab).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Clearing runs in the background; the empty view appears only once the empty list is
        // observed.
        waitUntil(() -> history.findViewById(R.id.noBrowsingHistory).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.historyMainRecView).getVisibility());
    }

    private static void tapEntry(History history, String url) {
        tapRow(days(history), R.id.historyUrl, url);
    }

    @Test
    public void entryOpensInACustomTabWhenChromeIsThereAndIsRecordedAgain() {
        // Once a package with Chrome's name is registered, the app opens entries in a custom tab.
        installChrome();
        storeThree();
        History history = openFromDrawer();
        tapEntry(history, "https://old.example/");
        Intent tab = shadowOf(history).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://old.example/", tab.getDataString());
        // Opening an entry stores a new row, making four; the list is newest first, so row 0 is
        // the new one.
        waitUntil(() -> storedHistory().size() == 4);
        assertEquals("Browsed site", storedHistory().get(0).getTitle());
    }

    @Test
    public void entryOpensInWebsiteViewWithoutChromeAndOfflineShowsTheDialog() {
        storeThree();
        History history = openFromDrawer();
        tapEntry(history, "https://old.example/");
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(WebsiteView.class.getName(), opened.getComponent().getClassName());
        // Without Chrome, the URL travels to WebsiteView in the "URL" extra.
        assertEquals("https://old.example/", opened.getStringExtra("URL"));

        // With no active network, the next tap shows the offline dialog in place of starting
        // anything.
        goOffline();
        tapEntry(history, "https://old.example/");
        assertEquals("No Internet connection!", dialogTitle(latestDialog()));
        // The offline tap must start no activity at all.
        assertTrue(shadowOf(history).getNextStartedActivity() == null);
    }
}
