/*
 * Wraps the address GET in an APIRequestCall. The service is created once in the constructor, and
 * each getAddress call returns a new APIRequestCall that builds the Call for the given URL when
 * getNetworkRequest is invoked.
 */
package com.android.sears.services;

import com.android.sears.corenative.Profile.ProfileAddressResponseModal;

import retrofit2.Call;

public class GetAddressDataSource {

    GetAddressService mGetAddressService;

    public GetAddressDataSource() {
        mGetAddressService = APIClient.createService(GetAddressService.class);
    }

    public APIRequestCall<ProfileAddressResponseModal> getAddress(String url) {
        return new APIRequestCall<ProfileAddressResponseModal>() {
            @Override
            protected Call<ProfileAddressResponseModal> getNetworkRequest() {
                return mGetAddressService.getAddress(url);
            }
        };
    }
}
