/*
 * Requests password initialisation from the profile API for a user name. parse calls serviceAPI,
 * which posts the JSON body from getParams with the inherited request headers to getUrl. parse
 * then reduces the reply to a SALResponseModel whose code is 200 only on success. The constructor
 * flag chooses which captcha fields the body carries.
 */
package com.android.sears.login.model;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class InitPasswordforDtsTask extends SALApiTask {
    private boolean isSHCCaaptcha;

    public InitPasswordforDtsTask(boolean isSHCCaaptcha) {
        this.isSHCCaaptcha = isSHCCaaptcha;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v2/profile/initpassword";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            restClientResponseModel = RestClient.httpPost(getUrl(), getParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    private JSONObject getParams() {
        JSONObject requestBody = new JSONObject();
        // The link to the forgotten-password page, with store id, catalog id and setPassword=true,
        // is URL-encoded as a whole before it goes into the body.
        String url = URLEncoder.encode(RoutingConstants.INDEX + "forgottenpass?storeId=" + AndroidConstants.STORE_ID + "&catalogId=" + AndroidConstants.CATALOG_ID + "&setPassword=true");
        // Any exception while filling the body is swallowed, so a partly built body can still be
        // sent.
        try {
            requestBody.put("userName", urlParams[0]);
            requestBody.put("storeName", AndroidConstants.STORE_NAME);
            requestBody.put("url", url);
            // With the flag set, urlParams must hold the user name, captcha text and captcha key;
            // otherwise it must hold the user name and a recaptcha token.
            if(isSHCCaaptcha){
                requestBody.put("captchaText", urlParams[1]);
                requestBody.put("captchaKey", urlParams[2]);
            }else{
                requestBody.put("recaptchaToken", urlParams[1]);
            }
        } catch (Exception e) {
        }
        return requestBody;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new SALResponseModel();
        RestClientResponseModel responseModel = serviceAPI();
        // serviceAPI returns null when the post throws IOException, hence the null check; every
        // outcome other than 200 leaves the model's default code.
        if (responseModel != null && responseModel.responseCode == 200) {
            salResponseModel.setResponseCode(200);
        }
        return salResponseModel;
    }
}
