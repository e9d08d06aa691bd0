/*
 * Posts a reward balance request and maps the reply into an AvailablePointsDataModel.
 * doInBackground builds the endpoint from the routing API index and sets authorization, user agent
 * and JSON content headers. It fills a small JSON body whose requestor and store fields depend on
 * the store name, and sends it with RestClient.httpPost. A 200 reply is deserialized with Gson and
 * flagged hasData true; other replies give a model flagged false.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsUpdateTask extends AsyncTask<String, Void, AvailablePointsDataModel> {
    private Context mContext;
    private String TAG = PointsUpdateTask.class.getSimpleName();

    public PointsUpdateTask(Context ctx) {
        mContext = ctx;
    }

    @Override
    protected AvailablePointsDataModel doInBackground(String... strings) {
        PreferenceManager.getDefaultSharedPreferences(mContext);

        StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.REWARD_BALANCE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", SALConfig.getAuthorization());
        headers.put("User-Agent", SALConfig.getUserAgent());
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=UTF-8");


        JSONObject requestParams = new JSONObject();

        try {
            requestParams.put("messageVersion", "04");

            // The match ignores case, so "brivatia" in any case sends KCOM with store 07840; every
            // other store name sends SCOM with 09300.
            if (AndroidConstants.STORE_NAME
                    .equalsIgnoreCase("brivatia")) {
                requestParams.put("requestorID", "KCOM");
                requestParams.put("storeNumber", "07840");

            } else {
                requestParams.put("requestorID", "SCOM");
                requestParams.put("storeNumber", "09300");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "requestParams  : " + requestParams.toString());
        AvailablePointsDataModel availablePointsDataModel = new AvailablePointsDataModel();
        try {
            RestClientResponseModel restClientResponseModel = RestClient
                    .httpPost(url.toString(), requestParams, headers);

            // On 200, Gson builds a fresh instance from the body that replaces the empty model
            // created above, so hasData is set on the parsed object.
            if (restClientResponseModel.responseCode == 200) {
                Gson gson = new Gson();

                // If Gson yields null, as it does for an empty body, setting hasData throws, and
                // the general catch then returns that null.
                availablePointsDataModel = gson.fromJson(
                        restClientResponseModel.responseString,
                        AvailablePointsDataModel.class);
                availablePointsDataModel.hasData = true;
                return availablePointsDataModel;
            } else {

                // The error body is parsed only as a check. A non-JSON body throws JSONException,
                // and the general catch then returns the empty model without hasData having been
                // set here.
                JSONObject jsonObject = new JSONObject(restClientResponseModel.responseString);
                availablePointsDataModel.hasData = false;
                return availablePointsDataModel;
            }
        } catch (IOException e) {
            // A network failure is logged and falls through to the final return, which gives the
            // empty model built before the request.
            Logger.e(e);
        } catch (Exception e) {
            return availablePointsDataModel;
        }
        return availablePointsDataModel;
    }
}
