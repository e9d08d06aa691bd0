/*
 * Sends one beacon feedback answer in the background as a GET to a configured survey URL and
 * reports whether it succeeded. doInBackground appends its arguments, the store id and the app
 * name to the URL as encoded query parameters, then calls RestClient with authorization and user
 * agent headers. The result is "200" for an HTTP 200 reply, "-1" for any other reply or none, and
 * an empty string if the request throws IOException.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Initializes feedback survey
 */
public class BeaconFeedbackTask extends AsyncTask<String, Void, String> {

    Context context;

    /**
     * Instantiates a new BeaconFeedbackTask instance.
     *
     * @param context the context
     */
    public BeaconFeedbackTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Callers must pass at least seven values, because indexes 5 and 6 are read below as well.
        Log.d("BeaconFeedbackTask:", strings[0]);
        Log.d("BeaconFeedbackTask:", strings[1]);
        Log.d("BeaconFeedbackTask:", strings[2]);
        Log.d("BeaconFeedbackTask:", strings[3]);
        Log.d("BeaconFeedbackTask:", strings[4]);


        String statusCode = "";
        // Each parameter begins with an ampersand and no question mark is added, so the base URL
        // must supply the start of the query.
        StringBuilder BeaconTrackingUrlStringBuilder = new StringBuilder(Utils.getConfirmitUrl());

        String formattedAppName;
        String appName = Utils.getApplicationName();
        // Only the first letter keeps its case, so BRIVATIA becomes Brivatia. An empty name throws.
        formattedAppName = appName.substring(0,1) + appName.substring(1).toLowerCase() ;

        // The query order doesn't follow the argument order: Q_Beacon takes index 5, Q_OpenEnd 4
        // and Q_notification 3.
        StringBuilder queryStringBuilder = BeaconTrackingUrlStringBuilder.append("&Q_VID=" + encodeValue(strings[0]))
                .append("&Q_CID=" + encodeValue(strings[1]))
                .append("&Q_appVersion=" + encodeValue(strings[2]))
                .append("&Q_Beacon=" + encodeValue(strings[5]))
                .append("&Q_OpenEnd=" + encodeValue(strings[4]))
                .append("&Q_notification=" + encodeValue(strings[3]))
                .append("&Q_SYW=" + encodeValue(strings[6]))
                .append("&Q_Str=" + encodeValue(Utils.getStoreId(SearsApp.getContext())))
                .append("&Q_FMT=" + encodeValue(formattedAppName));
        // Each value is URL-encoded; spaces in the configured base URL are escaped below.
        StringBuilder beaconUrlStringBuilder = new StringBuilder(queryStringBuilder.toString().replaceAll(" ", "%20"));
        Logger.i("TAAG", beaconUrlStringBuilder.toString());
        try {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("Authorization", SALConfig.getAuthorization());
            requestParams.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel data = RestClient.httpGet(beaconUrlStringBuilder.toString(), requestParams);
            // Only exactly 200 counts as success; another 2xx code such as 204 still gives "-1".
            if (data != null && data.responseCode == HttpURLConnection.HTTP_OK) {
                statusCode = "200";
            } else {
                statusCode = "-1";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return statusCode;
    }

    /**
     * URLEncoder writes a space as "+", which is swapped for %20; for example "a b&c" becomes
     * "a%20b%26c". A null value is sent as the text "null".
     */
    private static String encodeValue(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so returning the raw text is only a formal fallback.
            return text;
        }
    }
}
