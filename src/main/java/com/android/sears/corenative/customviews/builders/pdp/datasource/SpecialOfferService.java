/*
 * Retrofit endpoint for special offers; the bare @GET takes its whole target from the @Url
 * argument, and the response is parsed into CitiSpecialOffer.
 */
package com.android.sears.corenative.customviews.builders.pdp.datasource;

import com.android.sears.corenative.modals.pdp.CitiSpecialOffer;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

interface SpecialOfferService {

    @GET
    Call<CitiSpecialOffer> getSpecialOffers(@Url String url);

}
