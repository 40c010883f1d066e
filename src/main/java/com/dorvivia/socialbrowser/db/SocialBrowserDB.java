/*
 * Holds the app's single Room database instance and the routines that fill its sites and
 * site_clicks tables. getInstance builds it once with two migrations, destructive fallback and a
 * callback. MigrationTask runs one of three seeding routines off the main thread, chosen by an
 * action number, and each routine inserts sites before their click rows.
 */
package com.dorvivia.socialbrowser.db;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.constants.Constants;

public abstract class SocialBrowserDB extends androidx.room.RoomDatabase {

    abstract BrowserDao getBrowserDao();
    /**
     * volatile makes the fully built instance visible to threads that skip the lock in
     * getInstance.
     */
    static volatile SocialBrowserDB INSTANCE;

    private static androidx.room.RoomDatabase.Callback mCallback = new PopulateCallback();

    static SocialBrowserDB getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SocialBrowserDB.class) {
                // The second null check inside the lock stops two threads from both building a
                // database.
                if (INSTANCE == null) {
                    androidx.room.RoomDatabase.Builder<SocialBrowserDB> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(),
                            SocialBrowserDB.class, "SocialMediaDB");
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);
                    // When no registered migration path fits, Room drops and recreates the tables,
                    // and their data is lost.
                    builder.fallbackToDestructiveMigration();
                    builder.addCallback(mCallback);
                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }

    private static void seedSites(BrowserDao siteDao) {
        List<SiteEntity> sites = new ArrayList<>();
        List<SiteClicksEntity> siteClicks = new ArrayList<>();
        int length = Constants.socialSiteNames.length;
        for (int i = 0; i < length; i++) {
            // Priority counts down from length, so with 5 sites the first gets 5 and the last 1,
            // and the short name, URL and icon arrays need at least as many entries as
            // socialSiteNames.
            sites.add(new SiteEntity(Constants.socialSiteShortNames[i], Constants.socialSiteNames[i],
                    Constants.socialSiteUrls[i], Constants.socialSiteIcons[i], length - i, 1));
        }

        for (SiteEntity site : sites) {
            // Click records
            siteClicks.add(new SiteClicksEntity(site.getTag(), 0, 0));

        }
        // Sites go in before click rows because each click row's tag must already exist in sites
        // while foreign keys are on.
        siteDao.insertSites(sites);
        siteDao.insertClicks(siteClicks);
    }

    private static void seedSitesOrdered(BrowserDao siteDao) {
        List<SiteEntity> sites = new ArrayList<>();
        List<SiteClicksEntity> siteClicks = new ArrayList<>();
        List<String> tags = new ArrayList<>(Arrays.asList(Constants.socialSiteNames));
        tags.addAll(Arrays.asList(Constants.tempMailNames));
        List<String> shortTags = new ArrayList<>(Arrays.asList(Constants.socialSiteShortNames));
        shortTags.addAll(Arrays.asList(Constants.tempMailShortNames));
        List<String> urls = new ArrayList<>(Arrays.asList(Constants.socialSiteUrls));
        urls.addAll(Arrays.asList(Constants.tempMailUrls));
        List<String> icons = new ArrayList<>(Arrays.asList(Constants.socialSiteIcons));
        icons.addAll(Arrays.asList(Constants.tempMailIcons));
        // length comes from the combined short-name list, so the other three lists must be at
        // least as long or get() throws.
        int length = shortTags.size();
        int count = 0;
        for (int i = 0; i < length; i++) {
            count = length - i;
            sites.add(new SiteEntity(shortTags.get(i), tags.get(i), urls.get(i),
                    icons.get(i), count, 1));

            siteClicks.add(new SiteClicksEntity(shortTags.get(i), 0, 0));

        }
        siteDao.insertSites(sites);
        siteDao.insertClicks(siteClicks);
    }

    private static void addSitesForVersion3(BrowserDao siteDao) {
        List<SiteEntity> sites = new ArrayList<>();
        List<SiteClicksEntity> siteClicks = new ArrayList<>();
        int length = Constants.tempMailNames.length;
        // Existing priorities are raised by the number of new sites so they stay above them: with
        // 2 new sites, 3,2,1 become 5,4,3 and the new ones take 2 and 1.
        for (SiteEntity site: siteDao.getSites()) {
            site.setPriority(site.getPriority() + length);
            sites.add(site);
        }
        siteDao.updateSites(sites);

        // The list is reused for the new rows once the update has been sent.
        sites.clear();
        int count;

        for (int i = 0; i < length; i++) {
            count = length - i;
            sites.add(new SiteEntity(Constants.tempMailShortNames[i], Constants.tempMailNames[i],
                    Constants.tempMailUrls[i], Constants.tempMailIcons[i], count, 1));

            siteClicks.add(new SiteClicksEntity(Constants.tempMailShortNames[i], 0, 0));

        }
        siteDao.insertSites(sites);
        siteDao.insertClicks(siteClicks);

    }

    // Seeds or migrates the site rows in the background, depending on the action.
    static class MigrationTask extends AsyncTask<SiteEntity, Void, Void> {

        private BrowserDao dao;
        private int action;

        MigrationTask(SocialBrowserDB db, int action) {
            dao = db.getBrowserDao();
            this.action = action;

        }

        @Override
        protected Void doInBackground(SiteEntity... entities) {
            // Any action other than 2, 3 or -1 does nothing, and the SiteEntity arguments are
            // ignored.
            if (2 == action) seedSites(dao);
            else if (3 == action) addSitesForVersion3(dao);
            else if (-1 == action) seedSitesOrdered(dao);
            return null;
        }
    }

    private static final androidx.room.migration.Migration MIGRATION_1_2 = new Migration1To2(1, 2);

    private static final androidx.room.migration.Migration MIGRATION_2_3 = new Migration2To3(2, 3);
}
