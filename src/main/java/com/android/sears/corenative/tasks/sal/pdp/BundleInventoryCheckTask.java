/*
 * Checks inventory for the products inside a bundle by posting one JSON request to the
 * inventory-check endpoint. The constructor stores the collection detail, a context, a fulfillment
 * type and preferred store numbers. serviceAPI builds the URL and calls getPostParams, which
 * flattens the bundle's nested groups into an items array. That array goes to addDefaultParamsV3,
 * which wraps it with modes, stores, zip code and paging fields.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupList;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.BundleGroupProductList;
import com.android.sears.corenative.modals.pdp.BundleProduct;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * task to check inventory of the products of a bundle
 */
public class BundleInventoryCheckTask extends SALApiTask {
	
	/**
	 * Compared case-insensitively with "Pickup" to decide whether preferred stores are sent, and
	 * sent verbatim as the only mode when the collection lists at most one arrival method.
	 */
	private String fulFillmentType;

	private CollectionProductDetail collectionProductDetail;
	/**
	 * Only read for Pickup, and at most its first five entries are sent.
	 */
	private String[] storeNumber;
	
	private Context context;

	public BundleInventoryCheckTask(CollectionProductDetail collectionProductDetail, Context context, String fulFillmentType,String[] storeNumber) {

		this.fulFillmentType=fulFillmentType;
		this.context = context;
		this.collectionProductDetail=collectionProductDetail;
		this.storeNumber=storeNumber;
	}

	@Override
	protected String getUrl() {
		String serviceEndPoint = SALServiceEndpoints.INVENTORY_CHECK;
		StringBuilder sb = new StringBuilder();

		sb.append(RoutingConstants.getApiIndex());
		sb.append(serviceEndPoint);

		String url = sb.toString();
		Logger.d("Bundle Inventory Check URL -"+url);
		return url;
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			return (RestClient.httpPost(getUrl(), getPostParams(),getRequestHeaders()));
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}

	/**
	 * Walks five nested levels (bundle products, their group lists, groups, group product lists,
	 * group products) and emits one item per leaf, in traversal order, with its part number, an
	 * empty price and quantity 1. Example: two bundle products, each holding one group of three
	 * products, give six items.
	 */
	private JSONObject getPostParams() {
		JSONObject object=new JSONObject();
		JSONArray jsonArray = new JSONArray();

		ArrayList<BundleProduct> bundleProducts=collectionProductDetail.getBundleProducts();


		for(int i=0;i<bundleProducts.size();i++){
			List<BundleGroupList> bundleGroupLists=bundleProducts.get(i).getBundleGroups();
			for(int j=0;j<bundleGroupLists.size();j++){



				ArrayList<BundleGroup> bundleGroups=bundleGroupLists.get(j).getBundleGroup();
				for(int k=0;k<bundleGroups.size();k++){

					List<BundleGroupProductList> bundleGroupProductLists=bundleGroups.get(k).getBundleGroupProducts();
					for(int l=0;l<bundleGroupProductLists.size();l++){
						ArrayList<BundleGroupProduct> bundleGroupProducts=bundleGroupProductLists.get(l).getBundleGroupProduct();
						for(int m=0;m<bundleGroupProducts.size();m++){

							JSONObject param = new JSONObject();
							String partNum=bundleGroupProducts.get(m).getItemPartNum();

							try {
								param.put("partNumber", partNum);
								param.put("price", "");
								param.put("quantity", 1);

							} catch (JSONException e) {
								e.printStackTrace();
							}
							jsonArray.put(param);

						}
					}
				}
			}
		}
		try {
			if (fulFillmentType.equalsIgnoreCase("Pickup")) {
				if(jsonArray.length()>0){
				}
			}
			// If addDefaultParamsV3 throws, object keeps the empty JSONObject created at the
			// start, so an empty body is posted.
			object = addDefaultParamsV3(jsonArray);
		}catch (JSONException e){
			e.printStackTrace();
		}



		return object;
	}



	private JSONObject addDefaultParamsV3(JSONArray jsonArray) throws JSONException {
		JSONObject object=new JSONObject();
		JSONArray jsonArray1=new JSONArray();
		// With two or more arrival methods, each Pickup, Delivery or Ship entry (in any case) maps
		// to its upper-case mode and other entries are skipped; e.g. [pickup, Ship, Mail] gives
		// [PICKUP, SHIP]. With zero or one method, fulFillmentType is sent as given.
		if(collectionProductDetail.getArrivalMethods().size()>1){
			for(int i=0;i<collectionProductDetail.getArrivalMethods().size();i++){

				if(collectionProductDetail.getArrivalMethods().get(i).equalsIgnoreCase("Pickup")){
					jsonArray1.put("PICKUP");
				}
				if(collectionProductDetail.getArrivalMethods().get(i).equalsIgnoreCase("Delivery")){
					jsonArray1.put("DELIVERY");
				}
				if(collectionProductDetail.getArrivalMethods().get(i).equalsIgnoreCase("Ship")){
					jsonArray1.put("SHIP");
				}



			}
		}else {
			jsonArray1.put(fulFillmentType);
		}
		if (fulFillmentType.equalsIgnoreCase("Pickup")) {
			JSONArray jsonArrayStores = new JSONArray();
			// More than one store number sends up to five of them; e.g. seven numbers send indices
			// 0 to 4. Exactly one number sends that one, and null or empty sends an empty
			// preferredStore array.
			if(storeNumber!=null && storeNumber.length>1){
				for(int i=0;i<storeNumber.length && i<5;i++){
					jsonArrayStores.put(i,storeNumber[i]);
				}
			}else{
				if(storeNumber!=null && storeNumber.length==1){
					jsonArrayStores.put(0,storeNumber[0]);
				}
			}
			object.put("preferredStore", jsonArrayStores);
		}
		object.put("modes", jsonArray1);
		object.put("zipCode", Util.getZipCode(context));
		object.put("items", jsonArray);
		// radius and storeStartIndex are sent as strings, not numbers.
		object.put("radius", "100");
		object.put("storeStartIndex", "0");
		// Any store name other than "brivatia", ignoring case, is sent as "Sears".
		object.put("store", AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")?"Brivatia":"Sears");
		return object;
	}
}
