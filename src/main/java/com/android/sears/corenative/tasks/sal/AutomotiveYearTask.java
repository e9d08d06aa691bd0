/*
 * Loads the list of vehicle years for the automotive fitment flow. doInBackground builds the years
 * URL from the routing API index and three endpoint constants, then sends a GET with authorization
 * and user agent headers. On 200 it hands the body to getYearsArrayFromStringResponse, which reads
 * the "data" array through YearModal.fromJson. Every other outcome returns null.
 */
package com.android.sears.corenative.tasks.sal;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.automotiveFitment.YearModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutomotiveYearTask extends AsyncTask<String, Void, List<YearModal>> {

    private Context ctn;

    public AutomotiveYearTask(Context cntx) {
        this.ctn = cntx;
    }

    @Override
    protected List<YearModal> doInBackground(String... strings) {
        List<YearModal> result = null;

        // Cancellation is checked once, before the request; a task cancelled after this point
        // still completes the GET.
        if (!isCancelled()) {
            StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.AUTOMOTIVE
                    + SALServiceEndpoints.AUTOMOTIVE_YEARS
                    + SALServiceEndpoints.AUTOMOTIVE_GROUP);

            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", SALConfig.getAuthorization());
                headers.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel restClientResponseModel = RestClient
                        .httpGet(url.toString(), headers);

                // Only 200 is parsed. A 404 is just logged and any other status falls through, so
                // the caller gets null in every no-data case.
                if (restClientResponseModel.responseCode == 200) {
                    Log.d("AutomotiveYearsApi", "response 200");
                    try {
                        result = getYearsArrayFromStringResponse(restClientResponseModel.responseString);
                    } catch (JSONException e) {
                        // A JSON error during parsing leaves result null rather than reaching the
                        // caller.
                        e.printStackTrace();
                    }

                } else if (restClientResponseModel.responseCode == 404) {

                    Log.d("automotiveYears api", "empty response");
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * @param response: This is string format of the response.
     * @return the years parsed from the "data" array, or null if the response has no "data".
     * @throws JSONException: it throws JSONException which needs to handle by the calling method.
     */
    public List<YearModal> getYearsArrayFromStringResponse(String response) throws JSONException {
        List<YearModal> yearModalList = null;
        // The whole body is written to the debug log before it is parsed.
        Log.d("automotiveYearsResponse", response);
        JSONObject respObj = new JSONObject(response);

        // A "data" key holding something other than an array makes getJSONArray throw, and
        // doInBackground catches that; a body without "data" returns null without error.
        if (respObj.has("data"))
            yearModalList = YearModal.fromJson(respObj.getJSONArray("data"));

        return yearModalList;
    }
}
