/*
 * Supplies the reusable statement that empties the history table; it takes no parameters and
 * touches no other table.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.SharedSQLiteStatement;

class DeleteHistoryQuery extends SharedSQLiteStatement {

  final SiteDaoImpl db;

  DeleteHistoryQuery(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String createQuery() {

    return "DELETE FROM history";
  }
}
