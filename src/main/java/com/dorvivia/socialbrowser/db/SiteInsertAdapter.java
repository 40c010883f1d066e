package com.dorvivia.socialbrowser.db;

class SiteInsertAdapter extends androidx.room.c_2<SiteEntity>  {

  final SiteDaoImpl db;

  SiteInsertAdapter(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  /**
   * Positions 1 to 6 follow the column order in c(), and null text fields are bound as NULL
   * explicitly.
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
  }

  @Override
  public String c() {

    // OR ABORT: a tag that already exists fails the insert instead of replacing the row.
    return "INSERT OR ABORT INTO `sites`(`tag`,`name`,`url`,`icon_url`,`priority`,`isShown`) VALUES (?,?,?,?,?,?)";
  }
}
