/*
 * Adds one product, in a given quantity, to the user's Layaway list by posting a nested JSON item
 * to the layaway list endpoint. The constructor keeps the product's Gson JsonObject and the
 * quantity. serviceAPI builds the URL and turns those two values into an org.json body with
 * getPostParams, then posts it with the base class headers.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToLayawayListTask extends SALApiTask{
	
		/**
		 * Read for partNum, storeId and the optional catEntryId; partNum and storeId must be
		 * present and non-null, or getAsString throws.
		 */
		private JsonObject productDetails;
		private int quantity;
	
	public AddToLayawayListTask(JsonObject productData,int quantity){
		this.productDetails=productData;
		this.quantity=quantity;
	}

	@Override
	protected String getUrl() {
		StringBuilder url = new StringBuilder();
		url.append(RoutingConstants.getApiIndex());
		url.append(SALServiceEndpoints.UNIVERSAL_LISTS_LAYAWAY);
		
		return url.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
 		
		try {
			return RestClient.httpPost(getUrl(), getPostParams(),getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}



	/**
	 * Example: partNum "A1", storeId "S1" and quantity 2 give
	 * {"item":{"itemType":"SHC","listName":"Layaway","privateAccessInd":true,"itemName":"A1","itemDetails":{"catalogId":...,"listType":"QUICKLIST","partNum":"A1","quantity":2,"storeId":"S1"}}}.
	 */
	private JSONObject getPostParams() {
		
		JSONObject addItem=new JSONObject();
		try {
			JSONObject item=new JSONObject();
			item.put("itemType", "SHC");
			item.put("listName", "Layaway");
			item.put("privateAccessInd", true);
			item.put("itemName",productDetails.get("partNum").getAsString());
			
			JSONObject itemDetails=new JSONObject();
			itemDetails.put("catalogId", AndroidConstants.CATALOG_ID);
			// catEntryId is optional: a missing key or a JSON null leaves catentryId out of
			// itemDetails instead of throwing.
			if (productDetails.has("catEntryId") && !productDetails.get("catEntryId").isJsonNull()) {
				itemDetails.put("catentryId",productDetails.get("catEntryId").getAsString());
			}
			itemDetails.put("listType", "QUICKLIST");
			itemDetails.put("partNum", productDetails.get("partNum").getAsString());
			itemDetails.put("quantity", quantity);
			itemDetails.put("storeId",productDetails.get("storeId").getAsString());
			item.put("itemDetails", itemDetails);
			
			addItem.put("item", item);
			
		} catch (JSONException e) {
			// A JSONException is only printed, so a partly filled body can still be returned and
			// posted.
			e.printStackTrace();
		}
		return addItem;
	}
}
