/*
 * Runs when Room first creates the database and, after the base callback, executes a
 * SocialBrowserDB.MigrationTask with the value -1.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class PopulateCallback extends RoomDatabase.Callback{
        @Override
        public void onCreate (SupportSQLiteDatabase db){
            super.onCreate(db);

            new SocialBrowserDB.MigrationTask(SocialBrowserDB.INSTANCE, -1).execute();

        }
    }
