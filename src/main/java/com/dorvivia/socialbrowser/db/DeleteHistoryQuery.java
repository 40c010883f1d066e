package com.dorvivia.socialbrowser.db;

import androidx.room.B;

class DeleteHistoryQuery extends B {

  final SiteDaoImpl db;

  DeleteHistoryQuery(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String c() {

    // AUTOINCREMENT keeps its counter, so new ids continue past the old maximum after this.
    return "DELETE FROM history";
  }
}
