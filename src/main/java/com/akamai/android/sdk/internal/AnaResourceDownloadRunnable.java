/*
 * Downloads one feed item's resource to a local content file and records the result in the feeds
 * content provider. run registers the feed with the download manager and checks the download
 * policy and the preposition and foreground-segment preferences. It skips items whose stored copy
 * stays fresh beyond a 15-minute margin; otherwise it marks the row not ready and calls
 * downloadUrl. downloadUrl adds stored cookies and calls downloadMAPUrl, which makes up to three
 * GET attempts, sends conditional headers when a file already exists, streams the body to disk
 * while rechecking policy, and merges response headers through updateResponseHeaders. mFeedSize,
 * mFeedType, mResponseHeaders, mMaxAgeInSeconds and mMustRevalidate are filled during the download
 * and read back by run to build the row update.
 */
package com.akamai.android.sdk.internal;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.akamai.android.sdk.AkaMap;
import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.db.AnaProviderContract;
import com.akamai.android.sdk.model.AnaFeedItem;
import com.akamai.android.sdk.model.MapConnectionParameters;
import com.akamai.android.sdk.net.AkaHttpUtils;
import com.akamai.android.sdk.net.AkaResponseHeaderParser;
import com.akamai.android.sdk.net.AkaSURLConnection;
import com.akamai.android.sdk.net.AkaURLConnection;
import com.akamai.android.sdk.net.AkaURLStreamHandler;
import com.akamai.android.sdk.net.VocAccelerator;
import com.akamai.android.sdk.util.AnaDiskUtils;
import com.akamai.android.sdk.util.AnaUtils;
import com.akamai.android.sdk.util.VocUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each instance handles one feed item; its mutable fields are written during run and are not
 * reset, so they hold the state of that one run.
 */
class AnaResourceDownloadRunnable implements Runnable {
    private static final String LOG_TAG = "AnaResourceDndRunnable";

    /**
     * Fallback User-Agent used below API 17, where WebSettings.getDefaultUserAgent is not
     * available.
     */
    private static final String MOBILE_USER_AGENT_STRING = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58K; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/46.0.2490.76 Mobile Safari/537.36";

    /**
     * Maximum number of attempts to rery download
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Interval between retries in millisecond
     */
    private static final int CONNECTION_RETRY_INTERVAL = 2000;
    /**
     * Connection read timeout in milliseconds
     */
    private static final int CONNECTION_READ_TIMEOUT = 10000;
    /**
     * Download files only when they are "close to expiry"- defined as 15 mins from expiry for MAP
     */
    private static final long EXPIRATION_BUFFER = TimeUnit.MINUTES.toMillis(15);
    private final AnaFeedItem mFeedItem;
    private final Context mContext;
    private final AnaDownloadPolicyManager mDownloadPolicyManager;
    private final boolean mRunning;
    private boolean mForegroundDownload = false;
    /**
     * Starts at 0. run sets it to Long.MIN_VALUE when the item has no positive size, and the
     * download replaces it with the Content-Length or the written file length.
     */
    private long mFeedSize = 0;
    /**
     * Milliseconds from the start of the first attempt until a completed download or a 304 answer.
     */
    private long mDuration;
    /**
     * Holds the stored headers parsed from the item when a file already exists, then the merged
     * response headers; run serializes it into the "responseheaders" column.
     */
    private Map<String, String> mResponseHeaders;
    /**
     * Response expiry converted from milliseconds to seconds; for example 3,600,000 ms gives 3600.
     */
    private long mMaxAgeInSeconds = 0;
    private boolean mMustRevalidate;
    /**
     * Content-Type of the last response; written to "feedtype" only when it is non-empty and
     * differs from the item's MIME type.
     */
    private String mFeedType = "";
    /**
     * Time to first byte, set once when the first chunk is read, measured from the start of
     * downloadMAPUrl's attempts.
     */
    private long mTTFB;

    /**
     * Stores the collaborators; isForeground is passed back to the download manager when the feed
     * is removed after the run.
     */
    AnaResourceDownloadRunnable(AnaFeedItem vocFeedItem,
                                AnaDownloadPolicyManager downloadPolicyManager,
                                Context context, Boolean isDashController, boolean isForeground) {
        mRunning = true;
        mDownloadPolicyManager = downloadPolicyManager;
        mContext = context;
        mFeedItem = vocFeedItem;
        mForegroundDownload = isForeground;
    }

    @Override
    public void run() {
        AnaDownloadManager downloadManager = AnaDownloadManager.getInstance(mContext);
        DownloadResult result = new DownloadResult();
        // When addFeed returns false the run does nothing, so removeFeed in the finally block runs
        // only for a feed this run registered.
        if (downloadManager.addFeed(mFeedItem.getId())) {
            try {
                long orgFeedSize = mFeedItem.getSize();
                // A size of 0 or less becomes Long.MIN_VALUE, so every later "mFeedSize > 0" check
                // skips writing a size until a real length is known.
                mFeedSize = orgFeedSize <= 0 ? Long.MIN_VALUE : orgFeedSize;
                int downloadPermitted = mDownloadPolicyManager.isDownloadPermitted(mFeedItem);
                // A policy result of 0 is treated as permitted; only then is the size-based check
                // run, and a nonzero size result ends the run without touching the row.
                if (downloadPermitted == 0) {
                    mFeedItem.setSize(mFeedSize);
                    int allowed = isDownloadPolicyAllowed(mContext, mDownloadPolicyManager, mFeedSize, mFeedItem);
                    if (allowed != 0) {
                        return;
                    }
                }
                ContentValues values = new ContentValues();
                // A nonzero time-window result ends the run here after logging; the row is left as
                // it was.
                if (downloadPermitted != 0) {
                    Logger.d("AkaSdkLogger-map",
                            LOG_TAG + ":  Out of policy window for " + mFeedItem.getUrl() + " under segment " + mFeedItem.getSegment() + ", policy - " + downloadPermitted);
                    return;
                }

                boolean canPreposition = VocAccelerator.getInstance().getSecurePreferenceBoolean("preposition", true);
                boolean fgSegmentsEnabled = VocAccelerator.getInstance().getSecurePreferenceBoolean("enable_fgsegments", false);
                boolean isFgSegment = AkaSessionHandler.isFgSegment(mFeedItem.getSegment());

                // With prepositioning off, only foreground segments go on; with foreground
                // segments off, those segments stop. For example, preposition true and
                // enable_fgsegments false lets only non-foreground segments download.
                if(!canPreposition && !isFgSegment) {
                    return;
                }
                if(!fgSegmentsEnabled && isFgSegment) {
                    return;
                }

                boolean isContentExpired = true;
                // Freshness is judged only for a ready item with a positive refresh timestamp.
                // Example: refreshed at T with a max age of 3600 s gives expiry T + 3,600,000 ms;
                // at T + 3,000,000 the remaining 600,000 ms (10 min) is under the 15-minute
                // buffer, so the item counts as expired and is fetched again.
                if (mFeedItem.getRefreshTimeStamp() > 0 && mFeedItem.isResourceReady()) {

                    long timeExpiration = mFeedItem.getRefreshTimeStamp() + TimeUnit.SECONDS.toMillis(AkaHttpUtils.getMaxAge(mFeedItem, AnaUtils.getSDKSharedPreferences(mContext))) - System.currentTimeMillis();
                    if (timeExpiration >= EXPIRATION_BUFFER) {
                        isContentExpired = false;
                    }
                }

                // Fresh content only needs its row re-marked as ready; no network request is made.
                if (!isContentExpired) {
                    Logger.dd("AkaSdkLogger-map",
                            LOG_TAG + ": Web Content not expired, url: " + mFeedItem.getUrl());
                    values.clear();
                    values.put("resourceready", true);
                    mContext.getContentResolver().update(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString() + "/" + mFeedItem.getId()), values, null, null);
                    return;
                }

                values.clear();
                // The row reports not ready while the file may be rewritten, and stays so if the
                // download fails.
                values.put("resourceready", false);
                mContext.getContentResolver().update(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString() + "/" + mFeedItem.getId()), values, null, null);

                boolean download = downloadUrl();
                if (download) {

                    values.clear();
                    values.put("resourceready", true);
                    values.put("status", 0);

                    // Size is written only for a positive value that differs from the original, so
                    // the Long.MIN_VALUE marker never reaches the row.
                    if (mFeedSize > 0 && mFeedSize != orgFeedSize) {
                        values.put("size", mFeedSize);
                    }
                    values.put("responseheaders", AkaHttpUtils.convertToStringHeaders(mResponseHeaders));
                    values.put("maxage", mMaxAgeInSeconds);
                    // This timestamp is what the freshness check above measures from on the next
                    // run.
                    values.put("refreshtimestamp", System.currentTimeMillis());
                    if (!TextUtils.isEmpty(mFeedType) && !mFeedType.equals(mFeedItem.getMimeType())) {
                        values.put("feedtype", mFeedType);
                    }

                    values.put("mustRevalidate", mMustRevalidate ? 1 : 0);

                    mContext.getContentResolver().update(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString() + "/" + mFeedItem.getId()), values, null, null);
                } else {
                    // On failure only size and feed type may change; resourceready keeps the false
                    // written before the download.
                    if (mFeedSize > 0 && mFeedSize != orgFeedSize) {
                        values.put("size", mFeedSize);
                    }
                    if (!TextUtils.isEmpty(mFeedType) && !mFeedType.equals(mFeedItem.getMimeType())) {
                        values.put("feedtype", mFeedType);
                    }
                    mContext.getContentResolver().update(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString() + "/" + mFeedItem.getId()), values, null, null);
                }
            } catch (Exception e) {
                Logger.e("AkaSdkLogger-map", LOG_TAG, e);
                // The free-space value is scaled by 1024 * 1024 and compared with 1024 * 1024, so
                // the flag is set when freeDiskSize is below 1.
                float freeDiskSize = AnaDiskUtils.freeMemory(VocUtils.getMediaPath(mContext));
                if ((freeDiskSize * 1024 * 1024) < (1024 * 1024))
                    result.isDiskSpaceNotEnough = true;
            } finally {
                // Runs on every path after a successful addFeed, including the early returns
                // above.
                downloadManager.removeFeed(mFeedItem.getId(), mForegroundDownload);
            }
        }
    }

    private boolean downloadUrl() {

        // host stays null on this path, so getUrl returns the URL unchanged and no Host header is
        // sent.
        DownloadResult result = new DownloadResult();
        HashMap<String, String> headers = new HashMap<String, String>();
        String host = null;
        String url = mFeedItem.getUrl();
        addCookiesToRequestHeadersFor(url, host, headers);
        return downloadMAPUrl(url, host, headers, result);
    }

    /**
     * Joins the cookie manager's "Cookie" values with ";" into one header; for example ["a=1",
     * "b=2"] gives "a=1;b=2". Any exception is swallowed, so the download goes ahead without
     * cookies.
     */
    private static void addCookiesToRequestHeadersFor(String url, String host, Map<String, String> headers) {
        try {
            AkaCookieManager manager = AkaCookieManager.getInstance();
            Map<String, List<String>> cookies = manager.get(new URI(getUrl(url, host)), convertToUrlConnectionHeaders(headers));
            if (cookies != null && !cookies.isEmpty()) {
                List<String> values = cookies.get("Cookie");
                StringBuilder sb = new StringBuilder();
                for (String value : values) {
                    if (sb.length() > 0) {
                        sb.append(";");
                    }
                    sb.append(value);
                }
                headers.put("Cookie", sb.toString());
            }
        } catch (Exception ex) {
        }
    }

    private static String getUrl(String url, String host) {
        if (!TextUtils.isEmpty(host)) {
            try {
                URL parsedUrl = new URL(url);
                url = url.replaceFirst(parsedUrl.getHost(), host);
            } catch (Exception ex) {
            }
        }
        return url;
    }

    /**
     * Wraps each single header value in a one-element list, the Map<String, List<String>> shape
     * the cookie manager's get takes.
     */
    private static Map<String, List<String>> convertToUrlConnectionHeaders(Map<String, String> headersIn) {
        Map<String, List<String>> headersOut = new HashMap<String, List<String>>();
        for (Map.Entry<String, String> entry : headersIn.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            List<String> values = new ArrayList<String>();
            values.add(value);
            headersOut.put(key, values);
        }
        return headersOut;
    }

    private boolean downloadMAPUrl(String url, String host, HashMap<String, String> headers, DownloadResult result) {
        int retry = 0;
        // Expected length for the final check after the loop; an unknown size (Long.MIN_VALUE) is
        // replaced with the real file length once a download completes.
        long feedLength = mFeedSize;
        String urlPath = VocUtils.getContentPath(mContext, mFeedItem);
        File file = new File(urlPath);
        int res = 0;
        boolean downloaded = false;
        // Set once an attempt has opened the file for writing; later attempts then drop the
        // conditional headers, because the file may be partial.
        boolean fileRewritten = false;
        try {
            long duration = System.currentTimeMillis();
            // The lowered priority is not restored here, so it stays on the thread after this
            // method returns.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            // Up to MAX_RETRY_COUNT attempts; a caught exception, the continue on a short body, or
            // an unhandled status code moves to the next attempt, while break or return ends the
            // loop.
            for (; retry < MAX_RETRY_COUNT; retry++) {
                BufferedOutputStream out = null;
                HttpURLConnection connection = null;
                int BUFFER_SIZE = 1024 * 4;
                byte[] buf = new byte[BUFFER_SIZE];
                long len = 0;
                try {
                    // Policy is rechecked on every attempt, because a retry wait can move the
                    // download outside its permitted window.
                    res = mDownloadPolicyManager.isDownloadPermitted(mFeedItem);
                    if (res == 0) {
                        mFeedItem.setSize(mFeedSize);
                        int allowed = isDownloadPolicyAllowed(mContext, mDownloadPolicyManager, mFeedSize, mFeedItem);
                        if (allowed != 0) {
                            res = allowed;
                        }
                    }
                    if (res == 0) {
                        Logger.dd("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: downloading url = "
                                + url + " to path " + VocUtils.getContentPath(mContext, mFeedItem));
                        String downLoadUrl = url;
                        // A separate download URL changes only what is fetched; the file path,
                        // cookie URL and connection-parameter lookup stay tied to the item URL.
                        if (!TextUtils.isEmpty(mFeedItem.getDownloadUrl())) {
                            downLoadUrl = mFeedItem.getDownloadUrl();
                            Logger.dd("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: orig url = " + url
                                    + " ; downloading url = " + downLoadUrl + " ; Saving to path " + VocUtils.getContentPath(mContext, mFeedItem));
                        } else {
                            Logger.dd("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: downloading url = "
                                    + url + " to path " + VocUtils.getContentPath(mContext, mFeedItem));
                        }
                        // The scheme of the fetch URL chooses whether the stream handler opens a
                        // secure connection.
                        boolean isSSL = new URL(downLoadUrl).getProtocol().equalsIgnoreCase("https");
                        AkaURLStreamHandler handler = new AkaURLStreamHandler(isSSL);
                        URL parsedUrl = new URL(null, downLoadUrl, handler);
                        connection = (HttpURLConnection) parsedUrl.openConnection();
                        int sdkVersion = Build.VERSION.SDK_INT;
                        // JELLY_BEAN_MR1 is API 17, the first level with
                        // WebSettings.getDefaultUserAgent.
                        String userAgentStr = sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? WebSettings.getDefaultUserAgent(mContext) : MOBILE_USER_AGENT_STRING;

                        Map<String, String> headersLocal = null;

                        // An existing file turns this into a conditional request using the stored
                        // ETag and Last-Modified, so an unchanged resource comes back as 304. The
                        // stored headers also become the base that updateResponseHeaders merges
                        // new headers into. Once an earlier attempt has rewritten the file, it may
                        // be partial, so the request is sent without them.
                        if (file.exists() && !fileRewritten) {
                            // headersLocal and mResponseHeaders refer to the same parsed map.
                            headersLocal = mResponseHeaders = AkaHttpUtils.parseHeadersFromString(mFeedItem.getRespHeaders());
                            String etag = headersLocal.get("etag");
                            if (!TextUtils.isEmpty(etag)) {
                                etag = AkaHttpUtils.getQuotedString(etag);
                                connection.setRequestProperty("If-None-Match", etag);
                            }
                            String lastModified = mResponseHeaders.get("last-modified");
                            if (!TextUtils.isEmpty(lastModified)) {
                                connection.setRequestProperty("If-Modified-Since", lastModified);
                            }
                        } else {
                            // Ensures an empty file exists when there is no usable stored copy; if
                            // the file already exists this call leaves it as is.
                            file.createNewFile();
                        }
                        connection.setRequestProperty("x-user-type", "sdk");
                        connection.setRequestProperty("User-Agent", userAgentStr);
                        if (!TextUtils.isEmpty(host)) {
                            connection.setRequestProperty("Host", host);
                        }
                        // Secure connections take the SSL socket factory and hostname verifier
                        // registered for the item URL's host, when any are set.
                        if (connection instanceof AkaSURLConnection) {
                            String st = new URI(url).getHost();
                            if (!TextUtils.isEmpty(st)) {
                                MapConnectionParameters params = AkaMap.getInstance().getConnectionParameters(st);
                                if (params != null) {
                                    if (params.getSSLSocketFactory() != null) {
                                        ((AkaSURLConnection) connection).setSSLSocketFactory(params.getSSLSocketFactory());
                                    }
                                    if (params.getHostnameVerifier() != null) {
                                        ((AkaSURLConnection) connection).setHostnameVerifier(params.getHostnameVerifier());
                                    }
                                }
                            }
                        }
                        connection.setRequestMethod("GET");
                        connection.setReadTimeout(CONNECTION_READ_TIMEOUT);
                        // Caller headers, such as the joined Cookie header, are applied last, so
                        // they replace any property of the same name set above.
                        if (!headers.isEmpty()) {
                            for (Map.Entry<String, String> entry : headers.entrySet()) {
                                connection.setRequestProperty(entry.getKey(), entry.getValue());
                            }
                        }

                        connection.connect();
                        // Codes other than 200, 206 and 304 match neither branch below, so the
                        // attempt ends and the loop retries at once, without the 2-second wait.
                        int responseCode = connection.getResponseCode();
                        mFeedType = connection.getContentType();
                        // Stays null when the connection is neither secure nor plain SDK type;
                        // header updates are then skipped.
                        AkaResponseHeaderParser headerParser = null;
                        if (connection instanceof AkaSURLConnection) {
                            Map<String, String> rheaders = ((AkaSURLConnection) connection).getResponseHeaders(true);
                            headerParser = new AkaResponseHeaderParser(rheaders);
                        } else if (connection instanceof AkaURLConnection) {
                            Map<String, String> rheaders = ((AkaURLConnection) connection).getResponseHeaders(true);
                            headerParser = new AkaResponseHeaderParser(rheaders);
                        }
                        AkaCookieManager manager = AkaCookieManager.getInstance();
                        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                            String cookieUrl = getUrl(url, host);
                            manager.put(new URI(cookieUrl), connection.getHeaderFields());
                            // A parser that says the content may not be downloaded ends the whole
                            // method with false before the file is touched.
                            if (headerParser != null && !headerParser.canDownload()) {
                                Logger.e("AkaSdkLogger-map", LOG_TAG + ": Content not downloadable: " + url);
                                return false;
                            }
                            // Opening the stream truncates the existing file, so from here a
                            // failure leaves a partial file; this is why fileRewritten is set.
                            out = new BufferedOutputStream(new FileOutputStream(file));
                            fileRewritten = true;
                            int fosRes = 0;
                            InputStream inputStream = connection.getInputStream();
                            boolean isSurl = parsedUrl.getProtocol().equals("https");

                            // For https the body is read through SecureWriter's wrapping stream,
                            // so the file holds what that stream yields rather than the raw
                            // response bytes.
                            if (isSurl) {
                                SecureWriter secureWriter = new SecureWriter(mContext);
                                inputStream = secureWriter.getEncryptedInputStream(inputStream);
                            }

                            int contentLen = connection.getContentLength();
                            // A positive Content-Length allows the size policy to be checked
                            // before any body is read; -1 (unknown) skips this check.
                            if (contentLen > 0) {
                                mFeedSize = contentLen;
                                mFeedItem.setSize(mFeedSize);
                                if (isDownloadPolicyAllowed(mContext, mDownloadPolicyManager, mFeedSize, mFeedItem) != 0) {
                                    if (file.exists()) {
                                        try {
                                            file.delete();
                                        } catch (Exception e) {
                                            //do nothing
                                        }
                                    }
                                    return false;
                                }
                            }
                            // The first recheck happens when len reaches 2,097,152 bytes, then at
                            // 4 MiB, 6 MiB and so on; with 4 KiB reads it fires on the read that
                            // begins at the 2 MiB mark, before that chunk is written.
                            long lastCheckpoint = 2 * 1024 * 1024;
                            int read;
                            while ((read = inputStream.read(buf)) > 0) {

                                if (mTTFB <= 0) {
                                    mTTFB = System.currentTimeMillis() - duration;
                                }

                                // re-check the download policy every 2 MB
                                if (len >= lastCheckpoint) {
                                    // A refusal deletes the file and throws; the inner catch then
                                    // waits and retries, and the next attempt's policy check at
                                    // the top of the loop decides whether to continue.
                                    if ((fosRes = mDownloadPolicyManager.isDownloadPermitted()) != 0) {
                                        if (file.exists()) {
                                            try {
                                                file.delete();
                                            } catch (Exception e) {
                                                //do nothing
                                            }
                                        }
                                        throw new Exception("Out of Policy break, result: " + AnaDownloadPolicyManager.valueOf(fosRes));
                                    }
                                    lastCheckpoint += (2 * 1024 * 1024);
                                }
                                out.write(buf, 0, read);
                                out.flush();
                                len += read;
                            }
                            inputStream.close();
                            // Only reached when Content-Length was not positive, since a positive
                            // one already set mFeedSize; for example -1 makes the written file
                            // length the size, which is then checked against policy.
                            if (mFeedSize != contentLen) {
                                mFeedSize = file.length();
                                mFeedItem.setSize(mFeedSize);
                                if (isDownloadPolicyAllowed(mContext, mDownloadPolicyManager, mFeedSize, mFeedItem) != 0) {
                                    if (file.exists()) {
                                        try {
                                            file.delete();
                                        } catch (Exception ex) {
                                        }
                                    }
                                    return false;
                                }
                            }
                            // Used storage grows by the file length after every finished read
                            // loop, including attempts that then retry.
                            AnaDiskUtils.addToUsedMemory(file.length());
                            // incomplete download: try again
                            if (file.length() < feedLength && len < contentLen) {
                                continue;
                            }
                            mDuration = System.currentTimeMillis() - duration;
                            Logger.dd("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: Downloaded  file with size "
                                    + file.getName() + " " + file.length() + " took " + mDuration + " " + len);
                            // An unknown expected size adopts the actual length so the check after
                            // the loop passes.
                            if (file.length() != feedLength) {
                                feedLength = file.length();
                            }
                            // Day usage counts the bytes read in this attempt only.
                            mDownloadPolicyManager.updateDayUsage(len);
                            updateResponseHeaders(headerParser);
                            downloaded = true;
                            break;
                        } else if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                            String cookieUrl = getUrl(url, host);
                            manager.put(new URI(cookieUrl), connection.getHeaderFields());
                            mDuration = System.currentTimeMillis() - duration;
                            Logger.dd("AkaSdkLogger-map", LOG_TAG + ": 304 not modified: " + url);
                            updateResponseHeaders(headerParser);
                            return true;
                        }
                    } else {
                        // A policy refusal ends the attempts; the check after the loop then
                        // decides what happens to any file on disk.
                        Logger.d("AkaSdkLogger-map",
                                LOG_TAG + ":  Out of policy window for " + mFeedItem.getUrl() + " under segment " + mFeedItem.getSegment() + ", policy - " + res);
                        break;
                    }
                } catch (Exception e) {
                    Logger.e("AkaSdkLogger-map", LOG_TAG + ": " + e.getMessage());
                    float freeDiskSize = AnaDiskUtils.freeMemory(VocUtils.getMediaPath(mContext));
                    // The scaled free space is compared with 4096; below that the loop stops
                    // without waiting, otherwise the thread waits before the next attempt.
                    if ((freeDiskSize * 1024 * 1024) < 4096) {
                        result.isDiskSpaceNotEnough = true;
                        break;
                    }
                    // wait needs this object's monitor; an interrupt only ends the wait early and
                    // the loop carries on.
                    synchronized (this) {
                        try {
                            Logger.dd("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: Cannot get connection, wait and attempt " + retry);
                            wait(CONNECTION_RETRY_INTERVAL);
                        } catch (InterruptedException ex) {
                        }
                    }
                } finally {
                    // Runs after every attempt, including the early returns, so the file stream is
                    // closed and the connection released each time.
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception e1) {
                            //do nothing
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: Cannot download file " + file.getName());
        } finally {
            if (result != null) {
                result.resultCongestion = false;
                result.resultPolicy = res;
            }
        }
        // Success needs an attempt that completed its download and the file length matching
        // feedLength. A mismatch counts any partial bytes toward day usage, then renames the file
        // with a millisecond suffix and deletes it. When every attempt failed, an earlier copy of
        // the stored size is kept on disk, but false is returned.
        if (file.length() != feedLength) {
            // Day usage is charged only when some bytes were written.
            if (file.length() > 0) {
                Logger.dd("AkaSdkLogger-map", LOG_TAG + ": downloadMAPUrl: Partial download " + file.getName() + " " + file.length()
                        + " took " + mDuration);
                mDownloadPolicyManager.updateDayUsage(file.length());
            }
            Logger.e("AkaSdkLogger-map", LOG_TAG + ": deleting file: " + file.getName() + ", rangeSupported: " + false + ", file len: " + file.length());
            String newPath = file.getAbsolutePath() + System.currentTimeMillis();
            File newFile = new File(newPath);
            file.renameTo(newFile);
            newFile.delete();
        } else {
            // Can still be false when the length matches, for example when policy refusal stopped
            // the loop but an intact earlier copy of the stored size is on disk.
            return downloaded;
        }
        return false;
    }

    /**
     * Merges response headers over the current map: values in the response replace stored ones
     * with the same key, and other stored keys stay. Example: stored {etag: a, last-modified: L}
     * and a 304 with {etag: b} give {etag: b, last-modified: L}. With no current map, the parser's
     * map is used as it is.
     */
    private void updateResponseHeaders(AkaResponseHeaderParser headerParser) {
        if (headerParser == null) {
            return;
        }
        Map<String, String> locals = headerParser.getBareHeaders();
        if (mResponseHeaders == null) {
            mResponseHeaders = locals;
        } else {
            for (String key : locals.keySet()) {
                mResponseHeaders.put(key, locals.get(key));
            }
        }
        // Integer division drops the remainder; an expiry of 1,500 ms gives 1 second.
        mMaxAgeInSeconds = headerParser.getExpiry()/1000;
        mMustRevalidate = headerParser.mustRevalidate();
    }

    /**
     * Checks whether a file of fileSize fits the policy for the media cache path and returns the
     * policy result, where 0 means allowed.
     */
    public static int isDownloadPolicyAllowed(Context context, AnaDownloadPolicyManager downloadPolicyManager, long fileSize, AnaFeedItem feedItem) {
        AnaDiskUtils.getInternalStoragePath(context);
        String cachePath = VocUtils.getMediaPath(context);
        int res = downloadPolicyManager.isDownloadPermittedForSize(fileSize, feedItem, cachePath);
        if (res != 0) {
            Logger.dd("AkaSdkLogger-map", LOG_TAG + ": WebContent: Download failed for url " + feedItem.getUrl() + ",  policy  " + res);
            // Result 4 also starts cache pruning, but the result is still returned, so callers
            // still treat the download as refused.
            if (res == 4) {
                AkaWebContentDownloader.pruneCacheIfNeeded(context, downloadPolicyManager);
            }

        }
        return res;
    }

    /**
     * Sends a HEAD request and returns true only when Accept-Ranges is exactly "bytes"; an
     * IOException leaves the result false.
     */
    private boolean isRangeSupported(String url, String host, HashMap<String, String> headers) {
        HttpURLConnection connection = null;
        boolean result = false;
        try {
            URL parsedUrl = new URL(url);
            connection = (HttpURLConnection) parsedUrl.openConnection();
            connection.setRequestMethod("HEAD");
            if (!TextUtils.isEmpty(host)) {
                connection.setRequestProperty("Host", host);
            }
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connection.getResponseCode();
            String range = connection.getHeaderField("Accept-Ranges");
            result = range != null && range.equals("bytes");
        } catch (IOException e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Holder for the outcome flags of one download; resultHttpResponseCode starts at -1.
     */
    private class DownloadResult {
        boolean isDiskSpaceNotEnough;
        int resultHttpResponseCode = -1;
        boolean resultCongestion;
        int resultPolicy;
    }
}
