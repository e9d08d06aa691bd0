/*
 * Lazily created singleton that counts app visits in the default SharedPreferences and calls a
 * listener when certain counts are reached. setContext and setListener must be called before any
 * counting method, because each method reads preferences through the stored context and the
 * increments call the listener. Two counters are kept, under hardUpdatevisits and appUpdatevisits;
 * only the second can be read or reset.
 */
package com.android.sears.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.task.listener.UpdateVisitsCounterListener;

public class UpdateVisitsCounter 
{
	Context context;
	private static UpdateVisitsCounter instance = null;
	private UpdateVisitsCounterListener visitsListener = null;
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static UpdateVisitsCounter getInstance() 
	{
		if (instance == null) 
		{
			instance = new UpdateVisitsCounter();
		}
		return instance;
	}
	
	public void setContext(Context ctx)
	{
		context = ctx;
	}
	
	public void setListener(UpdateVisitsCounterListener vListener)
	{
		visitsListener = vListener;
	}
	
	public void increaseHardVisitCounts()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int c = preferences.getInt("hardUpdatevisits", 0);
		c++;
		Log.i("VISITS", "Increase to: " + c);
		// Fires on every increment from the second on: counts 2, 3, 4 and so on all call the
		// listener.
		if(c >= 2)
			visitsListener.ThirdUpdateVisitEvent();
		preferences.edit().putInt("hardUpdatevisits",c).commit();
	}
	
	public void increaseVisitCount()
	{

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int c = preferences.getInt("appUpdatevisits", 0);
		c++;
		Log.i("UPDATEVISITS", "APPUPDATEVISITSCOUNT Increase to: " + c);
		// Fires at counts 2, 5, 8, 11 and so on, where (c - 2) % 3 is 0; for c = 1, Java gives -1
		// % 3 = -1, so it does not fire.
		if ((c -2) % 3 == 0||  c == 2)
			visitsListener.ThirdUpdateVisitEvent();
		// The new count is saved only after the listener has run.
		preferences.edit().putInt("appUpdatevisits",c).commit();
	}
	
	public int getVisits()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getInt("appUpdatevisits", 0);
		
	}
	
	public void resetCounter()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int c = preferences.getInt("appUpdatevisits", 0);
		// The stored value is read but always replaced with 0.
		c = 0;
		Log.i("VISITS", "Reset to: " + c);
		preferences.edit().putInt("appUpdatevisits",c).commit();
	}
}
