/*
 * Mutable holder for the identifiers in a response: customer IDs as a list of string maps, plus
 * key, marketingCloudVisitorId, thirdPartyId and tntId.
 */
package com.adobe.target.mobile.networking.model;

import com.adobe.target.mobile.device.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * Holder for the IDs in a {@link TargetResponse}
 */
public class ViewDeliveryId {

	private List<Map<String, String>> customerIds;
	private String key;
	private String marketingCloudVisitorId;
	private String thirdPartyId;
	private String tntId;

	public List<Map<String, String>> getCustomerIds() {
		return customerIds;
	}

	public String getKey() {
		return key;
	}

	public String getMarketingCloudVisitorId() {
		return marketingCloudVisitorId;
	}

	public String getThirdPartyId() {
		return thirdPartyId;
	}

	public String getTntId() {
		return tntId;
	}

	public boolean isEmpty() {
		// True only when all five fields are empty by CommonUtils.isEmpty; a single non-empty
		// value, such as a tntId alone, makes the whole holder non-empty.
		return CommonUtils.isEmpty(tntId) && CommonUtils.isEmpty(marketingCloudVisitorId)
				&& CommonUtils.isEmpty(thirdPartyId) && CommonUtils.isEmpty(key)
				&& CommonUtils.isEmpty(customerIds);
	}

	public void setCustomerIds(final List<Map<String, String>> customerIds) {
		this.customerIds = customerIds;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public void setMarketingCloudVisitorId(final String marketingCloudVisitorId) {
		this.marketingCloudVisitorId = marketingCloudVisitorId;
	}

	public void setThirdPartyId(final String thirdPartyId) {
		this.thirdPartyId = thirdPartyId;
	}

	public void setTntId(final String tntId) {
		this.tntId = tntId;
	}

}
