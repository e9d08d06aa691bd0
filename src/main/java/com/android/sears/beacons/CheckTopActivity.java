/*
 * Handles a beacon broadcast whose extras carry store and notification fields, and decides how the
 * notification message reaches the user. For the welcome opt-in case it first stores the store
 * details, then checks which activity is on top of the running tasks. If the menu drawer activity
 * is on top, the bundle goes straight to it. If a notification-launch activity is showing, the
 * bundle is saved for later. Otherwise sendNotification posts a status-bar notification and wakes
 * the screen. Each notification draws its ids from the shared counter
 * BeaconSDKInterfaceService.id_notify.
 */
package com.android.sears.beacons;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class CheckTopActivity extends BroadcastReceiver {
    public static String TAG = "GetActivityTop";
    public static final String BROADCAST = "com.android.sears.beacons.android.action.broadcast";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(TAG, "CheckTopActivity Handled");
        Bundle data = intent.getExtras();
        String departmentType = data.getString("DEPARTMENT");
        String event = data.getString("EVENT");
        String storeNumber = data.getString("STORE");
        String storeName = data.getString("STORENAME");
        String sid = data.getString("SID");
        String caseRegionName = data.getString("CASE");
        String prefStoreCloseEntryTime = data.getString("STORECLOSETIME");

        // The constant is the receiver of equalsIgnoreCase, so a missing CASE extra simply fails
        // the test. Store details are saved only when all four values are present.
        if ("welcome_optin".equalsIgnoreCase(caseRegionName)) {
            if (storeNumber != null && storeName != null && sid != null &&
                    prefStoreCloseEntryTime != null) {
                Utils.saveStoreDetails(SearsApp.getContext(), storeNumber,
                                       storeName, prefStoreCloseEntryTime, sid);
            }
        }

        Log.d(TAG, "data values : " + data);
        // Store details are saved even when the broadcast carries no message; "payload" is the
        // fallback text, and with neither key nothing is shown.
        String message = data.getString("notificationMessage");
        if (message == null)
            message = data.getString("payload");
        if (message == null)
            return;

        //To verify show feedback to the user for this notification
        String showFeedback = intent.getStringExtra("showFeedback");
        // A feedback broadcast has its payload copied into both message keys, so every later path
        // reads the same text.
        if (showFeedback != null &&
                    showFeedback.equalsIgnoreCase("true")) {
            data.putString("showFeedback", "true");
            data.putString("notificationMessage", intent.getStringExtra("payload"));
            data.putString("payload", intent.getStringExtra("payload"));
        }
        Log.d("class from receiver", "department " + departmentType);

        //ActivityManager is responsible for managing Activites, running task etc.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty task list gives an empty class name, which matches neither launch activity and
        // leaves the decision to isApplicationRunning.
        List<ActivityManager.RunningTaskInfo> topTasks = am.getRunningTasks(1); // only the top activity
        String topClassName = topTasks.isEmpty() ? "" : topTasks.get(0).topActivity.getClassName();
        Log.d(TAG, " Activity at top :" + topClassName);

        if (topClassName.equals("com.android.sears.activity.MenuDrawerActivity")) {
            BundleJson.getRealList(context);
            Intent in = new Intent(context.getApplicationContext(), MenuDrawerActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The bundle is flattened into extras: "parts" keeps its list form, while every other
            // value becomes a String, so a null value arrives as "null".
            for (String key : data.keySet()) {
                if (key.equalsIgnoreCase("parts")) {
                    in.putExtra(key, (java.util.ArrayList) data.get(key));
                } else
                    in.putExtra(key, String.valueOf(data.get(key)));
            }
            // This runs after the copy loop, so it overwrites any "true" just copied and the open
            // activity does not ask for feedback again.
            if (intent.getStringExtra("showFeedback") != null)
                in.putExtra("showFeedback", "false");
            // "direct" marks delivery to a running activity, while sendNotification tags its
            // bundles with "notify".
            in.putExtra("NOTIFY", "direct");
            context.startActivity(in);
            Log.d(TAG, " START ACTIVITY MENU DRAWER ");
        } else if (topClassName.equals("com.android.sears.activity.SplashPendingNotify") ||
                topClassName.equals("com.android.sears.activity.NewLaunchNotify") || isApplicationRunning(context)) {
            Log.d(TAG, " Save notification ");
            BundleJson.saveNotification(context, data, 0);

        } else {
            CheckTopActivity.sendNotification(data, context);
            PowerManager powMan = (PowerManager)
                    context.getSystemService(Context.POWER_SERVICE);
            // The locks are taken only when the screen is off, and each is timed for 10000 ms, so
            // both release after ten seconds.
            if (!powMan.isScreenOn())
            {
                PowerManager.WakeLock wakeLock = powMan.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE, "MyLock");
                wakeLock.acquire(10000);
                PowerManager.WakeLock cpuWakeLock = powMan
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                cpuWakeLock.acquire(10000);

            }
        }
    }

    //Checks whether a notification launch activity is at the top of a running task
    public static boolean isApplicationRunning(Context context){
        // Up to ten tasks are scanned, and the result is true if any of them has either launch
        // activity on top.
        boolean isActivityFound = false;
        ActivityManager actvityManager = (ActivityManager)
                context.getSystemService( Context.ACTIVITY_SERVICE );
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = actvityManager.getRunningTasks(10);
        if (runningTaskInfo.isEmpty() == false) {
            for(int i = 0; i < runningTaskInfo.size(); i++) {
                ActivityManager.RunningTaskInfo info = runningTaskInfo.get(i);
                Log.d(TAG, "ACTIVITY RUNNING :" + info.topActivity.getClassName());
                if(info.topActivity.getClassName().equals("com.android.sears.activity.SplashPendingNotify") || info.topActivity.getClassName().equals("com.android.sears.activity.NewLaunchNotify")) {
                    isActivityFound = true;
                }
            }
        }
        return isActivityFound;
    }

    /**
     * This method sends the content received in Broadcast data
     * to display in status bar notification
     * @param data : The bundle containing the notification details
     * @param context : Caller context
     */
    public static void sendNotification(Bundle data, Context context) {
        Intent in1 = new Intent(context, SecondaryReceiver.class);
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // NOTIFY is set before the copy loop so the tapped notification carries it; "receiver" is
        // added after the loop and so stays out of the intent.
        data.putString("NOTIFY", "notify");
        for (String key : data.keySet()) {
            if (key.equalsIgnoreCase("parts")) {
                in1.putExtra(key, (java.util.ArrayList) data.get(key));
            } else
                in1.putExtra(key, String.valueOf(data.get(key)));
        }

        // The counter is post-incremented: with id_notify at 5 the request code is 5 and the
        // notification id below is 6. Distinct request codes keep FLAG_UPDATE_CURRENT from
        // replacing the extras of earlier pending notifications.
        PendingIntent pendingReceiverIntent = PendingIntent.getBroadcast(context,
                BeaconSDKInterfaceService.id_notify++, in1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The counter has already advanced at this point, even when no message is found and the
        // method returns.
        String message = data.getString("notificationMessage");
        if (message == null)
            message = data.getString("payload");
        if (message == null)
            return;

        Log.d(TAG, "message : " + message);
        data.putParcelable("receiver", pendingReceiverIntent);
        Log.d(TAG, "intent values : " + in1.getExtras());
        //Notification sound as default
        Uri notify_sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(
                context);
        // The title is set only for the two known application names; any other name leaves the
        // notification without a title.
        if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
            notifyBuilder.setContentTitle("Sears");
        } else if (Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
            notifyBuilder.setContentTitle("Brivatia");
        }
        notifyBuilder.setContentText(message).setAutoCancel(true)
                .setSound(notify_sound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingReceiverIntent);
        // From Lollipop on, the logo icon and a brand accent color are used; older versions fall
        // back to the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyBuilder.setSmallIcon(R.drawable.logo);
            if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
                notifyBuilder.setColor(context.getResources().getColor(R.color.blue_sears));
            } else if (Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
                notifyBuilder.setColor(context.getResources().getColor(R.color.red_brivatia));
            }
        } else {
            notifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        String dept = "";
        if (data.getString("SID") != null) {
            dept = data.getString("SID");
        }

        // Only SIDs containing "Feedback" are reported to UseCaseManager, and an absent SID stays
        // empty and is skipped.
        if(dept.contains("Feedback")){
            Log.d(TAG, " - "+dept);
            UseCaseManager.trackNotification(dept);

        }
        mNotificationManager.notify(BeaconSDKInterfaceService.id_notify, notifyBuilder.build());
    }
}
