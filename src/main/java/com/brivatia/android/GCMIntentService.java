/*
 * Receives push messages and registration events from the GCM client library and turns them into
 * notifications or a new registration. On registration the id is saved under kycPNId, and a
 * background task calls Register.kycRegister. onMessage parses the JSON in the "key" extra into a
 * PushNotificationMessage with Gson, then dispatches on its type. Most types show a plain
 * notification that opens MenuDrawerActivity with the message URL; type 1 is gated by two flags,
 * type 6 shows a curbside notification with sound, and type 7 registers again without showing
 * anything. Each notification shown takes the next value of a static counter as its id.
 */
package com.brivatia.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.android.sears.KYC.lib.Flags;
import com.android.sears.KYC.lib.Register;
import com.android.sears.KYC.obj.PushNotificationMessage;
import com.android.sears.activity.MenuDrawerActivity;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "appgcm";
    /**
     * Static counter starting at 1; each notification takes the next value, so earlier
     * notifications are not replaced, and showNotification also uses it as the PendingIntent
     * request code.
     */
    static int pushNotificationID = 1;
    SharedPreferences preferences;
    /**
     * Most recent registration task; an AsyncTask can be executed only once, which the type 7
     * branch accounts for.
     */
    AsyncTask<Void, Void, Void> mRegisterTask;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.d(TAG, "onRegistered() " + registrationId);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putString("kycPNId", registrationId).commit();
        mRegisterTask = new MyRegisterAsyncTask();
        mRegisterTask.execute(null, null, null);
        // The server flag is set as soon as the task starts, not when it finishes.
        GCMRegistrar.setRegisteredOnServer(this, true);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        GCMRegistrar.setRegisteredOnServer(this, false);
        Log.d(TAG, "onUnregistered()");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.d(TAG, "onMessage() " + intent.getExtras().getString("key"));

        // preferences is set in onRegistered, which a fresh service instance may not have run.
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String pnMsgStr = intent.getExtras().getString("key");

        PushNotificationMessage pnMsg;
        try {

            // Any exception from parsing or showing is caught at the end, so a bad message is
            // printed and dropped.
            pnMsg = new Gson().fromJson(pnMsgStr, PushNotificationMessage.class);
            Log.d(TAG, "------url---" + pnMsg.getUrl());
            // Types 0, 2 to 5 and any unlisted type all show the same plain notification, with the
            // content used as both ticker and body.
            switch (pnMsg.getType()) {
                case 0:
                    showNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    break;
                case 1:
                    // Coupon messages are only shown when both flags are on
                    boolean WLCC_FLAG = Flags.get(Flags.WLCC_FLAG, getApplicationContext());
                    boolean ECOUPON_FLAG = Flags.get(Flags.ECOUPON_FLAG, getApplicationContext());
                    if (WLCC_FLAG && ECOUPON_FLAG) {
                        showCouponNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    }
                    break;
                case 2:
                    showNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    break;
                case 3:
                    showNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    break;
                case 4:
                    showNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    break;
                case 5:
                    showNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    break;
                case 6:

                    // Curbside messages use a fixed title, prefix the body with a space and carry
                    // no URL.
                    showCurbsideNotification(pnMsg.getContent(), "Hello Customer", " " + pnMsg.getContent(), pushNotificationID++);
                    break;

                case 7:
                    // Silent message: register again
                    preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    // The task is reused only while it is still PENDING; executing a started or
                    // finished AsyncTask throws IllegalStateException, so a new one is made.
                    if (mRegisterTask == null || mRegisterTask.getStatus() != AsyncTask.Status.PENDING) {
                        mRegisterTask = new MyRegisterAsyncTask();
                    }
                    mRegisterTask.execute(null, null, null);
                    break;
                default:
                    showNotification(pnMsg.getContent(), pnMsg.getTitle(), pnMsg.getContent(), pushNotificationID++, pnMsg.getUrl());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.d(TAG, "onDeletedMessages()");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.d(TAG, "onError() " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.d(TAG, "onRecoverableError() " + errorId);
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Runs the registration call, passing the app name string, off the main thread; onPostExecute
     * does nothing.
     */
    private class MyRegisterAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            Register.kycRegister(getApplicationContext(), getString(R.string.app_name));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }

    }

    private void showCouponNotification(String tickerText, String title, String content, int notiId, String url) {
        // Falls back to a fixed promotions URL when the message has none.
        if (url == null || url.length() == 0)
            url = "http://m.shop.example/index-g.html#/promos/ecoupons";

        showNotification(tickerText, title, content, notiId, url);
    }

    @SuppressWarnings("deprecation")
    private void showNotification(String tickerText, String title, String content, int notiId, String url) {

        // Empty or missing titles fall back to the app name resource.
        if (title == null || title.length() == 0)
            title = getString(R.string.app_name);

        if (content == null || content.length() == 0)
            content = "";

        // Auto-cancel makes the notification disappear once it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notification_brivatia_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);

        Intent resultIntent = new Intent(this, MenuDrawerActivity.class);
        // The extra is added only for a non-empty URL, so otherwise MenuDrawerActivity receives no
        // "URL" extra.
        if (url != null && url.length() > 0)
            resultIntent.putExtra("URL", url);

        // With notiId as the request code, each notification gets its own PendingIntent; a shared
        // code with FLAG_UPDATE_CURRENT would overwrite earlier URL extras. Newer Android releases
        // require one of the mutability flags.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), notiId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyMgr.notify(notiId, mBuilder.build());
    }

    private void showCurbsideNotification(String tickerText, String title, String content, int notiId) {
        if (title == null || title.length() == 0)
            title = getString(R.string.app_name);

        if (content == null || content.length() == 0)
            content = "";
        long when = 0;

        // Notification Intent used to start intent when user clicks it
        Intent notificationIntent = new Intent(getApplicationContext(), MenuDrawerActivity.class);
        notificationIntent.putExtra("onNotificationClick", "ivp");
        // These flags bring an existing MenuDrawerActivity to the front instead of stacking
        // another copy where the platform allows.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 is shared by every curbside notification; with FLAG_UPDATE_CURRENT they
        // resolve to one PendingIntent whose extras are the same each time.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(notificationSound);
        builder.setSmallIcon(R.drawable.notification_brivatia_icon)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setWhen(when)
                .setSound(notificationSound)
                .setContentText(content)
                .setContentIntent(notificationPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(notiId, builder.build());
    }
}
