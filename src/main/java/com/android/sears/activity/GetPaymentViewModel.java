/*
 * Fetches the profile's saved payment types from the v2 view-payment endpoint and exposes them
 * through profilePaymentTypeResponseModal. getPaymentData sends a request with no extra parameters
 * through mGetPaymentDataSource. The callback sets that status to success with the parsed model,
 * or to error with the data source's message. The status starts as loading, and one object is
 * reused across calls.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;
import com.android.sears.services.GetPaymentDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;

import retrofit2.Response;

public class GetPaymentViewModel extends ViewModel implements LifecycleObserver {
    public ResponseStatus<ProfilePaymentTypeResponseModal> profilePaymentTypeResponseModal = ResponseStatus.loading(null);

    public GetPaymentDataSource mGetPaymentDataSource = new GetPaymentDataSource();

    public GetPaymentViewModel() {

    }


    public void getPaymentData() {
        // Only the path differs from the address request: this one uses the v2 profile route,
        // prefixed by the current API index.
        String _url = RoutingConstants.getApiIndex() + "/v2/profile/viewpayment";

        //Make the API call to the Server
        mGetPaymentDataSource.getPayment(_url).listener(new ResponseCallback<ProfilePaymentTypeResponseModal>() {
            @Override
            public void onFailure(String errorMessage, Response<ProfilePaymentTypeResponseModal> response) {
                // Failure is logged and profilePaymentTypeResponseModal moves to error, so
                // observers see it.
                Log.e("Failed_response",  "Response is not received");
                profilePaymentTypeResponseModal.setError(errorMessage, null);
            }

            @Override
            public void onSuccess(ProfilePaymentTypeResponseModal data) {
                Log.e("Success",  "Response is received successully");
                profilePaymentTypeResponseModal.setSuccess(data);
            }
        });
    }




}
