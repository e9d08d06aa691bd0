/*
 * Maps an authentication-related request code to a model class, lets Gson build that model from
 * the raw response body, and then stamps the response code onto it. parse is the only entry point
 * and holds no state between calls, so one instance can serve any of the five request codes in
 * turn.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.ResetPasswordModal;
import com.android.sears.corenative.modals.login.Response;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.logout.LogOutModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;

public class AuthServicesParser extends SALParser {
    private static final String TAG = AuthServicesParser.class.getSimpleName();

    /**
     * Method to parse the Api response to the theModel object
     *
     * @param requestCode   request code.
     * @param responseModel the response model returned from api.
     * @return the parsed model object.
     */
    public SALResponseModel parse(int requestCode, RestClientResponseModel responseModel) {
        SALResponseModel theObject;
        Class theModel = null;

        // Each handled request code selects exactly one target class; any code that is not listed
        // leaves theModel null.
        switch (requestCode) {
            case ServiceNames.CHECKAUTH: {
                theModel = CheckAuthModel.class;
                break;
            }
            case ServiceNames.AUTHENTICATE: {
                theModel = SignInModel.class;
                break;
            }
            case ServiceNames.RESET_PASSWORD: {
                theModel = ResetPasswordModal.class;
                break;
            }
            case ServiceNames.LOGOUT: {
                theModel = LogOutModel.class;
                break;
            }
            case ServiceNames.SIGNIN_CAPTCHA: {
                theModel = Response.class;
                break;
            }
            default: {
                // no need to do anything
            }
        }
        // Gson returns null for a null or empty body, which is why the next step checks before
        // using the result.
        theObject = (SALResponseModel) new Gson().fromJson(
                responseModel.responseString, theModel);
        // Only a model that was actually built receives the response code; the raw body is not
        // stored on it.
        if (theObject != null) {
            theObject.setResponseCode(responseModel.responseCode);
        }
        return theObject;
    }
}
