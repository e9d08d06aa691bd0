package com.android.sears.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.VersionsParser;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.android.sears.pushnotifications.PushNotificationsUpdateTask;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivatia.android.R;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuDrawerActivity extends BaseActivity implements
        RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged {

    public String store;

    /**
     * Reports a tapped push notification. Both IDs must be present in the extras, or nothing is
     * tracked. When they are, two "tracking" actions go out with the same IDs, click before open.
     */
    private void sendNotificationTrackingData(Intent intent) {
        final Bundle extras = intent.getExtras();
        if( extras != null ) {
            final String deliveryId = extras.getString("_dId");
            final String broadlogId = extras.getString("_mId");
            final HashMap<String, String> trackPushNotification = new HashMap<String, String>();

            if( deliveryId != null && broadlogId != null ) {
                trackPushNotification.put("deliveryId", deliveryId);
                trackPushNotification.put("broadlogId", broadlogId);
                trackPushNotification.put("action", "2");  // Send with CLICK Status
                MobileCore.trackAction("tracking", trackPushNotification);
                // The same map is reused, so only "action" changes between the two calls.
                trackPushNotification.put("action", "1");  //  Send with OPEN Status
                MobileCore.trackAction("tracking", trackPushNotification);
            }
        }
    }

    /**
     * Sends the opt-in flags for the user. A null email falls back to the stored "Login Email"
     * preference.
     */
    public void sendAdobeCollectPiiData(String email) {
        final HashMap<String, String> collectPiiMap = new HashMap<String, String>();
        String registeredUserId;
        if (null == email) {
            registeredUserId = Util.getStringSharedPreference(this, "Login Email");
        } else {
            registeredUserId = email;
        }
        // Default every opt-in flag to "0" so that each key is always sent.
        collectPiiMap.put("cusOptMyAccount", "0");
        collectPiiMap.put("cusOptPromotion", "0");
        collectPiiMap.put("cusOptDailyDeals", "0");
        collectPiiMap.put("pushPlatform", "fcm");
        collectPiiMap.put("cusOptEvents", "0");
        collectPiiMap.put("cusRegisterUserId", registeredUserId);

        // Built on the UI thread, because AsyncTask subclasses are meant to be created there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushNotificationsUpdateTask fetchNotificationTask = new PushNotificationsUpdateTask(MenuDrawerActivity.this) {
                    @Override
                    protected void onResult(List<NotificationPrefNode> notificationList, List<LocationPrefNode> locationList, Map<String, String> attributes, List<String> notificationGroupTags, List<String> notificationGroupIds) {
                        super.onResult(notificationList, locationList, attributes, notificationGroupTags, notificationGroupIds);

                        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MenuDrawerActivity.this);
                        // Each node's tag is a preference key, and an unset key counts as opted
                        // out. A title that matches none of the cases leaves its flag at the "0"
                        // default.
                        final int numberOfTags = notificationList.size();
                        for (int i = 0; i < numberOfTags; i++) {
                            final boolean setTagValue = sharedPreferences.getBoolean(notificationList.get(i).getTag(), false);
                            switch (notificationList.get(i).getTitle()) {
                                case "My Account":
                                    collectPiiMap.put("cusOptMyAccount", String.valueOf(Util.boolToInt(setTagValue)));
                                    break;
                                case "Promotions":
                                    collectPiiMap.put("cusOptPromotion", String.valueOf(Util.boolToInt(setTagValue)));
                                    break;
                                case "Daily Deals":
                                    collectPiiMap.put("cusOptDailyDeals", String.valueOf(Util.boolToInt(setTagValue)));
                                    break;
                            }
                        }
                        // Sent once per result, after every node has been applied.
                        MobileCore.collectPii(collectPiiMap);
                    }
                };
            }
        });
    }

    /**
     * Routes by the row's visible label, not by its position, so the label text must match what
     * selectNavigationItem expects.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            TextView itemView = (TextView)view.findViewById(R.id.homeListText);
            String itemName = itemView.getText().toString();
            selectNavigationItem(itemName);
        }

    }

    /**
     *  Runs the CA validation of the versions API in the background.
     */
    public class onResumeValidate extends AsyncTask<Object, Void, Boolean> {
        /**
         * These field initialisers run when the task is constructed, so the resources and the
         * parser are set up on the calling thread, not in doInBackground.
         */
        String parseUrl = RoutingConstants.API_INDEX + getApplicationContext().getResources().getString(R.string.VERSIONS_API_URL);
        /**
         * Fixed version string passed to the versions check.
         */
        String appVersion = "62.0";
        String store = getApplicationContext().getResources().getString(R.string.store);

        VersionsParser vp = new VersionsParser(parseUrl, MenuDrawerActivity.this, appVersion, store);
        @Override
        protected Boolean doInBackground(Object... params) {
            vp.CallForCAValidation();
            return null;
        }
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Returning false leaves item handling to the normal processing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onWebAppLoaded() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }

    @Override
    public void getUserSession(final String userIdentifier) {
    }

    @Deprecated
    @Override
    public void clearSessionStorage(Context context) {

    }

}
