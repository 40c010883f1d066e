package com.dorvivia.socialbrowser.db;

import androidx.room.B;

class ResetClicksQuery extends B {

  final SiteDaoImpl db;

  ResetClicksQuery(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String c() {

    // No WHERE clause, so every row is reset. updated_on is kept.
    return "UPDATE site_clicks SET clicks = 0";
  }
}
