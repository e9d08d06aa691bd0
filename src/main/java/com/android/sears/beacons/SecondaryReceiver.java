/*
 * Receives a notification broadcast and decides where its extras go, based on the class name of
 * the activity at the top of the current task. If one of the two notify activities is on top, the
 * bundle is saved through BundleJson. Otherwise MenuDrawerActivity is started with the same
 * extras, either as a fresh launch or brought back to the front when it is already on top. The
 * list under "parts" is copied as a list, and every other extra is copied as a string.
 */
package com.android.sears.beacons;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SecondaryReceiver extends BroadcastReceiver {


    public static String TAG = "SecondaryR";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG,"Called");

        boolean isRunning = false;
        String key=null;

        Bundle bundle = intent.getExtras();
        // The intent is expected to carry extras. The key set is walked here only for logging.
        Set<String> keys = bundle.keySet();

        Iterator<String> it = keys.iterator();
        while (it.hasNext())
        {
            key = it.next();
            try
            {
                // Extras that are not strings fall into the catch and are logged, so one odd value
                // does not stop the loop.
                Log.d(TAG, "extra key: " + key + " value: " + bundle.getString(key));
            }
            catch (Exception e)
            {
                Log.d(TAG, "Not a string", e);
            }
        }

        // Used only for the log line below and does not affect which branch runs.
        isRunning = CheckTopActivity.isApplicationRunning(context);

        Log.d(TAG, "State running :" + String.valueOf(isRunning));

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; the list may come back empty.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo info= tasks.isEmpty() ? null : tasks.get(0);
        // An empty task list gives an empty class name, which falls through to the launch branch.
        String topClass = info == null ? "" : info.topActivity.getClassName();



        Log.d(TAG, " Activity at top :" + topClass);
        if(topClass.equals("com.android.sears.activity.SplashPendingNotify") ||
                topClass.equals("com.android.sears.activity.NewLaunchNotify"))
        {
            Log.d(TAG, " Saving notification ");
            BundleJson.saveNotification(context, bundle, 1);
        }
        else if (!topClass.equals("com.android.sears.activity.MenuDrawerActivity"))
        {
            Log.d(TAG,"LAUNCH ACTIVITY");
            Intent m = new Intent(context.getApplicationContext(), MenuDrawerActivity.class);
            m.addFlags(Intent.FLAG_FROM_BACKGROUND);
            m.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // NEW_TASK is needed because a receiver's Context is not an Activity.
            m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle = intent.getExtras();
            keys = bundle.keySet();
            it = keys.iterator();
            while (it.hasNext())
            {
                key = it.next();
                // Only "parts" keeps its list type. Every other key is read with getString, so a
                // value that is not a string arrives as null in the new Intent.
                if(key.equalsIgnoreCase("parts"))
                    m.putExtra(key,(ArrayList)bundle.get(key));
                else
                    m.putExtra(key, bundle.getString(key));
            }
            context.startActivity(m);
        }
        else
        {
            Log.d(TAG," Retrieve activity from background ");
            // The menu drawer is already on top here, so SINGLE_TOP delivers the extras to that
            // instance through onNewIntent instead of creating another one.
            Intent m = new Intent(context , MenuDrawerActivity.class);
            m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle = intent.getExtras();
            keys = bundle.keySet();
            it = keys.iterator();
            while (it.hasNext())
            {
                key = it.next();
                if(key.equalsIgnoreCase("parts"))
                    m.putExtra(key,(ArrayList)bundle.get(key));
                else
                    m.putExtra(key, bundle.getString(key));
            }
            context.startActivity(m);
        }
    }


}
