package com.android.sears.corenative.net;

import javax.net.ssl.HttpsURLConnection;

/**
 * Development variant of ServiceAgentImpl that applies the platform's default host name verifier to HTTPS connections.
 */
public class DevServiceAgentImpl extends ServiceAgentImpl {
	@Override
	protected void setURLConnection(HttpsURLConnection urlConnection) {
		// Runs before any request property is set, so this verifier applies to every call.
		urlConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
	}
}
