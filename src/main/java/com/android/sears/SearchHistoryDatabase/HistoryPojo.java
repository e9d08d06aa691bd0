package com.android.sears.SearchHistoryDatabase;

/**
 * One stored search: a row of the search history table. A search id of 0 means not stored yet,
 * so the database gives the row the next id.
 */
public class HistoryPojo {

    private int searchId;
    private String itemName;

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
