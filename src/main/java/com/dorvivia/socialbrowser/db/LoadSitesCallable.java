package com.dorvivia.socialbrowser.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class LoadSitesCallable implements Callable<List<SiteEntity>> {

  final androidx.room.w query;
  final SiteDaoImpl db;

  LoadSitesCallable(SiteDaoImpl dao, androidx.room.w query) {

    this.db = dao;
    this.query = query;
  }

  @Override
  protected void finalize() {

    this.query.d();
  }

  @Override
  public List<SiteEntity> call() throws Exception {

    Cursor cursor = androidx.room.b.b_2.a(this.db.database, this.query, false);

    List result;

    try {

      // Columns are found by name, so their order in the query does not matter.
      int tagIndex = androidx.room.b.a_2.a(cursor, "tag");
      int nameIndex = androidx.room.b.a_2.a(cursor, "name");
      int urlIndex = androidx.room.b.a_2.a(cursor, "url");
      int iconUrlIndex = androidx.room.b.a_2.a(cursor, "icon_url");
      int priorityIndex = androidx.room.b.a_2.a(cursor, "priority");
      int isShownIndex = androidx.room.b.a_2.a(cursor, "isShown");
      // Sized from the row count so the list does not grow while filling.
      result = new ArrayList(cursor.getCount());

      while (cursor.moveToNext()) {

        String tag = cursor.getString(tagIndex);
        String name = cursor.getString(nameIndex);
        String url = cursor.getString(urlIndex);
        String iconUrl = cursor.getString(iconUrlIndex);
        // priority and isShown are NOT NULL in the schema, so getInt never reads a NULL here.
        int priority = cursor.getInt(priorityIndex);
        int isShown = cursor.getInt(isShownIndex);
        SiteEntity site = new SiteEntity(tag, name, url, iconUrl, priority, isShown);
        result.add(site);
      }
    } finally {

      // Closed in finally so a failed read still releases the cursor.
      cursor.close();
    }

    return result;
  }
}
