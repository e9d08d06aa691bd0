/*
 * Parses one segment manifest JSON response, entirely in the constructor; the getters only return
 * what was parsed. The parsed data covers the segment identifiers, a network selection code, the
 * priority, a map from original to download hostname, a map from URL to timestamp, and the
 * modified and created stamps. An empty response leaves the defaults: null strings, empty maps,
 * network 0 and priority Integer.MAX_VALUE. A JSON or number error stops parsing where it occurs:
 * earlier fields keep their parsed values and later ones keep their defaults.
 */
package com.akamai.android.sdk.internal;

import android.text.TextUtils;

import com.akamai.android.sdk.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AkaManifestData {
    private static final String SEGMENT_ID = "segment_id";
    private static final String LICENSE_KEY = "license_key";
    private static final String SEGMENT_TYPE = "segment_type";
    private static final String URLS = "urls";
    private static final String TIMESTAMPS = "timestamps";
    private static final String DL_HOST_MAPPING = "download_host_mapping";
    private static final String ORIG_HOSTNAME = "url_hostname";
    private static final String DL_HOSTNAME = "download_hostname";
    private static final String NETWORK_SELECTION = "network_selection";
    private static final String PRIORITY = "priority";
    private static final String URL = "url";
    private static final String TIMESTAMP = "timestamp";
    private static final String MODIFIED = "modified";
    private static final String CREATED = "created";

    private String mSegmentId = null;
    private String mLicenseKey = null;
    private String mSegmentType = null;
    private Map<String, String> mUrls = new HashMap<>();
    private Map<String, String> mDlHostnameMapping = new HashMap<>();
    private int mNetworkSelection = 0;
    /**
     * Lowest precedence by default when the manifest gives no priority.
     */
    private int mPriority = Integer.MAX_VALUE;
    private String mModified;
    private String mCreated;

    AkaManifestData(String serverResponse) {
        try {
            if (!TextUtils.isEmpty(serverResponse)) {
                JSONObject jsonObject = new JSONObject(serverResponse);
                AkaJsonObject segment = new AkaJsonObject(jsonObject);
                mSegmentId = segment.getString(SEGMENT_ID, "");
                mLicenseKey = segment.getString(LICENSE_KEY, "");
                mSegmentType = segment.getString(SEGMENT_TYPE, "");
                // Null default, so an absent key goes through createNetworkSelection and becomes
                // 0.
                String networkValue = segment.getString(NETWORK_SELECTION, null);
                mNetworkSelection = createNetworkSelection(networkValue);
                // Giving the current default as a string lets one parseInt path handle both
                // present and absent keys.
                String priorityValue = segment.getString(PRIORITY, String.valueOf(mPriority));
                // A non-numeric value such as "high" throws NumberFormatException, caught below.
                // The priority then stays Integer.MAX_VALUE, and the host mappings, URLs and
                // timestamps stay at their defaults.
                mPriority = Integer.parseInt(priorityValue);
                mDlHostnameMapping = getConvertedDlMappings(segment.getJsonArray(DL_HOST_MAPPING, new JSONArray()));
                mUrls = getUrls(segment.getJsonArray(URLS, new JSONArray()));
                addTimestamp(segment.getJsonObject(TIMESTAMPS, null));
            }
        } catch (JSONException | NumberFormatException e) {
            Logger.d("AkaSdkLogger-map", "AkaManifestData: exception ", e);
        }
    }

    /**
     * A bad entry is logged and skipped without stopping the rest. Entries with an empty URL are
     * dropped, and a repeated URL keeps its last timestamp.
     */
    private Map<String, String> getUrls(JSONArray urlList) {
        Map<String, String> urlsMap = new HashMap<>();
        for (int i = 0; i < urlList.length(); i++) {
            try {
                AkaJsonObject url = new AkaJsonObject(urlList.getJSONObject(i));
                String mUrl = url.getString(URL, "");
                String mTimestamp = url.getString(TIMESTAMP, "");
                if(mUrl != null && !mUrl.isEmpty() && mTimestamp != null) urlsMap.put(mUrl, mTimestamp);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("AkaSdkLogger-map", "AkaManifestData - getUrls: exception ", e);
            }

        }
        return urlsMap;
    }

    /**
     * Keeps only entries whose two hostnames are both non-empty; a repeated original hostname
     * keeps its last download hostname.
     */
    private Map<String, String> getConvertedDlMappings(JSONArray jsonArray) {
        Map<String, String>  downloadMapping= new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                AkaJsonObject dlMapping = new AkaJsonObject(jsonArray.getJSONObject(i));
                String originalHostname = dlMapping.getString(ORIG_HOSTNAME, "");
                String downloadHostname = dlMapping.getString(DL_HOSTNAME, "");
                if( !TextUtils.isEmpty(originalHostname) && !TextUtils.isEmpty(downloadHostname)) {
                    downloadMapping.put(originalHostname, downloadHostname);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("AkaSdkLogger-map", "AkaManifestData - getConvertedDlMappings: exception ", e);
            }

        }
        return downloadMapping;
    }


    private void addTimestamp(JSONObject jsonObject) {
        AkaJsonObject stamps = new AkaJsonObject(jsonObject);
        try {
            mModified = stamps.getString(MODIFIED, "");
            mCreated = stamps.getString(CREATED, "");

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("AkaSdkLogger-map", "AkaManifestData - addTimestamp: exception ", e);
        }
    }

    /**
     * Code 0 means unset or unrecognised, 1 means "WIFI_ONLY" and 2 means "WIFI_AND_CELLULAR".
     * Matching is case-sensitive, so "wifi_only" gives 0.
     */
    private int createNetworkSelection(String networkStatus) {
        if(TextUtils.isEmpty(networkStatus))
            return 0;

        switch (networkStatus) {
            case "WIFI_ONLY":
               return 1;
            case "WIFI_AND_CELLULAR":
               return 2;
            default:
               return 0;
        }
    }

    public String getSegmentId() {
        return mSegmentId;
    }

    public String getLicenseKey() {
        return mLicenseKey;
    }

    public String getSegmentType() {
        return mSegmentType;
    }

    /**
     * Returns the internal map itself, so changes a caller makes are seen by this object.
     */
    public Map<String, String> getUrls() {
        return mUrls;
    }

    public String getModified() {
        return mModified;
    }

    public String getCreated() {
        return mCreated;
    }

    public int getPriority() {
        return mPriority;
    }

    public Map<String, String> getDlHostnameMappings() {
        return mDlHostnameMapping;
    }

    public int getNetworkSelection() {
        return mNetworkSelection;
    }
}
