/*
 * Looks up stores near a zip code on a background thread and returns them as a list of
 * StoreLocationModel. doInBackground builds the query from five positional string parameters, adds
 * a store-type filter chosen from the loyalty flag and the store name, and sends a GET with SAL
 * authorization headers. A 200 reply is parsed into the list, while a 404 reply becomes a single
 * model carrying the service's error message.
 */
package com.android.sears.corenative.tasks.sal.store;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.brivatia.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocationByZipCodeTask extends
        AsyncTask<String, Void, List<StoreLocationModel>>{
    Context cnt;

    boolean isFromIVPU = false;

    public boolean isFromIVPU() {
        return isFromIVPU;
    }

    public void setFromIVPU(boolean isFromIVPU) {
        this.isFromIVPU = isFromIVPU;
    }

    public StoreLocationByZipCodeTask(Context cnt) {
        this.cnt = cnt;
    }

    /**
     * Expects params in this order: zip code, store name, caller, mile radius, and "true" or
     * "false" for Shop Your Way. The zip code is appended directly after the endpoint path.
     */
    @Override
    protected List<StoreLocationModel> doInBackground(String... params) {
        // A task cancelled before it starts returns null without making a request.
        if (isCancelled()) {
            return null;
        }
        Log.d("ZipCodeLocationTask:", params[0]);

        StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.STORE_LOCATION_BY_ZIPCODE);
        url.append(params[0]);
        url.append("&store=" + params[1]);
        url.append("&caller=" + params[2]);
        url.append("&mileRadius=" + params[3]);
        // Boolean.valueOf is true only for "true", ignoring case. Any other text, including null,
        // selects the non-Shop Your Way filters.
        boolean isShopYourway = Boolean.valueOf(params[4]);
        if (isShopYourway) {
            url.append("&includeFilterStrTypes=001_N1|001_N2|001_N3");
        } else {
            // Without Shop Your Way, a store name equal to the sears string resource gets one
            // filter set. Every other store name gets the other set.
            if (params[1].equals(cnt.getString(R.string.sears))
                    && !isShopYourway) {
                url.append("&includeFilterStrTypes=001_A|001_B|001_C|001_D|001_O");
            } else {
                url.append("&includeFilterStrTypes=002_A|002_B|001_O");
            }
        }
        Log.d("StoreLocationTask", url.toString());
        HashMap<String, String> header;
        List<StoreLocationModel> response = new ArrayList<StoreLocationModel>();

        try {
            // A new header map is built on each call, holding the Authorization and User-Agent
            // values from SALConfig.
            header = new HashMap<String, String>();
            header.put("Authorization", SALConfig.getAuthorization());
            header.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel responseModel = RestClient.httpGet(url.toString(), header);
            // If the JSON parse fails, the list keeps its initial empty value instead of becoming
            // null.
            if (responseModel.responseCode == 200) {
                Log.d("StoreLocationBy", "response 200");
                try {
                    response = HomeJSONParser.parseStoreLocationByZipCode(cnt, responseModel.responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (responseModel.responseCode == 404) {
                // A 404 still returns a one-element list. The element holds the errorMessge text
                // from responseStatus when that object is present, so callers can tell an error
                // from an empty result.
                Log.d("StoreLocationBy", "response error");
                StoreLocationModel slm = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseModel.responseString);
                    slm = new StoreLocationModel();
                    Log.d("HomeJsonParser", responseModel.responseString);
                    if (jsonObject.has("responseStatus")) {
                        JSONObject responseStatus = jsonObject.getJSONObject("responseStatus");
                        slm.setErrorMessage(responseStatus.getString("errorMessge"));
                    }
                    response = new ArrayList<StoreLocationModel>();
                    response.add(slm);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException returns null, whereas a status other than 200 or 404 returns the
            // empty list.
            return null;
        }
        // Possible results are a parsed list, an empty list, a one-element error list, or null.
        return response;
    }
}
