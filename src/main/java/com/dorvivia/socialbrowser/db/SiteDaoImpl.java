/*
 * Implements BrowserDao over a RoomDatabase in the style of Room's generated code. The constructor
 * builds one reusable adapter or shared statement per write. Each write method checks it is not
 * inside a suspending transaction, runs its work in its own transaction, and releases any shared
 * statement in finally. getSites reads synchronously through a cursor. The observe methods return
 * LiveData from the invalidation tracker, which re-runs a query callable whenever the named tables
 * change.
 */
package com.dorvivia.socialbrowser.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SiteDaoImpl implements BrowserDao {
  final RoomDatabase database;

  private final EntityInsertionAdapter<SiteEntity> siteInsertAdapter;

  private final EntityInsertionAdapter<SiteClicksEntity> siteClicksInsertAdapter;

  private final EntityInsertionAdapter<HistoryEntity> historyInsertAdapter;

  private final EntityDeletionOrUpdateAdapter<SiteEntity> siteUpdateAdapter;

  private final SharedSQLiteStatement siteShownUpdateStatement;

  private final SharedSQLiteStatement siteClicksUpdateStatement;

  private final SharedSQLiteStatement clearSiteClicksStatement;

  private final SharedSQLiteStatement clearSiteUpdatedOnStatement;

  private final SharedSQLiteStatement deleteAllHistoryStatement;

  private final SharedSQLiteStatement deleteHistoryStatement;

  public SiteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.siteInsertAdapter = new EntityInsertionAdapter<SiteEntity>(database) {
        @Override
      public String createQuery() {
        // OR IGNORE skips a site whose tag already exists, so inserting the same list twice keeps
        // the first rows and raises no conflict error.
        return "INSERT OR IGNORE INTO `sites` (`tag`,`name`,`url`,`icon_url`,`priority`,`isShown`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteEntity entity) {
        // Null fields bind as SQL NULL because bindString rejects null. A null tag then violates
        // the NOT NULL primary key, and OR IGNORE skips that row.
        if (entity.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTag());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getIconUrl());
        }
        stmt.bindLong(5, entity.getPriority());
        // isShown is stored as an int; observeSitesWithClicks lists a site only when it is exactly
        // 1.
        stmt.bindLong(6, entity.getShown());
      }
    };
    this.siteClicksInsertAdapter = new EntityInsertionAdapter<SiteClicksEntity>(database) {
        @Override
      public String createQuery() {
        // OR ABORT makes a second click row for an existing tag throw, so insertClicks ends its
        // transaction unsuccessfully and none of the list is kept.
        return "INSERT OR ABORT INTO `site_clicks` (`clicks`,`updated_on`,`tag`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteClicksEntity entity) {
        stmt.bindLong(1, entity.getClicks());
        stmt.bindLong(2, entity.getUpdatedOn());
        if (entity.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTag());
        }
      }
    };
    this.historyInsertAdapter = new EntityInsertionAdapter<HistoryEntity>(database) {
        @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id of 0 into NULL, so SQLite assigns a fresh autoincrement
        // id; a nonzero id makes OR REPLACE overwrite that row. Example: an entity built by the
        // constructor gets the next id, while one given setId(5) replaces row 5.
        return "INSERT OR REPLACE INTO `history` (`id`,`title`,`url`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        stmt.bindLong(4, entity.getTimestamp());
      }
    };
    this.siteUpdateAdapter = new EntityDeletionOrUpdateAdapter<SiteEntity>(database) {
        @Override
      public String createQuery() {
        // The tag is both set and matched, so this rewrites the other columns of the row with the
        // entity's tag. A tag not in the table updates nothing.
        return "UPDATE OR ABORT `sites` SET `tag` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`priority` = ?,`isShown` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteEntity entity) {
        if (entity.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTag());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getIconUrl());
        }
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.getShown());
        // Index 7 repeats the tag for the WHERE clause; with a null tag, tag = NULL matches no
        // row.
        if (entity.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTag());
        }
      }
    };
    // A SharedSQLiteStatement compiles its query once and reuses it. Each acquire is matched by a
    // release, which the write methods do in finally.
    this.siteShownUpdateStatement = new SharedSQLiteStatement(database) {
        @Override
      public String createQuery() {
        final String query = "UPDATE sites SET isShown =? WHERE tag=?";
        return query;
      }
    };
    this.siteClicksUpdateStatement = new SharedSQLiteStatement(database) {
        @Override
      public String createQuery() {
        // Overwrites rather than increments: the caller supplies the new total and the time.
        final String query = "UPDATE site_clicks SET clicks =?, updated_on=? WHERE tag=?";
        return query;
      }
    };
    this.clearSiteClicksStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Zeroes clicks on every row but leaves updated_on, which clearSiteUpdatedOnStatement
        // resets separately.
        final String query = "UPDATE site_clicks SET clicks =0";
        return query;
      }
    };
    this.clearSiteUpdatedOnStatement = new SharedSQLiteStatement(database) {
        @Override
      public String createQuery() {
        final String query = "UPDATE site_clicks SET updated_on =0";
        return query;
      }
    };
    this.deleteAllHistoryStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM history";
        return query;
      }
    };
    this.deleteHistoryStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM history where id = ?";
        return query;
      }
    };
  }

  @Override
  public void updateSites(final List<SiteEntity> entities) {
    // Room rejects this blocking call when the thread is inside a suspending transaction. Every
    // method here makes the same check before touching the database.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the update once per entity inside this one transaction, so an
      // exception partway discards the whole list's updates.
      siteUpdateAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertSites(final List<SiteEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Ignored conflicts do not throw, so the other entities still insert and the transaction
      // commits.
      siteInsertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<SiteEntity> getSites() {
    final String _sql = "SELECT * FROM sites";
    // The statement comes from Room's query pool and goes back through release in finally, after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Columns are looked up by name once before the loop, so the order of SELECT * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "isShown");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<SiteEntity> _result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SiteEntity _item;
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final int _tmpShown;
        _tmpShown = _cursor.getInt(_cursorIndexOfShown);
        // SiteEntity takes tag first, then name, url, iconUrl, priority and shown, the same order
        // as the insert columns.
        _item = new SiteEntity(_tmpTag,_tmpName,_tmpUrl,_tmpIconUrl,_tmpPriority,_tmpShown);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SiteEntity>> observeSites() {
    final String _sql = "SELECT * FROM sites ORDER BY priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run in a transaction. The tracker re-runs LoadSitesCallable
    // whenever sites changes, giving rows highest priority first.
    return database.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new LoadSitesCallable(this, _statement));
  }

  @Override
  public LiveData<List<HistoryEntity>> observeHistory() {
    final String _sql = "SELECT * FROM history ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried on every change to history, newest timestamp first, so inserts and deletes made
    // through this DAO reach observers.
    return database.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new LoadHistoryCallable(this, _statement));
  }

  @Override
  public LiveData<List<SiteWithClicks>> observeSitesWithClicks() {
    // The inner join drops sites that have no site_clicks row, and isShown=1 drops hidden ones.
    // The aliases rename icon_url and updated_on to iconUrl and updatedOn in the result.
    final String _sql = "SELECT sites.tag ,name, url, icon_url as iconUrl, priority, isShown, clicks, updated_on as updatedOn FROM sites INNER JOIN site_clicks ON sites.tag = site_clicks.tag WHERE isShown=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are watched, so a click update or a change to isShown re-runs the query.
    return database.getInvalidationTracker().createLiveData(new String[]{"sites","site_clicks"}, false, new LoadSitesWithClicksCallable(this, _statement));
  }

  @Override
  public void insertClicks(final List<SiteClicksEntity> entities) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      siteClicksInsertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void resetUpdatedOn() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearSiteUpdatedOnStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearSiteUpdatedOnStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllHistory() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllHistoryStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllHistoryStatement.release(_stmt);
    }
  }

  @Override
  public void insertHistory(final HistoryEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      historyInsertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateShown(final String tag, final int shown) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = siteShownUpdateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shown);
    _argIndex = 2;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      siteShownUpdateStatement.release(_stmt);
    }
  }

  @Override
  public void updateClicks(final String tag, final int clicks, final long updatedOn) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = siteClicksUpdateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, clicks);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedOn);
    _argIndex = 3;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      siteClicksUpdateStatement.release(_stmt);
    }
  }

  @Override
  public void resetClicks() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearSiteClicksStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearSiteClicksStatement.release(_stmt);
    }
  }

  @Override
  public void deleteHistoryById(final int id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteHistoryStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteHistoryStatement.release(_stmt);
    }
  }
}
