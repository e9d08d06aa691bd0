/*
 * Loads engine options for one id given as the first argument. The URL is the API index, the
 * automotive prefix, "/" and the id, followed by the engines suffix, and the GET carries
 * authorization and user agent headers. On 200 the body goes to getEngineArrayFromStringResponse.
 * Unlike the array-based sibling tasks, it reads "data" as an object for EngineModal.fromJson3.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.EngineModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveEngineTask extends AsyncTask<String, Void, List<EngineModal>> {
    @Override
    protected List<EngineModal> doInBackground(String... strings) {
        List<EngineModal> result = null;

        // This is read before the cancellation check, so executing with no arguments throws here.
        String makeId = strings[0];
        if (!isCancelled()) {
            // Example: makeId "123" gives index + AUTOMOTIVE + "/123" + AUTOMOTIVE_ENGINES; the id
            // is concatenated as is.
            StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.AUTOMOTIVE
                    + "/" + makeId + SALServiceEndpoints.AUTOMOTIVE_ENGINES
            );

            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", SALConfig.getAuthorization());
                headers.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel restClientResponseModel = RestClient
                        .httpGet(url.toString(), headers);

                // Statuses other than 200, and IO or JSON failures, all leave the result null.
                if (restClientResponseModel.responseCode == 200) {
                    Log.d("AutomotiveMakeApi", "response 200");
                    try {
                        result = getEngineArrayFromStringResponse(restClientResponseModel.responseString);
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
        return result;
    }

    public List<EngineModal> getEngineArrayFromStringResponse(String response) throws JSONException {
        List<EngineModal> engineModalList = null;
        Log.d("automotiveYearsResponse", response);
        JSONObject respObj = new JSONObject(response);

        // A "data" value that is an array rather than an object makes getJSONObject throw, and
        // doInBackground catches that; a body without "data" gives null.
        if (respObj.has("data"))
            engineModalList = EngineModal.fromJson3(respObj.getJSONObject("data"));

        return engineModalList;
    }
}
