/*
 * Keeps an in-memory index of cached feeds: id to url, url to id, and the set of urls whose
 * resource is ready. init fills it once from the feeds content provider, and insert,
 * removeFeedWithID, updateResourceReady and clearAll keep it in step afterwards. Every read and
 * write holds this object's lock. Until init completes, isURLCachedAndReady answers true.
 */
package com.akamai.android.sdk.net;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.akamai.android.sdk.db.AnaProviderContract;

import java.util.HashMap;
import java.util.HashSet;

/*package*/ class AkaFeedManager {

    /**
     * Both maps are kept as inverses; if two ids share one url, mUrlToIdMap keeps the id put last.
     */
    private final HashMap<String, String>  mIdToUrlMap;
    private final HashSet<String>          mCachedAndReadySet;
    private final HashMap<String, String>  mUrlToIdMap;

    private volatile boolean mInitialized;

    AkaFeedManager() {
        mIdToUrlMap         = new HashMap<>(100);
        mCachedAndReadySet  = new HashSet<>(100);
        mUrlToIdMap         = new HashMap<>(100);
    }

    public void init(Context context) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {"_id", "url", "resourceready"};

        // The values are read by position, so 0, 1 and 2 must stay in the same order as this
        // projection.
        Cursor cursor = resolver.query(AnaProviderContract.CONTENT_URI_FEEDS, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String id = cursor.getString(0);
                    String url = cursor.getString(1);
                    int resourceReady = cursor.getInt(2);

                    synchronized (this) {
                        mIdToUrlMap.put(id, url);
                        mUrlToIdMap.put(url, id);
                        // Only the value 1 counts as ready here.
                        if (resourceReady == 1) {
                            mCachedAndReadySet.add(url);
                        }
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        // Set even when the query returns null, so from then on lookups depend on the ready set
        // alone.
        synchronized (this) {
            mInitialized = true;
        }
    }

    /**
     * Does not mark the url ready; that happens only through updateResourceReady.
     */
    public void insert(String id, String url) {
        synchronized (this) {
            //TODO: any need to store in mCachedAndReadySet set?
            mIdToUrlMap.put(id, url);
            mUrlToIdMap.put(url, id);
        }
    }

    public void removeFeedWithID(String id) {
        synchronized (this) {
            String url = mIdToUrlMap.get(id);
            if (url != null) {
                mIdToUrlMap.remove(id);
                mUrlToIdMap.remove(url);
                mCachedAndReadySet.remove(url);
            }
        }
    }

    /**
     * An id that is not in the index is ignored.
     */
    public void updateResourceReady(String id, boolean resourceReady) {
        synchronized (this) {
            String url = mIdToUrlMap.get(id);
            if (url != null) {
                if (resourceReady) {
                    mCachedAndReadySet.add(url);
                } else {
                    mCachedAndReadySet.remove(url);
                }
            }
        }
    }

    synchronized boolean isURLCachedAndReady(String url) {
        // Reports true for every url until init has completed
        return (!mInitialized || mCachedAndReadySet.contains(url));
    }

    public synchronized String getFeedID(String url) {
        return mUrlToIdMap.get(url);
    }

    public void clearAll() {
        synchronized (this) {
            mIdToUrlMap.clear();
            mCachedAndReadySet.clear();
            mUrlToIdMap.clear();
        }
    }
}
