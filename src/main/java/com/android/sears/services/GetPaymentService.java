/*
 * Retrofit GET for a payment-type response, where the caller's URL is the entire endpoint.
 */
package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetPaymentService {
    @GET
    Call<ProfilePaymentTypeResponseModal> getPayment(@Url String url);
}
