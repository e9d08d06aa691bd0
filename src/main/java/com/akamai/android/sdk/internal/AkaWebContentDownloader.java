/*
 * Builds and runs one background pass that downloads queued web content. fetchItemsFromDb reads
 * feed rows that are not pending sync, in priority order, and drops segment feeds whose download
 * preference is off. downloadWebContent then removes duplicate ids, filters items by foreground
 * state and user segment, and admits each item against the download policy using a running byte
 * total. It passes the admitted items to the shared AnaDownloadManager and blocks until they
 * finish. The mContext and mDownloadPolicyManager fields come from the base class and are shared
 * by both steps.
 */
package com.akamai.android.sdk.internal;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.db.AnaProviderContract;
import com.akamai.android.sdk.model.AnaFeedItem;
import com.akamai.android.sdk.net.VocAccelerator;
import com.akamai.android.sdk.util.AnaUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Downloads WebContent based on Universal policy
 */
class AkaWebContentDownloader extends AbstractContentDownloader {
    private static final String LOG_TAG = "AkaWebContentDownloader";

    AkaWebContentDownloader(Context context) {
        super(context);
    }

    @Override
    protected void downloadWebContent() {
        // Prepositioning defaults to on and foreground-segment downloads default to off, so with
        // no stored values only user-segment and unsegmented items qualify.
        boolean prepositionedEnabled = VocAccelerator.getInstance().getSecurePreferenceBoolean("preposition", true);
        boolean fgSegmentDownloadEnabled = VocAccelerator.getInstance().getSecurePreferenceBoolean("enable_fgsegments", false);

        // The run is skipped when prefetch is blocked or when both sources are disabled, because
        // fetchItemsFromDb would then have nothing to offer.
        if (!AnaUtils.isPrefetchAllowed(mContext)
                || (!prepositionedEnabled && !fgSegmentDownloadEnabled)) {
            Logger.d("AkaSdkLogger-map", "AkaWebContentDownloader: WebContent: prefetch not allowed");
            return;
        }

        // First verify timestamp
        mDownloadPolicyManager.verifyDayUsageTimestamp();
        // Then verify today total usage
        mDownloadPolicyManager.dailyUsagePrefs();

        // Insertion order keeps the priority order of the query for submission, and the keys let
        // the loop skip repeated ids.
        LinkedHashMap<String, AnaFeedItem> map = new LinkedHashMap<>();
        long total_size = 0;
        // Only the result for the last item checked survives the loop, and that is the value
        // logged below.
        int reason = 0;
        boolean isForegrounded = VocAccelerator.getInstance().isAppInForeground();

        Queue<AnaFeedItem> feedItemQueue = fetchItemsFromDb(prepositionedEnabled, fgSegmentDownloadEnabled);
        while (!feedItemQueue.isEmpty()) {
            AnaFeedItem feedItem = feedItemQueue.remove();

            if (map.containsKey(feedItem.getId())) {
                continue;
            }

            // In the foreground every item is considered; in the background only unsegmented items
            // and user-segment items are.
            boolean isUserSegment = true; // Items without a segment are always eligible
            if (!isForegrounded && !TextUtils.isEmpty(feedItem.getSegment())) {
                isUserSegment = AkaSessionHandler.isUserSegment(feedItem.getSegment());
            }

            if (isForegrounded || isUserSegment) {
                long itemSize = feedItem.getSize();
                // The policy sees the cumulative size. With items of 4 MB, 3 MB and 1 MB, the
                // second is checked at 7 MB. If it is rejected, the total stays at 4 MB and the
                // third is checked at 5 MB.
                long newTotalSize = total_size + itemSize;
                reason = AnaResourceDownloadRunnable.isDownloadPolicyAllowed(mContext, mDownloadPolicyManager, newTotalSize, feedItem);
                if (reason == 0) {
                    map.put(feedItem.getId(), feedItem);
                    total_size = newTotalSize;
                }
            }
        }
        Logger.d("AkaSdkLogger-map", "AkaWebContentDownloader: WebContent: Queued for download, no of items" + map.size() + ", policy  " + reason);

        // Start downloading
        AnaDownloadManager downloadManager = AnaDownloadManager.getInstance(mContext);
        // The returned executor has already been shut down, so awaitTermination returns once every
        // submitted runnable has completed.
        ExecutorService executor = downloadManager.downloadGenericFeeds(map);
        try {
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            Logger.e("AkaSdkLogger-map", "AkaWebContentDownloader: " + e.getLocalizedMessage());
        }
        // This resets the manager's id claims and visited set so that the next pass can queue the
        // same ids again.
        downloadManager.clearFeeds();

        Logger.d("AkaSdkLogger-map", "AkaWebContentDownloader: WebContent: Done");
    }

    /**
     * Returns an empty queue when the query yields no cursor. Rows come back lowest priority value
     * first, newest timestamp first within a priority. A row is dropped if it is a foreground
     * segment while those downloads are off, or a user segment while prepositioning is off. A row
     * that is both needs both settings enabled.
     */
    protected Queue<AnaFeedItem> fetchItemsFromDb(boolean prepositionedEnabled, boolean fgSegmentDownloadEnabled) {
        Cursor cursor = null;
        String sortOrder = "priority ASC, timestamp DESC";
        cursor = mContext.getContentResolver().query(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString()), null, "syncPending=?",
                new String[]{String.valueOf(0)}, sortOrder);

        Queue<AnaFeedItem> feedItemQueue = new LinkedList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    AnaFeedItem feedItem = new AnaFeedItem(cursor);
                    boolean fgSegmentFeed = AkaSessionHandler.isFgSegment(feedItem.getSegment());
                    boolean userSegmentFeed = AkaSessionHandler.isUserSegment(feedItem.getSegment());
                    if (!(fgSegmentFeed && !fgSegmentDownloadEnabled)) {
                        if (!(userSegmentFeed && !prepositionedEnabled)) {
                            feedItemQueue.add(feedItem);
                        }
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return feedItemQueue;
    }

    /**
     * Prunes the cache if needed as per universal download settings
     *
     * @param context
     * @param policyManager
     * @return Set of pruned feed ids if any
     */
    public static Set<String> pruneCacheIfNeeded(Context context, AnaDownloadPolicyManager policyManager) {
        // Each call hands the inherited pruneFeedIds a fresh, empty set.
        return pruneFeedIds(context, new HashSet<String>(), policyManager);
    }

}
