/*
 * Checks an email address against the API's email-validation endpoint on a background thread. The
 * caller passes the address as the first execute argument. getPostParams adds the store name and
 * getRequestHeaders supplies authorization, user-agent and JSON headers. doInBackground posts them
 * and returns an EmailValidationModel carrying the response code and, on success, the parsed
 * fields.
 */
package com.android.sears.login.model;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.login.EmailValidationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

public class EmailValidationTask extends AsyncTask<String, Void, SALResponseModel> {
    private String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/sywr/validate/email";
    }

    /**
     * Only urlParams[0] is read; calling execute with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private HashMap<String, String> getPostParams(String urlParams[]) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", urlParams[0]);
        params.put("store", AndroidConstants.STORE_NAME);
        return params;
    }

    private HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
        return requestHeaders;
    }

    @Override
    protected SALResponseModel doInBackground(String... urlParams) {
        // This empty model is returned on a non-200 reply, with that code set, or after an
        // IOException, with no code set.
        EmailValidationModel emailValidationModel = new EmailValidationModel();
        try {
            RestClientResponseModel restClientResponseModel = RestClient.httpPost(getUrl(), getPostParams(urlParams), getRequestHeaders());
            if (restClientResponseModel.responseCode == 200) {
                emailValidationModel = new GenericResponseParser().parse(EmailValidationModel.class, restClientResponseModel.responseString);
                // Unlike address validation, only the parsed fields and the code are kept here;
                // the raw response body is not stored.
                emailValidationModel.setResponseCode(200);
            } else {
                emailValidationModel.setResponseCode(restClientResponseModel.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return emailValidationModel;
    }
}
