package com.akamai.android.sdk.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.db.AnaProviderContract;
import com.akamai.android.sdk.model.AnaFeedItem;
import com.akamai.android.sdk.net.AkaHttpUtils;
import com.akamai.android.sdk.net.VocAccelerator;
import com.akamai.android.sdk.util.AnaDiskUtils;
import com.akamai.android.sdk.util.AnaUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

abstract class AbstractContentDownloader {

    private static final String LOG_TAG = "AbstractContentDownloader";

    private static final int REGISTER_UPDATE_RESULT_SUCCESS = 0;

    private static final int REGISTER_UPDATE_RESULT_FAILURE = 1;

    private static final int REGISTER_UPDATE_RESULT_NOT_NEEDED = 2;

    /**
     * Helper class
     */
    final AnaDownloadPolicyManager mDownloadPolicyManager;

    final Context mContext;

    AbstractContentDownloader(final Context context) {
        mContext = context;
        mDownloadPolicyManager = new AnaDownloadPolicyManager(context);
    }

    /**
     * Subclasses must override this, because the base version throws
     * UnsupportedOperationException.
     */
    protected void downloadWebContent() {
        throw new UnsupportedOperationException("Not Implemented");
    }

    /**
     * Checks cache size and does the following
     * <ul>
     * <li>Remove all the expired items</li>
     * <li>Then remove the items based on the eviction policy from the database</li>
     * <li>Lastly notify the VOC Accelerator of the same list,
     * and delete the records from the database</li>
     * </ul>
     *
     * @param context              : Android context
     * @param feedIds              : ids already marked for removal, may be null
     * @param settings             : Manager class holding the download policy settings
     */
     public static Set<String> pruneFeedIds(final Context context, final Set<String> feedIds,
                                              AnaDownloadPolicyManager settings) {
        // A non-null feedIds set is filled in place and returned as the same object, so the caller
        // sees the added ids.
        Set<String> urls = feedIds != null ? feedIds : new HashSet<String>();
        // Expired and evicted ids are added only at threshold, but ids passed in are deleted
        // either way.
        if (settings.isCacheAtThreshold()) {
            //Remove all expired  content
            urls.addAll(removeExpiredContent(context));
            //Start removing records based on eviction policy
            urls.addAll(pruneLRUCache(context, settings));
        }

        if (urls.size() > 0) {
            VocAccelerator.getInstance().onDelete(urls);
            Logger.d(LOG_TAG + ": Prune cache size " +  urls.size());
            // Rows already deleted by removeExpiredContent are listed again here, and deleting
            // them a second time matches no row.
            context.getContentResolver().delete(AnaProviderContract.CONTENT_URI_FEEDS,
                    AnaProviderContract.getIdSelectionClause(urls), null);
            AnaDiskUtils.forceRecalculateMemorySize(context);
        }
        return urls;
    }

    /**
     * Query for all the records that have expired and remove the same.
     *
     * @param context : Android Context
     */
    public static Set<String> removeExpiredContent(final Context context) {
        Set<String> urls = new HashSet<String>();
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString()), null, null, null, null);
        if (cursor != null) {
            // On an empty cursor isAfterLast is already true after moveToFirst, so the loop body
            // never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AnaFeedItem feed = new AnaFeedItem(cursor);
                // Example: with maxAge 60 s and a refresh 90 s ago the item is expired. It is
                // removed here unless 90 s is under MIN_REFRESH_INTERVAL_IN_MS, and rows refreshed
                // more recently are kept.
                long now = System.currentTimeMillis();
                // remove expired content not refreshed within MIN_REFRESH_INTERVAL_IN_MS
                if (((now - feed.getRefreshTimeStamp() >= AnaDownloadManager.MIN_REFRESH_INTERVAL_IN_MS)
                        && (now > feed.getRefreshTimeStamp()
                        + TimeUnit.SECONDS.toMillis(AkaHttpUtils.getMaxAge(feed,
                        AnaUtils.getSDKSharedPreferences(context)))))) {
                    // The returned strings are matched against the _id column when rows are
                    // deleted.
                    Set<String> urlsToClean = AkaCacheHandler.removeCacheEntry(feed, context);
                    for (String urlToClean : urlsToClean)
                        urls.add(urlToClean);
                }
                cursor.moveToNext();
            }
            cursor.close();
            if (urls.size() > 0) {
                context.getContentResolver().delete(
                        AnaProviderContract.CONTENT_URI_FEEDS, AnaProviderContract.getIdSelectionClause(urls), null);
            }
        }
        return urls;
    }

    /**
     * Remove records while the cache is at threshold.
     * Database Record query is sorted based on the eviction strategy and the items are removed until
     * the cache is no longer at threshold
     *
     * @param context  : Android Context
     * @param settings : Manager class holding the download policy settings
     */
    private static Set<String> pruneLRUCache(final Context context,
                                             AnaDownloadPolicyManager settings) {
        Set<String> urls = new HashSet<String>();
        // The first row in this order is the first one evicted.
        String sortOrder = AnaUtils.getEvictionStrategy(context).getSortOrder();

        Cursor cursor = context.getContentResolver().query(
                Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString()), null, null, null, sortOrder);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // An entry is removed before the threshold is checked, so a non-empty table
                    // always loses at least its first row. Database rows are not deleted here; the
                    // caller deletes them with the returned ids.
                    Set<String> urlsToClean = AkaCacheHandler.removeCacheEntry(new AnaFeedItem(cursor), context);
                    for (String urlToClean : urlsToClean)
                        urls.add(urlToClean);

                    // If the threshold never clears, every row is removed.
                    if (settings.isCacheAtThreshold()) {
                        cursor.moveToNext();
                    } else {
                        break;
                    }
                }
            }
            cursor.close();
        }
        return urls;
    }

    /**
     * An unknown code gives an empty string.
     */
    public static String valueOfRegisterUpdateResult(final int result) {
        switch (result) {
            case REGISTER_UPDATE_RESULT_SUCCESS:
                return "success";
            case REGISTER_UPDATE_RESULT_FAILURE:
                return "failure";
            case REGISTER_UPDATE_RESULT_NOT_NEEDED:
                return "not needed";
            default:
                return "";
        }
    }

}
