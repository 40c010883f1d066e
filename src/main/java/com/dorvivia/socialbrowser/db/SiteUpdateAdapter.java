/*
 * Binds one SiteEntity to an UPDATE that rewrites every column of the sites row whose tag equals
 * the entity's tag.
 */
package com.dorvivia.socialbrowser.db;

class SiteUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<SiteEntity> {

  final SiteDaoImpl db;

  SiteUpdateAdapter(SiteDaoImpl dao, androidx.room.RoomDatabase database) {

    super(database);
    this.db = dao;
  }

  @Override
  public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SiteEntity site) {

    // Position 1 sets tag to the same value the WHERE clause matches, so the key stays unchanged,
    // and positions 2 to 6 carry the other fields.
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
    // The tag is bound again for the WHERE clause.
    if (site.getTag() == null) {

      statement.bindNull(7);
    } else {

      statement.bindString(7, site.getTag());
    }

  }

  @Override
  public String createQuery() {

    // A tag with no matching row updates nothing and raises no error; OR ABORT only matters when a
    // constraint fails.
    return "UPDATE OR ABORT `sites` SET `tag` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`priority` = ?,`isShown` = "
                + "? WHERE `tag` = ?";
  }
}
