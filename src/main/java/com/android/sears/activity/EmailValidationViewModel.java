/*
 * Posts an email address to the email-validation endpoint and records the answer in
 * emailValidationModel, which starts as loading. getEmailValidationData builds a small JSON body
 * and hands it to EmailValidationDataSource. The registered callback sets success with the parsed
 * model, or sets error with the data source's message.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.home.models.EmailValidationModel;
import com.android.sears.services.EmailValidationDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class EmailValidationViewModel extends ViewModel implements LifecycleObserver {

    public ResponseStatus<EmailValidationModel> emailValidationModel = ResponseStatus.loading(null);

    private EmailValidationDataSource mEmailValidationDataSource = new EmailValidationDataSource();


    public void getEmailValidationData(String email) {
        AkamaiUtility.startEvent("Android_Home_Layout");
        // Uses the same API index prefix as the other validation requests, so the host follows
        // RoutingConstants at call time.
        String _url = RoutingConstants.getApiIndex() + "/v1/sywr/validate/email";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email",  email);
        // The body holds only the email and a fixed store value; a null email is sent as a JSON
        // null.
        jsonObject.addProperty("store", "Sears");


        mEmailValidationDataSource.getEmailValidate(_url,jsonObject).listener(new ResponseCallback<EmailValidationModel>() {
            @Override
            public void onFailure(String errorMessage, Response<EmailValidationModel> response) {
                // Failure is logged and emailValidationModel moves to error, so observers see it.
                Log.e("Email",  "Failed"+errorMessage);
                emailValidationModel.setError(errorMessage, null);
            }

            @Override
            public void onSuccess(EmailValidationModel data) {
                emailValidationModel.setSuccess(data);
            }
        });
    }


}
