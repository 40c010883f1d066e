/*
 * Orders site records by priority, highest first, by subtracting i1's priority from i2's.
 */
package app.util;

import java.util.Comparator;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

final class RecordRankComparator implements Comparator<SiteWithClicks> {

    public int compare(SiteWithClicks i1, SiteWithClicks i2) {
        return i2.getPriority() - i1.getPriority();
    }
}
