/*
 * Runs the held query and turns each returned row into a SiteEntity, reading six columns by name
 * and closing the cursor in every case.
 */
package com.dorvivia.socialbrowser.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadSitesCallable implements Callable<List<SiteEntity>> {

  final androidx.room.RoomSQLiteQuery query;
  final SiteDaoImpl dao;

  LoadSitesCallable(SiteDaoImpl dao, androidx.room.RoomSQLiteQuery query) {

    this.dao = dao;
    this.query = query;
  }

  @Override
  protected void finalize() {

    // Because the query is released here and not after call(), the same query can run again on
    // each later call.
    this.query.release();
  }

  @Override
  public List<SiteEntity> call() throws Exception {

    Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);

    List<SiteEntity> result;

    try {

      // The result must carry the sites table's own column names, icon_url included, and
      // getColumnIndexOrThrow fails on any that is absent.
      int tagIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tag");
      int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int urlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "url");
      int iconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
      int priorityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priority");
      int isShownIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isShown");
      // The list is sized to the row count, so an empty result gives an empty list, not null.
      result = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {

        String tag = cursor.getString(tagIndex);
        String name = cursor.getString(nameIndex);
        String url = cursor.getString(urlIndex);
        String iconUrl = cursor.getString(iconUrlIndex);
        int priority = cursor.getInt(priorityIndex);
        // isShown stays an int, matching the INTEGER column and the SiteEntity constructor.
        int isShown = cursor.getInt(isShownIndex);
        SiteEntity site = new SiteEntity(tag, name, url, iconUrl, priority, isShown);
        result.add(site);
      }
    } finally {

      cursor.close();
    }

    return result;
  }
}
