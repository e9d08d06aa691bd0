package com.adobe.target.mobile.networking.model;

import com.adobe.target.mobile.core.ViewConstants;
import com.adobe.target.mobile.model.Offer;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * This option model will represent deserialized entries for the prefetch->views->options array
 * present in a {@link TargetResponse} from the server
 */
public class ViewOption {

	private String eventToken;
	/**
	 * Gson fills offers from the JSON key "content", not "offers". Renaming the field does not
	 * change the key.
	 */
	@SerializedName("content")
	private List<Offer> offers;
	/**
	 * Values are untyped Objects, so callers must check each value's type before casting.
	 */
	private Map<String, Object> responseTokens;
	/**
	 * Gson maps the JSON string to an OptionType constant by name.
	 */
	private ViewConstants.OptionType type;

	/**
	 * Access the event token for this option
	 * 
	 * @return The event token if present
	 */
	public String getEventToken() {
		return eventToken;
	}

	/**
	 * Access the list of {@link Offer}s for this option
	 * 
	 * @return The list of offers
	 */
	public List<Offer> getOffers() {
		return offers;
	}

	/**
	 * Access the {@link Map} of response tokens
	 * 
	 * @return The response tokens
	 */
	public Map<String, Object> getResponseTokens() {
		return responseTokens;
	}

	/**
	 * Access the {@link ViewConstants.OptionType} for this option
	 * 
	 * @return The {@link ViewConstants.OptionType} value
	 */
	public ViewConstants.OptionType getType() {
		return type;
	}

	/**
	 * Setter method to update the {@link ViewOption#eventToken} property
	 * 
	 * @param eventToken
	 */
	public void setEventToken(final String eventToken) {
		this.eventToken = eventToken;
	}

	/**
	 * Setter method to update the {@link ViewOption#offers} property
	 * 
	 * @param offers
	 */
	public void setOffers(final List<Offer> offers) {
		this.offers = offers;
	}

	/**
	 * Setter method to update the {@link ViewOption#responseTokens} property
	 * 
	 * @param responseTokens
	 */
	public void setResponseTokens(final Map<String, Object> responseTokens) {
		this.responseTokens = responseTokens;
	}

	/**
	 * Setter method to update the {@link ViewOption#type} property
	 * 
	 * @param type
	 */
	public void setType(final ViewConstants.OptionType type) {
		this.type = type;
	}

}
