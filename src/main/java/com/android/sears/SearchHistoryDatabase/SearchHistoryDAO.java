package com.android.sears.SearchHistoryDatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Reads and writes the search history table. Every write reloads the item-name lists that are
 * being observed, so observers see the table as it is after the write.
 */
public class SearchHistoryDAO {

    private final AppBaseDatabase database;
    /**
     * One thread runs the reloads in the order they were asked for, so an older result is never
     * posted after a newer one.
     */
    private final Executor queryExecutor = Executors.newSingleThreadExecutor();
    private final Set<ItemNamesLiveData> observedData = new CopyOnWriteArraySet<>();

    SearchHistoryDAO(AppBaseDatabase database) {
        this.database = database;
    }

    public void insert(HistoryPojo historyPojo) {
        ContentValues values = new ContentValues();
        // An id of 0 is left out, so the row gets the next id.
        if (historyPojo.getSearchId() != 0) {
            values.put(AppBaseDatabase.COLUMN_SEARCH_ID, historyPojo.getSearchId());
        }
        values.put(AppBaseDatabase.COLUMN_ITEM_NAME, historyPojo.getItemName());
        database.getWritableDatabase().insertWithOnConflict(AppBaseDatabase.TABLE_SEARCH_HISTORY, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        invalidate();
    }

    public void deleteByItemName(String itemName) {
        database.getWritableDatabase().delete(AppBaseDatabase.TABLE_SEARCH_HISTORY,
                AppBaseDatabase.COLUMN_ITEM_NAME + " = ?", new String[]{itemName});
        invalidate();
    }

    public void deleteAll() {
        database.getWritableDatabase().delete(AppBaseDatabase.TABLE_SEARCH_HISTORY, null, null);
        invalidate();
    }

    /**
     * The stored item names, newest first. The list is loaded off the main thread while the
     * LiveData has an active observer, and again after every write.
     */
    public LiveData<List<String>> getAllItemNames() {
        return new ItemNamesLiveData();
    }

    private ArrayList<String> loadItemNames() {
        ArrayList<String> itemNames = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().query(AppBaseDatabase.TABLE_SEARCH_HISTORY,
                new String[]{AppBaseDatabase.COLUMN_ITEM_NAME}, null, null, null, null,
                AppBaseDatabase.COLUMN_SEARCH_ID + " DESC");
        try {
            while (cursor.moveToNext()) {
                itemNames.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return itemNames;
    }

    private void invalidate() {
        for (ItemNamesLiveData liveData : observedData) {
            liveData.reload();
        }
    }

    private class ItemNamesLiveData extends LiveData<List<String>> {

        @Override
        protected void onActive() {
            observedData.add(this);
            reload();
        }

        @Override
        protected void onInactive() {
            observedData.remove(this);
        }

        void reload() {
            queryExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    postValue(loadItemNames());
                }
            });
        }
    }
}
