/*
 * Wraps the payment-type GET in an APIRequestCall. The service is created once in the constructor,
 * and each getPayment call returns a new APIRequestCall that builds the Call for the given URL
 * when getNetworkRequest is invoked.
 */
package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;

import retrofit2.Call;

public class GetPaymentDataSource {

    GetPaymentService mGetPaymentService;

    public GetPaymentDataSource() {
        mGetPaymentService = APIClient.createService(GetPaymentService.class);
    }

    public APIRequestCall<ProfilePaymentTypeResponseModal> getPayment(String url) {
        return new APIRequestCall<ProfilePaymentTypeResponseModal>() {
            @Override
            protected Call<ProfilePaymentTypeResponseModal> getNetworkRequest() {
                return mGetPaymentService.getPayment(url);
            }
        };
    }
}
