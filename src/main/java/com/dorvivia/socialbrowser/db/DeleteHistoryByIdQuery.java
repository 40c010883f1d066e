package com.dorvivia.socialbrowser.db;

import androidx.room.B;

class DeleteHistoryByIdQuery extends B {

  final SiteDaoImpl db;

  DeleteHistoryByIdQuery(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  @Override
  public String c() {

    // An id with no matching row deletes nothing and is not an error.
    return "DELETE FROM history WHERE id = ?";
  }
}
