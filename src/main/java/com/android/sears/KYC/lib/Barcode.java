/*
 * Reports a barcode scan to the activity service and returns the parsed reply. The body is type 1
 * and holds an API key picked by apiName, identifiers stored in shared preferences, the login
 * status, the barcode, product name and category, the current latitude and longitude, and a local
 * timestamp. It is sent as a blocking HTTP POST on a new client. Only a 200 reply is read, and
 * only its first line is parsed into a WebServiceResponseObj. Every other outcome returns null.
 */
package com.android.sears.KYC.lib;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.sears.KYC.obj.WebServiceResponseObj;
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

public class Barcode {
	static String TAG = "Barcode";

	String apiKey = "";
	
	//******************************************************************
		// kycBarcode adds metric and connectivty info to
		// create a json body that is sent to the activity api in a http post.
		// and returns the response code and json in a WebServiceResponseObj
		//
	//******************************************************************
	
	public static WebServiceResponseObj kycBarcode(final String apiName,String barcode, SharedPreferences sharedPref) {
		
		// The product name and category are passed as empty strings, so they are sent as "" and
		// not left out.
		return kycBarcode(apiName,barcode, "", "",sharedPref );
	}
	
	//overload kycBarcode
	public static WebServiceResponseObj kycBarcode(final String apiName,String barcode, String productName, String category, SharedPreferences sharedPref) {

		//set api name
		String apiKey ="";
		
		// apiName must not be null, because equalsIgnoreCase is called on it. Any name other than
		// the two known ones leaves the key as "".
		if(apiName.equalsIgnoreCase("sears")){
			 apiKey = GeofenceUtils.apiKeySears;
		}else if(apiName.equalsIgnoreCase("brivatia")){
			 apiKey = GeofenceUtils.apiKeyBrivatia;
		}else{
			Log.i(TAG,"apikey null");
		}
		
		
		
		// message body properties
		String activityURL = RoutingConstants.ACTIVITY;
		WebServiceResponseObj barcodeResponse = null;
		String kycToken ="";
		String kycHashedDeviceID="";
		String kycPackageName="";
		String dateStr;

		// Writes a 24-hour timestamp in the device's default time zone and locale, with no zone in
		// the text.
		SimpleDateFormat tsDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date();
		dateStr = tsDate.format(currentTime);

		// A value that was never stored is sent as an empty string.
		kycToken = sharedPref.getString("kycToken", "");
		kycHashedDeviceID =sharedPref.getString("kycHashedDeviceID", "");
		kycPackageName =sharedPref.getString("kycPackageName", "");
		String loginStatus ="UNKNOWN" ;
	 	
		if(MainWebInterface.isLoggedIn == true){
			loginStatus = "LOGGED_IN";
		}else if (MainWebInterface.isLoggedIn == false){
			loginStatus = "LOGGED_OUT";
		}
		// generate message body with variables and stored values
		try {

			// free-text values are written as escaped JSON strings
			Gson valueWriter = new Gson();
			// Gson turns each free-text value into a quoted, escaped literal: a"b becomes "a\"b".
			// String.valueOf turns a null barcode into "null", which is sent as the quoted string
			// "null".
			String json = " { type:1, key:\"" + apiKey + "\"," + " dfdmId:\"" + kycToken + "\"," + " deviceHash:\""
					+ kycHashedDeviceID + "\"," + " appName:\"" + kycPackageName + "\","
					+ " loginStatus:\"" + loginStatus + "\"," + " barcode:"
					+ valueWriter.toJson(String.valueOf(barcode)) + "," + " productName:"
					+ valueWriter.toJson(String.valueOf(productName)) + ","
					+ " category:" + valueWriter.toJson(String.valueOf(category)) + "," + " lat:"
					+ LocationUpdater.getCurrentLat() + "," + " lng:"
					+ LocationUpdater.getCurrentLon() + "," + " createdAt:\""
					+ dateStr + "\"" + "}";

			Log.i(TAG, "keyword str " + json);

			HttpPost httpPost = new HttpPost(activityURL);
			// The encoding is given explicitly so that non-ASCII product text is sent as UTF-8.
			StringEntity entity = new StringEntity(json, "UTF-8");
			httpPost.setEntity(entity);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			// A new client is made on every call. The finally block shuts down its connection
			// manager even when execute or reading throws.
			HttpClient httpClient = new DefaultHttpClient();
			try {

			// store response in myResponse and check for status codes
			HttpResponse myResponse = httpClient.execute(httpPost);

			// On any status other than 200 the body is not read and the method returns null.
			if (myResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK ) {
				Log.i(TAG,
						"myResponse Failed : HTTP error code : "
								+ myResponse.getStatusLine().getStatusCode());
			} else {
				BufferedReader br = new BufferedReader(
						new InputStreamReader(
								(myResponse.getEntity().getContent())));
 
				// format response for logging
				String returnStr = br.readLine();
				Log.i(TAG, "regResponse: " + returnStr);

				// convert json response to WebServiceResponseObj
				Gson responseParser = new Gson();
				// Only the first line read above is parsed. Malformed JSON throws Gson's unchecked
				// JsonSyntaxException, which none of the catches below handle.
				barcodeResponse = responseParser.fromJson(returnStr,
						WebServiceResponseObj.class);

			}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} catch (UnsupportedEncodingException e) {
			// Network and encoding errors are only printed, and the method then returns null.
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return barcodeResponse;
	}

}
