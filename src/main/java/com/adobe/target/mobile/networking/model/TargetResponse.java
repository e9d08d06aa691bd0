/*
 * Mutable holder for the server's answer to a Target call, grouping the client, edge host, request
 * ID and response code with the nested id, notification error and prefetch models defined
 * alongside it.
 */
package com.adobe.target.mobile.networking.model;

/**
 * Data object that holds a deserialized json response from the server
 */
public class TargetResponse {

	private String client;
	private String edgeHost;
	/**
	 * Holds the returned identifiers; ViewDeliveryId.isEmpty tells whether any were sent.
	 */
	private ViewDeliveryId id;
	private NotificationErrors notificationErrors;
	private Prefetch prefetch;
	private String requestId;
	/**
	 * An int, so it reads 0 when setResponseCode was never called.
	 */
	private int responseCode;

	public String getClient() {
		return client;
	}

	public String getEdgeHost() {
		return edgeHost;
	}

	public ViewDeliveryId getId() {
		return id;
	}

	public NotificationErrors getNotificationErrors() {
		return notificationErrors;
	}

	public Prefetch getPrefetch() {
		return prefetch;
	}

	public String getRequestId() {
		return requestId;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setClient(final String client) {
		this.client = client;
	}

	public void setEdgeHost(final String edgeHost) {
		this.edgeHost = edgeHost;
	}

	public void setId(final ViewDeliveryId id) {
		this.id = id;
	}

	public void setNotificationErrors(final NotificationErrors notificationErrors) {
		this.notificationErrors = notificationErrors;
	}

	public void setPrefetch(final Prefetch prefetch) {
		this.prefetch = prefetch;
	}

	public void setRequestId(final String requestId) {
		this.requestId = requestId;
	}

	public void setResponseCode(final int responseCode) {
		this.responseCode = responseCode;
	}

}
