/*
 * Signs a user in as registered or guest, choosing among three auth modes from the values passed
 * in urlParams. parse() calls serviceAPI(), which copies urlParams into fields, calls getUrl() to
 * work out authType from them, builds the form params for the login type, and posts them. The
 * reply is mapped by status: 200 gives an authenticated model, 489 gives a captcha-required model,
 * and anything else gives an error model. The fields are rewritten on each serviceAPI() call, so
 * authType follows the current urlParams.
 */
package com.android.sears.corenative.tasks.sal.login;

import android.util.Log;

import com.akamai.botman.CYFMonitor;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.AuthServicesParser;
import com.android.sears.corenative.Parser.ServiceNames;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.login.model.LoginConstants;

import java.io.IOException;
import java.util.HashMap;

public class CCILSignInTask extends SALApiTask {

    /**
     * Mode code from getAuthType: 0 when there is neither a cart with no ticket nor a ticket, 1
     * when a cart id is present with no ticket, and 2 when a CAS ticket (tgt) is present.
     */
    private int authType = 0;

    private String cartId = null;
    private String tgt = null;
    private String userId = null;
    private String password = null;
    private String captcha = null;
    private String shcCaptcha = null;
    private int loginType = LoginConstants.LOGIN_TYPE_REGISTERED;

    /**
     * loginType is only compared with LOGIN_TYPE_REGISTERED, so any other value takes the guest
     * parameter path.
     */
    public CCILSignInTask(int loginType) {
        this.loginType = loginType;
    }

    @Override
    protected String getUrl() {
        authType = getAuthType();
        return getAuthEndPoint(authType);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel responseModel = null;
        try {
            // urlParams must hold at least six entries in this order: user id, password, cart id,
            // reCAPTCHA token, CAS ticket, captcha text. A shorter array throws
            // ArrayIndexOutOfBoundsException, which the IOException catch does not handle.
            userId = urlParams[0];
            password = urlParams[1];
            cartId = urlParams[2];
            captcha = urlParams[3];
            tgt = urlParams[4];
            shcCaptcha = urlParams[5];

            HashMap<String, String> requestParams;
            // getUrl sets the authType that the bodies below read.
            String url = getUrl();

            if (loginType == LoginConstants.LOGIN_TYPE_REGISTERED) {
                requestParams = getPostParams();
            } else {
                requestParams = getGuestPostParams();
            }
            // The map is sent as form params, and in production the headers carry sensor data (see
            // getRequestHeaders).
            responseModel = RestClient.httpPost(url, requestParams, getRequestHeaders());

        } catch (IOException e) {
            Logger.e(e);
            // A network failure gives null, which parse() passes to parseErrorResponse.
            return null;
        }
        return responseModel;
    }

    @Override
    protected SALResponseModel parse() {

        SALResponseModel responseModel = null;
        AuthServicesParser parser = new AuthServicesParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
            Log.d("CCILSignInTask", ":" + restClientResponseModel.responseCode);
            responseModel = parser.parse(ServiceNames.AUTHENTICATE, restClientResponseModel);
        } else if (restClientResponseModel != null && restClientResponseModel.responseCode == 489) {

            // Status 489 means a captcha is needed. The model always gets error code
            // "need.recaptcha", but it gets status 489 and the parsed Response only when the
            // captcha parser returns a Response.
            CheckAuthModel checkAuthModel = new CheckAuthModel();

            SALResponseModel salResponseModel = parser.parse(ServiceNames.SIGNIN_CAPTCHA, restClientResponseModel);
            if (restClientResponseModel != null) {
                if (salResponseModel instanceof Response) {
                    checkAuthModel.setStatusCode(489);
                    checkAuthModel.setResponse((Response) salResponseModel);
                }
                checkAuthModel.setResponseCode(restClientResponseModel.responseCode);
            }
            checkAuthModel.setErrorCode("need.recaptcha");
            String emailVerificationError = checkAuthModel.getErrorCode();
            String emailVerificationErrorMessage = checkAuthModel.getErrorMessage();
            responseModel = checkAuthModel;
        } else {
            // This branch covers every status other than 200 and 489, and also a null reply.
            responseModel = parser.parseErrorResponse(restClientResponseModel);
            if (responseModel != null) {
                String errorCode = responseModel.getErrorCode();
                String errorMessage = responseModel.getErrorMessage();
            }
        }
        return responseModel;
    }

    private HashMap<String, String> getGuestPostParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Guest logins send GUEST and add authType CUSTOMER only in mode 0, so modes 1 and 2 send
        // no authType key.
        hashMap.put("authMethod", "GUEST");
        if (authType == 0) {

            hashMap.put("authType", "CUSTOMER");

        }
        hashMap.put("SHC", "No");

        return hashMap;
    }

    private HashMap<String, String> getPostParams() {

        HashMap<String, String> hashMap = new HashMap<String, String>();

        // Mode 2 sends only the CAS ticket, with no userId or password. Modes 0 and 1 send DIRECT
        // credentials. Captcha fields are added only in mode 0 and only when non-empty: for
        // example, captcha "" with shcCaptcha "abc" sends just captchaText "abc".
        if (authType != 2) {
            hashMap.put("authMethod", "DIRECT");
            if (authType == 0) {
                hashMap.put("authType", "CUSTOMER");
                if (captcha != null && !captcha.equalsIgnoreCase("")) {
                    hashMap.put("recaptchaToken", captcha);
                }
                if (shcCaptcha != null && !shcCaptcha.equalsIgnoreCase("")) {
                    hashMap.put("captchaText", shcCaptcha);
                }
            }
            hashMap.put("SHC", "No");

            hashMap.put("password", password);
            hashMap.put("userId", userId);
        } else {
            hashMap.put("authType", "CUSTOMER");
            hashMap.put("authMethod", "CAS");
            hashMap.put("casTGT", tgt);
        }
        return hashMap;
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        if (RoutingConstants.isProdApiIndex()) {
            // This writes into the inherited requestHeaders map, so the sensor header stays there
            // for later calls on the same task. Outside production the map is returned untouched.
            requestHeaders.put("X-acf-sensor-data", CYFMonitor.getSensorData());
        }
        return requestHeaders;
    }

    private String getAuthEndPoint(int authType) {
        // Only mode 1 goes to the CCIL checkout login endpoint. Modes 0 and 2, and any other
        // value, use REAUTH on the main API index.
        switch (authType) {
            default:
                return RoutingConstants.getApiIndex()
                        + SALServiceEndpoints.REAUTH;
            case 1:
                return RoutingConstants.getCCILApiIndex()
                        + SALServiceEndpoints.CHECKOUT_CCIL_LOGIN;

        }
    }

    private int getAuthType() {
        // A non-empty ticket wins over the cart id. cartId "c1" with tgt "" gives 1, the same cart
        // with tgt "t" gives 2, and both empty or null gives 0.
        if (cartId != null && !cartId.isEmpty() && (tgt == null || tgt.isEmpty())) {
            return 1;
        }
        if (tgt != null && !tgt.isEmpty())
            return 2;
        return 0;
    }

}
