/*
 * Reads the saved current store and current MPU store values, returning an empty string when
 * unset.
 */
package com.android.sears.KYC.lib;

import android.content.SharedPreferences;

public class CurrentStore {
   public static String getCurrentStore(SharedPreferences sp){
      return sp.getString("currentStore", "");
   }

   public static String getCurrentMPUStore(SharedPreferences sp){
        return sp.getString("currentMPUStore", "");
   }
}
