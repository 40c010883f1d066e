/*
 * Moves a version-1 database to version 2. It creates the sites, site_clicks and history tables,
 * then drops the old history_table. Last, it constructs and executes a
 * SocialBrowserDB.MigrationTask with target 2 on the static SocialBrowserDB.INSTANCE.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration{
        Migration1To2(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE sites (name TEXT, icon_url TEXT, " +
                    "priority INTEGER NOT NULL," +
                    "tag TEXT PRIMARY KEY NOT NULL, isShown INTEGER NOT NULL, url TEXT)");

            // Each click row uses a site tag as its primary key, and ON DELETE CASCADE removes it
            // when that site is deleted.
            database.execSQL("CREATE TABLE site_clicks (clicks INTEGER NOT NULL, " +
                    "updated_on INTEGER NOT NULL," +
                    "tag TEXT NOT NULL PRIMARY KEY," +
                    "FOREIGN KEY(tag) REFERENCES sites(tag) ON DELETE CASCADE)");
            database.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "title TEXT, url TEXT, timestamp INTEGER NOT NULL)");

            // IF EXISTS keeps this step from failing when the old table is absent.
            database.execSQL("DROP TABLE IF EXISTS history_table");

            new SocialBrowserDB.MigrationTask(SocialBrowserDB.INSTANCE, 2).execute();

        }
    }
