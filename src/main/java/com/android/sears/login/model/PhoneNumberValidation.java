/*
 * Validates a phone number on a background thread through the API's phone-validation endpoint. The
 * number comes in as the first execute argument, and getPostParams adds a fixed phone type and the
 * store name. getRequestHeaders adds authorization, user-agent and JSON headers. doInBackground
 * posts them and returns a ValidationResponseModel holding the response code and, on 200, the
 * parsed reply.
 */
package com.android.sears.login.model;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.login.ValidationResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

public class PhoneNumberValidation extends AsyncTask<String, Void, SALResponseModel> {

    private HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("Authorization", SALConfig.getAuthorization());
        requestHeaders.put("User-Agent", SALConfig.getUserAgent());
        requestHeaders.put("Accept", "application/json");
        requestHeaders.put("Content-Type", "application/json;charset=UTF-8");
        return requestHeaders;
    }

    private String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/sywr/validate/phone";
    }

    private HashMap<String, String> getPostParams(String urlParams[]) {
        HashMap<String, String> params = new HashMap<>();
        // Only urlParams[0] is read; the phone type is always the literal "M" and never comes from
        // input.
        params.put("phoneNumber", urlParams[0]);
        params.put("phoneType", "M");
        params.put("store", AndroidConstants.STORE_NAME);
        return params;
    }

    @Override
    protected SALResponseModel doInBackground(String... urlParams) {
        // Any non-200 code is copied onto this empty model so callers can tell failure apart;
        // after an IOException the model is returned with no code set.
        ValidationResponseModel validationModel = new ValidationResponseModel();
        try {
            RestClientResponseModel restClientResponseModel = RestClient.httpPost(getUrl(), getPostParams(urlParams), getRequestHeaders());
            if (restClientResponseModel.responseCode == 200) {
                // The parser builds a new model from the body, so the code has to be set again
                // after parsing.
                validationModel = new GenericResponseParser().parse(ValidationResponseModel.class, restClientResponseModel.responseString);
                validationModel.setResponseCode(200);
            } else {
                validationModel.setResponseCode(restClientResponseModel.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return validationModel;
    }
}
