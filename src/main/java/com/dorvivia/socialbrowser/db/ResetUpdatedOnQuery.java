package com.dorvivia.socialbrowser.db;

import androidx.room.B;

class ResetUpdatedOnQuery extends B {

  final SiteDaoImpl db;

  ResetUpdatedOnQuery(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String c() {

    // No WHERE clause, so every row is reset. clicks are kept.
    return "UPDATE site_clicks SET updated_on = 0";
  }
}
