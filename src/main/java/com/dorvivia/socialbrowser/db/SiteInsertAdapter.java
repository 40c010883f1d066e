/*
 * Binds one SiteEntity to a prepared INSERT into sites, so each call writes one new row for a tag.
 */
package com.dorvivia.socialbrowser.db;

class SiteInsertAdapter extends androidx.room.EntityInsertionAdapter<SiteEntity>  {

  final SiteDaoImpl db;

  SiteInsertAdapter(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  /**
   * Positions 1 to 6 follow the column order in createQuery(), and null text fields are bound as NULL
   * explicitly.
   */
  @Override
  public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SiteEntity site) {

    // A null tag is bound as NULL, which the NOT NULL primary key rejects, aborting the insert.
    if (site.getTag() == null) {

      statement.bindNull(1);
    } else {

      statement.bindString(1, site.getTag());
    }

    if (site.getName() == null) {

      statement.bindNull(2);
    } else {

      statement.bindString(2, site.getName());
    }

    if (site.getUrl() == null) {

      statement.bindNull(3);
    } else {

      statement.bindString(3, site.getUrl());
    }

    if (site.getIconUrl() == null) {

      statement.bindNull(4);
    } else {

      statement.bindString(4, site.getIconUrl());
    }

    statement.bindLong(5, site.getPriority());
    statement.bindLong(6, site.getShown());
  }

  @Override
  public String createQuery() {

    // OR ABORT makes inserting an existing tag fail with a constraint error instead of overwriting
    // the row, so seeding must not run twice on the same data.
    return "INSERT OR ABORT INTO `sites`(`tag`,`name`,`url`,`icon_url`,`priority`,`isShown`) VALUES (?,?,?,?,?,?)";
  }
}
