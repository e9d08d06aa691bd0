/*
 * Requests member-messaging points promotions as a TecApiTask, whose urlParams must hold at least
 * seven values before getUrl runs. getUrl joins two string resources and a query built by
 * getAdditionalParams. serviceAPI sends a GET to that URL. parse calls serviceAPI, unwraps a JSONP
 * body and hands it to TecPromoParser under ServiceNames.TEC_POINTS. A failed or non-200 response
 * makes parse return null rather than an error model.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.basemodule.tasks.TecApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.Parser.tec.TecPromoParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.JsonSyntaxException;
import com.brivatia.android.R;

import java.io.IOException;
import java.util.HashMap;

public class SurprisePtsTellurideTask extends TecApiTask {
    /**
     * Used only to read the URL string resources in getUrl.
     */
    private Context context;

    public SurprisePtsTellurideTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected String getUrl() {
        StringBuilder urlToLoad = new StringBuilder();
        // The query string follows the resource path after a '?', so the path must not end with
        // its own query.
        urlToLoad.append(context.getString(R.string.tel_core_url))
                 .append(context.getString(R.string.tel_member_messaging_path)).append("?")
                 .append(getQueryString(getAdditionalParams()));
        return urlToLoad.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            // getUrl runs twice here, once for the log and once for the request, and it rebuilds
            // the parameter map and string each time.
            Logger.d("TEL_PTS_URL", "" + getUrl());
            responseModel = RestClient.httpGet(getUrl());
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return responseModel;
    }

    @Override
    protected TecResponseModel parse() {
        TecPromoParser promoParser = new TecPromoParser();
        TecResponseModel responseModel = null;
        RestClientResponseModel rcRestClientResponseModel = null;
        try {
            rcRestClientResponseModel = serviceAPI();
            if(rcRestClientResponseModel!=null&&rcRestClientResponseModel.responseCode==200)
            {
                // Strip the JSONP callback wrapper before parsing
                if(rcRestClientResponseModel.responseString.contains("JSON_CALLBACK("))
                {
                    // Worked example: JSON_CALLBACK({"a":1}); becomes {"a":1}); after this
                    // replace, then {"a":1}; once the last ')' is cut, then {"a":1} followed by a
                    // space after the trailing ';' is swapped out. Every occurrence of the prefix
                    // is removed, not just the leading one.
                    rcRestClientResponseModel.responseString=  rcRestClientResponseModel.responseString.replace("JSON_CALLBACK(" , "");
                    int closeIndex = rcRestClientResponseModel.responseString.lastIndexOf(")");
                    if(closeIndex >= 0)
                    {
                        rcRestClientResponseModel.responseString= rcRestClientResponseModel.responseString.substring(0, closeIndex) + rcRestClientResponseModel.responseString.substring(closeIndex + 1);
                    }
                    if(rcRestClientResponseModel.responseString.endsWith(";"))
                    {
                        rcRestClientResponseModel.responseString =  rcRestClientResponseModel.responseString.substring(0, rcRestClientResponseModel.responseString.length()-1)+" ";
                    }
                }
                responseModel = promoParser.parse(ServiceNames.TEC_POINTS, rcRestClientResponseModel);
            }

        } catch (JsonSyntaxException e) {
            // Only a JsonSyntaxException from the parser lands here, so the model that was parsed
            // is the same one handed to parseErrorResponse.
            responseModel = promoParser.parseErrorResponse(rcRestClientResponseModel);
            e.printStackTrace();
        }
        return responseModel;
    }

    /**
     * urlParams indexes 0 to 6 map in order to zip, location, sywr, uType, psid, uid and callback;
     * a shorter array throws ArrayIndexOutOfBoundsException. Any store other than "sears" (any
     * case) gets source androidkmart. mm=isTrue is added only when the API index is not
     * production.
     */
    private HashMap<String, String> getAdditionalParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("zip", this.urlParams[0]);
        params.put("location", this.urlParams[1]);
        params.put("sywr", this.urlParams[2]);
        params.put("uType", this.urlParams[3]);
        params.put("psid", this.urlParams[4]);
        params.put("uid", this.urlParams[5]);
        params.put("callback" , this.urlParams[6]);
        params.put("category" , "category");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            params.put("source", "androidsears");
        } else {
            params.put("source", "androidkmart");
        }
        if (!RoutingConstants.isProdApiIndex()) {
            params.put("mm", "isTrue");
        }
        return params;
    }
}
