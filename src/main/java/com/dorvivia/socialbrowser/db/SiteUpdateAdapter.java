package com.dorvivia.socialbrowser.db;

class SiteUpdateAdapter extends androidx.room.b_2<SiteEntity> {

  final SiteDaoImpl db;

  SiteUpdateAdapter(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  /**
   * Binds seven values: six for SET, then tag for WHERE. tag is set to its own value, so the key
   * never changes.
   */
  @Override
  public void a(c.o.a.f_2 statement, SiteEntity site) {

    if (site.getTag() == null) {

      statement.a(1);
    } else {

      statement.a(1, site.getTag());
    }

    if (site.getName() == null) {

      statement.a(2);
    } else {

      statement.a(2, site.getName());
    }

    if (site.getUrl() == null) {

      statement.a(3);
    } else {

      statement.a(3, site.getUrl());
    }

    if (site.getIconUrl() == null) {

      statement.a(4);
    } else {

      statement.a(4, site.getIconUrl());
    }

    statement.a(5, site.getPriority());
    statement.a(6, site.getShown());
    // The tag is bound again for the WHERE clause.
    if (site.getTag() == null) {

      statement.a(7);
    } else {

      statement.a(7, site.getTag());
    }

  }

  @Override
  public String c() {

    // A tag with no row updates nothing. OR ABORT undoes the statement if a constraint fails.
    return "UPDATE OR ABORT `sites` SET `tag` = ?,`name` = ?,`url` = ?,`icon_url` = ?,`priority` = ?,`isShown` = "
                + "? WHERE `tag` = ?";
  }
}
