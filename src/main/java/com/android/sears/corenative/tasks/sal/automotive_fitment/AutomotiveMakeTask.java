/*
 * Loads vehicle makes for one year id, passed as the first argument. doInBackground joins the API
 * index with the automotive, years, year id, make and group parts into one URL and sends an
 * authenticated GET. On 200 it parses the "data" array through MakeModal.fromJson via
 * getMakesArrayFromStringResponse. A 404, any other status, an IO error or malformed JSON returns
 * null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.MakeModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveMakeTask extends AsyncTask<String, Void, List<MakeModal>> {

    @Override
    protected List<MakeModal> doInBackground(String... strings) {
        List<MakeModal> makeModalList = null;
        String yearId = strings[0];

        // Cancellation is checked once, before the request is built; cancelling later does not
        // stop the GET.
        if (!isCancelled()) {
            // Example: yearId "2015" yields index + AUTOMOTIVE + AUTOMOTIVE_YEARS + "2015" +
            // AUTOMOTIVE_MAKE + AUTOMOTIVE_GROUP. No separator is added around the id, so any
            // slash must come from the constants.
            StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.AUTOMOTIVE
                    + SALServiceEndpoints.AUTOMOTIVE_YEARS
                    + yearId
                    + SALServiceEndpoints.AUTOMOTIVE_MAKE
                    + SALServiceEndpoints.AUTOMOTIVE_GROUP
            );

            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", SALConfig.getAuthorization());
                headers.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel restClientResponseModel = RestClient
                        .httpGet(url.toString(), headers);

                if (restClientResponseModel.responseCode == 200) {
                    Log.d("AutomotiveMakeApi", "response 200");
                    try {
                        makeModalList = getMakesArrayFromStringResponse(restClientResponseModel.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (restClientResponseModel.responseCode == 404) {

                    Log.d("automotiveMakes api", "empty response");
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return makeModalList;
    }

    public List<MakeModal> getMakesArrayFromStringResponse(String response) throws JSONException {
        List<MakeModal> yearModalList = null;
        Log.d("automotiveMakeResponse", response);
        JSONObject respObj = new JSONObject(response);

        // A body without a "data" key returns null without throwing; a non-array value throws to
        // doInBackground, which leaves the list null.
        if (respObj.has("data"))
            yearModalList = MakeModal.fromJson(respObj.getJSONArray("data"));

        return yearModalList;
    }

}
