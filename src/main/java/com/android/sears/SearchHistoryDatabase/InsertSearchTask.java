package com.android.sears.SearchHistoryDatabase;

import android.os.AsyncTask;

import com.android.sears.corenative.fragment.SearchHeaderFragment;

/**
 * Stores a submitted search off the main thread. A query already in the history is removed first,
 * so it moves to the top instead of being stored twice.
 */
public class InsertSearchTask extends AsyncTask<Void, Void, Void> {

    private final AppBaseDatabase appBaseDatabase;
    private final HistoryPojo historyPojo;
    private final boolean alreadyPresent;

    public InsertSearchTask(SearchHeaderFragment fragment, HistoryPojo historyPojo, boolean alreadyPresent) {
        this.appBaseDatabase = fragment.appBaseDatabase;
        this.historyPojo = historyPojo;
        this.alreadyPresent = alreadyPresent;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        SearchHistoryDAO searchHistoryDAO = appBaseDatabase.searchHistoryDAO();
        if (alreadyPresent) {
            searchHistoryDAO.deleteByItemName(historyPojo.getItemName());
        }
        searchHistoryDAO.insert(historyPojo);
        return null;
    }
}
