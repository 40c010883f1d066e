/*
 * Checks the upgrade of an old database. A version-1 file holding only history_table is created
 * before the first launch, and the site ranks HomepageActivity loads afterwards show that the
 * upgrade ran.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends AppTestSupport {

    private static int priority(HomepageActivity home, String name) {
        // Returns -1 while the named site is absent, so the wait below keeps polling until
        // migrated rows are loaded.
        return home.sites.stream().filter(s -> s.getName().equals(name)).findFirst().map(SiteWithClicks::getPriority).orElse(-1);
    }

    @Test
    public void aVersionOneDatabaseStepsUpToThreeWithEverySiteRankedSocialFirst() {
        File file = context.getDatabasePath("SocialMediaDB");
        file.getParentFile().mkdirs();
        // The file is created under the name the app opens, at version 1, so opening it must run
        // the upgrade path.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE history_table (id INTEGER PRIMARY KEY, title TEXT)");
        old.setVersion(1);
        old.close();

        HomepageActivity home = launchHome();
        // 10 Minute Mail reaching rank 3 marks the load as finished. Facebook 87, Etsy 4 and
        // Scribd 1 are then expected.
        waitUntil(() -> priority(home, "10 Minute\nMail") == 3);
        assertEquals(87, priority(home, "Facebook"));
        assertEquals(4, priority(home, "Etsy"));
        assertEquals(1, priority(home, "Scribd"));
    }
}
