package com.brivatia.byod.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep state in is and result between calls, so getPostResponse and getJsonArray work on
 * whatever the last request left there.
 */
public final class BYODHttpUtility {
	
	
	private static final String LOG_TAG = "HttpUtility";
	
	private InputStream is = null;
	
	private String result = "";	
	/**
	 * This method will fetch the response output of a given URL and convert
	 * the stringified (JSON) data to a JSONArray object.
	 * 
	 * @param parametros
	 *            the parameters that needs to send via HTTP with the URL
	 * @param urlwebserver
	 *            the URL needs to be downloaded
	 * @return The parsed JSONArray, or null on failure.
	 */
	public JSONArray getServerData(ArrayList<NameValuePair> parametros, String urlwebserver) {

		// is is cleared first, so any failure, including a non-200 status, leaves it null.
		is = null;
		httpPutConnect(parametros, urlwebserver);
		JSONArray jArray = null;
		if (is != null) {
			getPostResponse();
			jArray = getJsonArray();
		}
		return jArray;

	}

	/**
	 * 
	 * @param parametros the parameters sent as a form entity with the HTTP PUT request
	 * @param url	the URL needs to be downloaded
	 */
	private void httpPutConnect(ArrayList<NameValuePair> parametros, String url) {

		try {
			
			HttpParams httpParameters = new BasicHttpParams();
			// Used for both connecting and waiting for data: 10 000 ms each.
			int TIMEOUT_MILLISEC = 10000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					TIMEOUT_MILLISEC);
			HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_MILLISEC);

			DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPut request = new HttpPut(url);
			
			request.setEntity(new UrlEncodedFormEntity(parametros));
			

			// Hearders
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/x-www-form-urlencoded");

			HttpResponse response = null;

			try {
				response = httpclient.execute(request);

				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					Log.d(LOG_TAG, "Error " + statusCode + " for URL " + url);
					// Returns before is is set, so an error body is never read.
					httpclient.getConnectionManager().shutdown();
					return;
				}
				Log.d(LOG_TAG, "---> HttpStatus " + statusCode + " for URL "
						+ url);
			} catch (IOException e) {
				// Aborting the request releases its connection before returning.
				request.abort();
				Log.d("Home", "Error for URL " + url, e);
				return;
			}

			// Get hold of the response entity
			HttpEntity entity = response.getEntity();

			// Keep the content stream for later reading
			is = entity.getContent();

		} catch (Exception e) {
			Log.e(LOG_TAG, "Error in http connection " + e.toString());
		}

	}

	/**
	 * Reads the pending response stream into the result string.
	 * 
	 */
	public void getPostResponse() {
		// Decodes as UTF-8 and adds "\n" after every line, the last one included. On failure
		// result keeps its earlier value.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e(LOG_TAG, "Error converting result " + e.toString());
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Log.e(LOG_TAG, "Error closing stream " + e.toString());
			}
		}
	}    


	/**
	 * Returns the JSONArray data read from the response body.
	 * 
	 */
	public JSONArray getJsonArray() {
		JSONArray jArray = null;
		try {
			// A body that is not a JSON array gives null, with the error only logged.
			jArray = new JSONArray(result);
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Error parsing data " + e.toString());
		}
		return jArray;
	}
	
	


	/**
	 * Sends jsonobj in a PUT labelled as UTF-8 JSON, with 15 s timeouts. Transport errors
	 * propagate as IOException; a non-200 status or an unparseable body returns null.
	 */
	public JSONObject getServerDataAsObject(JSONObject jsonobj, String url_connect)
			throws IllegalStateException, IOException {

		JSONObject jsonobject = null;
		// Download JSON data from URL
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 15000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSocket = 15000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpPut request = new HttpPut(url_connect);

		StringEntity se = new StringEntity(jsonobj.toString(), "UTF-8");
		se.setContentType("application/json;charset=UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type",
				"application/json;charset=UTF-8"));
		request.setEntity(se);
		HttpResponse httpresponse = httpclient.execute(request);
		Log.d(LOG_TAG, "httpclient --->  " + httpclient);

		HttpEntity resultentity = httpresponse.getEntity();
		int statusCode = httpresponse.getStatusLine().getStatusCode();
		// The body of an error response is not read.
		if (statusCode != HttpStatus.SC_OK) {
			Log.e(LOG_TAG, "Error " + statusCode + " for URL " + url_connect);
			httpclient.getConnectionManager().shutdown();
		} else {
			Log.d(LOG_TAG, "---> HttpStatus " + statusCode + " for URL "
					+ url_connect);

			// Get hold of the response entity (-> the data):
			if (resultentity != null) {
				is = resultentity.getContent();
			}
			if (is != null) {
				getPostResponse();
				jsonobject = getJsonObject();
			}
		}

		return jsonobject;
	}

	/**
	 * Returns the JSONObject data read from the response body.
	 * 
	 */
	private JSONObject getJsonObject() {
		JSONObject jobject = null;
		try {
			jobject = new JSONObject(result);
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Error parsing data " + e.toString());
		}
		return jobject;
	}
	
	


	/**
	 * Posts an empty JSON object with 3 s connect and 5 s read timeouts. Returns the open body
	 * stream, which the caller must close, or null on a non-200 status or I/O error.
	 */
	public static InputStream retrieveStream(String url, String usuario, String password, String device_id) {

		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 3000;
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				timeoutConnection);
		int timeoutSoc = 5000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSoc);
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);

		HttpPost httppostreq = new HttpPost(url);
		JSONObject json_parameter = new JSONObject();
		try {

			// Serialises to "{}" since no fields are added.
			StringEntity se = new StringEntity(json_parameter.toString());
			se.setContentType("application/json;charset=UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json;charset=UTF-8"));
			httppostreq.setEntity(se);

		} catch (Exception e) {
			Log.e(LOG_TAG, "error ocurred while process parameters");
		}

		InputStream is = null;
		HttpEntity getResponseEntity = null;
		HttpResponse getResponse = null;
		try {
			getResponse = client.execute(httppostreq);
			final int statusCode = getResponse.getStatusLine().getStatusCode();

			if (statusCode != HttpStatus.SC_OK) {
				Log.e(LOG_TAG, "Error " + statusCode + " for URL " + url);
				client.getConnectionManager().shutdown();
				return null;
			}
			getResponseEntity = getResponse.getEntity();
			is = getResponseEntity.getContent();
		} catch (IOException e) {
			httppostreq.abort();
			Log.e(LOG_TAG, "Error for URL " + url, e);
		}
		return is;
	}
}
