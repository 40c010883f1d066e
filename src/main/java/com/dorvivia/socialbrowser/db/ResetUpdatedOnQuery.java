/*
 * Supplies the reusable statement that sets updated_on to 0 on every site_clicks row, leaving
 * click counts as they are.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.SharedSQLiteStatement;

class ResetUpdatedOnQuery extends SharedSQLiteStatement {

  final SiteDaoImpl db;

  ResetUpdatedOnQuery(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String createQuery() {

    return "UPDATE site_clicks SET updated_on = 0";
  }
}
