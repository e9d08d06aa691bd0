/*
 * Retrofit POST whose endpoint is the caller's full URL and whose body is the given JsonObject.
 */
package com.android.sears.services;

import com.android.sears.home.models.EmailValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EmailValidationService {

    @POST
    Call<EmailValidationModel> getEmailValidate(@Url String url, @Body JsonObject body);
}
