/*
 * Handles in-store event broadcasts. It reads an "EventID" shaped like "name_TRIGGER_TYPE" and a
 * string array whose first entry is the store name. Entrance entries and geofence exits update
 * shared preferences, which are committed before a local "instore_mode" broadcast tells listeners
 * to re-read them. On an entrance entry whose third entry names a matching store, it runs
 * postIVPUPushNotification. That method reports pick-up and return counts either as system
 * notifications or, when the app is visible, as local broadcasts.
 */
package com.android.sears.beacons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.SearsApp;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.parser.IVPUParser;

public class IvpuReceiver extends BroadcastReceiver {

	final String TAG = "IvpuReceiver";
	/**
	 * Static, so the last visibility reading is shared across receiver instances; it is refreshed
	 * on each call to postIVPUPushNotification.
	 */
	private static boolean checkAppISRunning = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras;
		String tags[] = null;
		String eventTrigger;
		String eventType;
		String [] delimetedStr = null;
		SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext()).edit();

		
		extras = intent.getExtras();
		// "X_ENTRANCE_ENTER" splits into ["X", "ENTRANCE", "ENTER"]; the EventID needs at least
		// three underscore-separated parts.
		tags = extras.getString("EventID").split("_");
		delimetedStr = extras.getStringArray("IvpuStringArray");
		eventTrigger = tags[1];
		eventType = tags[2];
		
		if (eventTrigger.equalsIgnoreCase("ENTRANCE") && eventType.equalsIgnoreCase("ENTER")) {
			// The ivpu_enabled flag changes only when the array has a third entry; with two or
			// fewer entries, it keeps its old value.
			if (delimetedStr.length > 2) {
				if (delimetedStr[2].contains("Brivatia MPU")|| delimetedStr[2].contains("Sears")) {
					pref.putBoolean("ivpu_enabled", true);
                    postIVPUPushNotification(delimetedStr[0]);
				} else {
					pref.putBoolean("ivpu_enabled", false);
				}
			}
			pref.putBoolean("GEOFENCE_TRANSITION_ENTER", true);
		} else if (eventTrigger.equalsIgnoreCase("GEOFENCE") && eventType.equalsIgnoreCase("EXIT")){
			pref.putBoolean("GEOFENCE_TRANSITION_ENTER", false);
		}
		// The store name is written on every event, including ones that match neither branch.
		pref.putString("store_name", delimetedStr[0]);
		// commit writes synchronously, so listeners of the broadcast below read the new values.
		pref.commit();
		updateInstoreMode(context);
	}
	
	public void updateInstoreMode(Context ctx) {
		Intent intent = new Intent();
		intent.setAction("instore_mode");
		LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
	}

	public static void postIVPUPushNotification(String store_name) {
		IVPUParser parser = new IVPUParser(SearsApp.getContext(), store_name);
		checkAppISRunning = SearsApp.isActivityVisible();
		if (IRPSessionUtils.isMemberLoggedIn()) {
			Boolean pickList = false;
			Integer item_count = parser.getIvpPickUpList();
			// The pick-up and return lists are checked independently, so one entry can produce two
			// notifications or two broadcasts.
			if (item_count > 0) {
				pickList = true;
				if (!checkAppISRunning) {
					parser.sendNotification(item_count, pickList);
				} else {
					Intent intent = new Intent();
					// Pick-up broadcasts carry the count under "item_count" with pick_list true;
					// return broadcasts use "return_list" with pick_list false.
					intent.putExtra("item_count", item_count);
					intent.putExtra("pick_list", pickList);
					intent.setAction("ivpu_alertmessage");
					LocalBroadcastManager.getInstance(SearsApp.getContext()).sendBroadcast(intent);
				}
			}

			pickList = false;
			item_count = parser.getIvpReturnList();
			if (item_count > 0) {
				if (!checkAppISRunning) {
					parser.sendNotification(item_count, pickList);
				} else {
					Intent intent = new Intent();
					intent.putExtra("return_list", item_count);
					intent.putExtra("pick_list", pickList);
					intent.setAction("ivpu_alertmessage");
					LocalBroadcastManager.getInstance(SearsApp.getContext()).sendBroadcast(intent);
				}
			}
		} else if(Utils.isAlreadySeen(SearsApp.getContext(), store_name+"_ENTRANCE_ENTER")){
				parser.sendGuestNotification();
		}
	}
	
	
	public String[] cutString(String str){
		// split takes a regular expression, so the dot is escaped; "a.b.c" gives ["a", "b", "c"].
		return str.split("\\.");
	}
}
