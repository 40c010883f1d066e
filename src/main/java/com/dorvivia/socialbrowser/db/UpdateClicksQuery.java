package com.dorvivia.socialbrowser.db;

import androidx.room.B;

class UpdateClicksQuery extends B {

  final SiteDaoImpl db;

  UpdateClicksQuery(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String c() {

    // Binds clicks, updated_on, then tag. An unknown tag changes nothing.
    return "UPDATE site_clicks SET clicks = ?, updated_on =? WHERE tag=?";
  }
}
