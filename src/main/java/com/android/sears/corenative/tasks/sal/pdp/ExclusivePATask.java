/*
 * Fetches a JSON document by GET, keyed on the value that getQueryParams labels zipCode, and turns
 * the reply into a response model. getUrl builds the address from the routing index, the endpoint
 * constant and urlParams[0], and serviceAPI sends it with the inherited headers. parse calls
 * serviceAPI and, on HTTP 200, maps the body with Gson into ExclusivePAModel; any other reply goes
 * to the error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;

public class ExclusivePATask extends SALApiTask {

    private static String TAG = ExclusivePATask.class.getSimpleName();

    @Override
    protected String getUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(RoutingConstants.INDEX);
        urlBuilder.append(SALServiceEndpoints.EXCLUSIVE_PA);
        // urlParams[0] is appended directly after the endpoint as part of the path, not through a
        // query string, so urlParams must hold at least one entry.
        urlBuilder.append(urlParams[0]);
        String url = urlBuilder.toString();
        Logger.d(TAG, "PDP: url - " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // An IOException is logged and becomes a null return, which parse treats like any
            // reply other than 200.
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALResponseModel salResponseModel = null;
        // A null reply from a failed request, or any code other than 200, takes the error branch.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            try {
                // Gson returns null for an empty body, and the null check below replaces that
                // null.
                salResponseModel = new Gson().fromJson(restClientResponseModel.responseString,
                        ExclusivePAModel.class);
            } catch (IllegalStateException e) {
                // Malformed JSON or a type mismatch yields an empty base model instead of failing
                // the task.
                salResponseModel = new SALResponseModel();
                Logger.e(e);
            } catch (JsonSyntaxException e) {
                salResponseModel = new SALResponseModel();
                Logger.e(e);
            }


            if (salResponseModel == null) {
                salResponseModel = new SALResponseModel();
            }
            // Code and raw body are copied onto whichever model was built, so callers can still
            // read the body when mapping failed.
            salResponseModel.setResponseCode(restClientResponseModel.responseCode);
            salResponseModel.setResponseString(restClientResponseModel.responseString);
        } else {
            salResponseModel = new SALParser().parseErrorResponse(restClientResponseModel);
        }
        return salResponseModel;
    }

    /**
     * Builds a fresh map on each call, with urlParams[0] under zipCode.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();

        // zip code
        queryParams.put("zipCode", urlParams[0]);

        return queryParams;
    }

}
