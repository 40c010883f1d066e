package com.dorvivia.socialbrowser.db;

import java.util.HashMap;
import java.util.Set;

public final class SocialBrowserDB_Impl extends SocialBrowserDB {

  /**
   * volatile together with the synchronized check in getBrowserDao, so only one SiteDaoImpl is
   * built per database.
   */
  private volatile BrowserDao browserDao;

  @Override
  BrowserDao getBrowserDao() {

    if (this.browserDao != null) {

      return this.browserDao;
    } else {

      synchronized(this) {

        if (this.browserDao == null) {

          this.browserDao = new SiteDaoImpl(this);
        }

        return this.browserDao;
      }
    }
  }

  @Override
  protected androidx.room.h d() {

    HashMap<String, String> shadowTables = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // These names must match the tables created in OpenHelperCallback.
    return new androidx.room.h(this, shadowTables, viewTables, new String[]{"sites", "site_clicks", "history"});
  }

  @Override
  protected c.o.a.c_2 a(androidx.room.a_2 configuration) {

    // Version 3 matches the target of MIGRATION_2_3, and the first hash must equal the one written
    // into room_master_table.
    androidx.room.v openHelper = new androidx.room.v(configuration, new OpenHelperCallback(this, 3),
                "da0f38c43c54066e61aa8dad83266d12", "caac8e8a4b567fb7ef2a852b34f429f0");
    c.o.a.c_2.b_2.a_2 configBuilder = c.o.a.c_2.b_2.a(configuration.b);
    configBuilder.a(configuration.c);
    configBuilder.a(openHelper);
    return configuration.a.a(configBuilder.a());
  }
}
