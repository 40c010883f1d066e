/*
 * Binds one HistoryEntity to a prepared INSERT into history, with id, title, url and timestamp at
 * positions 1 to 4.
 */
package com.dorvivia.socialbrowser.db;

class HistoryInsertAdapter extends androidx.room.EntityInsertionAdapter<HistoryEntity>  {

  final SiteDaoImpl db;

  HistoryInsertAdapter(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, HistoryEntity entry) {

    // An id of 0 becomes NULL so that SQLite assigns one.
    statement.bindLong(1, entry.getId());

    if (entry.getTitle() == null) {

      statement.bindNull(2);
    } else {

      statement.bindString(2, entry.getTitle());
    }

    if (entry.getUrl() == null) {

      statement.bindNull(3);
    } else {

      statement.bindString(3, entry.getUrl());
    }

    // A null title or url is stored as NULL because those columns allow it, while timestamp is NOT
    // NULL and is bound as a long.
    statement.bindLong(4, entry.getTimestamp());
  }

  @Override
  public String createQuery() {

    return "INSERT OR ABORT INTO `history`(`id`,`title`,`url`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
  }
}
