/*
 * Checks the first launch from the launcher intent: with nothing clicked, the home screen holds a
 * single All Sites section showing every seeded site.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void launcherIntentShowsAllSeededSitesUnderAllSites() {
        HomepageActivity home = launchHome();
        RecyclerView sections = home.findViewById(R.id.parentRecView);
        // layoutAll lays out the RecyclerView so texts can read its children.
        layoutAll(sections);

        assertEquals(List.of("All Sites"), texts(sections, R.id.categoryName));
        RecyclerView grid = sections.findViewById(R.id.categoryItemsRecView);
        // Both the adapter count and the laid-out rows must be 87, so every site is bound, with
        // line breaks in names kept as stored.
        assertEquals(87, grid.getAdapter().getItemCount());
        layoutAll(grid);
        List<String> names = texts(grid, R.id.siteName);
        assertEquals(87, names.size());
        assertTrue(names.contains("Facebook"));
        assertTrue(names.contains("10 Minute\nMail"));
    }
}
