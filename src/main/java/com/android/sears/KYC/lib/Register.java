/*
 * Registers the device with the shopper endpoint and applies the reply. kycRegister gathers the
 * API key, the stored KYC identity, sywrId, shopper type, login status and location into a JSON
 * body. It POSTs the body and parses the first reply line. assignConfigValues then either saves
 * the returned token, timing values and feature flags, or shortens the re-registration interval.
 * The default SharedPreferences and GeofenceUtils.reRegisterInterval are the state it shares with
 * the rest of the app.
 */
package com.android.sears.KYC.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.KYC.obj.RegisterResponseObj;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.geofence.GeofenceUtils;
import com.android.sears.utility.LocationUpdater;
import com.android.sears.webinterface.MainWebInterface;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class Register {
	static String TAG = "KYCRegister";
	/**
	 * Holds the client of the most recent kycRegister call. Shutdown in finally goes through the
	 * method's local reference.
	 */
	static DefaultHttpClient androidHttpClient;
	static int count = 0;
	
	public Register()  {
		
	}
	
	/**
	 * Registers the device with RoutingConstants.SHOPPER and applies the reply. It returns null
	 * when the status is not 200, or on a caught I/O error, JSON syntax error or NullPointerException.
	 */
	public static RegisterResponseObj kycRegister (Context context, String appname)
	{ 
		Log.d("rereg", "in method");
		SharedPreferences prefs = PreferenceManager	.getDefaultSharedPreferences(context);
		
		
		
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
		
		Log.d("rereg", "apikey is " + (apikey == null || apikey.isEmpty() ? "empty" : "set"));
		RegisterResponseObj registerResponse = null;

		// assignConfigValues overwrites kycToken after a successful registration, so the next call
		// sends the new token as dfdmId.
		String kycToken = prefs.getString("kycToken", "");
        String kycHashedDeviceID = prefs.getString("kycHashedDeviceID", "");
        // Read from a static field rather than preferences; a null value ends up as the text null
        // inside the quotes.
        String sywr= MainWebInterface.sywrID;
        // This value is inserted without quotes, so it has to be numeric; the default "1" yields
        // "shopperType":1.
        String shopperType = prefs.getString("shopperType", "1");
        String kycPackageName = prefs.getString("kycPackageName", "");
        String kycPNId = prefs.getString("kycPNId", "");
		
		String loginStatus="UNKNOWN";
		if(MainWebInterface.isLoggedIn)
		{
		 loginStatus="LOGGED_IN";
		 
		}
		else if(!MainWebInterface.isLoggedIn)
		{
		  loginStatus="LOGGED_OUT";
		}
		DefaultHttpClient client = null;
		try {

			String regURL = RoutingConstants.SHOPPER;
			// Keys here are quoted. osType, shopperType and the coordinates are bare numbers, and
			// every other value is placed between quotes unescaped.
			String json = "{\"dfdmId\": \"" + kycToken + "\"," 
					+ " \"key\": \"" + apikey + "\","
					+ " \"deviceHash\":\"" + kycHashedDeviceID + "\","
					+ " \"osType\":1,"
					+ " \"sywrId\":\""+ sywr +"\","
					+ " \"shopperType\":"+shopperType+","
					+ " \"appPNs\": [{\"appPkg\":\""+kycPackageName+"\","
					+ " \"pnId\": \""+kycPNId+"\","
					+ " \"loginStatus\": \""+loginStatus+"\"}],"
					+ " \"latitude\": "+ LocationUpdater.getCurrentLat() +","
					+ " \"longitude\": "+ LocationUpdater.getCurrentLon() +"}";
			
			Log.i(TAG, "keyword str " + regURL);
			// the api key is masked in the log
			Log.i(TAG, "msg body " + (apikey == null || apikey.isEmpty() ? json : json.replace(apikey, "***")));
			
			HttpPost myRequest = new HttpPost(regURL);

			StringEntity se = new StringEntity(json);
			myRequest.setEntity(se);
			myRequest.setHeader("Accept", "application/json");
			myRequest.setHeader("Content-type", "application/json");

			// Execute the request
			androidHttpClient = client = new DefaultHttpClient();
			HttpResponse myResponse = androidHttpClient.execute(myRequest);
			
			if (myResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				
				Log.i(TAG,"http not 200 ");

				Log.i(TAG,	"myResponse Failed : HTTP error code : "
								+ myResponse.getStatusLine().getStatusCode());
			} else {

				Log.i(TAG,"http 200 ");
				BufferedReader br = new BufferedReader(new InputStreamReader(
						(myResponse.getEntity().getContent())));
				String output;
				
				output = br.readLine();
				Log.i(TAG, "regResponse: " + output);

				// This check only controls logging. When the body is empty, output is null and
				// contains throws NullPointerException, which the catch below turns into a null
				// result.
				if(!output.contains("JBoss") && !output.contains("fail") && !output.isEmpty())
				{
					Log.i("KYC", "returnStr "+output);
				}
				Log.i("KYC", "RegisterResponseObj "+RegisterResponseObj.class.toString());
				
				registerResponse = new Gson().fromJson(output, RegisterResponseObj.class);
				// Runs even when Gson returned null, for example for an empty line, and
				// assignConfigValues treats that as a failed registration.
				assignConfigValues(registerResponse, context);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return registerResponse;
	}

	/**
	 * A non-empty token means success: the interval is reset, the token saved, and every activity
	 * config checked for timing values and feature flags. Any other reply, including null, only
	 * halves the interval.
	 */
	private static void assignConfigValues(RegisterResponseObj kycResponse, Context context) 
	{
		if(kycResponse!=null && kycResponse.getToken()!=null && !kycResponse.getToken().isEmpty())
		{
			//reset the register interval, if it previously failed.
			Log.i(TAG, "register success");
			// 24*60*60*1000 = 86,400,000 ms, one day.
			GeofenceUtils.reRegisterInterval = 24*60*60*1000;	
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// commit writes at once, so the new token stays saved even if the config loop later
			// throws; a null config list, for instance, raises a NullPointerException that
			// kycRegister reports as null.
			prefs.edit().putString("kycToken", kycResponse.getToken()).commit();
					
			int len = kycResponse.getActivityConfigs().size();
			
			
			// These defaults apply when a name is absent. The first three are stored in whatever
			// unit the server sends, while geofenceExpiryTime is in milliseconds: 7*24*3600*1000 =
			// 604,800,000.
			Long inDwellTime = 60L, outsideGeofenceTime = 300L, inGeofenceTime = 120L, geofenceExpiryTime = 7*24*3600*1000L;
			
			for(int i=0; i < len; i++)
			{
				// Each entry is checked against every name, so a later entry with the same name
				// overwrites an earlier one.
				String configName =kycResponse.getActivityConfigs().get(i).getConfigName();
				
				// Timing names match case-sensitively, unlike the flag names below. A non-numeric
				// value makes Long.valueOf throw NumberFormatException, which kycRegister does not
				// catch.
				if(configName.equals("Dwell Time"))
				inDwellTime =	Long.valueOf(kycResponse.getActivityConfigs().get(i).getConfigValue());
				
				if(configName.equals("Default Interval"))
				outsideGeofenceTime =	Long.valueOf(kycResponse.getActivityConfigs().get(i).getConfigValue());
				
				if(configName.equals("In Geofence Interval"))
				inGeofenceTime =	Long.valueOf(kycResponse.getActivityConfigs().get(i).getConfigValue());
				
				if(configName.equals("GeofenceExpiryTime"))
				geofenceExpiryTime =	1000l*Long.valueOf(kycResponse.getActivityConfigs().get(i).getConfigValue());
				
				if (configName.equalsIgnoreCase("SEARS_WLCC"))
				{
					// A flag is on only when the value is "1"; "true", "0" or an empty value turn
					// it off. Each flag is saved through Flags.set as soon as it is read.
					boolean WLCC_FLAG = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Log.i("flagssears", "in register: wlcc"+WLCC_FLAG);
					Flags.set(Flags.WLCC_FLAG, WLCC_FLAG, context);
				}
				if (configName.equalsIgnoreCase("SEARS_ECOUPON"))
				{
					boolean ECOUPON_FLAG = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Log.i("flagssears", "in register: ecoupon"+ECOUPON_FLAG);
					Flags.set(Flags.ECOUPON_FLAG, ECOUPON_FLAG, context);
				}
				if (configName.equalsIgnoreCase("SEARS_CURBSIDEPICKUP"))
				{
					boolean CURBSIDE_FLAG = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Log.i("flagssears", "in register: curside"+CURBSIDE_FLAG);
					Flags.set(Flags.CURBSIDE_FLAG, CURBSIDE_FLAG, context);
				}
				if (configName.equalsIgnoreCase("SEARS_IN_STORE"))
				{
					boolean SEARS_IN_STORE = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.SEARS_IN_STORE_FLAG, SEARS_IN_STORE, context);
				}
				if (configName.equalsIgnoreCase("SEARS_PRODUCT_PLACEMENT"))
				{
					boolean SEARS_PRODUCT_PLACEMENT = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.SEARS_PRODUCT_PLACEMENT_FLAG, SEARS_PRODUCT_PLACEMENT, context);
				}
				if (configName.equalsIgnoreCase("BRIVATIA_WLCC"))
				{
					boolean BRIVATIA_WLCC = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.BRIVATIA_WLCC_FLAG, BRIVATIA_WLCC, context);
				}
				if (configName.equalsIgnoreCase("BRIVATIA_ECOUPON"))
				{
					boolean BRIVATIA_ECOUPON = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.BRIVATIA_ECOUPON_FLAG, BRIVATIA_ECOUPON, context);
				}

				if (configName.equalsIgnoreCase("BRIVATIA_CURBSIDEPICKUP"))
				{
					boolean BRIVATIA_CURBSIDEPICKUP = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Log.d(TAG,"----BRIVATIA_CURBSIDEPICKUP--"+BRIVATIA_CURBSIDEPICKUP);
					Flags.set(Flags.BRIVATIA_CURBSIDEPICKUP_FLAG, BRIVATIA_CURBSIDEPICKUP, context);
				}
				if (configName.equalsIgnoreCase("BRIVATIA_IN_STORE"))
				{
					boolean BRIVATIA_IN_STORE = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.BRIVATIA_IN_STORE_FLAG, BRIVATIA_IN_STORE, context);
				}
				if (configName.equalsIgnoreCase("BRIVATIA_IN_STORE61"))
				{
					boolean BRIVATIA_IN_STORE61 = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.BRIVATIA_IN_STORE61_FLAG, BRIVATIA_IN_STORE61, context);
				}
				if (configName.equalsIgnoreCase("BRIVATIA_PRODUCT_PLACEMENT"))
				{
					boolean BRIVATIA_PRODUCT_PLACEMENT = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.BRIVATIA_PRODUCT_PLACEMENT_FLAG, BRIVATIA_PRODUCT_PLACEMENT, context);
				}
				if (configName.equalsIgnoreCase("ECOUPON_PUSH"))
				{
					boolean ECOUPON_PUSH = (kycResponse.getActivityConfigs().get(i).getConfigValue().equalsIgnoreCase("1"));
					Flags.set(Flags.ECOUPON_PUSH_FLAG, ECOUPON_PUSH, context);
				}
			}
			
			// The four timing values are written in one commit after the loop. If the loop throws,
			// none of them change, while flags set before the failure stay set.
			prefs.edit().putLong("inGeofenceTime", inGeofenceTime)
						.putLong("inDwellTime", inDwellTime)
						.putLong("outsideGeofenceTime", outsideGeofenceTime)
						.putLong("geofenceExpiryTime", geofenceExpiryTime)
						.commit();
		}
		else
		{
			Log.i(TAG, "register not success ...");
			
			//halve the reregister interval while it is above one hour.
			if(GeofenceUtils.reRegisterInterval>60*60*1000)
			{
				GeofenceUtils.reRegisterInterval = GeofenceUtils.reRegisterInterval/2;
			}
		}
	}
}
