/*
 * Deserializes sign-up and sign-in captcha responses into their models, choosing the class by
 * service code.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;

public class SignUpParser extends SALParser {

    public SALResponseModel parse(final int serviceNameCode,
            final RestClientResponseModel modelResponse) {
        Class modelClass = null;
        // The SIGNIN_CAPTCHA code is read into the same model class used for auth checks.
        switch (serviceNameCode) {
            case ServiceNames.SIGNUP:
                modelClass = SignUpModel.class;
                break;
            case ServiceNames.SIGNIN_CAPTCHA:
                modelClass = CheckAuthModel.class;
                break;
        }

        // Unlike SignInParser, this copies only the status code onto the model; the raw response
        // string is not stored.
        final SALResponseModel responseModel = (SALResponseModel) new Gson().fromJson(modelResponse.responseString, modelClass);
        responseModel.setResponseCode(modelResponse.responseCode);
        return responseModel;
    }
}
