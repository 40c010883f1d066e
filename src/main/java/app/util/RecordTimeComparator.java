/*
 * Orders site records by updatedOn, newest first. It returns 1 when i2 is newer, -1 when i1 is
 * newer, and 0 when they are equal.
 */
package app.util;

import java.util.Comparator;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

final class RecordTimeComparator implements Comparator<SiteWithClicks> {

    public int compare(SiteWithClicks i1, SiteWithClicks i2) {
        if(i2.getUpdatedOn() - i1.getUpdatedOn() >= 0L) {
            return (i2.getUpdatedOn() == i1.getUpdatedOn()) ? 0 : 1;
        }
        else {
            return -1 ;
        }
    }
}
