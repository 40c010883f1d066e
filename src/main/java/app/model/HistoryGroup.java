/*
 * Holds one day label and the history records for that day; History.showHistory builds these and
 * hands them to its adapter.
 */
package app.model;

import java.util.List;

import com.dorvivia.socialbrowser.db.HistoryEntity;

public class HistoryGroup {
    private String date;
    private List<HistoryEntity> items;

    public HistoryGroup(String date, List<HistoryEntity> items){
        this.date = date;
        this.items = items;
    }

    public String getDate() {
        return date;
    }

    public List<HistoryEntity> getItems() {
        return items;
    }
}
