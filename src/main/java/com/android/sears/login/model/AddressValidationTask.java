package com.android.sears.login.model;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.login.AddressValidationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

public class AddressValidationTask extends AsyncTask<String, Void, SALResponseModel> {
    private String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/sywr/validate/address";
    }

    /**
     * Reads urlParams by position, so at least five arguments are needed, in this order; fewer
     * throws ArrayIndexOutOfBoundsException. Country is always "US" and override always "false",
     * whatever the input.
     */
    private HashMap<String, String> getPostParams(String urlParams[]) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address1", urlParams[0]);
        params.put("address2", urlParams[1]);
        params.put("city", urlParams[2]);
        params.put("state", urlParams[3]);
        params.put("zipCode", urlParams[4]);
        params.put("country", "US");
        params.put("override", "false");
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
        // Starting with an empty model means a non-200 reply or an IOException still yields a
        // non-null result; after an IOException the response code is never set.
        AddressValidationModel validationModel = new AddressValidationModel();
        try {
            RestClientResponseModel restClientResponseModel = RestClient.httpPost(getUrl(), getPostParams(urlParams), getRequestHeaders());
            if (restClientResponseModel.responseCode == 200) {
                // On 200 the empty model is replaced by the parsed body, so the code and the raw
                // body are stored on the new object afterwards for callers to read.
                validationModel = new GenericResponseParser().parse(AddressValidationModel.class, restClientResponseModel.responseString);
                validationModel.setResponseCode(200);
                validationModel.setResponseString(restClientResponseModel.responseString);
            } else {
                validationModel.setResponseCode(restClientResponseModel.responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return validationModel;
    }
}
