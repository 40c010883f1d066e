package com.dorvivia.socialbrowser.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the three tables. The SQL in a and the expected schema in g must
 * describe the same columns, flags and keys.
 */
class OpenHelperCallback extends androidx.room.v.a_2 {

  final SocialBrowserDB_Impl db;

  OpenHelperCallback(SocialBrowserDB_Impl database, int version) {

    super(version);
    this.db = database;
  }

  @Override
  public void a(c.o.a.b_2 database) {

    // tag is the primary key, so two sites never share a tag. priority and isShown must always be
    // set.
    database.a("CREATE TABLE IF NOT EXISTS `sites` (`tag` TEXT NOT NULL, `name` TEXT, `url` TEXT, "
                + "`icon_url` TEXT, "
                + "`priority` INTEGER NOT NULL, `isShown` INTEGER NOT NULL, PRIMARY KEY(`tag`))");

    // Deleting a sites row also deletes its click row through ON DELETE CASCADE. This only fires
    // once foreign keys are enabled on the connection.
    database.a("CREATE TABLE IF NOT EXISTS `site_clicks` (`tag` TEXT NOT NULL, `clicks` INTEGER NOT "
                + "NULL, `updated_on` INTEGER NOT NULL, PRIMARY KEY(`tag`), FOREIGN KEY(`tag`) "
                + "REFERENCES `sites`(`tag`) ON UPDATE NO ACTION ON DELETE CASCADE )");

    // AUTOINCREMENT keeps SQLite from reusing the id of a deleted history row.
    database.a("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + " `title` TEXT, `url` "
                + "TEXT, `timestamp` INTEGER NOT NULL)");

    database.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");

    // This hash must stay equal to the first hash passed to the open helper in
    // SocialBrowserDB_Impl.
    database.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                + "VALUES(42, 'da0f38c43c54066e61aa8dad83266d12')");
  }

  /**
   * Drops all three tables, so every row they hold is lost.
   */
  @Override
  public void b(c.o.a.b_2 database) {

    database.a("DROP TABLE IF EXISTS `sites`");

    database.a("DROP TABLE IF EXISTS `site_clicks`");

    database.a("DROP TABLE IF EXISTS `history`");
  }

  @Override
  protected void c(c.o.a.b_2 database) {

    // When h is null the loop is skipped.
    if (this.db.h != null) {

      int size = this.db.h.size();

      for (int i = 0; i < size; ++i) {

        ((androidx.room.t.b_2) this.db.h.get(i)).a(database);
      }
    }
  }

  @Override
  public void d(c.o.a.b_2 database) {

    this.db.a = database;
    // SQLite leaves foreign keys off on each new connection, and without this the cascade from
    // sites to site_clicks never fires. It runs before the loop, so the loop already sees them
    // enabled.
    database.a("PRAGMA foreign_keys = ON");
    this.db.a(database);

    if (this.db.h != null) {

      int size = this.db.h.size();

      for (int i = 0; i < size; ++i) {

        ((androidx.room.t.b_2) this.db.h.get(i)).b(database);
      }
    }
  }

  @Override
  public void e(c.o.a.b_2 database) {
  }

  @Override
  public void f(c.o.a.b_2 database) {

    androidx.room.b.b_2.a(database);
  }

  // Checks that every table on disk matches the expected schema.
  @Override
  protected void g(c.o.a.b_2 database) {

    HashMap<String, androidx.room.b.c_2.a_2> sitesColumns = new HashMap<>(6);

    // Each true or false follows NOT NULL in the CREATE statement, and the trailing 1 marks tag,
    // the table's primary key.
    sitesColumns.put("tag", new androidx.room.b.c_2.a_2("tag", "TEXT", true, 1));

    sitesColumns.put("name", new androidx.room.b.c_2.a_2("name", "TEXT", false, 0));

    sitesColumns.put("url", new androidx.room.b.c_2.a_2("url", "TEXT", false, 0));

    sitesColumns.put("icon_url", new androidx.room.b.c_2.a_2("icon_url", "TEXT", false, 0));

    sitesColumns.put("priority", new androidx.room.b.c_2.a_2("priority", "INTEGER", true, 0));

    sitesColumns.put("isShown", new androidx.room.b.c_2.a_2("isShown", "INTEGER", true, 0));

    HashSet<androidx.room.b.c_2.b_2> sitesForeignKeys = new HashSet<>(0);


    HashSet<androidx.room.b.c_2.d_2> sitesIndices = new HashSet<>(0);

    androidx.room.b.c_2 sitesExpected = new androidx.room.b.c_2("sites", sitesColumns, sitesForeignKeys, sitesIndices);
    androidx.room.b.c_2 sitesFound = androidx.room.b.c_2.a(database, "sites");

    // Any difference in a column, flag, key or index throws, rather than continuing with a schema
    // the statements above did not create.
    if (!sitesExpected.equals(sitesFound)) {

      throw new IllegalStateException("Migration didn't properly handle sites"
                  + "(s.droid.socialbrowser.db.SiteEntity).\n"
                  + " Expected:\n" + sitesExpected + "\n"
                  + " Found:\n" + sitesFound);
    }

    HashMap<String, androidx.room.b.c_2.a_2> clicksColumns = new HashMap<>(3);

    clicksColumns.put("tag", new androidx.room.b.c_2.a_2("tag", "TEXT", true, 1));

    clicksColumns.put("clicks", new androidx.room.b.c_2.a_2("clicks", "INTEGER", true, 0));

    clicksColumns.put("updated_on", new androidx.room.b.c_2.a_2("updated_on", "INTEGER", true, 0));

    HashSet<androidx.room.b.c_2.b_2> clicksForeignKeys = new HashSet<>(1);

    // The delete rule comes before the update rule here, the reverse of their order in the CREATE
    // statement.
    clicksForeignKeys.add(new androidx.room.b.c_2.b_2("sites", "CASCADE", "NO ACTION",
                Arrays.asList("tag"), Arrays.asList("tag")));

    HashSet<androidx.room.b.c_2.d_2> clicksIndices = new HashSet<>(0);

    androidx.room.b.c_2 clicksExpected = new androidx.room.b.c_2("site_clicks", clicksColumns, clicksForeignKeys, clicksIndices);

    androidx.room.b.c_2 clicksFound = androidx.room.b.c_2.a(database, "site_clicks");

    if (!clicksExpected.equals(clicksFound)) {

      throw new IllegalStateException("Migration didn't properly handle site_clicks"
                  + "(s.droid.socialbrowser.db.SiteClicksEntity).\n"
                  + " Expected:\n" + clicksExpected + "\n"
                  + " Found:\n" + clicksFound);
    }

    HashMap<String, androidx.room.b.c_2.a_2> historyColumns = new HashMap<>(4);

    historyColumns.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));

    historyColumns.put("title", new androidx.room.b.c_2.a_2("title", "TEXT", false, 0));

    historyColumns.put("url", new androidx.room.b.c_2.a_2("url", "TEXT", false, 0));

    historyColumns.put("timestamp", new androidx.room.b.c_2.a_2("timestamp", "INTEGER", true, 0));

    HashSet<androidx.room.b.c_2.b_2> historyForeignKeys = new HashSet<>(0);

    HashSet<androidx.room.b.c_2.d_2> historyIndices = new HashSet<>(0);

    androidx.room.b.c_2 historyExpected = new androidx.room.b.c_2("history", historyColumns, historyForeignKeys, historyIndices);

    androidx.room.b.c_2 historyFound = androidx.room.b.c_2.a(database, "history");

    if (!historyExpected.equals(historyFound)) {

      throw new IllegalStateException("Migration didn't properly handle history"
                  + "(s.droid.socialbrowser.db.HistoryEntity).\n"
                  + " Expected:\n" + historyExpected + "\n"
                  + " Found:\n" + historyFound);
    }
  }
}
