/*
 * Orders site records by name in String natural order, which is case-sensitive.
 */
package app.util;

import java.util.Comparator;

import com.dorvivia.socialbrowser.db.SiteWithClicks;

final class RecordNameComparator implements Comparator<SiteWithClicks> {

    public int compare(SiteWithClicks i1, SiteWithClicks i2) {
        return i1.getName().compareTo(i2.getName());
    }
}
