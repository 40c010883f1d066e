/*
 * Supplies the reusable statement that deletes the single history row whose id is bound to its one
 * parameter.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.SharedSQLiteStatement;

class DeleteHistoryByIdQuery extends SharedSQLiteStatement {

  final SiteDaoImpl db;

  DeleteHistoryByIdQuery(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String createQuery() {

    return "DELETE FROM history WHERE id = ?";
  }
}
