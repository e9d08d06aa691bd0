package com.android.sears.corenative.net;

/**
 * Exception class to represent service agent ServiceNotAvailable exception.
 */
public class ServiceNotAvailableException extends Exception {

	private static final long serialVersionUID = 8229971342488504475L;

	/**
	 * The argument is a message string, used as the exception detail.
	 */
	public ServiceNotAvailableException(String throwable) {
		super(throwable);
	}

}
