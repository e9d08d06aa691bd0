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

/**
 * Sends a geofence event (type 3) to the activity endpoint.
 */
public class Location {
	static String TAG = "GEOFENCE";
	static int storeNumber = 0;
	static int fenceStatus = 0;

	//kycLocation first creates a post body with parameter info
	//then sends the post to the activity api and returns the parsed
	// response, or null if no usable location response was received
	//

	public static WebServiceResponseObj kycLocation(final String apiName,HttpClient httpClient, int storeType,String storeNumber,
			int fenceStatus, SharedPreferences sharedPref) {
		 String apiKey ="";
			
			// An unrecognised apiName is only logged, and the request goes out with an empty key.
			if(apiName.equalsIgnoreCase("sears")){
				 apiKey = GeofenceUtils.apiKeySears;
			}else if (apiName.equalsIgnoreCase("brivatia")) {
				apiKey= GeofenceUtils.apiKeyBrivatia;
			}else{
				Log.i(TAG,"apikey null");
			}
		    // vars and boolean
			String activityURL = RoutingConstants.ACTIVITY;
			WebServiceResponseObj locationResponse = null;

			String kycToken = "";
			String kycHashedDeviceID = "";
			String kycPackageName = "";
			
			
			String dateStr;

			 // Local device time with no time zone, e.g. "2015-03-04 17:05:09".
			 SimpleDateFormat tsDate = new SimpleDateFormat(
			 "yyyy-MM-dd HH:mm:ss"); 
			Date currentTime = new Date(); 
			dateStr = tsDate.format(currentTime);


			// get metric data
			kycToken = sharedPref.getString("kycToken", "");
			kycHashedDeviceID = sharedPref.getString("kycHashedDeviceID", "");
			kycPackageName = sharedPref.getString("kycPackageName", "");
			String loginStatus ="UNKNOWN" ;
		 	
			if(MainWebInterface.isLoggedIn == true){
				loginStatus = "LOGGED_IN";
			}else if (MainWebInterface.isLoggedIn == false){
				loginStatus = "LOGGED_OUT";
			}

			// generate post body message with metrics info and current location
			try {

				// storeNumber is a String but is inserted unquoted, so it must be plain numeric
				// text or the body is malformed. storeType and fenceStatus are ints written as
				// numbers.
				String json = " {type:3, key:\"" + apiKey + "\"," + " dfdmId:\"" + kycToken + "\","
						+ " deviceHash:\"" + kycHashedDeviceID + "\","
						+ " appName:\"" + kycPackageName + "\","
						+ " loginStatus:\"" + loginStatus + "\","
						+ " storeNumber:" + storeNumber + ","
						+ " storeType:" + storeType + ","
						+ " fenceStatus:" + fenceStatus + ","
						+ "  lat: " + LocationUpdater.getCurrentLat() + ","
						+ "  lng: " + LocationUpdater.getCurrentLon() + ","
						+ "  createdAt: \"" + dateStr + "\"" + "}";
				Log.i(TAG, "URL str " + activityURL);
				Log.i(TAG, "msg body str " + json);

				HttpPost httpPost = new HttpPost(activityURL);
				StringEntity entity = new StringEntity(json);
				httpPost.setEntity(entity);
				httpPost.setHeader("Accept", "application/json");
				httpPost.setHeader("Content-type", "application/json");

				// execute the post call and store the return code
				HttpResponse myResponse = httpClient.execute(httpPost);

				// if the return code is not an HTTP 200 then the response is
				// somehow corrupt
				// everything else should indicate service successfully
				// responded
				if (myResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK 	) {
					Log.i(TAG,
							"myResponse Failed : HTTP error code : "
									+ myResponse.getStatusLine().getStatusCode());
				} else {

					
					
					
					// format response into string for logging
					BufferedReader br = new BufferedReader(
							new InputStreamReader((myResponse.getEntity()
									.getContent())));

					// Only the first line of the reply is read.
					String returnStr = br.readLine();
					Log.i(TAG, "locResponse: " + returnStr);
					
					// a JBoss page instead of JSON means the service is not up
					if(returnStr != null && !returnStr.contains("JBoss")){
					// convert string response to json WebServiceResponseObj
					Gson responseParser = new Gson();
					locationResponse = responseParser.fromJson(returnStr,
							WebServiceResponseObj.class);
					
					}

				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return locationResponse;
		}
	}
