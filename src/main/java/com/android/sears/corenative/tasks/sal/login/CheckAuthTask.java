/*
 * Checks whether the current session is still authenticated by posting to the check-auth endpoint
 * and mapping the reply. parse() calls serviceAPI(), which posts a one-key form with headers that
 * carry sensor data in production. The status then selects a bare success model, the CHECKAUTH
 * parser, the error parser, or null.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.akamai.botman.CYFMonitor;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class CheckAuthTask extends SALApiTask {

    private static final int CHECKOUT_AUTH = 1;
    private static final int NORMAL_AUTH = 0;
    int authType = NORMAL_AUTH;

    public CheckAuthTask() {

    }

    private String getAuthUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.CHECKAUTH;
    }

    @Override
    protected String getUrl() {
        return getAuthUrl();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            // On IOException the exception is logged and responseModel stays null, which parse()
            // turns into a null result.
            Logger.e(e);
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel responseModel = null;
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Logs the raw response body, or a fixed note when no response came back.
        Logger.i("checkauthtask", restClientResponseModel != null ? ":" + restClientResponseModel.responseString : "response model is null");
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            // A success result carries only the status code, and the body is not parsed.
            responseModel = new SALResponseModel();
            responseModel.setResponseCode(restClientResponseModel.responseCode);
        } else if (restClientResponseModel != null && restClientResponseModel.responseCode == 489) {
            responseModel = parser.parse(ServiceNames.CHECKAUTH, restClientResponseModel);
        } else if (restClientResponseModel != null && restClientResponseModel.responseString != null) {
            responseModel = parser.parseErrorResponse(restClientResponseModel);
        } else {
            responseModel = null;
        }
        return responseModel;
    }

    private HashMap<String, String> getPostParams() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        // HashMap allows null values, so the key is sent with a null value.
        hashMap.put("rememberMeToken", null);
        return hashMap;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        // The sensor header is added only in production and stays in the inherited map for later
        // calls.
        if (RoutingConstants.isProdApiIndex()) {
            requestHeaders.put("X-acf-sensor-data", CYFMonitor.getSensorData());
        }
        return requestHeaders;
    }
}
