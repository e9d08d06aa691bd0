/*
 * Fetches layaway program details with an HTTP GET and reduces the JSON reply to a single string
 * for the caller. parse drives the work: it calls serviceAPI, which builds its address through
 * getUrl and takes its headers from the base class. It then picks the programDetails text from the
 * brand object that STORE_NAME selects.
 */
package com.android.sears.tasks;

import android.content.Context;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.tasks.DapJsonTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LayawayDetailsTask extends DapJsonTask {
    Context context;

    public LayawayDetailsTask(Context context) {
        this.context = context;
    }

    @Override protected String getUrl() {
        return context.getString(R.string.asap_core_url) + context.getString(R.string.asap_layaway_details_path);
    }

    /**
     * An IOException is logged and turned into a null result, which parse treats the same as an
     * empty body.
     */
    @Override protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override protected DapResponseModel parse() {
        DapResponseModel dapResponseModel = new DapResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        // A null reply or an empty body leaves the model with neither code nor string set, so
        // callers get a blank model rather than an error.
        if (responseModel != null && responseModel.responseString != null && !responseModel.responseString
                                                                                                .isEmpty()) {
            dapResponseModel.setResponseCode(responseModel.responseCode);
            try {
                JSONObject jsonObject = new JSONObject(responseModel.responseString);
                // Only a case-insensitive "sears" reads the "sears" object. Every other store name
                // reads the "brivatia" object.
                String responseString = AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")
                    ? jsonObject.getJSONObject("sears").getString("programDetails")
                    : jsonObject.getJSONObject("brivatia").getString("programDetails");
                dapResponseModel.setResponseString(responseString);
            } catch (JSONException e) {
                e.printStackTrace();
                dapResponseModel.setResponseString(responseModel.responseString);
            }
        }
        return dapResponseModel;
    }
}
