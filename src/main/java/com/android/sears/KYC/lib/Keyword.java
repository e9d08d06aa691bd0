package com.android.sears.KYC.lib;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.sears.KYC.obj.KeywordResponseObj;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.geofence.GeofenceUtils;
import com.android.sears.utility.LocationUpdater;
import com.android.sears.webinterface.MainWebInterface;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends a keyword search event (type 2) to the activity endpoint with the device metrics and
 * current location.
 */
public class Keyword {
	static String TAG = "Keyword";

	//******************************************************************
	// kycKeyword uses metric and connectivty info to create a json body
	// that is sent to the activity api in a http post.
	// and returns the response code and json in a KeywordResponseObj
	//
	//******************************************************************

	public static KeywordResponseObj kycKeyword(final String apiName,final String keywordString,final String keywordCat, final SharedPreferences sharedPref) {

		//set api name
		String apiKey ="";

		// An unrecognised apiName is only logged. The request is still sent with an empty key.
		if(apiName.equalsIgnoreCase("sears")){
			apiKey = GeofenceUtils.apiKeySears;
		}else if(apiName.equalsIgnoreCase("brivatia")){
			apiKey = GeofenceUtils.apiKeyBrivatia;
		}else {
			Log.i(TAG,"apikey null");
		}

		// message body properties
		String activityURL = RoutingConstants.ACTIVITY;
		KeywordResponseObj keywordResponse = null;
		String kycToken ="";
		String kycHashedDeviceID="";
		String kycPackageName="";
		String dateStr;

		// This is local device time with no zone in the string, e.g. "2015-03-04 17:05:09".
		SimpleDateFormat tsDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date();
		dateStr = tsDate.format(currentTime);

		// get saved metric info
		kycToken = sharedPref.getString("kycToken", "");
		kycHashedDeviceID =sharedPref.getString("kycHashedDeviceID", "");
		kycPackageName =sharedPref.getString("kycPackageName", "");
		String loginStatus ="UNKNOWN" ;

		//tag as logged in or out
		if(MainWebInterface.isLoggedIn == true){
			loginStatus = "LOGGED_IN";
		}else if (MainWebInterface.isLoggedIn == false){
			loginStatus = "LOGGED_OUT";
		}

		// generate messge body with metric and lat long info
		try {

			// free-text values are written as escaped JSON strings
			Gson valueWriter = new Gson();
			// The body is hand-built with unquoted keys. The keyword and category are escaped
			// through Gson, and a null becomes "null". The kws array always holds exactly one
			// entry. Token, hash and package name are inserted raw.
			String json = " {type:2, key:\"" + apiKey + "\"," + " dfdmId:\"" + kycToken + "\"," + " deviceHash:\""
					+ kycHashedDeviceID + "\"," + " appName:\"" + kycPackageName + "\","
					+ " loginStatus:\"" + loginStatus + "\"," + " kws:[{kw:"
					+ valueWriter.toJson(String.valueOf(keywordString)) + " , cat: "
					+ valueWriter.toJson(String.valueOf(keywordCat)) + "}]," + " lat: "
					+ LocationUpdater.getCurrentLat() + "," + " lng: "
					+ LocationUpdater.getCurrentLon() + "," + " createdAt: \""
					+ dateStr + "\"" + "}";
			Log.i(TAG, "keyword str " + json);

			//format post request
			HttpPost httpPost = new HttpPost(activityURL);
			StringEntity entity = new StringEntity(json, "UTF-8");
			httpPost.setEntity(entity);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			// A fresh client is created on every call.
			HttpClient httpClient = new DefaultHttpClient();
			try {

			// execute post request return response
			HttpResponse myResponse = httpClient.execute(httpPost);

			// test for passing code 200
			if (myResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK ) {
				Log.i(TAG,
						"myResponse Failed : HTTP error code : "
								+ myResponse.getStatusLine().getStatusCode());
			} else {
				// read and format response for logging
				BufferedReader br = new BufferedReader(
						new InputStreamReader(
								(myResponse.getEntity().getContent())));

				// Only the first line of the reply is read and parsed.
				String returnStr = br.readLine();
				br.close();
				Log.i(TAG, "regResponse: " + returnStr);

				// convert json response to KeywordResponseObj
				Gson responseParser = new Gson();
				keywordResponse = responseParser.fromJson(returnStr,
						KeywordResponseObj.class);

			}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return keywordResponse;
	}

}
