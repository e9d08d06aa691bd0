package com.adobe.target.mobile.networking.model;

import java.util.List;

/**
 * Data model for the 'prefetch' deserialized from the server response. The
 * object has a list of 'views'
 */
public class Prefetch {

	/**
	 * Both fields stay null until set. A null error type is the only sign of no error that this
	 * class offers.
	 */
	private String errorType;
	private List<PrefetchView> views;

	/**
	 * Method to retrieve the error type if present
	 * 
	 * @return The error type
	 */
	public String getErrorType() {
		return errorType;
	}

	/**
	 * Method to retrieve the list of views stored in the response
	 * 
	 * @return Views list
	 */
	public List<PrefetchView> getViews() {
		// Returns the stored list, not a copy, and null when views were never set.
		return views;
	}

	public void setErrorType(final String errorType) {
		this.errorType = errorType;
	}

	public void setViews(final List<PrefetchView> views) {
		this.views = views;
	}

}
