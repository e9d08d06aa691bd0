/*
 * WorkManager worker that removes cookies, stored configuration and downloaded segment manifests,
 * then saves the segment string from its input, if any, as the user's segments. Any exception
 * makes the work fail, which in the chain built by AkaBackgroundService stops the clear-cache and
 * sync steps that follow.
 */
package com.akamai.android.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.akamai.android.AkaLogger;
import com.akamai.android.sdk.Logger;

public class AkaResetSdkController extends Worker {

    @Override
    public ListenableWorker.Result doWork() {
        try {
            AkaInterceptorHandler.removeCookies();
            AkaConfigHandler.removeData(mContext);
            AkaSegmentManifestDownloader.removeData(mContext);
            // The key exists only when a non-null network was enqueued; an absent key gives null,
            // which is handled like an empty string.
            String subscribedSegments = getInputData().getString(SUBSCRIBED_SEGMENTS);

            if(!TextUtils.isEmpty(subscribedSegments)) {
                AkaSessionHandler.setUserSegments(mContext, subscribedSegments, false);
            }
            AkaLogger.in("AkaSdkLogger-map", "AkaResetSdkController MAP segments are:" +subscribedSegments);
            return ListenableWorker.Result.success();

        } catch (Exception e) {
            Logger.e("AkaSdkLogger-map", LOG_TAG, e);
            return ListenableWorker.Result.failure();
        }
    }

    public static final String LOG_TAG = "AkaResetSdkController";
    /**
     * Package-visible so AkaBackgroundService writes the input under the same key this worker
     * reads.
     */
    static final String SUBSCRIBED_SEGMENTS = "subscribed_segments";

    private Context mContext;



    public AkaResetSdkController(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }
}
