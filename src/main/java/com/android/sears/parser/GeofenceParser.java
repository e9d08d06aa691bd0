package com.android.sears.parser;

import android.util.Log;

import com.android.sears.KYC.obj.Store;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.geofence.GeofenceUtils;
import com.android.sears.geofence.SimpleGeofence;
import com.android.sears.utility.LocationUpdater;
import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivatia.byod.StoreBYOD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for geofence data parsing.
 * 
 */
public class GeofenceParser {
	String url;
	JSONArray jArray;
	JSONObject jObject;
	String apiResponse;
	int responseStatus;
	ArrayList<Geofence> geofences;
	ArrayList<StoreBYOD> storesBYOD;
	/**
	 * Kept between calls. A call to retreiveGeofenceRawData that gets no 200 response, or fails,
	 * returns whatever an earlier call stored, or null.
	 */
	List<Store> stores = null;

	/**
	 * The GeofenceParser constructor
	 * 
	 * @param url
	 *            - The url for the geofence API
	 */
	public GeofenceParser(String url) {
		this.url = url;
		geofences = new ArrayList<Geofence>();
		storesBYOD = new ArrayList<StoreBYOD>();
	}

	/**
	 * This method fetches geofences nearby from the API and returns a parsed
	 * ArrayList<Geofence> object
	 * 
	 * @return the geofences fetched from the api that are parsed into an
	 *         ArrayList<Geofence>, or null if the request failed
	 */
	public ArrayList<Geofence> retreiveGeofenceData() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		StringEntity requestBody;

		apiResponse = null;
		responseStatus = 0;

		// The body below is sent as JSON text.
		httpPost.setHeader("Content-Type", "application/json");

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("apikey", AndroidConstants.GEOFENCE_APIKEY);
			jsonObj.put("scope", AndroidConstants.GEOFENCE_SCOPE);
			// Coordinates come from LocationUpdater's current position and are sent as strings,
			// not numbers.
			jsonObj.put("lat", String.valueOf(LocationUpdater.getCurrentLat()));
			jsonObj.put("lon", String.valueOf(LocationUpdater.getCurrentLon()));
			// This call sends "20". retreiveGeofenceRawData sends "10".
			jsonObj.put("max", "20");

			requestBody = new StringEntity(jsonObj.toString());

			httpPost.setEntity(requestBody);

			HttpResponse response = httpClient.execute(httpPost);

			Log.i("GEOFENCE", "keyword str " + url);
			Log.i("GEOFENCE", "msg body lat " + jsonObj.optString("lat") + " lon " + jsonObj.optString("lon"));
			// Status and body are fields, reset at the start of each call, so the check below only
			// sees values from this request.
			responseStatus = response.getStatusLine().getStatusCode();
			apiResponse = convertStreamToString(response.getEntity().getContent()).toString();

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		ArrayList<Geofence> geofenceList;
		// Null means failure: no body or a status other than 200. An empty list means the response
		// held no usable entries.
		if (apiResponse != null && responseStatus == HttpURLConnection.HTTP_OK) {
			// The same text is parsed three times. Each parse overwrites jArray, and
			// GeofenceUtils.geoResponse gets its own array.
			GeofenceUtils.geoResponse = getJsonArray(apiResponse);
			// storesBYOD is replaced only on success. Otherwise getStores keeps returning the
			// previous list, which starts empty.
			storesBYOD = parseJSONArrayStoresBYOD(getJsonArray(apiResponse));
			geofenceList = parseJSONArray(getJsonArray(apiResponse));
		} else {
			geofenceList = null;

		}
		return geofenceList;
	}

	/**
	 * This method converts an InputStream to a StringBuilder object.
	 * 
	 * @param is
	 *            - InputStream to be converted to a StringBuilder object
	 * @return - StringBuilder object for a passed InputStream item
	 */
	private StringBuilder convertStreamToString(InputStream is) {
		StringBuilder total = new StringBuilder();
		// readLine drops line breaks, so lines are joined with no separator. This suits JSON,
		// where newlines are only whitespace. A read error returns the text read so far.
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		String line;
		try {
			while ((line = in.readLine()) != null) {
				total.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return total;
	}

	/**
	 * This method converts a passed response string into a JSONArray item.
	 * 
	 * @param json
	 *            String version of the JSONArray to be returned
	 * @return the passed string as a JSONArray
	 */
	public JSONArray getJsonArray(String json) {
		// Returns the field, so a parse failure yields null.
		try {
			jArray = new JSONArray(json);
		} catch (JSONException e) {
			jArray = null;
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		return jArray;
	}

	/**
	 * This method parses a JSONArray into an ArrayList<Geofence> object.
	 * 
	 * @param Jarray
	 *            - passed JSONArray to be parsed
	 * @return the equivalent geofence ArrayList that contains the geofence
	 *         information from the JSONArray
	 */
	public ArrayList<Geofence> parseJSONArray(JSONArray Jarray) {
		ArrayList<Geofence> geoList = new ArrayList<Geofence>();
		SimpleGeofence geoObj = null;
		boolean invalidArgument = false;

		for (int i = 0; Jarray != null && i < Jarray.length(); i++) {
			geoObj = null;
			invalidArgument = false;
			try {
				JSONObject jObject = Jarray.getJSONObject(i);

				// Entries with radius 0 are skipped. A missing id, lat, lon or radius throws
				// JSONException, which is only printed.
				if (jObject.getInt("radius") != 0) {
					geoObj = new SimpleGeofence(jObject.getString("id"),
							jObject.getDouble("lat"), jObject.getDouble("lon"),
							jObject.getInt("radius"), Geofence.NEVER_EXPIRE, 3);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				invalidArgument = true;
			}

			if (!invalidArgument && geoObj != null) {
				Log.i("geoObj", "" + geoObj);
				geoList.add(geoObj.toGeofence());
			}

		}
		return geoList;
	}

	/**
	 * This method parses a JSONArray into a storeBYOD ArrayList of geofences.
	 * 
	 * @param Jarray
	 *            - passed JSONArray to be parsed
	 * @return an ArrayList of storeBYOD items equivalent to the contents of the
	 *         passed JSONArray
	 */
	public ArrayList<StoreBYOD> parseJSONArrayStoresBYOD(JSONArray Jarray) {
		ArrayList<StoreBYOD> storeList = new ArrayList<StoreBYOD>();
		StoreBYOD storeObj = null;
		// A null or empty array gives an empty list, never null.
		if (Jarray != null && Jarray.length() > 0) {
			for (int i = 0; i < Jarray.length(); i++) {
				storeObj = null;
				try {

					JSONObject jObject = Jarray.getJSONObject(i);

					JSONObject jObjectStoreType = jObject
							.getJSONObject("storeType");

					// The store type is read from the nested object's "val" as an int. Every other
					// field is read as a string.
					storeObj = new StoreBYOD(jObject.getString("id"),
							jObject.getString("store"),
							jObjectStoreType.getInt("val"),
							jObject.getString("name"),
							jObject.getString("zip"));

				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (storeObj != null) {
					storeList.add(storeObj);
				}

			}
		}
		return storeList;
	}

	/**
	 * This method returns the geofences list held by this parser.
	 * 
	 * @return the geofences list held by this parser.
	 */
	public ArrayList<Geofence> getGeofences() {

		// This is the list made in the constructor. retreiveGeofenceData returns its result rather
		// than adding to this list.
		return geofences;
	}

	/**
	 * This method fetches geofence data from an API.
	 * 
	 * @return the fetched geofence data as a form of List<Store> item
	 */
	public List<Store> retreiveGeofenceRawData() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		StringEntity requestBody;

		httpPost.setHeader("Content-Type", "application/json");

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("apikey", AndroidConstants.GEOFENCE_APIKEY);
			jsonObj.put("scope", AndroidConstants.GEOFENCE_SCOPE);
			jsonObj.put("lat", String.valueOf(LocationUpdater.getCurrentLat()));
			jsonObj.put("lon", String.valueOf(LocationUpdater.getCurrentLon()));
			jsonObj.put("max", "10");

			requestBody = new StringEntity(jsonObj.toString());

			httpPost.setEntity(requestBody);

			HttpResponse response = httpClient.execute(httpPost);

			Log.i("lmlGEOFENCE", "keyword str " + url);
			Log.i("lmlGEOFENCE", "msg body lat " + jsonObj.optString("lat") + " lon " + jsonObj.optString("lon"));
			responseStatus = response.getStatusLine().getStatusCode();
			// On a status other than 200 the body is not read and stores keeps its earlier value.
			if (responseStatus != HttpURLConnection.HTTP_OK) {
				Log.d("lmlGEOFENCE", "Response Failed : HTTP error code : "
						+ response.getStatusLine().getStatusCode());
			} else {
				String GFRawResponse = (convertStreamToString(response
						.getEntity().getContent()).toString());
				Log.d("lmlGEOFENCE", "GFRawResponse: " + GFRawResponse);
				try {
					Gson gson = new Gson();
					// The anonymous subclass keeps the generic type List<Store> at runtime.
					// Without it, erasure would leave Gson unable to tell which element type to
					// build.
					Type listType = new TypeToken<List<Store>>() {
					}.getType();
					stores = gson.fromJson(GFRawResponse, listType);
				} catch (Exception e) {
					stores = null;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return stores;
	}

	/**
	 * This method returns the ArrayList that contains the store info for (BYOD)
	 * bring your own device store.
	 * 
	 * @return the ArrayList that contains the store info for (BYOD) bring your
	 *         own device store
	 */
	public ArrayList<StoreBYOD> getStores() {

		return storesBYOD;
	}

}
