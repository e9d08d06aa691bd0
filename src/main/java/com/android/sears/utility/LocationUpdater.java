/*
 * Watches the device location through the platform LocationManager and starts a background task
 * that downloads geofence data and registers it, either when a fix has moved far enough or when a
 * pending command asks for it. setLocationListener picks the network provider if it is enabled,
 * otherwise GPS, and feeds fixes to the anonymous listener. That listener compares each fix with
 * the last accepted one, held in the static cLocation. The static command string, set through
 * setLocationListener(String), decides what happens when a fix fails the distance check, and it is
 * cleared once acted on. Accepted coordinates go into static fields that can be read without an
 * instance.
 */
package com.android.sears.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.geofence.GeofenceRemover;
import com.android.sears.geofence.GeofenceRequester;
import com.android.sears.geofence.GeofenceUtils;
import com.android.sears.parser.GeofenceParser;
import com.google.android.gms.location.Geofence;
import com.brivatia.byod.StoreBYOD;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUpdater {
	
	/**
	 * Values for setLocationListener(String); the listener compares them with the pending command
	 * ignoring case.
	 */
	public static final String CMD_BY_GEOFENCE_EXPIRY = "requestByGeofenceExpiryTime";
	public static final String CMD_BY_LOGIN = "requestByLogin";
	/**
	 * Last accepted fix, static and so shared by every instance; while it is null,
	 * shouldUpdateLocation returns true.
	 */
	private static Location cLocation;
	static double currentLat;
	static double currentLon;
	LocationManager myLocationManager;
	Context mContext;
	private Activity mActivity;
    GeofenceParser geoParser;
    /**
     * Replaced with an empty list by each RetreiveGeofences constructor, then set by that task's
     * onPostExecute to the fetched result, which may be null.
     */
    ArrayList<Geofence> geoList;
    private boolean locationRequested = false;
    /**
     * Static, so a command set through one instance is seen by the listener of any other; an empty
     * string means nothing is pending.
     */
    static String command = "";
    
    LocationListener locationListener = new LocationListener(){

		@Override
		public void onLocationChanged(Location location) {
			Log.i("GEOFENCE", "shouldUpdateLocation "+shouldUpdateLocation(cLocation, location));
		    // Accepted fix: store it and its coordinates before the task starts, then refetch
		    // geofences in the background.
		    if(shouldUpdateLocation(cLocation, location)){
		    	cLocation = location;
				setCurrentLat(cLocation.getLatitude());
				setCurrentLon(cLocation.getLongitude());
		    	RetreiveGeofences geo = new RetreiveGeofences(mContext, mActivity);
		    	// The null argument is ignored by doInBackground.
		    	geo.execute((Integer)null);
		    }else{
		    	// Fix not accepted: a login command re-registers the existing geoList without
		    	// fetching, while an expiry command accepts the fix and fetches anyway.
		    	if(command.equalsIgnoreCase(CMD_BY_LOGIN)){
		    		Log.i("GEOFENCE", "========CMD_BY _LOGIN");
		    		GeofenceRequester mGeofenceRequester = new GeofenceRequester(mActivity);
		    		// geoList is null until this instance creates a RetreiveGeofences task, and an
		    		// empty list until that task finishes.
		    		mGeofenceRequester.addGeofences(geoList);
					command="";
		    	}else if(command.equalsIgnoreCase(CMD_BY_GEOFENCE_EXPIRY)){
		    		Log.i("GEOFENCE", "========CMD_GEOFENCE_EXPIRY");
		    		cLocation = location;
					setCurrentLat(cLocation.getLatitude());
					setCurrentLon(cLocation.getLongitude());
					
			    	RetreiveGeofences geo = new RetreiveGeofences(mContext, mActivity);
			    	geo.execute();
			    	
					command="";
		    	}
		    }
		}


		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}

		@Override
		public void onProviderEnabled(String provider) {
			Log.i("Geo Providers", provider + "is enabled");
		}

		@Override
		public void onProviderDisabled(String provider) {
			Log.i("Geo Providers", provider + "is disabled");
		}
    };
    
    /**
     * The Context supplies the location service; both references are handed on to each
     * RetreiveGeofences task.
     */
    public LocationUpdater(Context context, Activity act) {
        this.mContext = context;
        this.mActivity = act;
        myLocationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }
    
    // Update when moved at least as far as the "distance" of the middle geofence entry
    private boolean shouldUpdateLocation(Location old, Location latest) {
    	// Both stay 0 if the JSON lookup throws before the distance is computed, so the final test
    	// then returns false.
    	double distInMiles=0,oldRadius=0;
    	Log.i("cLocation", old + "");
    	if(old == null || GeofenceUtils.geoResponse == null){
    		return true;
    	}
    	try 
    	{
			if(GeofenceUtils.geoResponse != null)
			{
				// Middle element by integer division: a response of 5 entries gives index 5/2 = 2,
				// and one of 4 gives index 2.
				JSONObject centerGeofence = GeofenceUtils.geoResponse.getJSONObject(GeofenceUtils.geoResponse.length()/2);
				if(centerGeofence!=null)
				{
					distInMiles = getDistance(old.getLatitude(), old.getLongitude(), latest.getLatitude(), latest.getLongitude());
					// If "distance" is missing, getDouble throws after distInMiles is set, so
					// oldRadius stays 0 and any nonzero move passes.
					oldRadius = centerGeofence.getDouble("distance");
				}
			}
			
		} 
    	catch (JSONException e) 
    	{
			e.printStackTrace();
		}
    	
        // A zero distance never passes, even when the radius is 0. Without geoResponse the method
        // has already returned true.
        return(distInMiles>=oldRadius&&(distInMiles!=0));
    }
    
    /**
     * Location.distanceBetween writes the distance in meters into results[0] as a float, which is
     * widened to double here.
     */
    private double getDistance(double fromLat,double  fromLon, double toLat, double toLon){
    	float[] results = new float[1];
		Location.distanceBetween(fromLat, fromLon, toLat, toLon, results);
    	return results[0];
    }
    
    /**
     * Requests updates at most every 3000 ms and 10 m, preferring the network provider; if neither
     * network nor GPS is enabled, nothing is registered.
     */
    public void setLocationListener(){
    	if(!locationRequested){
    		Criteria crit = new Criteria();
	    	crit.setAccuracy(Criteria.ACCURACY_FINE);
	    	crit.setPowerRequirement(Criteria.POWER_LOW);
	    	
	    	if(myLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
	    		myLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 10, locationListener);
	    	}
	    	else if(myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
	    		myLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 10, locationListener);
	    	}  		
    	}else{
    		// Removing first clears locationRequested, so the recursive call takes the registering
    		// branch and stops after one level.
    		quitLocationListener();
    		setLocationListener();
    	}
    }
    
    /**
     * The command is stored before registering, so the next fix that fails the distance check acts
     * on it.
     */
    public void setLocationListener(String cmd){
    	command = cmd;
    	setLocationListener();
    }
    
    public void quitLocationListener(){
    	myLocationManager.removeUpdates(locationListener);
    	locationRequested = false;
    }


	public static double getCurrentLat() {
		return currentLat;
	}


	/**
	 * An instance method that writes the static field, so the value is visible to every instance
	 * and to getCurrentLat.
	 */
	public void setCurrentLat(double currentLat) {
		LocationUpdater.currentLat = currentLat;
		Log.i("LOCATION","Current Latitude"+getCurrentLat());
	}


	public static double getCurrentLon() {
		return currentLon;
	}


	public void setCurrentLon(double currentLon) {
		LocationUpdater.currentLon = currentLon;
		Log.i("LOCATION","Current Longitude"+getCurrentLon());
	}
	
	/**
	 * Inner class that reads and writes the outer instance's geoList: it fetches geofences and
	 * store records off the UI thread, records the fetch time and registers the result on the UI
	 * thread.
	 */
	public class RetreiveGeofences extends AsyncTask<Object, Void, Boolean> {

	    ArrayList<StoreBYOD> storeBYODList;
	    ArrayList<Geofence> fetchedGeoList;
	    private Activity mActivity;
	    GeofenceParser geoParser;
	    GeofenceRequester mGeofenceRequester;
	    GeofenceRemover mGeofenceRemover;
		Context mContext;
	    
	    public RetreiveGeofences(Context context, Activity act){
	    	this.mContext = context;
	    	this.mActivity = act;
	    	// The parser is built with the geofencing URL from FetchRoute and later yields both
	    	// the geofences and the store list.
	    	geoParser = new GeofenceParser(FetchRoute.getGeofencingApiUrl());
	    	mGeofenceRequester = new GeofenceRequester(mActivity);
		    mGeofenceRemover = new GeofenceRemover(mContext); 
		    
		    geoList = new ArrayList<Geofence>();
		    storeBYODList = new ArrayList<StoreBYOD>();
	    }

	    @Override
	    protected void onPreExecute() {
	    	// The constructor has just set geoList to a new list, so whether old geofences are
	    	// removed first depends on the requester having a pending intent.
	    	if (geoList != null && mGeofenceRequester.getRequestPendingIntent() != null) {
                mGeofenceRemover.removeGeofencesByIntent(mGeofenceRequester.getRequestPendingIntent());
	    	}
	        super.onPreExecute();
	    }

	    @Override
	    protected Boolean doInBackground(Object... params) {
	    	// Runs on the background thread, so the parser's fetch does not block the UI.
	    	fetchedGeoList = geoParser.retreiveGeofenceData();
	    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
	    	// Stores the current time in milliseconds under geofenceFetchTime; commit writes
	    	// synchronously, blocking only this background thread.
	    	sp.edit().putLong("geofenceFetchTime", new GregorianCalendar().getTime().getTime()).commit();
	        storeBYODList = geoParser.getStores();
	        // Returns true whatever the parser produced; onPostExecute checks the list for null
	        // instead.
	        return true;
	    }

	    @Override
	    protected void onPostExecute(Boolean result) {
	        // Publishes the result to the outer geoList even when it is null, so a later login
	        // command re-registers exactly this list.
	        geoList = fetchedGeoList;
	        if (result) {
	        	Log.i("LOCATIONUPDATER", "geoList "+geoList);
	        	if(geoList != null){
			            mGeofenceRequester.addGeofences(geoList);
			            // Stores are handed to MenuDrawerActivity only when a geofence list was
			            // fetched.
			            MenuDrawerActivity.addStores(storeBYODList);
	        	}
	        } else {
	        	Log.i("LOCATIONUPDATER", "Error when retrieving GeoFence data");
	        }
	    }
	}
	
}
