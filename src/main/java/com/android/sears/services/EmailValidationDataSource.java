/*
 * Wraps the email validation POST in an APIRequestCall. The constructor obtains the Retrofit
 * service once, and each getEmailValidate call returns a new APIRequestCall whose
 * getNetworkRequest builds the Call from the captured url and JSON body.
 */
package com.android.sears.services;

import com.android.sears.home.models.EmailValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class EmailValidationDataSource {

    EmailValidationService mEmailValidationService;

    public EmailValidationDataSource() {
        mEmailValidationService= APIClient.createService(EmailValidationService.class);
    }

    public APIRequestCall<EmailValidationModel> getEmailValidate(String url, JsonObject body) {
        return new APIRequestCall<EmailValidationModel>() {
            @Override
            protected Call<EmailValidationModel> getNetworkRequest() {
                return mEmailValidationService.getEmailValidate(url, body);
            }
        };
    }
}
