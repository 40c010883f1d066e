package com.dorvivia.socialbrowser.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadHistoryCallable implements Callable<List<HistoryEntity>> {

  final androidx.room.w query;
  final SiteDaoImpl db;

  LoadHistoryCallable(SiteDaoImpl dao, androidx.room.w query) {

    this.db = dao;
    this.query = query;
  }

  @Override
  protected void finalize() {

    this.query.d();
  }

  @Override
  public List<HistoryEntity> call() throws Exception {

    Cursor cursor = androidx.room.b.b_2.a(this.db.database, this.query, false);

    List result;

    try {

      // Columns are found by name, so their order in the query does not matter.
      int idIndex = androidx.room.b.a_2.a(cursor, "id");
      int titleIndex = androidx.room.b.a_2.a(cursor, "title");
      int urlIndex = androidx.room.b.a_2.a(cursor, "url");
      int timestampIndex = androidx.room.b.a_2.a(cursor, "timestamp");

      result = new ArrayList(cursor.getCount());

      while (cursor.moveToNext()) {

        String title = cursor.getString(titleIndex);
        String url = cursor.getString(urlIndex);
        long timestamp = cursor.getLong(timestampIndex);
        HistoryEntity entry = new HistoryEntity(title, url, timestamp);
        // The constructor takes no id, so the stored id is set afterwards.
        entry.setId(cursor.getInt(idIndex));
        result.add(entry);
      }
    } finally {

      // Closed in finally so a failed read still releases the cursor.
      cursor.close();
    }

    return result;
  }
}
