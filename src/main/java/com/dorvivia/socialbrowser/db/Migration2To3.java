/*
 * Moves the database from version 2 to 3 with no schema statement of its own: migrate only
 * executes a SocialBrowserDB.MigrationTask with target 3 on SocialBrowserDB.INSTANCE.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration2To3 extends Migration{
        Migration2To3(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {

            new SocialBrowserDB.MigrationTask(SocialBrowserDB.INSTANCE, 3).execute();

        }
    }
