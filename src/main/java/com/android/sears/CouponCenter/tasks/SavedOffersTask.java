/*
 * Sends one offers-service request, chosen by the action string given at construction, and turns
 * the reply into a response model. doInBackground stores the positional parameters and then calls
 * parse. parse calls serviceAPI, which posts the form map built by getPostParams to the URL picked
 * by getUrl. The action selects both the endpoint and how the positional parameters are read.
 * urlParams is shared state that getPostParams reads, so it must be set before parse runs.
 */
package com.android.sears.CouponCenter.tasks;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class SavedOffersTask extends SALApiTask {


    /**
     * getUrl compares this value without regard to case, but the switch in getPostParams matches
     * it exactly. An action that differs only in case reaches an endpoint yet sends an empty
     * parameter map.
     */
    String action;
    private String[] urlParams;

    public SavedOffersTask(String action) {
        this.action = action;
    }

    @Override
    protected SALResponseModel doInBackground(String... params) {
        // This must come before parse(), because getPostParams indexes into urlParams while
        // serviceAPI builds the request.
        urlParams = params;
        return parse();
    }

    @Override
    protected String getUrl() {
        // getOffers, loadcoupon_withoutCSO, getvertical, and any action containing generateCSO
        // (both the guest and member forms) go to OFFERS. loadcoupon, getclipped and unclip fall
        // through to SAVE_OFFERS.
        if (action.equalsIgnoreCase("getOffers") || action.equalsIgnoreCase("loadcoupon_withoutCSO") || action.equalsIgnoreCase("getvertical") || action.contains("generateCSO")) {
            return RoutingConstants.getApiIndex() + SALServiceEndpoints.OFFERS;
        }
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.SAVE_OFFERS;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // Every action is sent as an HTTP POST. Any logical method travels inside the
            // methodType form field instead.
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException exception) {
            Logger.e(exception);
        }
        // Reached only after an IOException has been logged. parse then sees null and returns null
        // itself.
        return null;
    }

    /**
     * Three outcomes are possible. An HTTP 200 body is parsed as OffersModel, falling back to an
     * empty model if parsing throws. Any other status goes through parseErrorResponse. A null
     * transport result makes the method return null.
     */
    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel responseModel = serviceAPI();
        SALParser parser = new SALParser();
        SALResponseModel response = null;
        if (responseModel != null) {
            if (responseModel.responseCode == HttpURLConnection.HTTP_OK) {
                try {
                    response = parser.parse(OffersModel.class, responseModel.responseString);

                } catch (Exception e) {
                    //fall back to an empty offers model when parsing fails
                    response = parser.parse(OffersModel.class, "{}");
                }
                // The status code is copied onto the model only on the 200 path. The error path
                // relies on parseErrorResponse to carry its own status.
                if (response != null) {
                    response.setResponseCode(responseModel.responseCode);
                }

            } else {
                response = parser.parseErrorResponse(responseModel);
            }
        }
        return response;
    }

    /**
     * Each case reads fixed positions from urlParams, so a caller passing fewer values than a case
     * indexes gets an ArrayIndexOutOfBoundsException. An action with no case yields an empty map.
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> map = new HashMap<>();
        switch (action) {
            case "getOffers":
                map.put("channel", urlParams[0]);
                map.put("client", urlParams[1]);
                map.put("env", urlParams[2]);
                map.put("methodType", urlParams[3]);
                // An empty string at index 4 drops sywrNumber from the request instead of sending
                // a blank value.
                if(!"".equalsIgnoreCase(urlParams[4]))
                    map.put("sywrNumber", urlParams[4]);
                map.put("offerSource", urlParams[5]);
                map.put("customerUuid", urlParams[6]);
                map.put("interactionSessionId", urlParams[7]);
                // A server-side action is forwarded only when index 8 is neither null nor empty.
                // Otherwise the key is absent.
                if (urlParams[8] != null && !"".equalsIgnoreCase(urlParams[8]))
                    map.put("action", urlParams[8]);
                break;
            case "loadcoupon_withoutCSO":
                map.put("channel", urlParams[0]);
                map.put("client", urlParams[1]);
                map.put("env", urlParams[2]);
                map.put("methodType", urlParams[3]);
                map.put("offerCode", urlParams[4]);
                map.put("offerUuid", urlParams[5]);
                map.put("sywrNumber", urlParams[6]);
                break;
            case "loadcoupon":
                map.put("channel", urlParams[0]);
                map.put("client", urlParams[1]);
                map.put("env", urlParams[2]);
                map.put("methodType", urlParams[3]);
                map.put("offerCode", urlParams[4]);
                map.put("sywrNumber", urlParams[5]);
                map.put("customerUuid", urlParams[6]);
                map.put("interactionSessionId", urlParams[7]);
                break;
            case "getclipped":
                map.put("channel", urlParams[0]);
                map.put("client", urlParams[1]);
                map.put("env", urlParams[2]);
                map.put("methodType", urlParams[3]);
                map.put("sywrNumber", urlParams[4]);
                break;
            // The guest flow ignores indexes 0 and 5. It hard-codes action and the offer source
            // list, and reads channel through offerId from indexes 1 to 9.
            case "generateCSO,guest":
                map.put("channel", urlParams[1]);
                map.put("client", urlParams[2]);
                map.put("env", urlParams[3]);
                map.put("methodType", urlParams[4]);
                map.put("action", "generateCSO");
                map.put("offerSource", "PIKATO,HC,MFR");
                map.put("customerUuid", urlParams[6]);
                map.put("interactionSessionId", urlParams[7]);
                map.put("offerCode", urlParams[8]);
                map.put("offerId", urlParams[9]);
                break;
            // The member flow needs twelve values and ignores index 0. For example, {x, channel,
            // client, env, method, source, uuid, session, code, id, sywr, offerUuid} fills indexes
            // 1 to 11.
            case "generateCSO,member":
                map.put("action", "generateCSO");
                map.put("offerSource", urlParams[5]);
                map.put("sywrNumber", urlParams[10]);
                map.put("offerUuid", urlParams[11]);
                map.put("channel", urlParams[1]);
                map.put("client", urlParams[2]);
                map.put("env", urlParams[3]);
                map.put("methodType", urlParams[4]);
                map.put("customerUuid", urlParams[6]);
                map.put("interactionSessionId", urlParams[7]);
                map.put("offerCode", urlParams[8]);
                map.put("offerId", urlParams[9]);
                break;
            case "getvertical":
                // Unlike getOffers, index 0 here is the action, so channel through methodType sit
                // one position later, at indexes 1 to 4.
                map.put("action", urlParams[0]);
                map.put("channel", urlParams[1]);
                map.put("client", urlParams[2]);
                map.put("env", urlParams[3]);
                map.put("methodType", urlParams[4]);
                map.put("offerSource", urlParams[5]);
                break;
            case "unclip":
                map.put("channel", urlParams[0]);
                map.put("client", urlParams[1]);
                map.put("env", urlParams[2]);
                map.put("offerUuid", urlParams[3]);
                // methodType is fixed to DELETE rather than taken from the parameters. offerUuid
                // comes from index 3 and sywrNumber from index 4.
                map.put("methodType", "DELETE");
                map.put("sywrNumber", urlParams[4]);
                break;
        }
        Logger.i("request", "params" + map);
        return map;
    }
}
