/*
 * Reads every row the held query returns into a list of HistoryEntity, mapping each cursor row by
 * column name.
 */
package com.dorvivia.socialbrowser.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadHistoryCallable implements Callable<List<HistoryEntity>> {

  final androidx.room.RoomSQLiteQuery query;
  final SiteDaoImpl dao;

  LoadHistoryCallable(SiteDaoImpl dao, androidx.room.RoomSQLiteQuery query) {

    this.dao = dao;
    this.query = query;
  }

  @Override
  protected void finalize() {

    // The pooled query is kept across calls and goes back to Room's pool only when this object is
    // finalized.
    this.query.release();
  }

  @Override
  public List<HistoryEntity> call() throws Exception {

    Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);

    List<HistoryEntity> result;

    try {

      // Indices are resolved once before the loop, and a missing column throws before any row is
      // read.
      int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
      int urlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "url");
      int timestampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");

      result = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {

        String title = cursor.getString(titleIndex);
        String url = cursor.getString(urlIndex);
        long timestamp = cursor.getLong(timestampIndex);
        HistoryEntity entry = new HistoryEntity(title, url, timestamp);
        // The constructor takes no id, so it is set afterwards from the id column.
        entry.setId(cursor.getInt(idIndex));
        result.add(entry);
      }
    } finally {

      cursor.close();
    }

    return result;
  }
}
