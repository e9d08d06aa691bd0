/*
 * Sends one GET to the URL given as the first argument and, on a 200 reply, returns the "reqTotal"
 * value from the JSON body as a string. Any other status or any thrown exception gives null.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import org.json.JSONObject;

public class FreeShippingTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... strings) {
        try {
            RestClientResponseModel responseModel = RestClient.httpGet(strings[0]);
            if (responseModel.responseCode == 200) {
                String response = responseModel.responseString;
                JSONObject responseObj = new JSONObject(response);
                // getString also accepts a number, so {"reqTotal":59} returns "59"; a missing key
                // throws and ends in null.
                return responseObj.getString("reqTotal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
