/*
 * Fetches the profile's saved addresses from the profile addresses endpoint and exposes the result
 * through profileAddressResponseModal. getAddressData sends a request with no body or parameters
 * through mGetAddressDataSource. The callback then marks the shared status as success with the
 * parsed model, or as error with the data source's message. The status starts as loading, and one
 * object is reused across calls.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.services.GetAddressDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;

import retrofit2.Response;

public class GetAddressViewModel extends ViewModel implements LifecycleObserver {
    public ResponseStatus<ProfileAddressResponseModal> profileAddressResponseModal = ResponseStatus.loading(null);
    /**
     * Public and assigned at construction, so a caller can replace it before getAddressData runs;
     * each call reads the field afresh.
     */
    public GetAddressDataSource mGetAddressDataSource = new GetAddressDataSource();

    public GetAddressViewModel() {
    }


    public void getAddressData() {
        String _url = RoutingConstants.getApiIndex() + "/v1/profile/addresses";

        //Make the API call to the Server
        mGetAddressDataSource.getAddress(_url).listener(new ResponseCallback<ProfileAddressResponseModal>() {
            @Override
            public void onFailure(String errorMessage, Response<ProfileAddressResponseModal> response) {
                // Failure is logged and profileAddressResponseModal moves to error, so
                // observers see it.
                Log.e("Failed_response",  "Response is not received");
                profileAddressResponseModal.setError(errorMessage, null);
            }

            @Override
            public void onSuccess(ProfileAddressResponseModal data) {
                Log.e("Success",  "Response is received successully");
                profileAddressResponseModal.setSuccess(data);
            }
        });
    }
}
