/*
 * SALApiTask that posts one item to a gift registry. getUrl formats the endpoint with the registry
 * id and appends the store query parameter; serviceAPI sends the JSON body built from the part
 * number and quantity along with origin and referrer headers. urlParams must hold at least four
 * entries, or building the url or body throws ArrayIndexOutOfBoundsException.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a part to one of the member's gift registries. The url parameters are, in order: store,
 * registry id, part number and quantity.
 */
public class AddToGiftRegistryTask extends SALApiTask {

    private static String TAG = AddToGiftRegistryTask.class.getSimpleName();

    @Override
    protected String getUrl() {
        String urlSuffix = String.format(SALServiceEndpoints.ADD_TO_GIFT_REGISTRY, urlParams[1]);
        String url = RoutingConstants.getApiIndex() + urlSuffix + getQueryString(getQueryParams());
        Logger.d(TAG, "AddToGiftRegistryTask PDP: url - " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        // An IOException is only logged and turns into a null response, so callers must treat null
        // as a failed call.
        return null;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        // Same origin and referrer headers as GiftRegistryTask.
        String origin = RoutingConstants.INDEX;
        if (origin.endsWith("/")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        requestHeaders.put("origin", origin);
        // Calls getUrl again, so the url is rebuilt and logged once more for every request.
        requestHeaders.put("referrer", getUrl());
        return requestHeaders;
    }

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        // store
        queryParams.put("store", urlParams[0]);
        return queryParams;
    }

    /**
     * Builds {"items": [{"partNumber": ..., "quantity": ...}]}.
     */
    private JSONObject getPostParams() {
        JSONObject body = new JSONObject();
        try {
            JSONObject item = new JSONObject();
            item.put("partNumber", urlParams[2]);
            // quantity is sent as a JSON number; a non-numeric urlParams[3] throws
            // NumberFormatException, which the JSONException catch does not handle.
            item.put("quantity", Integer.parseInt(urlParams[3]));
            JSONArray items = new JSONArray();
            items.put(item);
            body.put("items", items);
        } catch (JSONException e) {
            // On a JSONException the partly built body is still returned and sent.
            e.printStackTrace();
        }
        return body;
    }
}
