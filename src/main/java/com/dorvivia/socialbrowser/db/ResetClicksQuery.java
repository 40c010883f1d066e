/*
 * Supplies the reusable statement that sets clicks to 0 on every site_clicks row, leaving
 * updated_on and tags unchanged.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.SharedSQLiteStatement;

class ResetClicksQuery extends SharedSQLiteStatement {

  final SiteDaoImpl db;

  ResetClicksQuery(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String createQuery() {

    return "UPDATE site_clicks SET clicks = 0";
  }
}
