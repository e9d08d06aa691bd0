/*
 * Sends an address-validation POST of the given JSON to the given URL and returns an
 * APIRequestCall that is already enqueued.
 */
package com.android.sears.services;

import com.android.sears.home.models.AddressValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class AddressValidationDataSource {

  /**
   * Service proxy made once per data source from the shared APIClient.
   */
  AddressValidationService mAddressValidationService = APIClient.createService(AddressValidationService.class);

  public APIRequestCall<AddressValidationModel> getAddressValidate(final String url, final JsonObject body){

    return new APIRequestCall<AddressValidationModel>() {
      @Override
      protected Call<AddressValidationModel> getNetworkRequest() {

        return mAddressValidationService.getAddressValidate(url,body);
      }
    };
  }

}
