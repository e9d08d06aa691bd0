/*
 * Sets a new password using a reset token, by posting to /v1/profile/tokenauth under the API
 * index. parse() calls serviceAPI(), which posts params taken from urlParams. Status 200 gives a
 * model holding only that code, and anything else goes to the SALParser error parser.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class SetNewPasswordTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/profile/tokenauth";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            responseModel = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {

        SALResponseModel responseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        SALParser parser = new SALParser();
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            responseModel.setResponseCode(200);
        } else {
            // This branch also covers a null reply, so parseErrorResponse may receive null.
            responseModel = parser.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }

    private HashMap<String, String> getPostParams() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        // urlParams holds [0] the auth token, [1] the new password, and an optional [2] reCAPTCHA
        // token. Fewer than two entries throws ArrayIndexOutOfBoundsException, and entries after
        // the third are ignored.
        hashMap.put("authToken", urlParams[0]);
        hashMap.put("newPassword", urlParams[1]);
        if (urlParams.length > 2) {
            hashMap.put("recaptchaToken", urlParams[2]);
        }
        return hashMap;
    }

}
