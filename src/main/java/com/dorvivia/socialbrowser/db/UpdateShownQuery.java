/*
 * Supplies the reusable statement that sets isShown for the site with a given tag, with the flag
 * as parameter 1 and the tag as 2.
 */
package com.dorvivia.socialbrowser.db;

import androidx.room.SharedSQLiteStatement;

class UpdateShownQuery extends SharedSQLiteStatement {

  final SiteDaoImpl db;

  UpdateShownQuery(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String createQuery() {

    return "UPDATE sites SET isShown=? WHERE tag=?";
  }
}
