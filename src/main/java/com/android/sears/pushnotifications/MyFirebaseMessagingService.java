/*
 * Receives Firebase Cloud Messaging events: a new token is handed to MobileCore as the push
 * identifier, and a message with a data payload is passed to handleNow. handleNow reports a
 * tracking action when both "_dId" and "_mId" are present, then stops for messages from
 * "google.com/iid" or with PUSHTYPE BEACON, and otherwise calls sendNotification. sendNotification
 * needs a "url" or "p_dl" key; it builds a tap intent to MenuDrawerActivity and a dismiss intent
 * to NotificationDismissedReceiver, both carrying the full payload, and posts the notification
 * under id 0.
 */
package com.android.sears.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.activity.MenuDrawerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivatia.android.R;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Only data payloads reach handleNow; a notification-only message is just logged
            // below.
            handleNow(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer(token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    /**
     * Tracks the message open and shows a notification for non-beacon data messages.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        Log.d(TAG, "Short lived task is done.");

        String from = remoteMessage.getFrom();

        Map<String, String> data = remoteMessage.getData();
        // An empty data map skips both the tracking call and the notification.
        if (data.size() > 0) {
            String defDId = data.get("_dId");
            String defMId = data.get("_mId");
            HashMap<String, String> defaultData = new HashMap<String, String>();

            // Tracking needs both ids; if either is missing the message can still produce a
            // notification further down.
            if (defDId != null && defMId != null) {
                defaultData.put("deliveryId", defDId);
                defaultData.put("broadlogId", defMId);
                defaultData.put("action", "7");
                MobileCore.trackAction("tracking", defaultData);
            }

            // The tracking call above runs before these early returns, so filtered messages are
            // still reported.
            if ("google.com/iid".equals(from))
                return;

            String pushType = data.get("PUSHTYPE");
            // PUSHTYPE is compared ignoring case, so "beacon" is filtered the same as "BEACON".
            if (pushType != null && pushType.equalsIgnoreCase("BEACON"))
                return;

            sendNotification(data);
        }
    }

    /**
     * Hands the push token to the Adobe Mobile SDK.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {

        if (token != null) {
            Log.d(TAG, "FCM SDK registration token received");
            MobileCore.setPushIdentifier(token);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param data The map containing the data for message entries (like push message payload) received from Firebase Cloud Messaging.
     */
    private void sendNotification(Map<String, String> data) {


        // The tap intent opens MenuDrawerActivity with fromPushNotification set, and the dismiss
        // intent goes to NotificationDismissedReceiver, which reads the same tracking ids from its
        // extras.
        Intent resultIntent = new Intent(this, MenuDrawerActivity.class);
        Intent deleteIntent = new Intent(this, NotificationDismissedReceiver.class);
        resultIntent.putExtra("fromPushNotification", true);

        String pushURL;
        // A "url" key wins over "p_dl"; when neither is present the method returns and no
        // notification is shown.
        if (data.get("url") != null) {
            pushURL = data.get("url");
            resultIntent.putExtra("pushUrl", pushURL);
        } else if (data.get("p_dl") != null) {
            pushURL = data.get("p_dl");
            // For a deep link containing show_in_custom_inapp_view, everything after the first '='
            // is kept, e.g. " view?show_in_custom_inapp_view= page/42 " becomes "page/42" after
            // the trim below.
            if (pushURL.contains("show_in_custom_inapp_view")) {
                int index = pushURL.indexOf("=");
                pushURL = pushURL.substring(index + 1);
            }
            pushURL = pushURL.trim();
            resultIntent.putExtra("pushUrl", pushURL);
        } else {
            return;
        }


        // Title and body default to empty strings and are only used by the layout chosen for
        // messages that carry both tracking ids.
        String pushTitle = "";
        if (data.get("title") != null) {
            pushTitle = data.get("title");
        }

        String pushMsg = "";
        if (data.get("body") != null) {
            pushMsg = data.get("body");
        }

        // FLAG_ACTIVITY_CLEAR_TOP makes a tap reuse a MenuDrawerActivity already in the task,
        // closing any activities above it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // Every payload entry is copied as a string extra onto both intents, so the receivers can
        // read keys such as "_dId" and "_mId" directly.
        for (String keys : data.keySet()) {
            bundle.putString(keys, data.get(keys));
        }
        resultIntent.putExtras(bundle);
        deleteIntent.putExtras(bundle);
        // Both pending intents use request code 0 with FLAG_UPDATE_CURRENT, so each new message
        // updates the extras of the existing pending intent instead of creating a second one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent swipPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        // Messages with both tracking ids use a title with expandable body text and get the
        // dismiss intent; the others show the "alert" text and have no dismiss intent, so swiping
        // them away reports nothing.
        if (data.containsKey("_dId") && data.containsKey("_mId")) {
            notificationBuilder.setWhen(System.currentTimeMillis())
                    .setContentIntent(resultPendingIntent).setTicker(data.get("alert"))
                    .setAutoCancel(true).setSound(defaultSoundUri)
                    .setDeleteIntent(swipPendingIntent).setContentTitle(pushTitle)
                    .setStyle((new NotificationCompat.BigTextStyle()).bigText(pushMsg))
                    .setContentText(pushMsg);
        } else {
            notificationBuilder.setWhen(System.currentTimeMillis())
                    .setContentIntent(resultPendingIntent).setTicker(data.get("alert"))
                    .setSound(defaultSoundUri).setAutoCancel(true);

            // On Jelly Bean and later the custom layout from getComplexNotificationView is used;
            // older releases fall back to the app name and the alert text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notificationBuilder.setContent(getComplexNotificationView(data));
            } else {
                notificationBuilder.setContentTitle(getString(R.string.app_name))
                        .setContentText(data.get("alert"))
                        .setStyle((new NotificationCompat.BigTextStyle()).bigText(data.get("alert")));

            }
        }

        // Lollipop and later use the logo with an accent colour; earlier releases use a separate
        // notification icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setColor(getResources().getColor(R.color.notification_color));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        }

        // The URL is the ticker only for a push without an alert.
        if (pushURL != null && data.get("alert") == null) {
            notificationBuilder.setTicker(pushURL);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel id that already exists does not fail, so this can safely run
            // on every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 means each new message replaces whatever notification is still showing
        // from the previous one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Builds the custom collapsed view from a fixed icon and the payload's "alert" text.
     */
    private RemoteViews getComplexNotificationView(Map<String, String> data) {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews remoteViews = new RemoteViews(getPackageName(),
                R.layout.custom_notification_remoteview);

        // Set Notification icon and text
        remoteViews.setImageViewResource(R.id.notifimage, R.drawable.notification_icon);
        remoteViews.setTextViewText(R.id.notiftext, data.get("alert"));

        return remoteViews;
    }
}
