/*
 * Reports a purchase to the activity endpoint as a type 5 activity. The method picks an API key
 * from the app name and reads the stored KYC identity from SharedPreferences. It adds the login
 * status and the current location, builds the JSON body by string concatenation and POSTs it. The
 * first line of a 200 reply is parsed with Gson into a WebServiceResponseObj; otherwise the result
 * stays null.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class Purchase {

	static String TAG = "Purchase";
	
	public Purchase()  {
			
	}
	
	public static WebServiceResponseObj kycPurchase (String appname, double priceTotal, double price, String productId, String productName, String barcode, SharedPreferences prefs)
	{
		String apikey = "";
		// The match ignores case, so "Sears" and "SEARS" both select apiKeySears. Any other name
		// leaves the key empty, and it is sent as key:"".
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
			
		WebServiceResponseObj PurchaseResponse = null;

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
		
		
		try {

            String activityURL =  RoutingConstants.ACTIVITY;

			// Text fields go through jsonString so that quotes and backslashes are escaped. The
			// price is quoted as Java prints a double, so 20.0 is sent as "20.0".
			String productstr = "{productId: " + jsonString(productId) + "," + " productName: " + jsonString(productName) + "," + 
					" price: \"" + price + "\"," + " barcode: " + jsonString(barcode) +"}";
			
			// The barcode is also sent as orderId. The top-level price is priceTotal, while the
			// single product entry carries the unit price.
			String json= " {type:5, key:\"" + apikey + "\","+ " dfdmId: \"" + kycToken + "\"," + 
					" deviceHash: \"" + kycHashedDeviceID + "\","+ " appName: \"" + kycPackageName + "\","+
					" loginStatus:\""+loginStatus+"\"," +
					" orderId: " + jsonString(barcode) + "," + " lat: "
					+  LocationUpdater.getCurrentLat() + "," +
					" lng: "
					+  LocationUpdater.getCurrentLon() + "," + " price: \"" + priceTotal + "\"," + 
					" products:[" + productstr + "]"+ "}";
			
			// the api key is masked in the log
			Log.i(TAG, "keyword str " + (apikey == null || apikey.isEmpty() ? json : json.replace(apikey, "***")));
			HttpPost myRequest = new HttpPost(activityURL);
			
			// The UTF-8 charset keeps non-Latin product names intact. An
			// UnsupportedEncodingException from this constructor is caught below and leaves the
			// result null.
			StringEntity se = new StringEntity(json, "UTF-8");
			// Set the JSON that you're sending ...
			
			myRequest.setEntity(se);
			myRequest.setHeader("Accept", "application/json");
			myRequest.setHeader("Content-type", "application/json");

			// Execute the request
			HttpClient httpclient = new DefaultHttpClient();
			try {
			HttpResponse myResponse = httpclient.execute(myRequest);

			if (myResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Log.i(TAG,"myResponse Failed : HTTP error code : "+ myResponse.getStatusLine().getStatusCode());
		    } else {

				BufferedReader br = new BufferedReader(new InputStreamReader(
						(myResponse.getEntity().getContent())));
				String output;
				
				// Only the first body line is read, so the reply must fit on one line. An empty
				// body makes readLine return null, and Gson maps that to a null result.
				output= br.readLine();	
				Log.i(TAG, "regResponse: " + output);
				// No JSON exception is caught in this method, so a malformed reply reaches the
				// caller as a runtime exception.
				PurchaseResponse = new Gson().fromJson(output, WebServiceResponseObj.class);
				
			}
			} finally {
				// Running in finally releases the connection both after success and after an
				// exception from execute or from reading.
				httpclient.getConnectionManager().shutdown();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return PurchaseResponse;
	}

	private static String jsonString(String value)
	{
		// Gson quotes and escapes the text with HTML escaping off, so < and & stay literal.
		// String.valueOf turns null into the text "null", which is then sent as a quoted string.
		return new GsonBuilder().disableHtmlEscaping().create().toJson(String.valueOf(value));
	}

}
