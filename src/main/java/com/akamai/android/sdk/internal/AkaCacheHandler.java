/*
 * Removes and invalidates the SDK's offline cache, which is kept both as files on disk and as feed
 * rows in a content provider. Invalidation only sets maxage to 0 on matching rows that have
 * syncPending=1. Deletion removes the cached files and then the rows. The entry points cover a
 * full wipe (clearCache), time-based invalidation, purge or delete by URL, and purge by provider,
 * identifier or everything. Feed IDs deleted during an operation are gathered into a set and sent
 * to VocAccelerator.onDelete in one call, and the stored memory-size figure is forced to be
 * recalculated after deletions.
 */
package com.akamai.android.sdk.internal;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.akamai.android.AkaLogger;
import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.db.AnaProviderContract;
import com.akamai.android.sdk.model.AnaFeedItem;
import com.akamai.android.sdk.net.VocAccelerator;
import com.akamai.android.sdk.util.AnaDiskUtils;
import com.akamai.android.sdk.util.AnaUtils;
import com.akamai.android.sdk.util.VocUtils;

import java.io.File;
import java.net.CookieManager;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AkaCacheHandler {

    private static final String LOG_TAG = "AkaCacheHandler";
    private static final String PURGEBYURL_TYPE = "type";
    private static final String PURGEBYURL_TYPE_DELETE = "DELETE";
    private static final String PURGEBYURL_URL = "url";
    private static final String PURGEBYURL_TIMESTAMP = "timestamp";
    public static final Object REGISTER_UPDATE_LOCK = new Object();



    public AkaCacheHandler() {
        super();
    }

    /**
     * Preference key holding the handleTime of the last invalidation started, so older or repeated
     * times are ignored.
     */
    private static final String LAST_PURGE_TIME = "lastPurgeTime";

    /**
     * Full wipe that uses the internal feed store path, since shouldUseExternalFirst is false.
     */
    public static void removeData(final Context context) {
        clearCache(context, false);
    }

    /**
     * handleTime is in seconds while refreshtimestamp is in milliseconds: handleTime 1,700 matches
     * rows refreshed at or before 1,700,000 ms. The update runs on a new thread, so this method
     * returns before any row changes, and LAST_PURGE_TIME is written only after the update
     * completes.
     */
    public static void invalidateUCContent(final Context context, final long handleTime) {
        final SharedPreferences sharedPref = AnaUtils.getSDKSharedPreferences(context);
        final long lastPurgeTime = sharedPref.getLong(LAST_PURGE_TIME, 0);
        if (handleTime <= lastPurgeTime)
            return;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("maxage", 0);
                context.getContentResolver().update(AnaProviderContract.CONTENT_URI_FEEDS,
                        values,
                        "refreshtimestamp<=? and syncPending=?",
                        new String[]{String.valueOf(handleTime * 1000), String.valueOf(1)});
                sharedPref.edit().putLong(LAST_PURGE_TIME, handleTime).apply();
            }
        });
        thread.start();
    }

    /**
     * Each entry needs url, timestamp (seconds) and type, and acts only if its timestamp is newer
     * than the cached item's refresh time. Example: refresh at 1,700,000,500 ms becomes 1,700,000
     * s; an entry timestamp of 1,700,001 acts, while 1,700,000 is ignored. Type DELETE, in any
     * case, removes the file and row; any other type only invalidates.
     */
    public static void purgeCachedContentByUrl(Context context, JSONArray urlArray) {
        Set<String> ucFeeds = new HashSet<>();
        String methodName = "purgeCachedContentByUrl";

        if (context == null || urlArray == null) {
            Logger.e("AkaSdkLogger-map", methodName + ": invalid parameters");
            return;
        }

        // A JSON error stops the loop for the remaining entries, but IDs already collected are
        // still sent to onDelete below.
        try {
            for (int i = 0; i < urlArray.length(); i++) {
                JSONObject item = urlArray.getJSONObject(i);
                // An entry missing one of the keys is skipped on its own, without stopping the
                // others.
                if (item == null || ! item.has(PURGEBYURL_URL) || ! item.has(PURGEBYURL_TIMESTAMP) || ! item.has(PURGEBYURL_TYPE)) {
                    Logger.e("AkaSdkLogger-map", methodName + " json content missing items");
                    continue;
                }
                final String url = item.getString(PURGEBYURL_URL);
                AnaFeedItem feedItem = AnaFeedController.getAnaFeedItemByUrl(context, url);
                // URLs that have no cached item are ignored.
                if (feedItem == null)
                    continue;

                long itemLimiter = item.getLong(PURGEBYURL_TIMESTAMP);
                long currentTimeInSec = feedItem.getRefreshTimeStamp() / 1000;
                if (itemLimiter > currentTimeInSec) {
                    if (item.getString(PURGEBYURL_TYPE).equalsIgnoreCase(PURGEBYURL_TYPE_DELETE)) {
                        AkaLogger.in("AkaSdkLogger-map", "AkaCacheHandler UC deleting url -" + url);
                        deleteCachedContentByUrl(context, feedItem, ucFeeds);
                    } else {
                        AkaLogger.in("AkaSdkLogger-map", "AkaCacheHandler UC invalidating url -" + url);
                        invalidateCachedContentByUrl(context, url);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("AkaSdkLogger-map", methodName + " exception parsing the item");
            e.printStackTrace();
        }

        if (!ucFeeds.isEmpty()) {
            VocAccelerator.getInstance().onDelete(ucFeeds);
        }
    }

    /**
     * Deletes every listed URL that has a cached item, with no timestamp check; unknown URLs are
     * skipped.
     */
    public static void deleteSegmentContentByUrl(Context context, List<String> urlList) {
        Set<String> ucFeeds = new HashSet<>();
        String methodName = "deleteSegmentContentByUrl";

        if (context == null || urlList == null) {
            Logger.e("AkaSdkLogger-map", methodName + ": invalid parameters");
            return;
        }

        try {
            for (String item : urlList) {
                AnaFeedItem feedItem = AnaFeedController.getAnaFeedItemByUrl(context, item);
                if (feedItem == null)
                    continue;
                deleteCachedContentByUrl(context, feedItem, ucFeeds);
            }
        } catch (Exception e) {
            Logger.e("AkaSdkLogger-map", "purgeCachedContentByUrl exception parsing the item");
            e.printStackTrace();
        }

        if (!ucFeeds.isEmpty()) {
            VocAccelerator.getInstance().onDelete(ucFeeds);
        }
    }

    /**
     * "globalPurge" wipes everything whatever ucArray holds. "providerPurge" and "identifierPurge"
     * select rows from ucArray. Any other key, or a null or empty ucArray, does nothing. key must
     * be non-null because equals is called on it. Matching rows have their files removed first,
     * then VOC is told, then the rows are deleted in one statement by ID.
     */
    static void purgeUniversalCache(String key, ArrayList<String> ucArray, Context context) {
        //Retrieve the items to be deleted and remove them
        int countOfDeletedItems = 0;
        String selectionClause = "";
        SharedPreferences.Editor sharedPrefEditor = null;

        if (key.equals("globalPurge")) {
            //Delete all items
            clearCache(context, false);
            AnaDiskUtils.forceRecalculateMemorySize(context);

            sharedPrefEditor = AnaUtils.getSDKSharedPreferences(context).edit();
            sharedPrefEditor.apply();

        } else if (ucArray != null && ucArray.size() > 0) {
            if (key.equals("providerPurge")) {
                selectionClause = AnaProviderContract.getProviderSelectionClause(ucArray);
            } else if (key.equals("identifierPurge")) {
                selectionClause = AnaProviderContract.getIdSelectionClause(ucArray);
            }
            if (!selectionClause.isEmpty()) {
                Set<String> idsToDelete = new HashSet<>();
                Uri.Builder uriBuilder = Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString()).buildUpon();
                Uri uri = uriBuilder.build();
                Cursor cursor = context.getContentResolver().query(uri,
                        null //projection
                        , selectionClause  //selection clause
                        , null  //selection args
                        , null); //sort order
                if (cursor != null) {
                    // Keep fetching records and delete them
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            //call delete method
                            AnaFeedItem tempFeedItem = new AnaFeedItem(cursor);

                            // removeCacheEntry returns only IDs whose file deletion did not throw,
                            // so rows whose files could not be removed stay in the provider.
                            Set<String> deletedIds = removeCacheEntry(tempFeedItem, 3, context);
                            for (String deletedId : deletedIds) {
                                idsToDelete.add(deletedId);
                            }

                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                }

                countOfDeletedItems = idsToDelete.size();
                if (countOfDeletedItems > 0) {
                    Logger.dd("AkaSdkLogger-map", LOG_TAG, countOfDeletedItems + " UC items deleted");
                    selectionClause = AnaProviderContract.getIdSelectionClause(idsToDelete);
                    if (!selectionClause.isEmpty()) {
                        // Always delete the items from VOC first
                        VocAccelerator.getInstance().onDelete(idsToDelete);
                        context.getContentResolver().delete(AnaProviderContract.CONTENT_URI_FEEDS, selectionClause, null);
                    }
                    AnaDiskUtils.forceRecalculateMemorySize(context);
                }
            }
        }

    }

    /**
     * Order: cookies, then the top-level files in the media, feed store, removable storage and
     * data folders, then every feed row, then segment subscription timestamps, then cache
     * preferences, then memory size. File.delete fails on non-empty subdirectories, so only files
     * and empty folders go.
     */
    public static void clearCache(Context context, Boolean shouldUseExternalFirst) {
        try {
            // If the default CookieHandler is unset or not a CookieManager, the resulting
            // exception is swallowed and the rest of the wipe continues.
            CookieManager ckMgr = (CookieManager) CookieManager.getDefault();
            CookieStore store = ckMgr.getCookieStore();
            store.removeAll();
        } catch (Exception e) {
        }

        Context c = context.getApplicationContext();
        String mediaPath = VocUtils.getMediaPath(c);
        String dataPath = VocUtils.getDataPath(c);

        File deletedFolder = new File(mediaPath);
        if (deletedFolder.exists()) {
            File[] listOfFiles = deletedFolder.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory, hence
            // the checks.
            if (listOfFiles != null)
                for (File file : listOfFiles) {
                    file.delete();
                }
        }

        String deletedInternalFolder = AnaDiskUtils.getInternalStoragePath(c, shouldUseExternalFirst);
        //Delete files in the feed store folder
        File deletedInternalfeedStoreFolder = new File(deletedInternalFolder);
        if (deletedInternalfeedStoreFolder.exists()) {
            File[] listOfFiles = deletedInternalfeedStoreFolder.listFiles();
            if (listOfFiles != null)
                for (File file : listOfFiles) {
                    file.delete();
                }
        }

        String deletedRemovableStorageDirPath = AnaDiskUtils.getRemovableStoragePath(c, true);
        if (!TextUtils.isEmpty(deletedRemovableStorageDirPath)) {
            File deletedInternalfeedSdCardStoreFolderPath = new File(deletedRemovableStorageDirPath);
            if (deletedInternalfeedSdCardStoreFolderPath.exists()) {
                File[] listOfFiles = deletedInternalfeedSdCardStoreFolderPath.listFiles();
                if (listOfFiles != null) {
                    for (File file : listOfFiles) {
                        file.delete();
                    }
                }
            }
        }


        /**Delete the cached .json response files in the data folder*/
        File dataFile = new File(dataPath);
        if (dataFile.exists()) {
            File[] listOfFiles = dataFile.listFiles();
            if (listOfFiles != null)
                for (File file : listOfFiles) {
                    // Only .json and .json.old files are removed from the data folder; other files
                    // there stay.
                    if (file.getName().endsWith(".json"))
                        file.delete();
                    if (file.getName().endsWith(".json.old"))
                        file.delete();
                }
        }

        ContentResolver cr = c.getContentResolver();
        // call delete method for all feeds
        cr.delete(AnaProviderContract.CONTENT_URI_FEEDS, null, null);
        //Reset the segments list stored on content provider
        ContentValues contentValues = new ContentValues();
        contentValues.put("httpts","");
        contentValues.put("downloadManifestTS",0L);
        // A null selection resets httpts and downloadManifestTS on every subscription row.
        cr.update(AnaProviderContract.CONTENT_URI_SEGMENT_SUBSCRIPTION, contentValues, null, null);

        //reset the cache-related preferences
        SharedPreferences sharedPreferences = AnaUtils.getSDKSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        AkaConfigHandler.delPrefForclearCache(editor);
        editor.apply();
        // clear the memory count records
        AnaDiskUtils.forceRecalculateMemorySize(c);
    }

    /**
     * Package entry point that removes one item's files with a cycle count of 1.
     */
    static Set<String> removeCacheEntry(AnaFeedItem feedItem, Context context) {
        return removeCacheEntry(feedItem, 1, context);
    }

    /**
     * Only feedItem is ever queued, so the loop runs once. The set holds its ID, or is empty when
     * deleteFeedInFileSystem threw.
     */
    private static Set<String> removeCacheEntry(AnaFeedItem feedItem, int cacheCycleCount, Context context) {
        Set<String> deleteIdSet = new HashSet<>();
        Queue<AnaFeedItem> queue = new LinkedList<>();
        queue.add(feedItem);

        //delete parent
        while (!queue.isEmpty()) {
            AnaFeedItem deleteEntry = queue.remove();
            try {
                AnaFeedController.deleteFeedInFileSystem(context, deleteEntry);
                if (!deleteIdSet.contains(deleteEntry.getId())) {
                    deleteIdSet.add(deleteEntry.getId());
                }
            } catch (Exception ex) {
                Logger.e("AkaSdkLogger-map", LOG_TAG + ": Cannot delete feed id: " + deleteEntry.getId() + ", reason: " + ex);
            }
        }

        return deleteIdSet;
    }

    /**
     * The file is removed only when the resource is marked ready. The row deletion, the ID
     * recording and the recalculation happen whatever the file outcome. The path is formed by
     * plain concatenation, so it depends on the storage path ending with a separator.
     */
    private static void deleteCachedContentByUrl(Context context, AnaFeedItem feedItem, Set<String> ucFeeds) {
        if (feedItem.isResourceReady()) {
            boolean deleteResult;
            String fileDiskPath = AnaDiskUtils.getInternalStoragePath(context);
            String methodName = "deleteCachedContentByUrl";

            try {
                File fileToDelete = new File(fileDiskPath + feedItem.getFileName());
                if (fileToDelete.exists()) {
                    deleteResult = fileToDelete.delete();
                    AkaLogger.in("AkaSdkLogger-map", methodName + ": file " + fileToDelete.getName() + " deleted "
                            + (deleteResult ? "successfully." : "failed."));
                } else {
                    Logger.e("AkaSdkLogger-map", methodName + ": no such file " + fileToDelete.getName());
                }
            } catch (Exception e) {
                Logger.e("AkaSdkLogger-map", methodName + " exception deleting cached file");
            }
        }

        ContentResolver cr = context.getContentResolver();

        cr.delete(AnaProviderContract.CONTENT_URI_FEEDS, "url=?", new String[]{feedItem.getUrl()});

        ucFeeds.add(feedItem.getId());
        AnaDiskUtils.forceRecalculateMemorySize(context);
    }


    /**
     * Affects only rows for this exact URL with syncPending=1, marking them expired by setting
     * maxage to 0 rather than deleting them.
     */
    private static void invalidateCachedContentByUrl(Context context, String url) {
        ContentValues values = new ContentValues();
        values.put("maxage", 0);
        context.getContentResolver().update(AnaProviderContract.CONTENT_URI_FEEDS, values, "url=? and " +
                "syncPending=?", new String[]{url, "1"});

    }


}
