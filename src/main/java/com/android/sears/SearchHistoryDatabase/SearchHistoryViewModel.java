package com.android.sears.SearchHistoryDatabase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Holds the stored search history for the search header, newest first, as LiveData that follows
 * every change to the table.
 */
public class SearchHistoryViewModel extends AndroidViewModel {

    private final LiveData<List<String>> currentData;

    public SearchHistoryViewModel(Application application) {
        super(application);
        currentData = AppBaseDatabase.buildDatabaseInstance(application).searchHistoryDAO().getAllItemNames();
    }

    public LiveData<List<String>> getCurrentData() {
        return currentData;
    }
}
