package com.adobe.target.mobile.networking.model;

import com.adobe.target.mobile.networking.NetworkTypes;

/**
 * 
 * Representation of a metric object sent by the server
 *
 */
public class ViewMetric {

	private String eventToken;
	private String selector;
	private String type;

	/**
	 * Access the event token for this metric object
	 * 
	 * @return The event token
	 */
	public String getEventToken() {
		return eventToken;
	}

	/**
	 * Access the selector property for this metric if present
	 * 
	 * @return The selector
	 */
	public String getSelector() {
		return selector;
	}

	/**
	 * Access the metric type for this object
	 * 
	 * @return The metric type for this object
	 */
	public String getType() {
		return type;
	}

	/**
	 * Checks the metric type for 'click'
	 * 
	 * @return TRUE if the current {@link ViewMetric#type} == 'click'
	 */
	public boolean isClickTrack() {
		// Exact, case-sensitive match against the enum constant's name. A null type throws here.
		return type.equals(NetworkTypes.ImpressionType.click.name());
	}

	/**
	 * Setter for this model
	 */
	public void setEventToken(final String eventToken) {
		this.eventToken = eventToken;
	}

	/**
	 * Setter for this model
	 */
	public void setSelector(final String selector) {
		this.selector = selector;
	}

	/**
	 * Setter for this model
	 */
	public void setType(final String type) {
		this.type = type;
	}

}
