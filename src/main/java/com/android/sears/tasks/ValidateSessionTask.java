/*
 * Posts a session id to the validate-session endpoint and wraps the reply in a SALResponseModel.
 * parse calls serviceAPI, which uses getUrl and getPostParams. A 200 reply is copied as it is, and
 * anything else is handed to SALParser as an error.
 */
package com.android.sears.tasks;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.brivatia.android.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class ValidateSessionTask extends SALApiTask {

    Context mContext;
    public ValidateSessionTask(Context context) {
        this.mContext = context;
    }

    /**
     * The session id is the first entry of urlParams, so this throws unless urlParams holds at
     * least one value.
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sessionId", urlParams[0]);
        return params;
    }

    @Override protected String getUrl() {
        // An INDEX containing .qa.ch3 or .dev.ch3 takes the API_QA_URL resource as its base; any
        // other INDEX uses the routing index path.
        if(!RoutingConstants.INDEX.contains(".qa.ch3") && !RoutingConstants.INDEX.contains(".dev.ch3"))
        return RoutingConstants.getIndexWithPath("v1/security/validatesession");
        else
            return mContext.getResources().getString(R.string.API_QA_URL)+"/v1/security/validatesession";
    }

    @Override protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override protected SALResponseModel parse() {
        SALParser parser = new SALParser();
        SALResponseModel salResponseModel = null;
        RestClientResponseModel restClientResponseModel = serviceAPI();
        if(restClientResponseModel != null && restClientResponseModel.responseCode == HttpURLConnection.HTTP_OK) {
            salResponseModel = new SALResponseModel();
            salResponseModel.setResponseString(restClientResponseModel.responseString);
            salResponseModel.setResponseCode(restClientResponseModel.responseCode);
        }else{
            // Covers both a non-200 status and a null response from a failed request; the parser
            // receives either one as it is.
            salResponseModel = parser.parseErrorResponse(restClientResponseModel);
        }
        return salResponseModel;
    }
}
