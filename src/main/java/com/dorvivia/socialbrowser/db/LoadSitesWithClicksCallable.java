/*
 * Maps each row of the held query, which must return site columns together with click columns,
 * into a SiteWithClicks holding eight values.
 */
package com.dorvivia.socialbrowser.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadSitesWithClicksCallable implements Callable<List<SiteWithClicks>> {

  final androidx.room.RoomSQLiteQuery query;
  final SiteDaoImpl dao;

  LoadSitesWithClicksCallable(SiteDaoImpl dao, androidx.room.RoomSQLiteQuery query) {

    this.dao = dao;
    this.query = query;
  }

  @Override
  protected void finalize() {

    // The query stays usable for repeated call() runs and is released to the pool only on
    // finalization.
    this.query.release();
  }

  @Override
  public List<SiteWithClicks> call() throws Exception {

    Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);

    List<SiteWithClicks> result;

    try {

      int tagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tag");
      int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int urlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "url");
      // Unlike the table columns icon_url and updated_on, the result here must name these iconUrl
      // and updatedOn, so the query has to alias them.
      int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
      int priorityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priority");
      int isShownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isShown");
      int clicksIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clicks");
      int updatedOnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");

      result = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {

        String tag = cursor.getString(tagIndex);
        String name = cursor.getString(nameIndex);
        String url = cursor.getString(urlIndex);
        String iconUrl = cursor.getString(iconUrlIndex);
        int priority = cursor.getInt(priorityIndex);
        int isShown = cursor.getInt(isShownIndex);
        int clicks = cursor.getInt(clicksIndex);
        // updatedOn is read as a long so values beyond the int range survive, while clicks is read
        // as an int.
        long updatedOn = cursor.getLong(updatedOnIndex);
        SiteWithClicks site = new SiteWithClicks(tag, name, url, iconUrl, priority, isShown, clicks,
                    updatedOn);
        result.add(site);
      }
    } finally {

      // Closing in finally frees the cursor even when a missing column or a row read throws.
      cursor.close();
    }

    return result;
  }
}
