/*
 * Checks AppUtils.sortRecords on three fixed sites, one assertion per sort code, by comparing the
 * resulting order of tags.
 */
package droid.socialbrowser.activities;

import static org.junit.Assert.assertEquals;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.util.AppUtils;

/** The sort codes that the home sections and both Settings spinners hand to AppUtils.sortRecords. */
public class SortRulesTest {

    private static List<String> sorted(int code) {
        List<SiteWithClicks> sites = new ArrayList<>(List.of(
                new SiteWithClicks("b", "Bravo", "u", "i", 2, 1, 5, 100),
                new SiteWithClicks("a", "alpha", "u", "i", 9, 1, 1, 200),
                new SiteWithClicks("c", "Charlie", "u", "i", 5, 1, 9, 300)));
        return AppUtils.sortRecords(code, sites).stream().map(SiteWithClicks::getTag).collect(Collectors.toList());
    }

    @Test
    public void codesSortByClicksNameLastClickAndRank() {
        // Code 0 descends in the seventh constructor argument (c 9, b 5, a 1). Code 1 compares the
        // names Bravo, Charlie and alpha.
        assertEquals(List.of("c", "b", "a"), sorted(0));
        // Names compare as strings: capitals first.
        assertEquals(List.of("b", "c", "a"), sorted(1));
        // Code 2 descends in the last argument (c 300, a 200, b 100) and code 3 in the fifth (a 9,
        // c 5, b 2). Code 7 keeps the input order b, a, c.
        assertEquals(List.of("c", "a", "b"), sorted(2));
        assertEquals(List.of("a", "c", "b"), sorted(3));
        assertEquals(List.of("b", "a", "c"), sorted(7));
    }
}
