package com.dorvivia.socialbrowser.db;

class ClickInsertAdapter extends androidx.room.c_2<SiteClicksEntity> {

  final SiteDaoImpl db;

  ClickInsertAdapter(SiteDaoImpl dao, androidx.room.t database) {

    super(database);
    this.db = dao;
  }

  /**
   * Positions follow c(). A null tag breaks the NOT NULL constraint.
   */
  @Override
  public void a(c.o.a.f_2 statement, SiteClicksEntity clicks) {

    if (clicks.getTag() == null) {

      statement.a(1);
    } else {

      statement.a(1, clicks.getTag());
    }

    statement.a(2, clicks.getClicks());
    statement.a(3, clicks.getUpdatedOn());
  }

  @Override
  public String c() {

    // OR ABORT: a second row for a tag fails, and with foreign keys on the tag must already exist
    // in sites.
    return "INSERT OR ABORT INTO `site_clicks`(`tag`,`clicks`,`updated_on`) VALUES (?,?,?)";
  }
}
