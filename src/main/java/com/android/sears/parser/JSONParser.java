package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL with a GET and reads the body as JSON, for the older parsers. Returns null when
 * the device is offline, the server answers with an error status or the body is not the expected
 * JSON; transport failures reach the caller.
 */
public class JSONParser {
	private static final String TAG = "JSONParser";
	private final Context context;

	public JSONParser(Context context) {
		this.context = context;
	}

	public JSONObject getJSONFromUrl(String url) throws KeyManagementException, UnrecoverableKeyException,
			NoSuchAlgorithmException, KeyStoreException, IOException, URISyntaxException {
		String body = fetch(url);
		if (body == null)
			return null;
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			Log.e(TAG, "not a JSON object: " + url, e);
			return null;
		}
	}

	public JSONArray getJSONArrayFromUrl(String url) throws KeyManagementException, UnrecoverableKeyException,
			NoSuchAlgorithmException, KeyStoreException, IOException, URISyntaxException {
		String body = fetch(url);
		if (body == null)
			return null;
		try {
			return new JSONArray(body);
		} catch (JSONException e) {
			Log.e(TAG, "not a JSON array: " + url, e);
			return null;
		}
	}

	private String fetch(String url) throws IOException, URISyntaxException {
		// Checks the address before any request is made.
		String checkedUrl = new URI(url).toString();
		if (!RestClient.isOnline(context))
			return null;
		RestClientResponseModel response = RestClient.simplehttpGet(checkedUrl);
		if (response == null || response.responseCode >= 400)
			return null;
		return response.responseString;
	}
}
