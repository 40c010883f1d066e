/*
 * Binds one SiteClicksEntity to a prepared INSERT into site_clicks, in the column order that
 * createQuery gives.
 */
package com.dorvivia.socialbrowser.db;

class ClickInsertAdapter extends androidx.room.EntityInsertionAdapter<SiteClicksEntity> {

  final SiteDaoImpl db;

  ClickInsertAdapter(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  /**
   * Positions follow createQuery(). A null tag breaks the NOT NULL constraint.
   */
  @Override
  public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SiteClicksEntity clicks) {

    if (clicks.getTag() == null) {

      statement.bindNull(1);
    } else {

      statement.bindString(1, clicks.getTag());
    }

    // Positions 2 and 3 take clicks and updated_on, and with OR ABORT a second row for the same
    // tag fails on the primary key.
    statement.bindLong(2, clicks.getClicks());
    statement.bindLong(3, clicks.getUpdatedOn());
  }

  @Override
  public String createQuery() {

    return "INSERT OR ABORT INTO `site_clicks`(`tag`,`clicks`,`updated_on`) VALUES (?,?,?)";
  }
}
