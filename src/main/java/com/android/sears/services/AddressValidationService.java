/*
 * Retrofit interface that POSTs a JSON body to a URL given per call, with @Url taking the place of
 * a fixed path.
 */
package com.android.sears.services;

import com.android.sears.home.models.AddressValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AddressValidationService {
    @POST
    Call<AddressValidationModel> getAddressValidate(@Url String url, @Body JsonObject body);
}
