/*
 * Fetches the online price of a bundle for a chosen set of its products through a POST to the
 * online-price endpoint. The constructor keeps the context, the bundle part number, the selected
 * products and whether they are non-variation items. parse calls serviceAPI, which posts the body
 * from createBundleJSONObject. A 200 reply is mapped through Gson into a
 * BundleProductOnlinePriceList, and anything else goes to BundleProductparser's error parsing.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.BundleProductparser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceList;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleProductOnlinePriceNew;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.brivatia.android.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* task to call online price of bundle parent or child
 */
public class BundleOnlinePriceItemTask extends SALApiTask {

	/**
	 * Chooses the key each selected product's part number is sent under: ssin when true, offer
	 * when false.
	 */
	private boolean isNonVariation;
	private ArrayList<BundleGroupProduct> selectedProductList;
	/**
	 * Source of the store resource string, the zip code and the member status sent in the body.
	 */
	private Context mContext;
	private boolean bundleInd;
	private String bundlePartNum;

	public BundleOnlinePriceItemTask(Context mContext, boolean bundleInd, String bundlePartNum, boolean isNonVariation,
									 ArrayList<BundleGroupProduct> selectedList) {

		this.bundleInd = bundleInd;
		this.bundlePartNum=bundlePartNum;
		this.isNonVariation = isNonVariation;
		this.selectedProductList = selectedList;
		this.mContext = mContext;
	}

	@Override
	protected String getUrl() {

		String serviceEndPoint = SALServiceEndpoints.ONLINE_PRICE;
		StringBuilder sb = new StringBuilder();

		sb.append(RoutingConstants.getApiIndex());
		sb.append(serviceEndPoint);
		return sb.toString();
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			return (RestClient.httpPost(getUrl(), createBundleJSONObject(), getRequestHeaders()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	protected SALResponseModel parse() {
		BundleProductOnlinePriceList responseData = new BundleProductOnlinePriceList();
		RestClientResponseModel requestObject = serviceAPI();
		BundleProductparser parser = new BundleProductparser();

		// If Gson fails on the body, or returns null for empty text so that getItems throws, the
		// exception is only printed. The empty list model is then returned without code 200 being
		// set.
		if (requestObject != null && requestObject.responseCode == 200) {
			try {
				Gson gson = new Gson();
				BundleProductOnlinePriceNew priceNew=gson.fromJson(requestObject.responseString,BundleProductOnlinePriceNew.class);
				responseData.setProductOnlinePriceArrayList(priceNew.getItems());
				responseData.setResponseCode(200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Error and null replies return the parser's model directly, not a
			// BundleProductOnlinePriceList.
			return parser.parseErrorResponse(requestObject);
		}
		return responseData;
	}

	private JSONObject createNonVariationJSONObject() {
		JSONObject parent=new JSONObject();
		try {

			JSONArray jsonArray = new JSONArray();

			if(selectedProductList!=null&&selectedProductList.size()>0){
				for(BundleGroupProduct bundleGroupProduct:selectedProductList){
					jsonArray.put(bundleGroupProduct.getItemPartNum());
				}
			}
			parent.put("nonVariationPartNum", jsonArray);
			parent.put("storeId",mContext.getString(R.string.store_id));
		}catch (JSONException e){
			e.printStackTrace();
		}
		return parent;
	}
	/**
	 * Builds {bundlePartNum, bundleItems, store, zipCode, memberType, urgencyMessage:false,
	 * priceMatch:false}, with one bundleItems entry per selected product. Example: isNonVariation
	 * false with products A (quantity 1) and B (quantity 2) gives
	 * [{"offer":"A","quantity":1},{"offer":"B","quantity":2}]. A null or empty selection sends an
	 * empty array.
	 */
	private JSONObject createBundleJSONObject() {

		JSONObject parent=new JSONObject();
		try {
				parent.put("bundlePartNum", bundlePartNum);
				JSONArray bundleProduct = new JSONArray();
				if(selectedProductList!=null&&selectedProductList.size()>0){
					for(BundleGroupProduct bundleGroupProduct:selectedProductList){
						JSONObject jsonObject=new JSONObject();
						if(isNonVariation){
							jsonObject.put("ssin", bundleGroupProduct.getItemPartNum());
						}else{
							jsonObject.put("offer", bundleGroupProduct.getItemPartNum());
						}
						jsonObject.put("quantity",bundleGroupProduct.getQuantity());
						bundleProduct.put(jsonObject);

					}
				}

				parent.put("bundleItems",bundleProduct);
			parent.put("store", mContext.getString(R.string.store));
			parent.put("storeUnitNumber",null);
			parent.put("zipCode", Util.getZipCode(mContext));
			parent.put("memberType", Util.getMemberStatus(mContext));
			parent.put("urgencyMessage", false);
			parent.put("priceMatch", false);
		}catch (JSONException je){
			// A JSONException is only printed, so whatever was added before it is still posted.
			je.printStackTrace();
		}
		return parent;
	}
}
