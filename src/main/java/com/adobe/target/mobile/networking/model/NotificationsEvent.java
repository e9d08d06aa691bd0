/*
 * Package-private holder for one notification event: a timestamp, an event token and a type.
 */
package com.adobe.target.mobile.networking.model;

class NotificationsEvent {

	private long timestamp;
	private String eventToken;
	private String type;

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * The token accessors read and write the field eventToken.
	 */
	public String getToken() {
		return eventToken;
	}

	public String getType() {
		return type;
	}

	public void setTimestamp(final long timestamp) {
		this.timestamp = timestamp;
	}

	public void setToken(final String token) {
		this.eventToken = token;
	}

	public void setType(final String type) {
		this.type = type;
	}

}
