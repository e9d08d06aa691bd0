/*
 * Turns incoming push broadcasts into a system notification that opens MenuDrawerActivity.
 * onReceive skips messages from the instance-id sender and those whose push type is BEACON.
 * sendNotification copies the push extras and ordered-broadcast result extras into the launch
 * intent and requires a URL or deep-link extra. It then builds the notification, using a custom
 * RemoteViews layout on API 16 and above, and adds a sound when the push names a raw resource.
 */
package com.android.sears.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private NotificationManager mNotificationManager;
    /**
     * Every notification is posted with this id, so a new push replaces the one still shown.
     */
    private int SIMPLE_NOTIFICATION_ID =0;
    /**
     * Set in sendNotification and read by getComplexNotificationView, so that method works only
     * after sendNotification has run.
     */
    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Messages from the instance-id sender produce no notification.
        if ("google.com/iid".equals(intent.getStringExtra("from"))) {
            //Don't show notification
        } else {
            String PushType = intent.getStringExtra("PUSHTYPE");

            if (PushType != null && PushType.equalsIgnoreCase("BEACON")) {
                //Beacon
            } else {
                //PushNotification
                sendNotification(context, intent);
            }
        }
    }

    private void sendNotification(Context context, Intent intent) {
        appContext = context;
        mNotificationManager
                =(NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent;
        Intent notificationIntent = new Intent(appContext,
                MenuDrawerActivity.class);

        notificationIntent.putExtras(intent);
        notificationIntent.putExtra("fromPushNotification", true);
        // getResultExtras(true) creates an empty bundle when none exists, so the merge below never
        // receives null.
        Bundle resultExtras=getResultExtras(true);
        setResultExtras(resultExtras);
        notificationIntent.putExtras(resultExtras);
        String pushUrl = null;
        // "URL" takes precedence over "p_dl"; for "a?show_in_custom_inapp_view=b" the value after
        // the first "=" gives "b".
        if(intent.getStringExtra("URL")!=null){
            pushUrl = intent.getStringExtra("URL");
            notificationIntent.putExtra("pushUrl", pushUrl);
        }else if(intent.getStringExtra("p_dl")!=null){
            pushUrl = intent.getStringExtra("p_dl");
            if(pushUrl.contains("show_in_custom_inapp_view")){
                pushUrl=pushUrl.substring(pushUrl.indexOf("=")+1);
            }
            pushUrl = pushUrl.trim();
            notificationIntent.putExtra("pushUrl", pushUrl);
        }else{
            // Without either link extra no notification is posted.
            return;
        }

        //setting Ringtone for notification
        int ringtoneId=0;
        // getIdentifier returns 0 for an unknown name, and any exception is swallowed leaving 0,
        // which skips the custom sound.
        try{
            String toneName=intent.getStringExtra("sound");
            ringtoneId=context.getResources().getIdentifier(toneName, "raw", context.getPackageName());
        }catch(Exception e){}


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the newest push.
        contentIntent = PendingIntent.getActivity(appContext,0,
                notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);



        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        builder.setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setTicker(intent.getStringExtra("alert"))
                .setAutoCancel(true);

        // Custom layout on newer versions, BigTextStyle otherwise.
        NotificationCompat.Builder notificationBuilder = builder;
        // The custom view replaces the default title and text layout.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
            notificationBuilder = notificationBuilder.setContent(getComplexNotificationView(intent));
        }else {
            notificationBuilder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(intent.getStringExtra("alert"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("alert")));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.logo);
            builder.setColor(context.getResources().getColor(R.color.notification_color));

        } else {
            builder.setSmallIcon(R.drawable.notification_icon);
        }

        //Set Ticker
        if(pushUrl!=null && intent.getStringExtra("alert")==null)
            builder.setTicker(pushUrl);

        //set Ringtone
        if(ringtoneId!=0)
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + ringtoneId));
        // Reusing id 0 updates the existing notification instead of adding another.
        mNotificationManager.notify(SIMPLE_NOTIFICATION_ID,builder.build());
    }

    /**
     * Shows the fixed notification icon and the "alert" text; the icon and text view ids come from
     * custom_notification_remoteview.
     */
    private RemoteViews getComplexNotificationView(Intent intent) {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(),
                R.layout.custom_notification_remoteview);

        // Set Notification Content Information
        remoteViews.setImageViewResource(R.id.notifimage, R.drawable.notification_icon);
        remoteViews.setTextViewText(R.id.notiftext, intent.getStringExtra("alert"));

        return remoteViews;
    }
}
