/*
 * Fetches a coupon banner configuration and narrows it to the block for the current store and
 * login state. parse drives the flow: it calls serviceAPI, which calls getUrl to join two string
 * resources into the address and sends a GET with the headers from getRequestHeaders. parse then
 * picks the store object and its "loggedIn" or "guest" child, and stores that child as the
 * response string.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.content.Context;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.tasks.DapJsonTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerTask extends DapJsonTask {
    /**
     * Held weakly so the task does not keep the Context alive; once the Context is collected,
     * getUrl returns null and that null is passed on to RestClient.httpGet as is.
     */
    private WeakReference<Context> context = null;

    public BannerTask(Context ctx) {
        context = new WeakReference<Context>(ctx);
    }

    @Override
    protected String getUrl() {
        Context ctx = context.get();
        if (ctx == null) {
            return null;
        }
        return ctx.getString(R.string.asap_core_url) + ctx.getString(R.string.asap_coupon_banner_path);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            // A network failure is logged and turned into null, which parse treats the same as an
            // empty reply.
            Logger.e(e);
            return null;
        }
    }

    @Override
    protected DapResponseModel parse() {
        DapResponseModel responseModel = new DapResponseModel();
        RestClientResponseModel response = serviceAPI();
        // A null response or an empty body skips all parsing, so this method sets neither the code
        // nor the string on the returned model.
        if (response != null && response.responseString != null && !response.responseString.isEmpty()) {
            responseModel.setResponseCode(response.responseCode);
            try {
                JSONObject responseObj = new JSONObject(response.responseString);
                JSONObject storeBanners;
                // The match ignores case, so "Sears" or "SEARS" picks the "sears" object; any
                // other store name, not only "brivatia", picks "brivatia".
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                    storeBanners = responseObj.getJSONObject("sears");
                } else {
                    storeBanners = responseObj.getJSONObject("brivatia");
                }
                // Example: with body {"sears":{"guest":{"a":1},"loggedIn":{"a":2}}} on the sears
                // build and no member signed in, the response string becomes {"a":1}.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    responseModel.setResponseString(storeBanners.getJSONObject("loggedIn").toString());
                } else {
                    responseModel.setResponseString(storeBanners.getJSONObject("guest").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body, or a missing store, "loggedIn" or "guest" key, lands here. The
                // whole raw body is then stored instead of the selected block, and the response
                // code is already set.
                responseModel.setResponseString(response.responseString);
            }
        }
        return responseModel;
    }
}
