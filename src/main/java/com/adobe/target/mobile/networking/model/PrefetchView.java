/*
 * Mutable model of one view returned by the server, holding its analytics map, id, key, metrics,
 * options, state and a name kept in lower case.
 */
package com.adobe.target.mobile.networking.model;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This model will represent all the view objects that were sent by the server
 */
public class PrefetchView {

	private Map<String, Map<String, String>> analytics;
	private String id;
	private String key;
	private List<ViewMetric> metrics;
	private String name;
	private List<ViewOption> options;
	private String state;

	public Map<String, Map<String, String>> getAnalytics() {
		return analytics;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public List<ViewMetric> getMetrics() {
		return metrics;
	}

	public String getName() {
		// Lowercased again on read with Locale.ROOT so casing does not depend on the device
		// locale, e.g. "HomePage" becomes "homepage"; a name that was never set is null and throws
		// NullPointerException here.
		return name.toLowerCase(Locale.ROOT);
	}

	public List<ViewOption> getOptions() {
		return options;
	}

	public String getState() {
		return state;
	}

	public void setAnalytics(final Map<String, Map<String, String>> analytics) {
		this.analytics = analytics;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public void setMetrics(final List<ViewMetric> metrics) {
		this.metrics = metrics;
	}

	public void setName(final String name) {
		// A null name throws NullPointerException, since toLowerCase is called on it.
		this.name = name.toLowerCase(Locale.ROOT);
	}

	public void setOptions(final List<ViewOption> options) {
		this.options = options;
	}

	public void setState(final String state) {
		this.state = state;
	}

}
