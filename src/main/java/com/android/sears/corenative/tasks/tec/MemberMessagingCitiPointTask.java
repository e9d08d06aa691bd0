/*
 * Fetches a member message variant from the messaging service and parses it with TecPromoParser.
 * For three view types the first execute argument is itself the full URL. For other types the URL
 * joins a prod or test host, a path from string resources, the query from getQueryParams and a
 * sywr value. parse strips a JSONP wrapper from a 200 body and picks a service name from markers
 * in the text. No response or a non-200 code goes through parseErrorResponse. getUrl and
 * getQueryParams index into urlParams, which must be filled before they run.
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

public class MemberMessagingCitiPointTask extends TecApiTask {
    private String viewType;
    private Context mContext;
    private static final String TAG = "MemberMessagingTask";
    public MemberMessagingCitiPointTask(String type, Context context){
        viewType = type;
        mContext = context;
    }
    @Override
    protected String getUrl() {
        String url;

        // The match ignores case. These three types skip host selection and query building and
        // return urlParams[0] unchanged.
        if(viewType.equalsIgnoreCase("verifyEmailUrl") || viewType.equalsIgnoreCase("trackingUrl") ||
                viewType.equalsIgnoreCase("citiPointDonate"))
            return urlParams[0];

        if (RoutingConstants.isProdApiIndex()){
            // sywr comes from urlParams[6] and follows the encoded query, so this path needs at
            // least seven arguments, and ten for memberMessaging.
            url = "https://prod.api.example/tellurideAS/" + mContext.getString(R.string.tel_member_messaging_path) + getQueryString(getQueryParams());
            url = url + "&sywr=" + urlParams[6];

        } else {
            url = "https://test.api.example:8543/tellurideAS/" + mContext.getString(R.string.tel_member_messaging_path) + getQueryString(getQueryParams());
            url = url + "&sywr=" + urlParams[6];
        }
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel;
        try {
            Log.d(TAG, getUrl() + "");

            // getUrl runs a second time here, rebuilding the same string that was logged.
            restClientResponseModel = RestClient.httpGet(getUrl(), new HashMap<>());
        } catch (IOException e) {
            // parse passes this null on to parseErrorResponse.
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

        restClientResponseModel = serviceAPI();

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

                    // Checked in order. The Donate marker and the fallback both map to the gift
                    // service name; only the RewardCadMM marker selects the reward service name.
                    if(restClientResponseModel.responseString.contains("REC_RCRRO_Donate") ){
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSEGING_CITI_POINT_GIFT, restClientResponseModel);
                    } else if(restClientResponseModel.responseString.contains("REC_RCRRORewardCadMM") ){
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSAGING_CITI_POINT_RCRRO_CD, restClientResponseModel);
                    } else{
                        tecResponseModel = parser.parse(ServiceNames.TEC_MEMBER_MESSEGING_CITI_POINT_GIFT, restClientResponseModel);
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
     * Returns an empty map for any view type other than memberMessaging. For memberMessaging it
     * reads indexes 0 to 5, 8 and 9.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap();
        if(viewType.equalsIgnoreCase("memberMessaging")) {
            params.put("zip", urlParams[0]);
            params.put("uid", urlParams[1]);
            // aam_uuid and uuid both take urlParams[2].
            params.put("aam_uuid", urlParams[2]);
            params.put("uuid", urlParams[2]);
            params.put("psid", urlParams[3]);
            params.put("uType", urlParams[4]);
            params.put("location", urlParams[5]);
            // Only category goes through Util.encodeURIComponent before the whole map is handed to
            // getQueryString. Index 8 feeds pid and index 9 feeds category.
            params.put("category", Util.encodeURIComponent(urlParams[9]));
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
            // The test flags are added only when the non-prod host is used and a member is logged
            // in.
            if(!RoutingConstants.isProdApiIndex() && IRPSessionUtils.isMemberLoggedIn()){
                params.put("mm", "isTrue");
                params.put("isTest", "true");
            }
        }
        return params;
    }
}
