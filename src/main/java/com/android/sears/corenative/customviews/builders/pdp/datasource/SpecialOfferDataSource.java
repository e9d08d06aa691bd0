/*
 * Gives callers a deferred request for special-offer data. The constructor builds the Retrofit
 * service once, and getSpecialOffers wraps it in an APIRequestCall whose Call is only created when
 * getNetworkRequest is invoked, using the URL captured at that time.
 */
package com.android.sears.corenative.customviews.builders.pdp.datasource;

import com.android.sears.corenative.modals.pdp.CitiSpecialOffer;
import com.android.sears.services.APIClient;
import com.android.sears.services.APIRequestCall;

import retrofit2.Call;

public class SpecialOfferDataSource {

    private SpecialOfferService specialOfferService;

    public SpecialOfferDataSource() {
        specialOfferService = APIClient.createService(SpecialOfferService.class);
    }

    public APIRequestCall<CitiSpecialOffer> getSpecialOffers(final String url) {
        return new APIRequestCall<CitiSpecialOffer>() {

            @Override
            protected Call<CitiSpecialOffer> getNetworkRequest() {
                return specialOfferService.getSpecialOffers(url);
            }
        };
    }
}
