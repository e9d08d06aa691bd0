/*
 * Sends a GET to the gift registry endpoint, with urlParams[0] as the store query parameter. It
 * also overrides the headers to add origin and referrer. getRequestHeaders calls getUrl itself, so
 * each request builds the URL twice.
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

public class GiftRegistryTask extends SALApiTask {

    private static String TAG = GiftRegistryTask.class.getSimpleName();

    @Override
    protected String getUrl() {
        String urlSuffix = SALServiceEndpoints.GIFT_REGISTRY;
        String url = RoutingConstants.getApiIndex() + urlSuffix + getQueryString(getQueryParams());
        Logger.d(TAG, "GiftRegistryTask PDP: url - " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(),getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        // Origin
        String origin = RoutingConstants.INDEX;
        // Removes a single trailing slash so the origin header is the bare base address.
        if (origin.endsWith("/")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        // Writes into the inherited requestHeaders map, so repeated calls replace these two keys
        // rather than adding new ones.
        requestHeaders.put("origin", origin);
        requestHeaders.put("referrer", getUrl());
        return requestHeaders;
    }

    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        // store
        queryParams.put("store", urlParams[0]);
        return queryParams;
    }
}
