/*
 * Chains two background lookups to make the store named on the current product page the user's
 * selected store. validateZipCode checks a ZIP code and, on success, calls
 * getStoreAvialableByZipCode. That method lists stores near the saved ZIP code, takes the storeNo
 * value from ProductDetailFragment.pdpUrl and looks for a store with that number. A match goes to
 * updatePreferredStore, which saves it and hands it to the activity. All of these steps notify the
 * listener field that validateZipCode sets, so validateZipCode has to run before the later methods
 * reach updatePreferredStore.
 */
package com.android.sears.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.tasks.sal.store.ValidateZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.net.HttpURLConnection;
import java.util.List;

public class UpdatePreferredStore {
	
	public interface UpdateCurrentStoreListener
	{
		public void storeUpdated();
	}
	
	public UpdateCurrentStoreListener listener = null;
	public void validateZipCode(final String zipCode, final boolean isReload, final Context context, UpdateCurrentStoreListener listener){
		this.listener = listener;
		
		ValidateZipCodeTask validateZipTask = new ValidateZipCodeTask() {
            @Override protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // Results arrive after the task completes; a null context stops all further work.
                if (context == null) {
                    return;
                }
                if (salResponseModel != null && salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The store lookup uses the ZIP code stored through Util, not the zipCode that
                    // was just validated.
                    UpdatePreferredStore.this.getStoreAvialableByZipCode(Util.getZipCode(context), AndroidConstants.STORE_NAME,
                        context.getString(R.string.caller_store_locator), isReload, context);
                } else if (salResponseModel != null && salResponseModel.getErrorCode().contains("invalid.zipcode")) {
                    Toast.makeText(context, salResponseModel.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
		validateZipTask.execute(zipCode);
	}

    public void getStoreAvialableByZipCode(final String zipCode, String storeName, String caller, final boolean isReload, final Context context) {
		new StoreLocationByZipCodeTask(context) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute( List<StoreLocationModel> storeLocationModels) {
				super.onPostExecute(storeLocationModels);
                if (context == null) {
                    return;
                }

                String storeNumber = null;

                // Extract the storeNo query parameter from the current product page URL
                if (ProductDetailFragment.pdpUrl != null && !TextUtils.isEmpty(ProductDetailFragment.pdpUrl)) {
                    String pdpUrl = ProductDetailFragment.pdpUrl;
                    // Example: for a URL ending in p?storeNo=1234&x=1, the query is
                    // storeNo=1234&x=1, and the parameter containing storeNo yields 1234, the text
                    // after its last '='. With no '&', the value after the last '=' of the whole
                    // query is taken, whatever the parameter's name. With no '?', storeNumber
                    // stays null.
                    if (pdpUrl.contains("?")) {
                        String urlParts[] = pdpUrl.split("\\?", -1);
                        String query = urlParts[1];
                        if (query.contains("&")) {

                            String queryParams[] = query.split("&");
                            for (int i = 0; i < queryParams.length; i++) {
                                if (queryParams[i].contains("storeNo")) {
                                    int position = queryParams[i].lastIndexOf("=") + 1;
                                    storeNumber = queryParams[i].substring(position);
                                }
                            }
                        } else {
                            int position = query.lastIndexOf("=") + 1;
                            storeNumber = query.substring(position);
                        }
                    }
                }

                if (storeLocationModels!=null) {
                    for (int i = 0; i < storeLocationModels.size(); i++) {
                        // equalsIgnoreCase returns false for a null storeNumber, so no store is
                        // picked when the page URL had no value; only the first match is used.
                        if (storeLocationModels.get(i).getStoreNumber().equalsIgnoreCase(storeNumber)) {
                            UpdatePreferredStore.this.updatePreferredStore(storeLocationModels.get(i),isReload,context);
                            break;
                        }
                    }
                } else {
                    Log.d("ZipCodeDialogFragment","zipCodeLocation null");
                }
			}
		}.execute(zipCode, storeName, caller);

	}
	
	/**
	 * Copies the chosen store into a new model, notifies the listener and saves the model as the
	 * selected store. It then asks the activity to switch to the store's ZIP code and notifies the
	 * listener again when that completes. context must be a BaseActivity or the cast throws.
	 */
	private void updatePreferredStore(StoreLocationModel locationModel,boolean isReload,Context context) {
		StoreLocationModel model = new StoreLocationModel(locationModel.getStoreName(), locationModel.getStoreAddress(), locationModel.getStoreZipCode(),
				locationModel.getStoreDistance(), locationModel.getStoreCity(), locationModel.getStoreStateCode(), locationModel.getStoreNumber(), locationModel.getSiteId());
        listener.storeUpdated();
        Util.setSelectedStore(context, model, true, true);

		((BaseActivity) context).setCurrentStore(model.getStoreZipCode(), new InitialOfferActivity.UpdateCurrentStoreListener() {
			@Override
			public void storeUpdated() {
				UpdatePreferredStore.this.listener.storeUpdated();
			}
		});
		
	}

}
