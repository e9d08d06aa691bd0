package com.android.sears.SearchHistoryDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database, which holds the search history the search header shows. There is one
 * instance per application, built on the application context, so fragments can call
 * buildDatabaseInstance each time they are created.
 */
public class AppBaseDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "search_history.db";
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_SEARCH_HISTORY = "search_history";
    static final String COLUMN_SEARCH_ID = "search_id";
    static final String COLUMN_ITEM_NAME = "item_name";

    private static AppBaseDatabase appBaseDatabase;

    private final Context appContext;
    private final SearchHistoryDAO searchHistoryDAO;

    private AppBaseDatabase(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
        searchHistoryDAO = new SearchHistoryDAO(this);
    }

    public static synchronized AppBaseDatabase buildDatabaseInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appBaseDatabase == null || appBaseDatabase.appContext != appContext) {
            appBaseDatabase = new AppBaseDatabase(appContext);
        }
        return appBaseDatabase;
    }

    public SearchHistoryDAO searchHistoryDAO() {
        return searchHistoryDAO;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids growing after deletes, so the highest id is always the newest
        // search.
        db.execSQL("CREATE TABLE " + TABLE_SEARCH_HISTORY + " ("
                + COLUMN_SEARCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ITEM_NAME + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far; the history is a cache of past queries and may be rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
        onCreate(db);
    }
}
