/*
 * Acts as a process-wide singleton for content downloads, holding the shared bookkeeping behind
 * two download paths. downloadGenericFeeds turns an ordered map of feed items into runnables on a
 * pool sized by network type. downloadFromInputStream writes one response body into the media
 * cache, evicts cached items when space runs short, and records the headers, size and expiry in
 * the feeds provider. Both paths claim a feed id in mDownloadRunnables through addRunnable, so the
 * same id is not fetched twice at once, and clearFeeds resets those claims between passes.
 * Synchronized methods guard the runnable map and the visited-feed set.
 */
package com.akamai.android.sdk.internal;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.db.AnaProviderContract;
import com.akamai.android.sdk.model.AnaFeedItem;
import com.akamai.android.sdk.net.AkaHttpUtils;
import com.akamai.android.sdk.net.AkaResponseHeaderParser;
import com.akamai.android.sdk.net.VocAccelerator;
import com.akamai.android.sdk.util.AnaDiskUtils;
import com.akamai.android.sdk.util.AnaUtils;
import com.akamai.android.sdk.util.VocUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The ANA SDK Download manager responsible for downloading data (bytes) for the given url
 *
 */
public class AnaDownloadManager {

    private static final String LOG_TAG = "DwnldMgr";

    /**
     * Number of parallel downloads used on Wi-Fi; any other network type gets one thread.
     */
    private static final int THREAD_POOL_SIZE_WIFI = 3;
    /**
     * <p>Defines minimum refresh interval (in milliseconds) for webcontent</p>
     * <p>Even if the web content refresh is set to 0, fetching webcontent from
     * the server more than once in 15 min is ignored.</p>
     */
    public static final long MIN_REFRESH_INTERVAL_IN_MS = TimeUnit.MINUTES.toMillis(15);
    private static AnaDownloadManager sDownloadManager;
    /**
     * Set of feed ids maintained through addFeed, containsFeed, removeFeed and clearFeeds.
     */
    private final HashSet<String> mFeedVisit;
    /**
     * Map from feed id to its runnable. A key mapped to null marks an id claimed by
     * downloadFromInputStream rather than by a queued runnable.
     */
    private final Map<String, AnaResourceDownloadRunnable> mDownloadRunnables;
    private final Context mContext;
    private final AnaDownloadPolicyManager mDownloadPolicyManager;
    /**
     * Single-thread executor created once and only handed out through getUniversalCacheHandler.
     */
    private final ExecutorService mUniversalCacheHandler;
    private boolean mSignOut;

    private AnaDownloadManager(Context context) {
        mFeedVisit = new HashSet<>();
        mDownloadRunnables = new HashMap<>();
        mUniversalCacheHandler = Executors.newSingleThreadExecutor();

        mSignOut = false;

        // The application context is kept so that the singleton does not hold on to a
        // shorter-lived context.
        mContext = context.getApplicationContext();
        mDownloadPolicyManager = new AnaDownloadPolicyManager(mContext);
    }

    /**
     * Gets a instance of the AnaDownloadManager.
     *
     * @param context
     * @return the instance of this manager.
     */
    public synchronized static AnaDownloadManager getInstance(Context context) {
        // Only the first caller's context is used; the contexts passed on later calls are ignored.
        if (sDownloadManager == null) {
            sDownloadManager = new AnaDownloadManager(context);
        }
        return sDownloadManager;

    }

    /**
     * Items are submitted in map order, and any id already claimed is skipped. Calling shutdown
     * stops new submissions but lets queued tasks run, so callers wait on the returned executor.
     */
    public ExecutorService downloadGenericFeeds(LinkedHashMap<String, AnaFeedItem> feedsMap) {
        ExecutorService pool;
        if (isNetworkTypeWifi()) {
            pool = Executors.newFixedThreadPool(THREAD_POOL_SIZE_WIFI);
        } else {
            pool = Executors.newSingleThreadExecutor();
        }
        Iterator<AnaFeedItem> iter = feedsMap.values().iterator();
        while (iter.hasNext()) {
            AnaFeedItem feedItem = iter.next();
            AnaResourceDownloadRunnable runnable = new AnaResourceDownloadRunnable(feedItem, mDownloadPolicyManager, mContext, false, false);
            if (addRunnable(feedItem.getId(), runnable)) {
                pool.submit(runnable);
            }
        }
        pool.shutdown();
        return pool;
    }

    private boolean isNetworkTypeWifi() {
        String mType = VocAccelerator.getInstance().getNetUtils().getNetworkType();
        // Only the exact type string "wifi" counts; an empty or different type falls back to the
        // single thread.
        return !TextUtils.isEmpty(mType) && mType.equals("wifi");
    }


    /**
     * Steps run in order: the optional policy gate, feed lookup or creation, the freshness skip,
     * the storage check, the id claim, the write, and the provider update. Returning early at any
     * step before the claim leaves nothing to release.
     */
    public void downloadFromInputStream(String id, InputStream in, AkaResponseHeaderParser parser, long size) throws IOException {
        SharedPreferences sharedPrefs = AnaUtils.getSDKSharedPreferences(mContext);
        boolean isFgCachingPolicyApplicable = sharedPrefs.getBoolean("enablePolicyForegroundCaching", false);
        if (isFgCachingPolicyApplicable) {
            int reason = mDownloadPolicyManager.isDownloadPermitted();
            if (reason != 0) {
                Logger.dd("AkaSdkLogger-map", "DwnldMgr: Universal caching: policy failure, skip reason: " + AnaDownloadPolicyManager.valueOf(reason));
                return;
            }
        }

        long startTime = System.currentTimeMillis();

        AnaFeedItem anaFeedItem = null;
        BufferedOutputStream bos = null;
        boolean claimed = false;
        // The id is looked up as a URL. When nothing is found, a web feed row is created with the
        // current time and the supplied size.
        if (!TextUtils.isEmpty(id)) {
            anaFeedItem = AnaFeedController.getAnaFeedItemByUrl(mContext, id);

        }

        if (anaFeedItem == null) {
            anaFeedItem = AnaFeedController.createWebFeedItem(mContext, id, String.valueOf(System.currentTimeMillis()), size);
        }

        try {
            if (anaFeedItem != null) {
                // The download is skipped only if the resource is ready, was refreshed less than
                // 15 minutes ago, and is still within max-age. For example, a refresh 10 minutes
                // ago with max-age 3600 s is skipped, while the same refresh with max-age 300 s
                // has already expired and is downloaded again.
                if (anaFeedItem.isResourceReady() && (startTime - anaFeedItem.getRefreshTimeStamp()) < MIN_REFRESH_INTERVAL_IN_MS
                        && startTime < (anaFeedItem.getRefreshTimeStamp() + TimeUnit.SECONDS.toMillis(AkaHttpUtils.getMaxAge(anaFeedItem, AnaUtils.getSDKSharedPreferences(mContext))))) {
                    Logger.dd("AkaSdkLogger-map", "DwnldMgr: Foreground caching: skip web content download within min refresh interval for id: " + anaFeedItem.getId());
                    return;
                }

                String absolutePath = VocUtils.getMediaPath(mContext);
                boolean isCacheStorageAvailable = AnaDiskUtils.isCacheStorageAvailable(size, absolutePath, mContext);
                // Cached items are evicted first. If that fails, expired content is removed and
                // storage is checked again, but the method returns in both outcomes, so this body
                // is not written.
                if (!isCacheStorageAvailable) {
                    // Try deleting
                    boolean isDeleted = makeSpace(size);
                    if(!isDeleted){
                        int deletedCount = AkaWebContentDownloader.removeExpiredContent(mContext).size();
                        Logger.dd("AkaSdkLogger-map", "DwnldMgr: Removed " + deletedCount + " expired contents");
                        isCacheStorageAvailable = AnaDiskUtils.isCacheStorageAvailable(size, absolutePath, mContext);
                        if (isCacheStorageAvailable) {
                            Logger.dd("AkaSdkLogger-map", "DwnldMgr: Space is available for further downloads");
                        } else {
                            Logger.dd("AkaSdkLogger-map", "DwnldMgr: Universal caching (MAP): No space, skip");
                        }
                        return;
                    }
                }

                // Check in hashMap and download. When download is complete remove
                if(!addRunnable(anaFeedItem.getId(), null)){
                    Logger.dd("AkaSdkLogger-map", "DwnldMgr: Universal caching: already in queue skip id: " + anaFeedItem.getId());
                    return;
                }
                // The flag ensures that the finally block releases only a claim this call actually
                // made.
                claimed = true;
                File file = new File(absolutePath + anaFeedItem.getFileName());
                // The length before the write lets used memory grow by the difference. An old 40
                // KB file replaced by 50 KB adds 10 KB, and a missing file counts as 0.
                long previousLength = file.length();
                if (!file.exists()) {
                    file.createNewFile();
                }
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // At most size bytes are read, so a body longer than the declared size is cut off
                // there.
                byte[] streamResult = readContent(in, size);
                // Only ids beginning with "https" are encrypted before they reach disk.
                boolean isEncrypt = id.startsWith("https");
                if (isEncrypt) {
                    SecureWriter sWriter = new SecureWriter(mContext);
                    byte[] encrypt = sWriter.encryptContent(streamResult);
                    bos.write(encrypt);
                } else {
                    bos.write(streamResult);
                }
                bos.flush();

                long endTime = System.currentTimeMillis();

                // Update ContentProvider
                ContentValues contentValues = new ContentValues();
                contentValues.put("resourceready", true);
                long mReadSize = file.length();
                // The measured file length is stored only when the row had no size recorded.
                if (anaFeedItem.getSize() == 0 && mReadSize > 0) {
                    contentValues.put("size", mReadSize);
                }
                String contentType = parser.getContentType();
                if (!TextUtils.isEmpty(contentType) && !contentType.equals(anaFeedItem.getMimeType())) {
                    contentValues.put("feedtype", contentType);
                }
                contentValues.put("responseheaders", AkaHttpUtils.convertToStringHeaders(parser.getBareHeaders()));
                long aMaxAge = parser.getExpiry(); // in ms

                // Integer division truncates the value, so an expiry of 90,500 ms is stored as 90
                // s.
                aMaxAge = aMaxAge / 1000; // sec
                contentValues.put("maxage", aMaxAge);
                contentValues.put("refreshtimestamp", System.currentTimeMillis());
                boolean mustRevalidate = parser.mustRevalidate();
                contentValues.put("mustRevalidate", mustRevalidate ? 1 : 0);
                mContext.getContentResolver().update(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS + "/" + anaFeedItem.getId()), contentValues, null, null);
                AnaDiskUtils.addToUsedMemory(file.length() - previousLength);
            } else {
                Logger.dd("AkaSdkLogger-map", "DwnldMgr: Universal caching: feeditem null!, url: " + id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(claimed){
                synchronized (this) {
                    mDownloadRunnables.remove(anaFeedItem.getId());
                }
            }
            if (bos != null) {
                // An IOException thrown by close propagates to the caller.
                bos.close();
            }
        }
    }

    /**
     * Rejects a negative size, or one too large for an array, before allocating anything. It reads
     * in chunks of up to 8 KB until size bytes arrive or the stream ends. A size of 20,000 reads
     * 8192, 8192 and then 3616 bytes. A size of 0 returns an empty array.
     */
    private static byte[] readContent(InputStream in, long size) throws IOException {
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new IOException("Invalid content size: " + size);
        }
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(size, buffer.length));
        long remaining = size;
        while (remaining > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (read == -1) {
                break;
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Deletes ready, sync-pending items one at a time in eviction-strategy order and rechecks
     * storage after each deletion. Returns true as soon as enough space exists. Returns false when
     * the rows run out, the cursor is null, or an exception occurs.
     */
    private boolean makeSpace(long size){
        String sortOrder = AnaUtils.getEvictionStrategy(mContext).getSortOrder();
        Cursor cursor = null;

        try {
            cursor = mContext.getApplicationContext().getContentResolver().query(AnaProviderContract.CONTENT_URI_FEEDS, null,
                    "syncPending=? and resourceready=?",
                    new String[]{String.valueOf(1), "1"}, sortOrder);

            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    AnaFeedItem anaFeedItem = new AnaFeedItem(cursor);
                    Logger.dd("DwnldMgr: Universal cache: deleting id: " + anaFeedItem.getId() + ", url: " + anaFeedItem.getUrl());

                    AnaFeedController.deleteFeed(mContext, anaFeedItem.getUrl(), 1);
                    String absolutePath = VocUtils.getMediaPath(mContext);
                    boolean isCacheStorageAvailable = AnaDiskUtils.isCacheStorageAvailable(size, absolutePath, mContext);
                    if(isCacheStorageAvailable){
                        return true;
                    }

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * @return the instance of {@link ExecutorService}
     */
    public ExecutorService getUniversalCacheHandler() {
        return mUniversalCacheHandler;
    }

    /**
     * Works as put-if-absent under the instance lock. It returns false for any existing key,
     * including one mapped to null.
     */
    private synchronized boolean addRunnable(String id, AnaResourceDownloadRunnable runnable) {
        boolean isAdded;
        if (!mDownloadRunnables.containsKey(id)) {
            mDownloadRunnables.put(id, runnable);
            isAdded = true;
        } else {
            isAdded = false;
        }
        return isAdded;
    }

    /**
     * Returns null both for an unknown id and for an id claimed by downloadFromInputStream.
     */
    public synchronized AnaResourceDownloadRunnable getRunnable(String id) {
        return mDownloadRunnables.get(id);
    }

    public synchronized boolean addFeed(String feedId) {
        // Returns true only if the id was not already present.
        return mFeedVisit.add(feedId);
    }

    public synchronized boolean containsFeed(String feedId) {
        return mFeedVisit.contains(feedId);
    }

    /**
     * The boolean result reflects only the visited-feed set, not the runnable map.
     */
    public synchronized boolean removeFeed(String feedId, boolean isDeleteFile) {
        // Removal from the runnable list happens regardless of file deletion
        mDownloadRunnables.remove(feedId);
        return mFeedVisit.remove(feedId);
    }

    public synchronized void clearFeeds() {
        mFeedVisit.clear();
        mDownloadRunnables.clear();
    }

    /**
     * Stored here and read back only through isSignOut.
     */
    public void setSignOut(boolean signOut) {
        mSignOut = signOut;
    }

    public boolean isSignOut(){
        return mSignOut;
    }
}
