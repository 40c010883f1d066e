package com.dorvivia.socialbrowser.db;

import androidx.room.B;

class UpdateShownQuery extends B {

  final SiteDaoImpl db;

  UpdateShownQuery(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String c() {

    // Binds isShown first, then tag. An unknown tag changes nothing.
    return "UPDATE sites SET isShown=? WHERE tag=?";
  }
}
