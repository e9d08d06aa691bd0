/*
 * Loads push-notification settings and syncs each topic's on/off state into the default
 * SharedPreferences. The constructor starts the task itself on the thread pool executor, and
 * onPreExecute shows a blocking progress dialog on the MenuDrawerActivity it was given.
 * doInBackground picks a settings layout URL by store name and app version code, parses the
 * notification and location sections into volatile fields, and stores the free-shipping flag.
 * onPostExecute dismisses the dialog and, on success, passes those fields to onResult, which sorts
 * tags into subscribe and unsubscribe lists and reports a short summary string back to the
 * activity.
 */
package com.android.sears.pushnotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.parser.NotificationPrefsParser;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushNotificationsUpdateTask extends AsyncTask<Void, Void, Boolean> {

    static boolean defaultSubscriptionStatus = true;
    /**
     * mContext is the application context used for work off the UI thread, while context keeps the
     * caller itself, which must be a MenuDrawerActivity for the progress dialog casts to succeed.
     */
    private final Context mContext;
    private final Context context;
    /**
     * Written in doInBackground and read in onPostExecute; after a failure they may be only partly
     * filled, but onResult is then skipped.
     */
    private volatile List<NotificationPrefNode> notifications;
    private volatile List<LocationPrefNode> locationsettings;
    private volatile Map<String, String> map;
    private volatile List<String> titles;
    private volatile List<String> locationtitles;

    public PushNotificationsUpdateTask(Context context) {
        mContext = context.getApplicationContext();
        this.context = context;
        logInfo("Starting task.");
        // Creating the object is enough to run it, so callers must not call execute again;
        // executeOnExecutor runs onPreExecute on the calling thread, which therefore has to be the
        // UI thread.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String storeName = AndroidConstants.STORE_NAME;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            String settingsURL = null;

            // Older app versions use the old settings layout
            if ((storeName.equalsIgnoreCase("Sears") && versionCode <= 160) || (storeName.equalsIgnoreCase("Brivatia") && versionCode <= 147))
            {
                settingsURL = mContext.getString(R.string.SETTINGS_MASTER_LAYOUT_URL);
            } else {
                settingsURL = mContext.getString(R.string.NEW_SETTINGS_MASTER_LAYOUT_URL);
            }

            NotificationPrefsParser prefsParser = new NotificationPrefsParser(settingsURL, mContext);
            notifications = prefsParser.parseUrl();
            locationsettings = prefsParser.getLocationSettings();
            map = prefsParser.getpushNode();
            titles = new ArrayList<String>();
            locationtitles = new ArrayList<String>();
            // Titles keep the parser's section order, one per section.
            for (NotificationPrefNode section : notifications) {
                titles.add(section.getTitle());
            }
            for(LocationPrefNode section : locationsettings){
                locationtitles.add(section.getTitle());
            }
            // Only a value of exactly 1 turns the promotion flag on; any other number stores
            // false, and commit writes synchronously on this background thread.
            Integer freeShipping = prefsParser.getFreeShipping();
            SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            userPrefs.edit().putBoolean("freeShippingPromotion", freeShipping == 1 ? true : false).commit();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ((MenuDrawerActivity) context).showNonCancelableBaseProgressDialog();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        logInfo("Finished successfully? " + success);
        ((MenuDrawerActivity) context).dismissBaseProgressDialog();
        if (!success) {
            return;
        }
        onResult(notifications, locationsettings, map, titles, locationtitles);
    }

    /**
     * Tags are the SharedPreferences keys: a stored value wins, and a missing key is seeded once
     * from the node's default so later runs keep the user's choice.
     */
    protected void onResult(List<NotificationPrefNode> notifications, List<LocationPrefNode> locationNotifications, Map<String, String> map, List<String> titles, List<String> locationtitles) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        StringBuilder logMessage = new StringBuilder();

        ArrayList<String> needingSubscription = new ArrayList<String>();
        ArrayList<String> needingUnsubscription = new ArrayList<String>();
        for (NotificationPrefNode node : notifications) {
            String tag = node.getTag();
            // Nodes with an empty tag have no preference key and are skipped entirely, including
            // from the log summary.
            if ("".equals(tag))
                continue;
            boolean isOn;
            if (!mPrefs.contains(tag)) {
                // A first-seen DailyDealsNotif inherits the saved BluelightSpecials choice, false
                // if unset, instead of the server default.
                switch (tag) {
                    case "DailyDealsNotif":
                        isOn = mPrefs.getBoolean("BluelightSpecials", false);
                        break;
                    default:
                        isOn = "ON".equals(node.getDefaultswitch());
                        break;
                }

                // apply writes asynchronously, but later reads through these preferences already
                // see the new value.
                mPrefs.edit().putBoolean(tag, isOn).apply();
            } else {
                isOn = mPrefs.getBoolean(tag, false);
            }
            // Each tag lands in exactly one list, e.g. a stored false sends it to
            // needingUnsubscription regardless of the server default.
            if (isOn) {
                needingSubscription.add(tag);
            } else {
                needingUnsubscription.add(tag);
            }

            // Known tags get a short code in the summary; unknown tags get no code, but their
            // default switch is still appended.
            if ("SurprisePoints".equals(tag)) {
                logMessage.append("SP");
            } else if ("GenNotifications".equals(tag)) {
                logMessage.append("GN");
            } else if ("BluelightSpecials".equals(tag)) {
                logMessage.append("BL");
            } else if ("MyAccountNotif".equals(tag)) {
                logMessage.append("MA");
            } else if ("PromotionNotif".equals(tag)) {
                logMessage.append("PM");
            } else if ("DailyDealsNotif".equals(tag)) {
                logMessage.append("DD");
            } else if ("superbowlNotif".equals(tag)) {
                logMessage.append("ESB");
            }

            // Each entry ends with the server default rather than the effective isOn value, e.g.
            // "SPON > GNOFF > ".
            logMessage.append(node.getDefaultswitch()).append(" > ");
        }
        // Location tags follow the same seeding rules without the DailyDealsNotif case and add
        // nothing to the summary.
        for (LocationPrefNode node : locationNotifications) {
            String tag = node.getTag();
            if ("".equals(tag))
                continue;
            boolean isOn;
            if (!mPrefs.contains(tag)) {
                isOn = "ON".equals(node.getDefaultswitch());

                mPrefs.edit().putBoolean(tag, isOn).apply();
            } else {
                isOn = mPrefs.getBoolean(tag, false);
            }
            if (isOn) {
                needingSubscription.add(tag);
            } else {
                needingUnsubscription.add(tag);
            }

        }

        // Subscriptions are handled before unsubscriptions, and both before the per-tag preference
        // calls.
        subscribe(needingSubscription);
        unsubscribe(needingUnsubscription);
        for (String subscribed : needingSubscription) {
            initializePreference(subscribed, true);
        }
        for (String unsubscribed : needingUnsubscription) {
            initializePreference(unsubscribed, false);
        }

        // An empty summary, such as when every notification tag is empty, sends nothing to the
        // activity.
        if (logMessage.length() >0) {
            // Drop the trailing " > "
            String logString = logMessage.substring(0,logMessage.length()-3);
            // The summary is only reported when the caller is a MenuDrawerActivity.
            if(context instanceof MenuDrawerActivity){
                ((MenuDrawerActivity) context).onAppLevelPushChanged(logString);
            }

        }
    }

    private static void logInfo(String message) {
        Log.i(PushNotificationsUpdateTask.class.getSimpleName(), message);
    }

    private void initializePreference(String subscribed, boolean isOn) {

    }

    private void subscribe(ArrayList<String> needingSubscription) {

    }

    private void unsubscribe(ArrayList<String> needingUnsubscription) {
    }
}
