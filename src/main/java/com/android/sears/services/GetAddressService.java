/*
 * Retrofit GET for an address response, where the caller's URL is the entire endpoint.
 */
package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfileAddressResponseModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GetAddressService {
    @GET
    Call<ProfileAddressResponseModal> getAddress(@Url String url);
}
