package com.dorvivia.socialbrowser.db;

class HistoryInsertAdapter extends androidx.room.c_2<HistoryEntity>  {

  final SiteDaoImpl db;

  HistoryInsertAdapter(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  /**
   * title and url may be NULL, and timestamp is always bound.
   */
  @Override
  public void a(c.o.a.f_2 statement, HistoryEntity entry) {

    // An id of 0 becomes NULL so that SQLite assigns one.
    statement.a(1, entry.getId());

    if (entry.getTitle() == null) {

      statement.a(2);
    } else {

      statement.a(2, entry.getTitle());
    }

    if (entry.getUrl() == null) {

      statement.a(3);
    } else {

      statement.a(3, entry.getUrl());
    }

    statement.a(4, entry.getTimestamp());
  }

  @Override
  public String c() {

    // A nonzero id is stored as given and aborts the insert if that id already exists.
    return "INSERT OR ABORT INTO `history`(`id`,`title`,`url`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
  }
}
