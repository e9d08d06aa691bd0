/*
 * Assembles the JSON body of a delivery call that carries notifications: callers set visitor IDs,
 * environment, token and a notifications array on the nested Builder, call build, then call
 * toJson. toJson combines those stored values with data it reads at that moment from
 * RequestBuilder (tracking params, device context, QA mode params) and from the TargetPreferences
 * singleton, rather than at build time. Optional parts are left out when empty, while
 * notifications and context are always written.
 */
package com.adobe.target.mobile.networking.model;

import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.RequestBuilder;
import com.adobe.target.mobile.networking.NetworkTypes;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Instances of this class hold the data required for an Adobe Target delivery
 * service call
 */
public class DeliveryRequest {

	private String tntId;
	private String thirdPartyId;
	private String marketingCloudVisitorId;
	private JsonArray customerIds;
	private JsonObject audienceManager;
	private int environmentId;
	private String token;
	private JsonArray notifications;

	// This constructor is only to be used from Builder#build
	private DeliveryRequest(final Builder builder) {
		// Fields are copied by reference, so the JsonArray and JsonObject values stay shared with
		// whoever passed them to the builder; changing them before toJson changes the output.
		tntId = builder.tntId;
		thirdPartyId = builder.thirdPartyId;
		marketingCloudVisitorId = builder.marketingCloudVisitorId;
		customerIds = builder.customerIds;
		audienceManager = builder.audienceManager;
		environmentId = builder.environmentId;
		token = builder.token;
		notifications = builder.notifications;
	}

	/**
	 * Constructor for the 'id' object in the final delivery json request
	 */
	private JsonObject buildIdObject() {
		// Each identifier is added only when CommonUtils.isEmpty reports it non-empty, so with no
		// IDs set this returns an object with no members and toJson drops the 'id' key entirely.
		final JsonObject deliveryIdObject = new JsonObject();
		if (!CommonUtils.isEmpty(tntId)) {
			deliveryIdObject.addProperty(NetworkTypes.RequestParameter.tntId.name(), tntId);
		}
		if (!CommonUtils.isEmpty(thirdPartyId)) {
			deliveryIdObject.addProperty(NetworkTypes.RequestParameter.thirdPartyId.name(),
					thirdPartyId);
		}
		if (!CommonUtils.isEmpty(marketingCloudVisitorId)) {
			deliveryIdObject.addProperty(
					NetworkTypes.RequestParameter.marketingCloudVisitorId.name(),
					marketingCloudVisitorId);
		}
		if (!CommonUtils.isEmpty(customerIds)) {
			deliveryIdObject.add(NetworkTypes.RequestParameter.customerIds.name(), customerIds);
		}
		return deliveryIdObject;
	}

	/**
	 * Constructor for the 'experienceCloud' object in the final delivery json
	 * request
	 */
	private JsonObject buildExperienceCloud() {
		// Analytics is always added, even if buildTrackingParams returns null, because Gson's
		// JsonObject.add stores null as JsonNull; the object therefore always has at least one
		// member and the size check in toJson always passes.
		final JsonObject deliveryIdObject = new JsonObject();
		if (!CommonUtils.isEmpty(audienceManager)) {
			deliveryIdObject.add(NetworkTypes.RequestParameter.audienceManager.name(),
					audienceManager);
		}
		deliveryIdObject.add(NetworkTypes.RequestParameter.analytics.name(),
				RequestBuilder.buildTrackingParams());
		return deliveryIdObject;
	}

	/**
	 * Constructor for the 'property' object in the final delivery json request
	 */
	private JsonObject buildProperty() {
		final JsonObject property = new JsonObject();
		// toJson calls this only for a non-empty token, so on that path the result always holds
		// the token.
		if (!CommonUtils.isEmpty(token)) {
			property.addProperty(NetworkTypes.RequestParameter.token.name(), token);
		}
		return property;
	}

	/**
	 * Builds the final json request payload for the delivery service
	 * 
	 * @return The json request in String format
	 */
	public String toJson() {
		// Gson's JsonObject keeps insertion order, so keys appear in the output in the order they
		// are added below.
		final JsonObject deliveryRequest = new JsonObject();
		final JsonObject idObject = buildIdObject();
		if (idObject.size() > 0) {
			deliveryRequest.add(NetworkTypes.RequestParameter.id.name(), idObject);
		}
		final JsonObject experienceCloud = buildExperienceCloud();
		if (experienceCloud.size() > 0) {
			deliveryRequest.add(NetworkTypes.RequestParameter.experienceCloud.name(),
					experienceCloud);
		}
		// Written unconditionally; if the builder never received notifications, Gson stores
		// JsonNull under this key.
		deliveryRequest.add(NetworkTypes.RequestParameter.notifications.name(), notifications);
		// Zero, the builder default when environmentId is never set, and negative values both
		// leave the key out.
		if (environmentId > 0) {
			deliveryRequest.addProperty(NetworkTypes.RequestParameter.environmentId.name(),
					environmentId);
		}
		if (!CommonUtils.isEmpty(token)) {
			final JsonObject property = buildProperty();
			deliveryRequest.add(NetworkTypes.RequestParameter.property.name(), property);
		}
		final JsonObject context = RequestBuilder.buildDeviceContext();
		deliveryRequest.add(NetworkTypes.RequestParameter.context.name(), context);
		// Preview params come from the shared TargetPreferences singleton at serialization time,
		// not from the builder, so qaMode appears only if preview params are stored when toJson
		// runs.
		if (!CommonUtils.isEmpty(TargetPreferences.getInstance().getPreviewParams())) {
			deliveryRequest.add(NetworkTypes.RequestParameter.qaMode.name(),
					RequestBuilder.getQaModeParams());
		}
		return deliveryRequest.toString();
	}

	/**
	 * Builder for building this object
	 */
	public static class Builder {

		private String tntId;
		private String thirdPartyId;
		private String marketingCloudVisitorId;
		private JsonArray customerIds;
		private JsonObject audienceManager;
		private int environmentId;
		private String token;
		private JsonArray notifications;

		public Builder environmentId(final int environmentId) {
			this.environmentId = environmentId;
			return this;
		}

		public Builder customerIds(final JsonArray customerIds) {
			this.customerIds = customerIds;
			return this;
		}

		public Builder audienceManager(final JsonObject audienceManager) {
			this.audienceManager = audienceManager;
			return this;
		}

		public Builder tntId(final String tntId) {
			this.tntId = tntId;
			return this;
		}

		public DeliveryRequest build() {
			return new DeliveryRequest(this);
		}

		public Builder notifications(final JsonArray notifications) {
			this.notifications = notifications;
			return this;
		}

		public Builder thirdPartyId(final String thirdPartyId) {
			// Unlike the other setters, a null argument is ignored and keeps any earlier value:
			// thirdPartyId("a").thirdPartyId(null) still builds with "a".
			if (thirdPartyId != null) {
				this.thirdPartyId = thirdPartyId;
			}
			return this;
		}

		public Builder marketingCloudVisitorId(final String marketingCloudVisitorId) {
			// Same null rule as thirdPartyId: null leaves the previous value in place.
			if (marketingCloudVisitorId != null) {
				this.marketingCloudVisitorId = marketingCloudVisitorId;
			}
			return this;
		}

		public Builder token(final String token) {
			this.token = token;
			return this;
		}
	}

}
