/*
 * Mutable holder for a notification error: an error code, the affected notification events and the
 * ID of the request they came from.
 */
package com.adobe.target.mobile.networking.model;

import java.util.List;

public class NotificationErrors {

	private String errorCode;
	private List<NotificationsEvent> events;
	private String notifiedRequestId;

	/**
	 * Package-private, so only code in this package can construct it directly.
	 */
	NotificationErrors() {
	}

	public String getErrorCode() {
		return errorCode;
	}

	public List<NotificationsEvent> getEvents() {
		return events;
	}

	public String getNotifiedRequestId() {
		return notifiedRequestId;
	}

	public void setErrorCode(final String errorCode) {
		this.errorCode = errorCode;
	}

	public void setEvents(final List<NotificationsEvent> events) {
		this.events = events;
	}

	public void setNotifiedRequestId(final String notifiedRequestId) {
		this.notifiedRequestId = notifiedRequestId;
	}
}
