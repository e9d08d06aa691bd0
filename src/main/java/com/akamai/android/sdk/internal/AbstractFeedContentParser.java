package com.akamai.android.sdk.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.akamai.android.AkaLogger;
import com.akamai.android.sdk.Logger;
import com.akamai.android.sdk.db.AnaProviderContract;
import com.akamai.android.sdk.db.AnaProviderContract.FeedItem;
import com.akamai.android.sdk.util.AnaUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Parsing functionality for reading the manifest JSON from a file.
 * Each provider will have its own specific implementation of parser and this class will hold common functonality
 */
 abstract class AbstractFeedContentParser {
    private final Context mContext;

    private static final String LOG_TAG = "AbsFeedContentParser";

    /**
     * Local attribute url set to pair duplicates
     */
    final HashSet<String> urls;

    /* all duplicate Urls with its priority that need to be ignored for download */
    final Map<String, Integer> duplicatedUrlsWithPriority;

    /* Maximum Disk File Limit, an individual file can be of */
    final long mFileLimit;

    /* Timestamp in server JSON response */
    public final static String TIMESTAMP = "timeStamp";

    AbstractFeedContentParser(final Context context) {
        mContext = context;
        urls = new HashSet<>();
        duplicatedUrlsWithPriority = new HashMap<>();
        // The file limit is read once here, so later settings changes are not seen by this
        // instance.
        mFileLimit = AnaUtils.getIndividualFileLimit(mContext);
    }

    /* Read the file content and returns the content of the file*/
    Map<String, ContentValues> readJsonData(final String fileName, String segment) {
        // A missing file or any read or parse error returns whatever was collected so far,
        // possibly an empty map. The change notification below runs in every case.
        Map<String, ContentValues> map = new HashMap<>();
        BufferedReader reader = null;
        File file = new File(fileName);
        try {

            if (file.exists()) {
                Logger.dd("AkaSdkLogger-map", LOG_TAG+": Manifest file name :" + file.getName());

                // No charset is given, so the platform default is used, which on Android is UTF-8.
                reader = new BufferedReader(new InputStreamReader(
                                    new FileInputStream(file)));
                StringBuilder sb = new StringBuilder();

                int read;
                while ((read = reader.read()) != -1) {
                    char ch = (char) read;
                    // Only '\n' is dropped. A '\r' from CRLF files stays, and JSON reads it as
                    // whitespace between tokens.
                    if (ch != '\n') {
                        sb.append(ch);
                    }
                }
                String feedsJson = sb.toString();// storing the JSON body
                AkaManifestData manifest = new AkaManifestData(feedsJson);
                Map<String, String> data = manifest.getUrls();
                if (data != null) {
                    for (Map.Entry<String, String> eachProvider : manifest.getUrls().entrySet()) {
                        addFeedDataFromJson(eachProvider, manifest, map, segment);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, and entries added to the map before the failure
            // are kept.
            Logger.e("AkaSdkLogger-map", LOG_TAG + ": AbsFeedContentParser:" + e.toString());
        } finally { // close stream
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (duplicatedUrlsWithPriority.size() > 0) {
                Logger.e("AkaSdkLogger-map", LOG_TAG + ": AnaFeedContentParser: dup size " + duplicatedUrlsWithPriority.size());
            }
        }
        // Make sure to notify db changes
        mContext.getContentResolver().notifyChange(AnaProviderContract.CONTENT_URI_FEEDS, null);
        AkaLogger.in("AkaSdkLogger-map", "New Manifest Data for segment " + segment + " is:" + map.entrySet());
        return map;
    }

    /**
     * Empty by default, so a subclass that doesn't override it gets an empty map from
     * readJsonData.
     */
    void addFeedDataFromJson(final Map.Entry<String, String> provider, final AkaManifestData manifest, Map<String, ContentValues> map, String segmentName) {
    }

    /**
     * Handler for both JSON response from server and cached data, parsed and enter the records into the database
     */
    abstract void parseManifestAndInsertToDb();

    /**
     * Given the segment return the urls of its records that are not in the UC cache
     *
     * @param segmentName : segment to filter by, all segments if empty
     * @param context     : Android Context
     * @return the urls found in the database
     */
    static List<String> getNonUcUrlsFromDb(final String segmentName, final Context context) {
        String selectQuery = "";
        // A null or empty segment drops the segment filter. E.g. "news" gives segment='news' AND
        // syncPending=0, and quotes in the name are doubled.
        if (!TextUtils.isEmpty(segmentName))
            selectQuery = FeedItem.FEED_SEGMENT + "='" + segmentName.replace("'", "''") + "' AND ";
        //Ignore the UC url's cause those you cant do much
        selectQuery = selectQuery + FeedItem.CACHE_TYPE + "=0";

        String[] dbCols = new String[]{FeedItem.URL};
        List<String> activeUrls = new ArrayList<>();

        Cursor cursor = context.getContentResolver().query(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString()),
                dbCols, selectQuery, null, null);
        if (cursor != null) {
            // moveToFirst is false on an empty result, so the list stays empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    activeUrls.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return activeUrls;
    }

    /**
     * Indicate the minimum information needed the parsing the server response
     */
    public class FeedInfo {
        public int mPriority;
        public String mDlUrl;
        public int mNetworkSelection;

        /**
         * FeedInfo is an inner class, so each instance needs an enclosing parser.
         */
        public FeedInfo(int mPriority, String mDlUrl, int mNetworkSelection) {
            this.mPriority = mPriority;
            this.mDlUrl = mDlUrl;
            this.mNetworkSelection = mNetworkSelection;
        }
    }

    /**
     * Given the segment return the feed info of its records that are not in the UC cache, keyed by url
     *
     * @param segmentName : segment to filter by, all segments if empty
     * @param context     : Android Context
     * @return map of url to its feed info
     */
    Map<String, FeedInfo> getFeedInfoFromDb(final String segmentName, final Context context) {
        String selectQuery = "";
        if (!TextUtils.isEmpty(segmentName))
            selectQuery = FeedItem.FEED_SEGMENT + "='" + segmentName.replace("'", "''") + "' AND ";
        //Ignore the UC url's cause those you cant do much

        selectQuery = selectQuery + FeedItem.CACHE_TYPE + "=0";

        // This column order fixes the indexes 0 to 3 read below.
        String[] dbCols = new String[]{FeedItem.URL,
                FeedItem.DOWNLOAD_PRIORITY, FeedItem.DL_URL, FeedItem.NETWORK_SELECTION};
        Map<String, FeedInfo> urlInfo = new HashMap<>();

        Cursor cursor = context.getContentResolver().query(Uri.parse(AnaProviderContract.CONTENT_URI_FEEDS.toString()),
                dbCols, selectQuery, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String url = cursor.getString(0);
                    int priority = cursor.getInt(1);
                    String dlUrl = cursor.getString(2);
                    int networkSelection = cursor.getInt(3);
                    // If a url appears in more than one row, the last row read wins. No sort order
                    // is given, so which row that is stays undefined.
                    urlInfo.put(url, new FeedInfo(priority, dlUrl, networkSelection));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return urlInfo;
    }
}
