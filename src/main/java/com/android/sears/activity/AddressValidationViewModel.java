/*
 * Sends a set of address fields to the address-validation endpoint and keeps the outcome in
 * addressValidationModel for callers to read. getAddressValidationData builds a JSON body and
 * passes it with the URL to AddressValidationDataSource. The callback it registers then moves the
 * status from its starting loading state to success or error. Nothing is returned directly;
 * results arrive only through that callback.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.home.models.AddressValidationModel;
import com.android.sears.services.AddressValidationDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class AddressValidationViewModel extends ViewModel implements LifecycleObserver {

    /**
     * Starts as loading with no data; only the callback below changes it, and every later call
     * reuses this same object.
     */
    public ResponseStatus<AddressValidationModel> addressValidationModel = ResponseStatus.loading(null);

    private AddressValidationDataSource mAddressValidationDataSource = new AddressValidationDataSource();



    public void getAddressValidationData(String address1, String address2, String city, String state, String zipCode) {
        AkamaiUtility.startEvent("Android_Home_Layout");
        // The endpoint is prefixed with the current API index, so it follows whatever
        // RoutingConstants reports at call time.
        String _url = RoutingConstants.getApiIndex() + "/v1/sywr/validate/address";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("address1", address1);
        jsonObject.addProperty("address2", address2);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("state", state);
        jsonObject.addProperty("zipCode", zipCode);
        // Country, override and store are fixed; only the five address arguments vary, and a null
        // argument goes into the body as a JSON null.
        jsonObject.addProperty("country", "US");
        jsonObject.addProperty("override", "false");
        jsonObject.addProperty("store", AndroidConstants.STORE_NAME);

        mAddressValidationDataSource.getAddressValidate(_url,jsonObject).listener(new ResponseCallback<AddressValidationModel>() {
            @Override
            public void onFailure(String errorMessage, Response<AddressValidationModel> response) {
                // response may be null here, so the log falls back to an empty string; the status
                // gets a fixed message rather than errorMessage.
                Log.e("Address",  "Failed" + (response == null ? "" : response.errorBody()));
                addressValidationModel.setError("failed to load data", null);
            }

            @Override
            public void onSuccess(AddressValidationModel data) {
                Log.e("Response data", "Success data" + data.toString());
                addressValidationModel.setSuccess(data);
            }
        });
    }

}
