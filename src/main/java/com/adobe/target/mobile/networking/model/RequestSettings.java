/*
 * Per-request network settings with defaults: a POST to path rest/v1/delivery/ with a JSON
 * Content-Type header, an empty host and suffix, and enabled set to true; host, endpoint and query
 * params are set by callers.
 */
package com.adobe.target.mobile.networking.model;

import com.adobe.target.mobile.networking.NetworkTypes;
import com.adobe.target.mobile.preferences.TargetPreferences;

import java.util.HashMap;
import java.util.Map;

public class RequestSettings {

	/**
	 * Each instance builds its own HashMap, and getHeaders returns that map itself, so headers a
	 * caller adds affect only this instance.
	 */
	private Map<String, String> headers = defaultHeaders();
	private String host = "";
	private String path = "rest/v1/delivery/";
	private String suffix = "";
	private boolean enabled = true;
	private NetworkTypes.HttpMethod method = NetworkTypes.HttpMethod.POST;
	/**
	 * queryParams and endpoint stay null until their setters are called.
	 */
	private Map<String, String> queryParams;
	private String endpoint;

	private static Map<String, String> defaultHeaders() {
		final Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		return headers;
	}

	/**
	 * @return the endpoint
	 */
	public String getEndpoint() {
		return endpoint;
	}

	/**
	 * @param endpoint the endpoint to set
	 */
	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * @param queryParams the queryParams to set
	 */
	public void setQueryParams(Map<String, String> queryParams) {
		this.queryParams = queryParams;
	}

	public NetworkTypes.HttpMethod getMethod() {
		return method;
	}

	/**
	 * @param host the host to set
	 */
	public void setHost(String host) {
		this.host = host;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @return the host
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return the suffix
	 */
	public String getSuffix() {
		return suffix;
	}

	/**
	 * Both timeouts read the same value from the TargetPreferences singleton on each call, so a
	 * changed preference applies to later requests without rebuilding these settings.
	 */
	public int getConnectTimeout() {
		return TargetPreferences.getInstance().getTargetRequestTimeout();
	}

	public int getReadTimeout() {
		return TargetPreferences.getInstance().getTargetRequestTimeout();
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, String> getQueryParams() {
		return queryParams;
	}

}
