/*
 * Supplies the reusable statement that sets clicks and updated_on for one tag, bound in that order
 * as parameters 1, 2 and 3.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.SharedSQLiteStatement;

class UpdateClicksQuery extends SharedSQLiteStatement {

  final SiteDaoImpl db;

  UpdateClicksQuery(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String createQuery() {

    return "UPDATE site_clicks SET clicks = ?, updated_on =? WHERE tag=?";
  }
}
