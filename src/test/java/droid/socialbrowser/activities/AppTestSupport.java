package droid.socialbrowser.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvivia.socialbrowser.db.HistoryEntity;
import com.google.android.material.navigation.NavigationView;
import com.dorvivia.socialbrowser.db.SocialBrowserDB;
import com.dorvivia.socialbrowser.db.SocialBrowserViewModel;
import com.s.droid.sbrowser.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.PrefsManager;

/**
 * Starts the app as its launcher does and waits for its background work (Room, AsyncTasks).
 */
public abstract class AppTestSupport {
    protected Context context;

    @Before
    public void freshApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Static state outlives a test: the database of the last test's app folder and the prefs.
        Field instance = SocialBrowserDB.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // Lifecycle's AndroidViewModelFactory keeps the first test's Application for good.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        PrefsManager.getInstance().init(context);
    }

    @After
    public void closeGlide() {
        Glide.tearDown();
    }

    /** HomepageActivity from the manifest's launcher intent, with the seeded sites on screen. */
    protected HomepageActivity launchHome() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class, launch).setup();
        HomepageActivity home = controller.get();
        waitUntil(() -> home.sites != null && home.sites.size() == 87);
        return home;
    }

    /** History rows as the app observes them, once there are some. */
    protected List<HistoryEntity> storedHistory() {
        List<List<HistoryEntity>> seen = new ArrayList<>();
        new SocialBrowserViewModel((Application) context).getHistory().observeForever(seen::add);
        waitUntil(() -> !seen.isEmpty() && !seen.get(seen.size() - 1).isEmpty());
        return seen.get(seen.size() - 1);
    }

    protected static void storePref(String key, int value) {
        PrefsManager.getInstance().getEditor().putInt(key, value);
        PrefsManager.getInstance().commit();
    }

    /** Picks a drawer item on the home screen, and returns the intent it started, if any. */
    protected static Intent drawerItem(HomepageActivity home, int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Idles the main looper until the condition holds, while background threads do their work. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected void installChrome() {
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(context.getPackageManager()).installPackage(chrome);
    }

    /** The activity that the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Texts of every TextView with this id under the view, laid out or not. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** Lays out a RecyclerView tall enough to bind every row, so each row's views exist. */
    protected static void layoutAll(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    /** The home section with this title, laid out with every site of its grid bound. */
    protected static ViewGroup section(HomepageActivity home, String title) {
        RecyclerView sections = home.findViewById(R.id.parentRecView);
        layoutAll(sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            ViewGroup section = (ViewGroup) sections.getChildAt(i);
            if (texts(section, R.id.categoryName).contains(title)) {
                layoutAll(section.findViewById(R.id.categoryItemsRecView));
                return section;
            }
        }
        return null;
    }

    protected static List<String> siteNames(HomepageActivity home, String title) {
        ViewGroup section = section(home, title);
        return section == null ? null : texts(section.findViewById(R.id.categoryItemsRecView), R.id.siteName);
    }

    /** Taps the row (its siteLayout) whose name is shown in a TextView with this id. */
    protected static void tapRow(View root, int nameId, String name) {
        View row = rowOf(root, nameId, name);
        if (row == null) throw new AssertionError("no row " + name);
        ((View) row.getParent()).performClick();
    }

    private static View rowOf(View view, int id, String name) {
        if (view.getId() == id && view instanceof TextView && ((TextView) view).getText().toString().equals(name)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), id, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a home site, then waits until its click is stored and observed. */
    protected static void tapSite(HomepageActivity home, String name, int clicksAfter) {
        tapRow(section(home, "All Sites"), R.id.siteName, name);
        waitUntil(() -> home.sites.stream().anyMatch(s -> s.getName().equals(name) && s.getClicks() == clicksAfter));
    }

    /** Presses a dialog button; the dialog hands the press on through the main looper. */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogTitle(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The list that a dialog shows (its contentRecView), with every row bound. */
    protected static RecyclerView dialogList(AlertDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.contentRecView);
        layoutAll(list);
        return list;
    }
}
