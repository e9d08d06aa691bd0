package sears.com.uxlibrary.network;

import javax.net.ssl.HttpsURLConnection;

/**
 * Dev Service Agent Class to set host name verification for requests
 */
public class DevServiceAgentImpl extends ServiceAgentImpl {

	/**
	 * Replaces the parent's connection hook so that each connection uses the platform's default
	 * host name verifier.
	 */
	@Override
	protected void setURLConnection(HttpsURLConnection urlConnection) {
		// Use the platform's host name verification
		urlConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
	}

}
