/*
 * Fetches preference JSON from one URL and turns it into lists of notification or location
 * preference nodes, or reads a free-shipping threshold from it. Each fetch method sends its own
 * GET to the same URL, so calling two of them makes two requests. The notification and location
 * parsers both record title-to-tag pairs in one shared map, which getpushNode hands out, so the
 * map only holds entries once a parse method has run. Failures are caught and printed, which
 * leaves an empty or partial result.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPrefsParser {

	String parse_url = "";
	/**
	 * Keyed by title, so a later item with the same title, from either parse method, overwrites
	 * the earlier tag.
	 */
	HashMap<String, String> map = new HashMap<String, String>();
	Context context;

	public NotificationPrefsParser(String url, Context ctx) {
		this.parse_url = url;
		this.context = ctx;
	}

	/**
	 * Walks notifications[i].items[j] and builds one node per item in that order. Title, tag and
	 * defaultswitch are required: an item missing one throws, the catch ends the whole walk, and
	 * the nodes built before it are still returned.
	 */
	public ArrayList<NotificationPrefNode> parseUrl() throws JSONException {
		ArrayList<NotificationPrefNode> notifList = new ArrayList<NotificationPrefNode>();

		String tag;
		// Set for each item; an item without "description" gets "".
		String description = "";

		RestClientResponseModel response;
		JSONArray jsonArray = null;
		JSONObject jsonObj = null;
		JSONArray subArr = null;

		JSONObject notifObj = null;

		try {
			response = RestClient.httpGet(parse_url);
			// A null response or any status other than 200 skips parsing and yields an empty list.
			if (response != null && response.responseCode == HttpURLConnection.HTTP_OK) {
				jsonObj = new JSONObject(response.responseString);
				jsonArray = jsonObj.getJSONArray("notifications");
				if (jsonArray != null && jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObj = jsonArray.getJSONObject(i);
						subArr = jsonObj.getJSONArray("items");
						for (int j = 0; j < subArr.length(); j++) {

							notifObj = subArr.getJSONObject(j);
							String title = notifObj.getString("title");
							tag = notifObj.getString("tag");
							if (notifObj.has("description")) {
								description = notifObj.getString("description");
							} else {
								description = "";
							}
							NotificationPrefNode prefNode = new NotificationPrefNode();
							prefNode.setTitle(title);
							prefNode.setTag(tag);
							prefNode.setDescription(description);
							prefNode.setDefaultswitch(notifObj
									.getString("defaultswitch"));
							map.put(title, tag);
							notifList.add(prefNode);

							Log.d("NotifPrefs", "title is: " + notifList);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return notifList;
	}

	public ArrayList<LocationPrefNode> getLocationSettings() throws JSONException {
		ArrayList<LocationPrefNode> locList = new ArrayList<LocationPrefNode>();

		String tag = "";
		String description = "";

		RestClientResponseModel response;
		JSONArray jsonArray = null;
		JSONObject jsonObj = null;
		JSONArray subArr = null;

		JSONObject locObj = null;

		try {
			response = RestClient.httpGet(parse_url);
			if (response != null && response.responseCode == HttpURLConnection.HTTP_OK) {
				jsonObj = new JSONObject(response.responseString);
				// Reads the "location" array in the same groups-of-items shape as notifications,
				// so a missing required field likewise stops the walk and keeps the nodes built so
				// far.
				jsonArray = jsonObj.getJSONArray("location");
				if (jsonArray != null && jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObj = jsonArray.getJSONObject(i);
						subArr = jsonObj.getJSONArray("items");
						for (int j = 0; j < subArr.length(); j++) {

							locObj = subArr.getJSONObject(j);
							String title = locObj.getString("title");
							// The tag comes from the title, ignoring case. "Always allow" gives
							// "LocationAlways" and "Battery saving" gives "LocationForeground". A
							// title containing both words gets "LocationAlways" because that test
							// comes first, and any other title gets an empty tag.
							if (title.toLowerCase().contains("always")) {
								tag = "LocationAlways";
							} else if (title.toLowerCase().contains("battery")) {
								tag = "LocationForeground";
							} else {
								tag = "";
							}
							if (locObj.has("description")) {
								description = locObj.getString("description");
							} else {
								description = "";
							}
							LocationPrefNode prefNode = new LocationPrefNode();
							prefNode.setTitle(title);
							prefNode.setTag(tag);
							prefNode.setDescription(description);
							prefNode.setDefaultswitch(locObj
									.getString("defaultswitch"));
							map.put(title, tag);
							locList.add(prefNode);

							Log.d("locationPrefs", "locationpreferences is: " + locList);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locList;
	}


	public Integer getFreeShipping() throws JSONException {

		Integer minFreeship = 0;
		JSONObject jsonObj = null;
		RestClientResponseModel response;

		try {
			response = RestClient.httpGet(parse_url);
			if (response != null && response.responseCode == HttpURLConnection.HTTP_OK) {
					jsonObj = new JSONObject(response.responseString);
				// Stays 0 when the request fails, the status is not 200, or the key is missing or
				// cannot be read as an int.
				minFreeship = jsonObj.getInt("freeShippingPromotion");
			}

		}
		catch (Exception e) {
				e.printStackTrace();
			}
		return minFreeship;
	}

	/**
	 * Returns the live map rather than a snapshot, so entries added by later parse calls appear in
	 * it too.
	 */
	public HashMap<String, String> getpushNode() {
		return map;
	}
}
