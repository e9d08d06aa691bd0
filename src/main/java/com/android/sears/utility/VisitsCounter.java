/*
 * Lazily created singleton that counts visits under the rateNum preference key and calls
 * fourthVisitEvent when the count reaches exactly 4. setContext and setListener must be called
 * before counting.
 */
package com.android.sears.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.task.listener.VisitsCounterListener;

public class VisitsCounter 
{
	Context context;
	private static VisitsCounter instance = null;
	private VisitsCounterListener visitsListener = null;
	
	public static VisitsCounter getInstance() 
	{
		if (instance == null) 
		{
			instance = new VisitsCounter();
		}
		return instance;
	}
	
	public void setContext(Context ctx)
	{
		context = ctx;
	}
	
	public void setListener(VisitsCounterListener vListener)
	{
		visitsListener = vListener;
	}
	
	public void increaseVisitCount()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int c = preferences.getInt("rateNum", 0);
		c++;
		Log.i("VISITS", "Increase to: " + c);
		// Only the step from 3 to 4 fires; later counts do not, unless resetCounter sets the count
		// to 0 and it climbs to 4 again.
		if(c == 4)
			visitsListener.fourthVisitEvent();
		preferences.edit().putInt("rateNum",c).commit();
	}
	
	public int getVisits()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getInt("rateNum", 0);
		
	}
	
	public void resetCounter()
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The stored value is read but always overwritten with 0.
		int c = preferences.getInt("rateNum", 0);
		c = 0;
		Log.i("VISITS", "Reset to: " + c);
		preferences.edit().putInt("rateNum",c).commit();
	}
}
