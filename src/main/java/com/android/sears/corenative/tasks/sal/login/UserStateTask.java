/*
 * Looks up an account's state by email and returns it as a string map instead of a model.
 * doInBackground posts {"email": ...} with headers built here, adding sensor data in production,
 * and reads either the userstate object or the error-response object from the reply.
 */
package com.android.sears.corenative.tasks.sal.login;

import android.os.AsyncTask;

import com.akamai.botman.CYFMonitor;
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

public class UserStateTask extends AsyncTask<String, Void, HashMap<String, String>> {

    @Override
    protected HashMap<String, String> doInBackground(String... params) {
        StringBuilder urlEndpoint = new StringBuilder(RoutingConstants.getApiIndex()
                + SALServiceEndpoints.USER_STATE);
        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
        if (RoutingConstants.isProdApiIndex()) {
            requestHeaders.put("X-acf-sensor-data", CYFMonitor.getSensorData());
        }

        JSONObject requestParams = new JSONObject();
        try {
            // params[0] must be the email. An empty params array throws
            // ArrayIndexOutOfBoundsException, which no catch here handles.
            requestParams.put("email", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the request body, email included, through Logger.e.
        Logger.e("requestParams  : " + requestParams.toString());
        RestClientResponseModel restClientResponseModel;
        HashMap<String, String> response = new HashMap<>();
        try {
            restClientResponseModel = RestClient.httpPost(urlEndpoint.toString(),
                    requestParams, requestHeaders);
            // responseCode is stored before the body is read. If the body is not the expected
            // JSON, the empty catch swallows the exception and the map holds only responseCode. An
            // IOException or a null reply leaves the map empty.
            response.put("responseCode", "" + restClientResponseModel.responseCode);
            if (restClientResponseModel.responseCode == 200) {
                // Status 200 reads userstate.state and userstate.data. Any other status reads
                // error-response.code and error-response.message: for example, a 404 with a valid
                // error body gives responseCode "404" plus code and message.
                JSONObject jsonObject = (new JSONObject(restClientResponseModel.responseString)).getJSONObject("userstate");
                response.put("state", jsonObject.getString("state"));
                response.put("data", jsonObject.getString("data"));
            } else {
                JSONObject jsonObject = (new JSONObject(restClientResponseModel.responseString)).getJSONObject("error-response");
                response.put("code", jsonObject.getString("code"));
                response.put("message", jsonObject.getString("message"));
            }
        } catch (IOException e) {
            Logger.e(e);
        } catch (Exception e) {
        }

        return response;
    }
}
