/*
 * Loads trim options for a year, make and model. The URL is built from the year and make only and
 * ends with the tires suffix. The model id is passed, together with the "data" array of a 200
 * body, to TrimModal.fromJson2 inside getTrimArrayFromStringResponse. Errors, 404 and other
 * statuses return null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.TrimModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveTrimTask extends AsyncTask<String, Void, List<TrimModal>> {
    @Override
    protected List<TrimModal> doInBackground(String... strings) {
        List<TrimModal> trimModalList = null;
        // Three arguments are required, in year, make, model order; a shorter array throws before
        // the cancellation check.
        String yearId = strings[0];
        String makeId = strings[1];
        String modelId = strings[2];

        if (!isCancelled()) {
            // Example: "2015", "7", "42" requests index + AUTOMOTIVE + AUTOMOTIVE_YEARS + "2015" +
            // AUTOMOTIVE_MAKE + "/7" + AUTOMOTIVE_MODEL_TIRES; "42" never appears in the URL.
            StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.AUTOMOTIVE
                    + SALServiceEndpoints.AUTOMOTIVE_YEARS
                    + yearId
                    + SALServiceEndpoints.AUTOMOTIVE_MAKE
                    + "/" + makeId + SALServiceEndpoints.AUTOMOTIVE_MODEL_TIRES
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
                        // The model id goes to the parser together with the body, so the request
                        // is the same for every model of one year and make.
                        trimModalList = getTrimArrayFromStringResponse(restClientResponseModel.responseString,modelId);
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
        return trimModalList;
    }

    public List<TrimModal> getTrimArrayFromStringResponse(String response, String modelId) throws JSONException {
        List<TrimModal> yearModalList = null;
        Log.d("automotiveYearsResponse", response);
        JSONObject respObj = new JSONObject(response);
        // A body without "data" gives null; a non-array value throws and is caught in
        // doInBackground.
        if (respObj.has("data"))
            yearModalList = TrimModal.fromJson2(respObj.getJSONArray("data"),modelId);

        return yearModalList;

    }
}
