package com.brivatia.byod.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Utility methods for the BYOD Android app. 
 *
 */
public class BYODUtils {

	/**
	 * Returns true if a user is logged in the application. It 
	 * checks whether an email id is saved in the SharedPreferences. 
	 */
	public static boolean isUserLoggedIn (Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing key and an empty value both count as logged out.
		String emailId = preferences.getString("EMAIL", "");
		if (emailId.isEmpty()) {
			return false;
		} else {
			return true;
		} 
	}
}
