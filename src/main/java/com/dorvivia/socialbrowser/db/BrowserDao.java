/*
 * Declares the data access operations for the three tables: reading and observing sites with or
 * without click counts, bulk insert and update of sites, per-tag click and visibility changes,
 * global resets, and history edits.
 */
package com.dorvivia.socialbrowser.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BrowserDao {

    List<SiteEntity> getSites();

    LiveData<List<SiteWithClicks>> observeSitesWithClicks();

    LiveData<List<SiteEntity>> observeSites();

    void updateSites(List<SiteEntity> sites);

    void updateShown(String tag, int isShown);

    void updateClicks(String tag, int clicks, long updatedTime);

    void resetClicks();

    void resetUpdatedOn();

    LiveData<List<HistoryEntity>> observeHistory();

    void insertHistory(HistoryEntity site);

    void deleteHistoryById(int id);

    void deleteAllHistory();

    void insertSites(List<SiteEntity> sites);

    void insertClicks(List<SiteClicksEntity> clicks);
}
