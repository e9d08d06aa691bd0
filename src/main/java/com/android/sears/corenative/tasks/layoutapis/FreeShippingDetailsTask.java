/*
 * Sends one GET to the URL given as the first argument and, on a 200 reply, returns the "text"
 * string from the JSON body. Any other status, a missing key, a malformed body or any thrown
 * exception gives null.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import org.json.JSONObject;

public class FreeShippingDetailsTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... strings) {
        try {
            RestClientResponseModel responseModel = RestClient.httpGet(strings[0]);
            // Only status 200 is parsed; every other status returns null even when a body is
            // present.
            if (responseModel.responseCode == 200) {
                String response = responseModel.responseString;
                JSONObject responseObj = new JSONObject(response);
                return responseObj.getString("text");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
