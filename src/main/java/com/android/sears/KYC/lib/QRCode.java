/*
 * Sends a scanned QR code to the same activity endpoint that Purchase uses. It uses the same
 * API-key lookup, stored device identity, login status and location, and adds a local timestamp.
 * Only the encoded text is escaped; the other values are concatenated into the body as they are.
 * The first line of a 200 reply is parsed with Gson.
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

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

public class QRCode 
{

	static String TAG = "QRCode";
	
	public QRCode() 
	{
			
	}
	
	/**
	 * Sends the encoded QR text as a type 8 activity. The resolved argument is not used. It
	 * returns null when the status is not 200, an I/O error is caught or the reply is not valid JSON.
	 */
	public static WebServiceResponseObj kycQRCode (String appname, String encoded, String resolved, SharedPreferences prefs)
	{
		String apikey = "";
		if (appname.equalsIgnoreCase("sears"))
		{
			apikey = GeofenceUtils.apiKeySears;
		}
		else if (appname.equalsIgnoreCase("brivatia"))
		{
			apikey = GeofenceUtils.apiKeyBrivatia;
		}
		else
			Log.i(TAG, "apikey null");
			
		WebServiceResponseObj qrcodeResponse = null;

		// The pattern has no zone, so createdAt is the device's local wall-clock time to the
		// second, in 24-hour form.
		String predateStr = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(predateStr);
		String dateStr = sdf.format(new Date());
		
		// The same three preference keys as in Purchase; a missing key is sent as an empty string
		// inside quotes.
		String kycToken = prefs.getString("kycToken", "");
        String kycHashedDeviceID = prefs.getString("kycHashedDeviceID", "");
        String kycPackageName = prefs.getString("kycPackageName", "");
		
		String loginStatus="UNKNOWN";
		if(MainWebInterface.isLoggedIn)
		{
		 loginStatus="LOGGED_IN";
		 
		}
		else if(!MainWebInterface.isLoggedIn)
		{
		  loginStatus="LOGGED_OUT";
		}
		
		// The client is created before the try, so the finally block shuts it down in every case,
		// including when building the entity fails.
		HttpClient httpclient = new DefaultHttpClient();
		try {

		String activityURL =  RoutingConstants.ACTIVITY;


			// Only qrcode goes through jsonString. The key, identity values and login status are
			// placed between quotes verbatim, and lat and lng are unquoted numbers.
			String json= " {type:8, key:\""+ apikey + "\","
					+ " dfdmId:\"" + kycToken + "\"," +
					" deviceHash:\"" + kycHashedDeviceID + "\","+
					" appName:\"" + kycPackageName + "\","+
					" loginStatus:\""+loginStatus+"\"," +
					" qrcode: " + jsonString(encoded) + "," +
					" lat:" +  LocationUpdater.getCurrentLat() + "," +
					" lng:" +  LocationUpdater.getCurrentLon() + "," +
					" createdAt: \"" + dateStr + "\"" + "}";
			
			// the api key is masked in the log
			Log.i(TAG, "keyword str " + (apikey == null || apikey.isEmpty() ? json : json.replace(apikey, "***")));
			HttpPost myRequest = new HttpPost(activityURL);
			
			// Without a charset argument, HttpClient encodes the entity as ISO-8859-1, unlike the
			// UTF-8 that Purchase uses.
			StringEntity se = new StringEntity(json);
			// Set the JSON that you're sending ...
			
			myRequest.setEntity(se);
			myRequest.setHeader("Accept", "application/json");
			myRequest.setHeader("Content-type", "application/json");

			// Execute the request
			HttpResponse myResponse = httpclient.execute(myRequest);

			if (myResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Log.i(TAG,"myResponse Failed : HTTP error code : "+ myResponse.getStatusLine().getStatusCode());
		    } else {

				BufferedReader br = new BufferedReader(new InputStreamReader(
						(myResponse.getEntity().getContent())));
				String output;
				
				// Only the first line is parsed. An empty body makes readLine return null, and
				// Gson then returns null.
				output= br.readLine();	
				Log.i(TAG, "regResponse: " + output);
				qrcodeResponse = new Gson().fromJson(output, WebServiceResponseObj.class);
				
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} finally {
			// This runs after the catches as well, so the connection is released whether the call
			// succeeded, failed or threw an unlisted runtime exception.
			httpclient.getConnectionManager().shutdown();
		}

		return qrcodeResponse;
	}

	private static String jsonString(String value)
	{
		// Same helper as in Purchase: the text is quoted and escaped with HTML escaping off, and
		// null becomes the quoted text "null".
		return new GsonBuilder().disableHtmlEscaping().create().toJson(String.valueOf(value));
	}
}
