/*
 * Sends an associate discount request in one of two forms. With isAuthenticateMember set,
 * serviceAPI() sends a GET. Otherwise it reads the associate number from urlParams[0] and posts it
 * as a JSON body. Both forms use the same URL, with the storeName query value from
 * getQueryParams(), and parse() accepts only status 200.
 */
package com.android.sears.corenative.tasks.sal.profile;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProfileParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberAssociateDiscountTask extends SALApiTask {
    private boolean isAuthenticateMember;
    private Context mContext;
    /**
     * Null until the POST branch of serviceAPI() fills it from urlParams[0].
     */
    private String memberAssociateNumber = null;

    /**
     * Fetch MemberDiscount Task
     *
     * @param context
     * @param isAuthenticateMember
     */
    public MemberAssociateDiscountTask(Context context, boolean isAuthenticateMember) {
        this.isAuthenticateMember = isAuthenticateMember;
        mContext = context;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.PROFILE_ASSOCIATE_DISCOUNT_INFO + getQueryString(getQueryParams());
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            if (isAuthenticateMember) {
                return RestClient.httpGet(getUrl(), getRequestHeaders());
            } else {
                // This assignment must run before createMemberAssociateDiscountJSONObject(), which
                // reads the field; otherwise the body would not carry this call's number.
                memberAssociateNumber = urlParams[0];
                return RestClient.httpPost(getUrl(), createMemberAssociateDiscountJSONObject(), getRequestHeaders());
            }
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }


    @Override
    protected SALResponseModel parse() {
        ProfileParser parser = new ProfileParser();
        RestClientResponseModel response = serviceAPI();
        return (response != null && response.responseCode == 200) ?
                parser.parse(ServiceNames.MEMBER_ASSOCIATE_DISCOUNT_INFO, response) : parser.parseErrorResponse(response);
    }

    private HashMap<String, String> getQueryParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Any store name other than "sears", ignoring case, is sent as Brivatia.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            map.put("storeName", "Sears");
        } else {
            map.put("storeName", "Brivatia");
        }
        return map;
    }

    /**
     * The body is {"associateDiscountNumber": ...}; on a JSONException the object is returned as
     * it stands.
     */
    private JSONObject createMemberAssociateDiscountJSONObject() {

        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("associateDiscountNumber", memberAssociateNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObject;
    }
}
