/*
 * Fetches location details for a zip code on a background thread. doInBackground appends the zip
 * to the location endpoint, sends a GET with the SAL Authorization and User-Agent headers, and
 * parses a 200 reply with HomeJSONParser into a ZipCodeLocationModal. A null result means the
 * request failed or no location could be parsed.
 */
package com.android.sears.corenative.tasks.sal.store;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * An AsyncTask to fetch the location corresponding to the ZipCode.
 */
public class ZipCodeLocationTask extends
        AsyncTask<String, Void, ZipCodeLocationModal> {
    Context cnt;

    public ZipCodeLocationTask(Context cnt) {
        this.cnt = cnt;
    }

    @Override
    protected ZipCodeLocationModal doInBackground(String... params) {
        // params[0] must be the zip code. It is logged and appended directly after the endpoint
        // path.
        Log.d("ZipCodeLocationTask:", params[0]);
        StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.LOCATION_BY_ZIPCODE);
        url.append(params[0]);
        HashMap<String, String> header;
        ZipCodeLocationModal response = null;
        try {
            header = new HashMap<String, String>();
            header.put("Authorization", SALConfig.getAuthorization());
            header.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel responseModel = RestClient.httpGet(url.toString(), header);
            // Any status other than 200 leaves the result null. A JSONException during parsing
            // also leaves it null, after the stack trace is printed.
            if(responseModel.responseCode == 200){
                try {
                    response = HomeJSONParser.parseZipCodeLocation(cnt, responseModel.responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException returns null as well, so callers cannot tell a network failure from a
            // rejected zip code.
            return null;
        }
        return response;
    }
}
