/*
 * Asks the server to start a password reset for an email address, sending one of two kinds of
 * captcha proof. The constructor stores the email and captcha inputs. parse() calls serviceAPI(),
 * which posts the form from getPostParams(), and then maps the status to one of three results: a
 * success model with the raw body, a captcha-required model, or an error model.
 */
package com.android.sears.corenative.tasks.sal.login;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class ResetPasswordTask extends SALApiTask {

    private boolean isSHCCaptcha;
    private String email;
    private String captcha, captchaKey;


    /**
     * isSHCCaptcha decides how captcha is sent: as captcha text with captchaKey, or as a reCAPTCHA
     * token.
     */
    public ResetPasswordTask(Context context, boolean isSHCCaptcha,
                             String email, String captcha, String captchaKey) {
        this.isSHCCaptcha = isSHCCaptcha;
        this.email = email;
        this.captcha = captcha;
        this.captchaKey = captchaKey;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.RESET_PASSWORD;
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

        // The method starts with an empty model, so a null reply from serviceAPI() matches no
        // branch and this empty model is returned rather than null.
        SALResponseModel responseModel = new SALResponseModel();
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            // On success the status and raw body are kept, and the body is not parsed.
            responseModel.setResponseCode(restClientResponseModel.responseCode);
            responseModel.setResponseString(restClientResponseModel.responseString);
        } else if (restClientResponseModel != null && restClientResponseModel.responseCode == 489) {

            // On 489 the model always gets "need.recaptcha", but it gets status 489 and the
            // Response only when the captcha parser returns a Response.
            CheckAuthModel salResponseModel = new CheckAuthModel();

            SALResponseModel resetPasswordResponse = parser.parse(ServiceNames.SIGNIN_CAPTCHA, restClientResponseModel);
            if (resetPasswordResponse instanceof Response) {
                salResponseModel.setStatusCode(489);
                salResponseModel.setResponse((Response) resetPasswordResponse);
            }
            salResponseModel.setErrorCode("need.recaptcha");
            responseModel = salResponseModel;
        } else if (restClientResponseModel != null) {
            responseModel = parser.parseErrorResponse(restClientResponseModel);
        }
        return responseModel;
    }

    private HashMap<String, String> getPostParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userName", email);
        hashMap.put("storeName", AndroidConstants.STORE_NAME);
        // With the site captcha, the text and key are both sent. Otherwise the same captcha value
        // is sent as recaptchaToken and captchaKey is left out.
        if (isSHCCaptcha) {
            hashMap.put("captchaText", captcha);
            hashMap.put("captchaKey", captchaKey);
        } else {
            hashMap.put("recaptchaToken", captcha);
        }
        // The reset link base uses RoutingConstants.INDEX, not the API index used for the request
        // URL.
        hashMap.put("url", RoutingConstants.INDEX + SALServiceEndpoints.RESET_URL);
        return hashMap;
    }
}
