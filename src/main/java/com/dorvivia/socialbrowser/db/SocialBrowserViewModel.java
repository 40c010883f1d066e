/*
 * Gives the UI LiveData reads and two dispatch methods that route an untyped argument and a
 * SiteDbAction to SiteRepository. The repository and its shown-sites LiveData are created once in
 * the constructor and reused for the life of the view model. dispatchShownUpdate acts only on
 * UPDATE_SITE_ISSHOWN, and dispatchSiteAction acts on the click and history actions. An action
 * sent to the wrong method falls to default and is ignored.
 */
package com.dorvivia.socialbrowser.db;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.constants.SiteDbAction;
import app.model.TableFlag;

import java.util.List;
import java.util.Map;

public class SocialBrowserViewModel extends AndroidViewModel {
    private SiteRepository repository;
    private LiveData<List<SiteWithClicks>> shownSites;

    public SocialBrowserViewModel(Application application) {
        super(application);
        repository = new SiteRepository(application);
        shownSites = repository.getShownSites();
    }

    public void dispatchShownUpdate(Object o, SiteDbAction action){
        switch (action){
            case UPDATE_SITE_ISSHOWN:
                // Unchecked cast: the argument must be a List of TableFlag, or the background task
                // fails when it reads the elements.
                List<TableFlag> flags = (List<TableFlag>) o;

                repository.updateShownSites(flags);
                break;
            default:
                break;
        }
    }

    //ui helper to return all history items
    public LiveData<List<HistoryEntity>> getHistory() {
        return repository.getHistory();
    }

    //ui helper to return all site items
    public LiveData<List<SiteEntity>> getSites() {
        return repository.getSites();
    }

    public LiveData<List<SiteWithClicks>> getShownSites(){
        return shownSites;
    }

    /**
     * The casts here run on the calling thread, so a wrong argument type throws ClassCastException
     * at once instead of reaching the repository's instanceof checks.
     */
    public void dispatchSiteAction(Object o, SiteDbAction action) {
        switch (action){
            case UPDATE_SITE_CLICKS:
                Map.Entry<String,Integer> entry = (Map.Entry<String,Integer>)o;

                repository.updateSiteClicks(entry);
                break;
            case CLEAR_SITE_CLICKS:
                repository.clearSiteClicks();
                break;
            case CLEAR_SITE_UPDATEDON:
                repository.clearSiteUpdatedOn();
                break;
            case HISTORY_INSERT_ROW:
                HistoryEntity entity = (HistoryEntity) o;

                repository.addHistory(entity);
                break;
            case HISTORY_DELETE_ROW:
                // A null argument throws NullPointerException when it is unboxed.
                int id = (int) o;

                repository.deleteHistory(id);
                break;
            case HISTORY_DELETE_ALL:
                repository.deleteAllHistory();
                break;
            default:
                break;
        }
    }



}
