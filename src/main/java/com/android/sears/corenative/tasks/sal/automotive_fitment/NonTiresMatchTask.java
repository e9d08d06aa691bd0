/*
 * Asks the fitment service whether a non-tire part matches a vehicle and engine configuration. The
 * arguments are vehicle id, part number, brand code id and engine configuration id, in that order.
 * They are URL encoded into a query string on the check endpoint, logged, and sent as an
 * authenticated GET. The result is true only when a 200 reply holds "data" with "matches" equal to
 * "Yes".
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
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NonTiresMatchTask extends AsyncTask<String, Void, Boolean> {
    @Override
    protected Boolean doInBackground(String... strings) {
        // The result starts false, so cancellation, non-200 statuses, IO errors and JSON errors
        // all report no match.
        Boolean response = false;
        String vehicleId = strings[0];
        String partNumber = strings[1];
        String brandCodeId = strings[2];
        String engineConfiguration = strings[3];
        if (!isCancelled()) {
            // Query values are URL encoded before being concatenated.
            StringBuilder url = new StringBuilder(RoutingConstants.getApiIndex()
                    + SALServiceEndpoints.AUTOMOTIVE_CHECK_NON_TIRE_MATCH
                    +"?mfrPartNo="+Uri.encode(partNumber)
                    +"&brandCodeId="+Uri.encode(brandCodeId)
                    +"&vehicleId="+Uri.encode(vehicleId)
                    +"&engineConfigId="+Uri.encode(engineConfiguration)
            );
            // The logged URL already carries the encoded values; for example, part number "AB
            // 12/3" appears as mfrPartNo=AB%2012%2F3. The query lists the parameters in a
            // different order from the arguments.
            Logger.i("NonTiresMatchTask", ":" + url);

            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", SALConfig.getAuthorization());
                headers.put("User-Agent", SALConfig.getUserAgent());
                RestClientResponseModel restClientResponseModel = RestClient
                        .httpGet(url.toString(), headers);

                if (restClientResponseModel.responseCode == 200) {
                    Log.d("CheckNonTireMatchApi", "response 200");
                    try {
                        JSONObject respObj = new JSONObject(restClientResponseModel.responseString);
                        JSONObject dataObje = respObj.getJSONObject("data");
                        String matches = dataObje.getString("matches");
                        // The comparison is exact and case-sensitive, so "yes" or "YES" leaves the
                        // result false; a missing "data" or "matches" throws and is caught below.
                        if(matches.equals("Yes")) {
                            response = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
