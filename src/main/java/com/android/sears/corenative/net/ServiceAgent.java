package com.android.sears.corenative.net;

import android.content.ContentValues;
import android.content.Context;

import java.io.IOException;
import java.util.Map;

/**
 * The ServiceAgent interface provides an service layer specific interface to invoke rest services. Implementors of
 * this interface will need to provide android specific service calling logic.
 */

public interface ServiceAgent {

	/**
	 * Initialize the service layer properties. 
	 * 
	 * @param serverPath main path to prepend to all service call URL.
	 * @param applicationName name of the application
	 * @param osVersion Version of android OS
	 * @param axeCompVersionCode compatible version code
	 * @param partnerRef partner reference
	 * @param context - Context
	 */
	public abstract void init(String serverPath, String applicationName, String osVersion, int axeCompVersionCode, String partnerRef, Context context);

	/**
	 * Make a POST request to the service layer. The response body is returned as a string.
	 * 
	 * @param servicePath the path appended to the ServiceAgent specific server path
	 * @param commonParams Service specific common parameters
	 * @param usePost request method flag
	 * @param extraParams service specific request parameters.
	 * @param httpEntity JSON request body
	 * @return the response body
	 * @throws ServiceNotAvailableException if a connection loss occurs.
	 * @throws IOException if the request fails
	 */
	public abstract String invokeJSONService(String servicePath, ContentValues commonParams,
			boolean usePost, Map<String, String> extraParams, String httpEntity) 
			throws ServiceNotAvailableException, IOException;

}
