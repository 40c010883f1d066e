/*
 * Connects Room's open helper to this schema: it builds the tables on a fresh file, drops them for
 * destructive rebuilds, and checks them after migrations. On each open it hands the connection to
 * SocialBrowserDB_Impl, turns on foreign keys and starts invalidation tracking. Registered
 * callbacks run only after that setup, in list order.
 */
package com.dorvivia.socialbrowser.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the three tables. The SQL in createAllTables and the expected schema in validateMigration must
 * describe the same columns, flags and keys.
 */
class OpenHelperCallback extends androidx.room.RoomOpenHelper.Delegate {

  final SocialBrowserDB_Impl db;

  /**
   * SocialBrowserDB_Impl creates this with version 3, and the value goes to Room's delegate.
   */
  OpenHelperCallback(SocialBrowserDB_Impl database, int version) {

    super(version);
    this.db = database;
  }

  @Override
  public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {

    // tag is the NOT NULL primary key, so each site has exactly one row and a null tag is
    // rejected.
    database.execSQL("CREATE TABLE IF NOT EXISTS `sites` (`tag` TEXT NOT NULL, `name` TEXT, `url` TEXT, "
                + "`icon_url` TEXT, "
                + "`priority` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, PRIMARY KEY(`tag`))");

    // Each site has at most one click row keyed by the same tag, and ON DELETE CASCADE removes
    // that row when its site is deleted, but only while foreign keys are on, as onOpen sets.
    database.execSQL("CREATE TABLE IF NOT EXISTS `site_clicks` (`tag` TEXT NOT NULL, `clicks` INTEGER NOT "
                + "NULL, `updated_on` INTEGER NOT NULL, PRIMARY KEY(`tag`), FOREIGN KEY(`tag`) "
                + "REFERENCES `sites`(`tag`) ON UPDATE NO ACTION ON DELETE CASCADE )");

    // AUTOINCREMENT keeps ids rising and unused after deletes, which pairs with the nullif(?, 0)
    // insert that lets SQLite choose the id.
    database.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `title` TEXT, `url` "
                + "TEXT, `timestamp` INTEGER NOT NULL)");

    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");

    // Room reads this hash back on later opens to tell whether the file matches this schema, so it
    // must stay equal to the first hash passed in createOpenHelper.
    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                + "VALUES(42, 'da0f38c43c54066e61aa8dad83266d12')");
  }

  @Override
  public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {

    // IF EXISTS lets this run on a file where some tables were never created.
    database.execSQL("DROP TABLE IF EXISTS `sites`");

    database.execSQL("DROP TABLE IF EXISTS `site_clicks`");

    database.execSQL("DROP TABLE IF EXISTS `history`");
  }

  @Override
  protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase database) {

    // When mCallbacks is null the loop is skipped.
    if (this.db.callbacks() != null) {

      int size = this.db.callbacks().size();

      for (int i = 0; i < size; ++i) {

        this.db.callbacks().get(i).onCreate(database);
      }
    }
  }

  @Override
  public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase database) {

    // The connection is stored first so Room's database object is usable before any callback runs.
    this.db.setDatabase(database);
    // SQLite keeps foreign key enforcement off for each new connection, so this must run on every
    // open for the site_clicks checks and cascade to hold.
    database.execSQL("PRAGMA foreign_keys = ON");
    // Tracking starts here so the observed LiveData queries learn of changes to the three tables.
    this.db.initInvalidationTracker(database);

    if (this.db.callbacks() != null) {

      int size = this.db.callbacks().size();

      for (int i = 0; i < size; ++i) {

        this.db.callbacks().get(i).onOpen(database);
      }
    }
  }

  @Override
  public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
  }

  @Override
  public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase database) {

    // Drops any FTS sync triggers left after a migration, through Room's helper.
    androidx.room.util.DBUtil.dropFtsSyncTriggers(database);
  }

  // Checks that every table on disk matches the expected schema.
  @Override
  protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase database) {

    HashMap<String, androidx.room.util.TableInfo.Column> sitesColumns = new HashMap<>(6);

    // Each Column gives the name, declared type, NOT NULL flag and primary key position, where 1
    // marks the first key column and 0 means not in the key.
    sitesColumns.put("tag", new androidx.room.util.TableInfo.Column("tag", "TEXT", true, 1));

    sitesColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0));

    sitesColumns.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0));

    sitesColumns.put("icon_url", new androidx.room.util.TableInfo.Column("icon_url", "TEXT", false, 0));

    sitesColumns.put("priority", new androidx.room.util.TableInfo.Column("priority", "INTEGER", true, 0));

    sitesColumns.put("isShown", new androidx.room.util.TableInfo.Column("isShown", "INTEGER", true, 0));

    // sites has no foreign keys or indices, so both expected sets stay empty.
    HashSet<androidx.room.util.TableInfo.ForeignKey> sitesForeignKeys = new HashSet<>(0);


    HashSet<androidx.room.util.TableInfo.Index> sitesIndices = new HashSet<>(0);

    androidx.room.util.TableInfo sitesExpected = new androidx.room.util.TableInfo("sites", sitesColumns, sitesForeignKeys, sitesIndices);
    androidx.room.util.TableInfo sitesFound = androidx.room.util.TableInfo.read(database, "sites");

    // The table read from disk must equal the expected one in columns, foreign keys and indices,
    // and the exception prints both for comparison.
    if (!sitesExpected.equals(sitesFound)) {

      throw new IllegalStateException("Migration didn't properly handle sites"
                  + "(s.droid.socialbrowser.db.SiteEntity).\n"
                  + " Expected:\n" + sitesExpected + "\n"
                  + " Found:\n" + sitesFound);
    }

    HashMap<String, androidx.room.util.TableInfo.Column> clicksColumns = new HashMap<>(3);

    clicksColumns.put("tag", new androidx.room.util.TableInfo.Column("tag", "TEXT", true, 1));

    clicksColumns.put("clicks", new androidx.room.util.TableInfo.Column("clicks", "INTEGER", true, 0));

    clicksColumns.put("updated_on", new androidx.room.util.TableInfo.Column("updated_on", "INTEGER", true, 0));

    HashSet<androidx.room.util.TableInfo.ForeignKey> clicksForeignKeys = new HashSet<>(1);

    // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, then the
    // child and parent column lists, matching the FOREIGN KEY clause in createAllTables.
    clicksForeignKeys.add(new androidx.room.util.TableInfo.ForeignKey("sites", "CASCADE", "NO ACTION",
                Arrays.asList("tag"), Arrays.asList("tag")));

    HashSet<androidx.room.util.TableInfo.Index> clicksIndices = new HashSet<>(0);

    androidx.room.util.TableInfo clicksExpected = new androidx.room.util.TableInfo("site_clicks", clicksColumns, clicksForeignKeys, clicksIndices);

    androidx.room.util.TableInfo clicksFound = androidx.room.util.TableInfo.read(database, "site_clicks");

    if (!clicksExpected.equals(clicksFound)) {

      throw new IllegalStateException("Migration didn't properly handle site_clicks"
                  + "(s.droid.socialbrowser.db.SiteClicksEntity).\n"
                  + " Expected:\n" + clicksExpected + "\n"
                  + " Found:\n" + clicksFound);
    }

    HashMap<String, androidx.room.util.TableInfo.Column> historyColumns = new HashMap<>(4);

    // id must be NOT NULL and the sole key column, as the history CREATE TABLE declares.
    historyColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));

    historyColumns.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0));

    historyColumns.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0));

    historyColumns.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0));

    HashSet<androidx.room.util.TableInfo.ForeignKey> historyForeignKeys = new HashSet<>(0);

    HashSet<androidx.room.util.TableInfo.Index> historyIndices = new HashSet<>(0);

    androidx.room.util.TableInfo historyExpected = new androidx.room.util.TableInfo("history", historyColumns, historyForeignKeys, historyIndices);

    androidx.room.util.TableInfo historyFound = androidx.room.util.TableInfo.read(database, "history");

    if (!historyExpected.equals(historyFound)) {

      throw new IllegalStateException("Migration didn't properly handle history"
                  + "(s.droid.socialbrowser.db.HistoryEntity).\n"
                  + " Expected:\n" + historyExpected + "\n"
                  + " Found:\n" + historyFound);
    }
  }
}
