/*
 * Loads vehicle submodels for a year and a make. The URL puts the year after the years constant,
 * then "/" plus the make after the make constant, and ends with the submodels suffix. A 200 body
 * is parsed by getModelsArrayFromStringResponse, which passes the "data" array to
 * ModelModal.fromJson1; every other outcome returns null.
 */
package com.android.sears.corenative.tasks.sal.automotive_fitment;

import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.ModelModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveModelTask extends AsyncTask<String, Void, List<ModelModal>> {

    @Override
    protected List<ModelModal> doInBackground(String... strings) {
        List<ModelModal> result = null;

        // Index 1 is the make and index 0 the year, so callers pass the year first and the make
        // second; fewer than two arguments throws here.
        String makeId = strings[1];
        String yearId = strings[0];
        if (!isCancelled()) {
            // Example: year "2015" and make "7" give index + AUTOMOTIVE + AUTOMOTIVE_YEARS +
            // "2015" + AUTOMOTIVE_MAKE + "/7" + AUTOMOTIVE_SUBMODELS.
            StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.AUTOMOTIVE
                    + SALServiceEndpoints.AUTOMOTIVE_YEARS
                    + yearId
                    + SALServiceEndpoints.AUTOMOTIVE_MAKE
                    + "/" + makeId + SALServiceEndpoints.AUTOMOTIVE_SUBMODELS
            );

            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", SALConfig.getAuthorization());
                headers.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel restClientResponseModel = RestClient
                        .httpGet(url.toString(), headers);

                // A 404 is only logged and other statuses fall through; both leave result null.
                if (restClientResponseModel.responseCode == 200) {
                    Log.d("AutomotiveModelsApi", "response 200");
                    try {
                        result = getModelsArrayFromStringResponse(restClientResponseModel.responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (restClientResponseModel.responseCode == 404) {

                    Log.d("automotiveModels api", "empty response");
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public List<ModelModal> getModelsArrayFromStringResponse(String response) throws JSONException {
        List<ModelModal> modelsModalList = null;
        Log.d("automotiveModelResponse", response);
        JSONObject respObj = new JSONObject(response);

        // A body without "data" gives null; a "data" value that is not an array throws and is
        // caught in doInBackground.
        if (respObj.has("data"))
            modelsModalList = ModelModal.fromJson1(respObj.getJSONArray("data"));

        return modelsModalList;
    }
}
