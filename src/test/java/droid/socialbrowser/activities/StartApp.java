package droid.socialbrowser.activities;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.s.droid.sbrowser.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, from the launcher intent, and prints the home
 * screen: each section's title and the names of the sites it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void printHomeScreen() {
        HomepageActivity home = launchHome();
        RecyclerView sections = home.findViewById(R.id.parentRecView);
        layoutAll(sections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            ViewGroup section = (ViewGroup) sections.getChildAt(i);
            RecyclerView grid = section.findViewById(R.id.categoryItemsRecView);
            layoutAll(grid);
            System.out.println("== " + texts(section, R.id.categoryName).get(0));
            for (String name : texts(grid, R.id.siteName)) {
                System.out.println("   " + name.replace('\n', ' '));
            }
        }
    }
}
