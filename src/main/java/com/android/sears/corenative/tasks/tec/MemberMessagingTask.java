/*
 * Fetches member messages from the messaging service and turns them into a TecResponseModel. For
 * the verifyEmailUrl, trackingUrl and citiPointDonate view types, the first execute argument is
 * used as the complete URL. Otherwise the URL joins a prod or test host, a resource path, "?", the
 * encoded query from getQueryParams and a sywr parameter. parse removes a JSONP wrapper from a 200
 * body and picks the verify-email service name when its marker is present, or the general
 * member-messaging one if not. No response or a non-200 code goes to parseErrorResponse.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.util.Log;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.basemodule.tasks.TecApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.Parser.tec.TecPromoParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonSyntaxException;
import com.brivatia.android.R;

import java.io.IOException;
import java.util.HashMap;

public class MemberMessagingTask extends TecApiTask {
    private String viewType;
    private Context mContext;
    private static final String TAG = "MemberMessagingTask";
    public MemberMessagingTask(String type,Context context){
        viewType = type;
        mContext = context;
    }
    @Override
    protected String getUrl() {
        String url;

        // The match ignores case. These three types return urlParams[0] unchanged, without
        // building a query.
        if(viewType.equalsIgnoreCase("verifyEmailUrl") || viewType.equalsIgnoreCase("trackingUrl") ||
                viewType.equalsIgnoreCase("citiPointDonate"))
            return urlParams[0];

        if (RoutingConstants.isProdApiIndex()){
            url = "https://prod.api.example/tellurideAS/" + mContext.getString(R.string.tel_member_messaging_path) + "?" + getQueryString(getQueryParams());
            // In prod, sywr comes from urlParams[6]. The test branch below sends a fixed encoded
            // value instead, so urlParams[6] is not read there.
            url = url + "&sywr=" + urlParams[6];

        } else {
            url = "https://test.api.example:8543/tellurideAS/" + mContext.getString(R.string.tel_member_messaging_path) + "?" + getQueryString(getQueryParams());
            url = url + "&sywr=%2FOvmx%2BVe9vwyjK%2FjKYNx2BLLOq4xTOGtCH8kA%2Bq67WQ%3D";
        }
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel;
        try {
            Log.d(TAG, getUrl() + "");

            // getUrl runs again here and rebuilds the string that was just logged.
            restClientResponseModel = RestClient.httpGet(getUrl(), new HashMap<>());
        } catch (IOException e) {
            restClientResponseModel = null;
            e.printStackTrace();
        }
        return restClientResponseModel;
    }

    @Override
    protected TecResponseModel parse() {

        TecResponseModel tecResponseModel;
        RestClientResponseModel restClientResponseModel = null;
        TecPromoParser parser = new TecPromoParser();

        // Any exception from serviceAPI, beyond the IOException it handles itself, leaves the
        // model null, and that leads to the error parse below.
        try {
            restClientResponseModel = serviceAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (restClientResponseModel!= null && restClientResponseModel.responseCode == 200) {
            try{
                    // Strip the JSONP wrapper
                    if(restClientResponseModel.responseString.contains("JSON_CALLBACK("))
                    {
                        // Every occurrence of the prefix is removed. For example,
                        // JSON_CALLBACK({"a":1}) becomes {"a":1}), and the check below then swaps
                        // the final ")" for a space, giving {"a":1} followed by a space.
                        restClientResponseModel.responseString = restClientResponseModel.responseString.replace("JSON_CALLBACK(","");
                        if(restClientResponseModel.responseString.endsWith(")"))
                        {
                            restClientResponseModel.responseString = restClientResponseModel.responseString.substring(0, restClientResponseModel.responseString.length() - 1) + " ";
                        }

                    }

                    // The verify-email marker is checked first, so a body that holds both it and a
                    // donate marker parses as verify email. The other three branches all pass
                    // TEC_MEMBER_MESSAGING, so the donate and reward markers do not change the
                    // result.
                    if(restClientResponseModel.responseString.contains("EmailVerifyEvent") ){
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSAGING_VERIFY_EMAIL, restClientResponseModel);
                    } else if(restClientResponseModel.responseString.contains("REC_RCRRO_Donate") ){
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSAGING, restClientResponseModel);
                    } else if(restClientResponseModel.responseString.contains("MSG_RCRRORewardCd_L3") ){
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSAGING, restClientResponseModel);
                    } else{
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSAGING, restClientResponseModel);
                    }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                tecResponseModel = parser.parseErrorResponse(restClientResponseModel);
            }
        } else {
            tecResponseModel = parser.parseErrorResponse(restClientResponseModel);
        }
        return tecResponseModel;
    }

    /**
     * For memberMessaging this reads urlParams indexes 0 to 5, 8 and 9, so at least ten arguments
     * are needed; index 7 is not read by this class. Any other view type gets an empty map.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap();
        if(viewType.equalsIgnoreCase("memberMessaging")) {
            params.put("zip", urlParams[0]);
            params.put("uid", urlParams[1]);
            params.put("aam_uuid", urlParams[2]);
            // aam_uuid and uuid both take urlParams[2].
            params.put("uuid", urlParams[2]);
            params.put("psid", urlParams[3]);
            params.put("uType", urlParams[4]);
            params.put("location", urlParams[5]);
            // category is put in as given; the citi-point task runs it through
            // Util.encodeURIComponent first.
            params.put("category", urlParams[9]);
            params.put("pid", urlParams[8]);
            params.put("regionid", "");
            params.put("p_seg", "");
            // Read from shared preferences each time the URL is built, and sent as returned.
            params.put("name", Util.getStringSharedPreference(mContext, "FIRST_NAME"));

            // Any STORE_NAME that does not match this value, ignoring case, selects the other
            // source and affid pair.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                params.put("source", "androidsears");
                params.put("affid", "androidsears");
            } else {
                params.put("source", "androidkmart");
                params.put("affid", "androidkmart");
            }

            // mm and isTest are sent only outside prod and only for a logged-in member.
            if(!RoutingConstants.isProdApiIndex() && IRPSessionUtils.isMemberLoggedIn()){
                params.put("mm", "isTrue");
                params.put("isTest", "true");
            }
        }
        return params;
    }
}
