/*
 * Orders site records by click count, highest first: i2 minus i1 is positive when i2 has more
 * clicks.
 */
package app.util;

import java.util.Comparator;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

final class RecordCountComparator implements Comparator<SiteWithClicks> {

    public int compare(SiteWithClicks i1, SiteWithClicks i2) {
        return i2.getClicks() - i1.getClicks();
    }
}
