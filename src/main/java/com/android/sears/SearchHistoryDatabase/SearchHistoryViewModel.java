package com.android.sears.SearchHistoryDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.android.sears.SearsApp;

import java.util.List;

/**
 * Holds the stored search history for the search header, newest first, as LiveData that follows
 * every change to the table.
 */
public class SearchHistoryViewModel extends ViewModel {

    private final LiveData<List<String>> currentData;

    /** No arguments, as the default factory behind ViewModelProviders.of(fragment) builds it. */
    public SearchHistoryViewModel() {
        currentData = AppBaseDatabase.buildDatabaseInstance(SearsApp.getContext()).searchHistoryDAO().getAllItemNames();
    }

    public LiveData<List<String>> getCurrentData() {
        return currentData;
    }
}
