/*
 * Schedules the SDK's sync, cache-clearing and reset jobs as one-time WorkManager requests, all
 * under a single shared unique-work name, so how a new job meets a pending one depends on the
 * policy each enqueue uses. performFullSync and performCacheSync both go through performSync.
 * performSync can refuse a cache sync if too little time has passed since the last recorded sync,
 * stores the new sync time in SDK shared preferences, then enqueues an AkaSyncController job. Sync
 * requests keep any pending job, clear-cache requests append after it, and a reset replaces it
 * with a reset, clear, optional sync chain. One process-wide instance is built from the
 * application context.
 */
package com.akamai.android.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

import com.akamai.android.AkaLogger;
import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.util.AnaUtils;

import java.util.concurrent.TimeUnit;

public class AkaBackgroundService {

    private static final String LOG_TAG = "AkaBackgroundService";
    /**
     * Shared by every request enqueued here; the ExistingWorkPolicy passed at each enqueue decides
     * whether a new request is dropped, appended or replaces pending work under this name.
     */
    private static final String SYNC_TAG = "sync_in_progress";
    private static AkaBackgroundService sInstance;
    private final Context mContext;
    private final WorkManager mWorkManager;

    /**
     * Throttle windows for cache syncs, compared in performSync against the stored FULL_SYNC time:
     * one minute when a notification triggers it, five minutes otherwise; full syncs ignore both.
     */
    public static final long NOTIFICATION_INTENT_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);
    public static final long FOREGROUND_SYNC_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Only the application context is stored and given to WorkManager, so the singleton holds no
     * reference to the context object the caller passed in.
     */
    private AkaBackgroundService(Context activity) {
        mContext = activity.getApplicationContext();
        mWorkManager = WorkManager.getInstance(activity.getApplicationContext());
    }

    /**
     * Only the first caller's application context is kept. Later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized AkaBackgroundService getInstance(Context activity) {
        if (sInstance == null) {
            sInstance = new AkaBackgroundService(activity);
        }
        return sInstance;
    }

    /**
     * Full sync skips the elapsed-time check, so it is refused only when the SDK is killed, and it
     * reports true even if KEEP later drops it because a sync is already pending.
     */
    public synchronized boolean performFullSync(Context context, String notification) {
        return performSync(context, notification, true, false);
    }

    public synchronized boolean performFullSync(Context context, String notification, boolean forceConfigSync) {
        Logger.d("AkaSdkLogger-map", LOG_TAG+": Perform Full Sync");
        return performSync(context, notification, true, forceConfigSync);
    }

    /**
     * Passes no notification, so the five-minute FOREGROUND_SYNC_INTERVAL_MS window applies.
     */
    public synchronized boolean performCacheSync(Context context) {
        Logger.d("AkaSdkLogger-map", LOG_TAG+": Perform Cache Sync");
        return performSync(context, null, false,false);
    }

    /**
     * Returns true once work is handed to WorkManager, false when the SDK is killed or the request
     * falls inside its throttle window. Example: last sync stored at 1,000,000 ms, cache sync at
     * 1,200,000 ms gives a gap of 200,000, not above 300,000, so it is refused; at 1,300,001 ms it
     * passes.
     */
    private synchronized boolean performSync(Context context, String notification, boolean isFullSync, boolean forceConfigSync) {

        if(AkaSessionHandler.isKilled()){
            Logger.e("AkaSdkLogger-map", LOG_TAG+": createSyncWork: SDK is not active");
            return false;
        }

        boolean isApplicable = true;
        // A missing key reads as 0, so the first cache sync sees a gap equal to the whole current
        // time and passes.
        long syncTimeStamp = AnaUtils.getSDKSharedPreferences(context).getLong("com.akamai.anaina.FULL_SYNC", 0);
        // Null and empty notification strings are both treated as no notification.
        boolean isNotificationRequest = !TextUtils.isEmpty(notification);

        if(!isFullSync) {
            if (isNotificationRequest) {
                AkaLogger.in("AkaSdkLogger-map", "Sync attempted by Notification");
                // The comparison is strict: a gap exactly equal to the interval is still refused.
                if(AnaUtils.getCurrentUTCTimeInMillis() - syncTimeStamp > NOTIFICATION_INTENT_INTERVAL_MS)
                    isApplicable = true;
                else
                    isApplicable = false;
            } else {
                if(AnaUtils.getCurrentUTCTimeInMillis() - syncTimeStamp > FOREGROUND_SYNC_INTERVAL_MS)
                    isApplicable = true;
                else
                    isApplicable = false;
            }
        }

        if (isApplicable) {
            if(isNotificationRequest){   // store notification receive time stamp in shared preference
                SharedPreferences sharedPreferences = AnaUtils.getSDKSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("fcm_recv_ts",AnaUtils.getCurrentUTCTimeInMillis());
                editor.apply();
                Logger.dd("AkaSdkLogger-map", LOG_TAG+": Notification data: " + notification);
            } else
                Logger.dd("AkaSdkLogger-map", LOG_TAG+": Foreground createSyncWork");

            // The throttle window restarts whenever this branch runs, even when KEEP makes
            // WorkManager ignore the new request because a sync is already pending.
            updateIntentQueueTs(context);
            createSyncWork(notification,forceConfigSync);
            return true;
        }

        Logger.d("AkaSdkLogger-map", LOG_TAG+": Sync called within interval");
        return false;  //Invalid sync request
    }

    /**
     * Always returns true; the reset itself runs later inside the enqueued work chain.
     */
    public synchronized boolean resetSdkForNewApiKey(String network) {
        Logger.d("AkaSdkLogger-map", LOG_TAG+": Reset SDK to handle new API key");
        createResetSdkWork(network);
        return true;
    }

    public synchronized boolean clearCache() {
        Logger.d("AkaSdkLogger-map", LOG_TAG+": Clear cache request");
        createClearCacheWork();
        return true;
    }

    /**
     * Writes wall-clock milliseconds under the key that performSync reads for its throttle check.
     */
    private static void updateIntentQueueTs(Context context) {
        SharedPreferences settings = AnaUtils.getSDKSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("com.akamai.anaina.FULL_SYNC", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * With KEEP, a request arriving while work under SYNC_TAG is still pending or running is
     * dropped, so repeated triggers collapse into one job. The LiveData reports the enqueue
     * operation's state, not the worker's result.
     */
    public LiveData<Operation.State> createSyncWork(String notification, boolean forceConfigSync) {
        OneTimeWorkRequest syncWorkRequest = getSyncWorkRequest(notification,forceConfigSync);
        return mWorkManager.enqueueUniqueWork(SYNC_TAG, ExistingWorkPolicy.KEEP, syncWorkRequest).getState();
    }

    private OneTimeWorkRequest getSyncWorkRequest(String notification, boolean forceConfigSync) {
        Data.Builder builder = new Data.Builder();

        // The "Notification" key is present only for a non-null payload, while "allowConfigSync"
        // is always set.
        if (notification != null) {
            builder.putString("Notification", notification);
        }
        builder.putBoolean("allowConfigSync", forceConfigSync);

        Data data = builder.build();
        return new OneTimeWorkRequest.Builder(AkaSyncController.class).setInputData(data).build();
    }

    public LiveData<Operation.State> createClearCacheWork() {
        OneTimeWorkRequest clearCacheRequest = getClearCacheRequest();
        // APPEND queues the clear after whatever is already pending under the shared name instead
        // of running alongside it.
        return mWorkManager.enqueueUniqueWork(SYNC_TAG, ExistingWorkPolicy.APPEND, clearCacheRequest).getState();
    }

    private OneTimeWorkRequest getClearCacheRequest() {
        return new OneTimeWorkRequest.Builder(AkaClearCacheController.class).build();
    }

    public LiveData<Operation.State> createResetSdkWork(String network) {
        OneTimeWorkRequest resetSdkRequest = getResetSdkRequest(network);
        OneTimeWorkRequest clearCacheRequest = getClearCacheRequest();
        // REPLACE cancels work pending or running under the name. Each step in the chain starts
        // only after the previous one succeeds.
        WorkContinuation chain = mWorkManager.beginUniqueWork(SYNC_TAG, ExistingWorkPolicy.REPLACE, resetSdkRequest).then(clearCacheRequest);
        // The license is checked when the chain is built, not when it runs; without one the chain
        // ends after the cache clear.
        if (! TextUtils.isEmpty(AkaSessionHandler.getLicense(mContext))) {
            OneTimeWorkRequest syncWorkRequest = getSyncWorkRequest(null,true);
            chain = chain.then(syncWorkRequest);
        }
        Operation operation = chain.enqueue();
        return operation.getState();
    }

    private OneTimeWorkRequest getResetSdkRequest(String network) {
        Data.Builder dataBuilder = new Data.Builder();
        // With a null network the key is left out, and the worker reads null and keeps the current
        // segments.
        if (network != null) {
            dataBuilder.putString(AkaResetSdkController.SUBSCRIBED_SEGMENTS, network);
        }

        Data data = dataBuilder.build();
        return new OneTimeWorkRequest.Builder(AkaResetSdkController.class).setInputData(data).build();
    }

}
