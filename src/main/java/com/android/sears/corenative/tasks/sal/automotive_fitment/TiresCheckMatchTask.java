/*
 * Asks a remote service whether a tire part fits a vehicle and returns true or false from a
 * background thread. doInBackground builds a GET URL from its two string parameters and sends it
 * with authorization and user-agent headers. It then reads the "match" flag from a 200 JSON body,
 * and every other outcome falls back to false.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TiresCheckMatchTask extends AsyncTask<String, Void, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        // Starts as false, so cancellation, a non-200 code, an I/O failure or a body without a
        // boolean "match" all return false.
        Boolean isTireMatched = false;
        // Callers must pass vehicleId first and partNumber second; with fewer than two parameters
        // this throws out of doInBackground.
        String vehicleId = params[0];
        String partNumber = params[1];

        // Abort asynchronous call, if we are not okay to go
        if (isCancelled()) {
            return isTireMatched;
        }

        // Both values are URL-encoded before they go into the query string.
        String url = RoutingConstants.getApiIndex() + SALServiceEndpoints.AUTOMOTIVE_CHECK_TIRE_MATCH +
                "?partNumber=" + Uri.encode(partNumber) + "&vehicleId=" + Uri.encode(vehicleId);
        StringBuilder completeUrl = new StringBuilder(url);
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", SALConfig.getAuthorization());
            headers.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel response = RestClient.httpGet(completeUrl.toString(), headers);
            completeUrl.toString();
            if (response.responseCode == 200) {
                Log.d("CheckTireMatchApi", "response 200");
                try {
                    JSONObject matchObject = new JSONObject(response.responseString);
                    // getBoolean throws JSONException when "match" is missing or is not a boolean,
                    // which lands in the catch below and keeps false.
                    isTireMatched = matchObject.getBoolean("match");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isTireMatched;
    }

}
