/*
 * Sits between the view model and BrowserDao. Reads return the DAO's LiveData directly, and each
 * write starts an AsyncTask that calls the matching DAO method off the main thread. DbActionTask
 * switches on the SiteDbAction it was built with and checks its argument's type before use;
 * UpdateShownTask handles lists of shown flags. AsyncTask.execute uses a serial executor, so
 * writes run in the order they were queued.
 */
package com.dorvivia.socialbrowser.db;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.constants.SiteDbAction;
import app.model.TableFlag;

import java.util.List;
import java.util.Map;

public class SiteRepository {
    /**
     * Created once in the constructor and returned as is, so every caller shares one observed
     * query.
     */
    private LiveData<List<SiteWithClicks>> shownSites;
    private BrowserDao dao;

    SiteRepository(Application application){

        SocialBrowserDB db = SocialBrowserDB.getInstance(application);
        dao = db.getBrowserDao();
        shownSites = dao.observeSitesWithClicks();
    }

    void addHistory(HistoryEntity history){

        new DbActionTask(dao, SiteDbAction.HISTORY_INSERT_ROW).execute(history);

    }

    void clearSiteClicks(){
        new DbActionTask(dao,SiteDbAction.CLEAR_SITE_CLICKS).execute();
    }

    void deleteAllHistory(){
        new DbActionTask(dao,SiteDbAction.HISTORY_DELETE_ALL).execute();
    }

    /**
     * Unlike shownSites, each call builds a new LiveData query.
     */
    LiveData<List<HistoryEntity>> getHistory(){
        return dao.observeHistory();
    }

    LiveData<List<SiteEntity>> getSites(){
        return dao.observeSites();
    }

    LiveData<List<SiteWithClicks>> getShownSites(){
        return shownSites;
    }

    void deleteHistory(int id){
        // The int is boxed to Integer, which DbActionTask checks before deleting.
        new DbActionTask(dao, SiteDbAction.HISTORY_DELETE_ROW).execute(id);
    }

    void updateShownSites(List<TableFlag> flags){
        new UpdateShownTask(dao,SiteDbAction.UPDATE_SITE_ISSHOWN).execute(flags);
    }

    void updateSiteClicks(Map.Entry<String,Integer> entry){
        new DbActionTask(dao,SiteDbAction.UPDATE_SITE_CLICKS).execute(entry);
    }

    void clearSiteUpdatedOn() {
        new DbActionTask(dao,SiteDbAction.CLEAR_SITE_UPDATEDON).execute();
    }

    private static class DbActionTask extends AsyncTask<Object, Void, Void> {
        private BrowserDao dao;
        private SiteDbAction action;

        DbActionTask(BrowserDao dao, SiteDbAction action) {
            this.dao = dao;
            this.action = action;
        }
        @Override
        protected Void doInBackground(Object... params) {

            switch (action) {
                case UPDATE_SITE_CLICKS:
                    // A wrong or null argument fails this instanceof check and the task does
                    // nothing. The key and value types inside the entry are not checked.
                    if (params[0] instanceof Map.Entry){
                        Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) params[0];
                        // Seconds, not milliseconds: for example, 12,345,678 ms is stored as
                        // 12,345.
                        long ts = System.currentTimeMillis()/1000;

                       // getValue() is unboxed here, so a null count throws on the background
                       // thread.
                       dao.updateClicks(entry.getKey(), entry.getValue(), ts);
                    }
                    break;
                case CLEAR_SITE_CLICKS:
                    dao.resetClicks();
                    break;
                case CLEAR_SITE_UPDATEDON:
                    dao.resetUpdatedOn();
                    break;
                case HISTORY_INSERT_ROW:
                     if (params[0] instanceof HistoryEntity){
                        HistoryEntity entity = (HistoryEntity) params[0];

                        dao.insertHistory(entity);
                    }
                    break;
                case HISTORY_DELETE_ROW:
                    if (params[0] instanceof Integer){
                        // Casting the Object to int casts to Integer and then unboxes.
                        int id = (int) params[0];

                        dao.deleteHistoryById(id);
                    }
                    break;
                case HISTORY_DELETE_ALL:
                    dao.deleteAllHistory();
                    break;
                // Actions without a case here, UPDATE_SITE_ISSHOWN among them, do nothing; shown
                // flags go through UpdateShownTask.
                default:
                    break;
            }

            return null;
        }
    }

    /**
     * Calls updateShown once per flag, and each call is its own transaction. An exception partway
     * keeps the flags already written and skips the rest.
     */
    private static class UpdateShownTask extends AsyncTask<Object, Void, Void> {
        private BrowserDao dao;
        private SiteDbAction action;

        UpdateShownTask(BrowserDao dao, SiteDbAction action) {
            this.dao = dao;
            this.action = action;
        }
        @Override
        protected Void doInBackground(Object... params) {

            switch (action) {
                case UPDATE_SITE_ISSHOWN:
                    // The cast is unchecked. A non-list argument throws ClassCastException on the
                    // background thread, and the element type is only checked when each flag is
                    // read.
                    List<TableFlag> list = (List<TableFlag>) params[0];

                    for (TableFlag flag: list) {
                        dao.updateShown(flag.getTag(), flag.getVisible());
                    }
                    break;
                default:
                    break;
            }

            return null;
        }
    }
}
