/*
 * Implements the Room database: it lazily creates the single DAO, tells the invalidation tracker
 * which tables to watch, builds the SQLite open helper around OpenHelperCallback, and exposes
 * protected RoomDatabase state to that callback.
 */
package com.dorvivia.socialbrowser.db;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SocialBrowserDB_Impl extends SocialBrowserDB {

  private volatile BrowserDao browserDao;

  @Override
  BrowserDao getBrowserDao() {

    // The volatile field lets later calls return without locking, and the check under the lock
    // stops two SiteDaoImpl objects from being made.
    if (this.browserDao != null) {

      return this.browserDao;
    } else {

      synchronized(this) {

        if (this.browserDao == null) {

          this.browserDao = new SiteDaoImpl(this);
        }

        return this.browserDao;
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {

    HashMap<String, String> shadowTables = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // Only these three tables are tracked, with no shadow or view tables, and a change to any of
    // them refreshes the observed queries.
    return new androidx.room.InvalidationTracker(this, shadowTables, viewTables, new String[]{"sites", "site_clicks", "history"});
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {

    // The first hash must match the one createAllTables writes, and the second is the legacy hash
    // Room also accepts.
    androidx.room.RoomOpenHelper openHelper = new androidx.room.RoomOpenHelper(configuration, new OpenHelperCallback(this, 3),
                "da0f38c43c54066e61aa8dad83266d12", "caac8e8a4b567fb7ef2a852b34f429f0");
    androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    configBuilder.name(configuration.name);
    configBuilder.callback(openHelper);
    return configuration.sqliteOpenHelperFactory.create(configBuilder.build());
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread, and the three deletes share one transaction, so they
    // roll back together.
    assertNotMainThread();
    SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // site_clicks goes first, since its tag references sites.
      database.execSQL("DELETE FROM `site_clicks`");
      database.execSQL("DELETE FROM `sites`");
      database.execSQL("DELETE FROM `history`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  // OpenHelperCallback reaches RoomDatabase's protected members through these.
  List<RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  void setDatabase(SupportSQLiteDatabase database) {
    mDatabase = database;
  }

  void initInvalidationTracker(SupportSQLiteDatabase database) {
    internalInitInvalidationTracker(database);
  }
}
