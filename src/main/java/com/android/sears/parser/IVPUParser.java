/*
 * Queries two store services for a member's pending pickup and return counts and posts the
 * matching system notifications. getIvpPickUpList and getIvpReturnList both POST the parameters
 * from getPostParams with the headers from getrequestHeaders. Each writes its count to the shared
 * preference key items_count, so the last call to run wins, and returns that count. The counts are
 * static fields shared by all instances, so a call that fails before resetting them returns
 * whatever an earlier call left. sendNotification and sendGuestNotification build notifications
 * that reopen MenuDrawerActivity with an extra naming the flow.
 */
package com.android.sears.parser;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class IVPUParser {
    String parse_url = "";
    String url = "";
    /**
     * Read once when the object is created; compared ignoring case to pick URLs and the store
     * parameter key.
     */
    String store = AndroidConstants.STORE_NAME;
    String storeId;
    /**
     * Static, so the last computed count is visible through every instance and persists between
     * calls.
     */
    public static Integer returnCount = 0;
    public static Integer itemCount = 0;
    JSONArray items;
    JSONObject jObject, itemlist;
    JSONObject jsonobject;

    JSONArray returnItems;
    Context mContext;

    /**
     * The context supplies string resources, default shared preferences and the notification
     * service; storeid is sent as the store parameter.
     */
    public IVPUParser(Context context, String storeid) {
        storeId = storeid;
        mContext = context;
    }

    /**
     * Returns the number of workDetails entries in SalesCheckDetails, not the number of items
     * inside them: two work details holding five items each give 2.
     */
    public Integer getIvpPickUpList() {

        if (store.equalsIgnoreCase("Sears")) {
            // The host depends on whether the routing index contains either of two environment
            // markers, and the path comes from a per-store string resource. A store matching
            // neither name leaves the url field unchanged.
            if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
                url = "http://pickup.dev.shop.example/" + mContext.getString(R.string.sears_pickup_list);
            } else {
                url =  "https://m.shop.example/" + mContext.getString(R.string.sears_pickup_list);
            }
        } else if (store.equalsIgnoreCase("Brivatia")) {
            if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
                url = "http://pickup.dev.shop.example/" + mContext.getString(R.string.brivatia_pickup_list);
            } else {
                url =   "https://m.shop.example/" + mContext.getString(R.string.brivatia_pickup_list);
            }
        }
        Logger.i("ivpuurl", "URL " + url);
        SharedPreferences prefsGet = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefs = prefsGet.edit();
        try {

            RestClientResponseModel restClientResponseModel = RestClient
                    .httpPost(url, getPostParams(storeId),getrequestHeaders());
            String response = restClientResponseModel.responseString;
            // The body is parsed as JSON before the status is checked, so a non-JSON error body
            // throws and skips the status branch. A null response model throws
            // NullPointerException. Both are caught below.
            JSONObject responseJson = new JSONObject(response);

            if(restClientResponseModel.responseCode == HttpURLConnection.HTTP_OK)
            {
                // getJSONObject throws when SalesCheckDetails is missing, so that case ends in the
                // catch with itemCount and the stored preference unchanged.
                JSONObject salesCheckDetails = responseJson.getJSONObject("SalesCheckDetails");

                if(salesCheckDetails != null) {
                    if (salesCheckDetails.has("workDetails")) {
                        JSONArray jArray = salesCheckDetails.getJSONArray("workDetails");
                        if (jArray != null) {
                            itemCount = 0;
                            for (int j = 0; j < jArray.length(); j++) {
                                JSONObject workDetail = jArray.getJSONObject(j);
                                // getJSONArray throws if a work detail lacks items, which abandons
                                // the loop. itemCount then keeps 0 or the length set by an earlier
                                // entry, and nothing is saved.
                                items = workDetail.getJSONArray("items");
                                if (items!=null) {
                                    if (jArray != null && jArray.length() > 0) {
                                        itemCount = jArray.length();
                                    }
                                }
                            }
                        }else{
                            itemCount = 0;
                        }
                        // Saved only when workDetails exists. An empty workDetails array saves 0.
                        prefs.putInt("items_count", itemCount);
                        prefs.commit();
                    }
                }

            }

        } catch (IOException e) {
        	    Logger.e(e);
        } catch (Exception e) {
        	    Logger.e(e);
        }
        // After a non-200 status or any caught exception, this is whatever value the static field
        // already held, possibly from an earlier call.
        return itemCount;
    }

    /**
     * Counts entries in a JSON array reply fetched from the routing index plus the return-list
     * resource. Unlike the pickup path, a non-200 status resets the count to 0 and saves it.
     */
    public Integer getIvpReturnList() {
        JSONObject returnEntry;
        url = RoutingConstants.INDEX + mContext.getString(R.string.return_list);
        SharedPreferences prefsGet = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefs = prefsGet.edit();

        try {
        	    RestClientResponseModel restClientResponseModel = RestClient
                    .httpPost(url, getPostParams(storeId),getrequestHeaders());
            String response = restClientResponseModel.responseString;
            // A reply that is not a JSON array throws here, before the status check, leaving
            // returnCount and the preference untouched.
            JSONArray jsonArray = new JSONArray(response);

            if(restClientResponseModel.responseCode == HttpURLConnection.HTTP_OK) {

                returnCount = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    returnEntry = jsonArray.getJSONObject(i);

                    // Any qualifying entry sets the result. With 3 entries where only the first
                    // or only the last has itemList, the result is 3.
                    if (returnEntry.has("itemList")) {
                        // getJSONObject throws if itemList is present but not an object, which
                        // ends the loop through the catch; returnCount is then 0 or already the
                        // array length.
                        itemlist = returnEntry.getJSONObject("itemList");
                        if (itemlist != null) {
                            returnItems = null;
                            if (itemlist.has("item")) {
                                // returnItems is a field, so it is cleared for each entry before
                                // the check below.
                                returnItems = itemlist.getJSONArray("item");
                            } else if (itemlist.has("items")) {
                                returnItems = itemlist.getJSONArray("items");
                            }
                            if (returnItems != null && jsonArray.length() > 0) {
                                returnCount = jsonArray.length();
                            }
                        }
                    }

                }
            } else {
                returnCount = 0;
            }

            // Shares its key with getIvpPickUpList, so whichever list ran last determines the
            // stored value.
            prefs.putInt("items_count", returnCount);
            prefs.commit();
        } catch (IOException e) {
        	    Logger.e(e);
        } catch (Exception e) {
        	    Logger.e(e);
        }
        return returnCount;
    }

    /**
     * Declares JSON for both the request body and the expected reply.
     */
    private HashMap<String, String> getrequestHeaders() {
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        return headers;

    }

    /**
     * Builds the POST fields from the store number and the EMAIL and SYWR_NUMBER preferences; each
     * preference defaults to an empty string when unset.
     */
    private HashMap<String, String> getPostParams(String storeNumber) {
        String email = "";
        String sywrNumber = "";
        final HashMap<String, String> nameValuePairs = new HashMap<String, String>();
        SharedPreferences prefsGet = PreferenceManager.getDefaultSharedPreferences(mContext);
        email = prefsGet.getString("EMAIL", "");
        sywrNumber = prefsGet.getString("SYWR_NUMBER", "");
        try {
            // The store key is storeId for one store and storeNo for the other; for any other
            // store name no store key is sent at all.
            if (store.equalsIgnoreCase("Sears")) {
                nameValuePairs.put("storeId", storeNumber);
            } else if (store.equalsIgnoreCase("Brivatia")) {
                nameValuePairs.put("storeNo", storeNumber);
            }
            nameValuePairs.put("emailId",email);
            nameValuePairs.put("sywrId",sywrNumber);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return nameValuePairs;
    }

    /**
     * ivpu chooses between the pickup notification, issued with id 0, and the return notification,
     * issued with id 1.
     */
    public void sendNotification(Integer count, Boolean ivpu) {
        // Build intent for notification content
        Intent intent = new Intent(mContext,MenuDrawerActivity.class);
        Logger.i("GEOFENCE","GET INDEX "+RoutingConstants.INDEX);

        intent.putExtra("onPushNotificationClick", "ivpu");
        // SINGLE_TOP together with REORDER_TO_FRONT reuses a running MenuDrawerActivity instead of
        // stacking a new one, and that instance receives the intent through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Pickup and return PendingIntents use request code 0 and the same activity. FLAG_UPDATE_CURRENT
        // therefore overwrites the extras of the existing one, and tapping an older notification
        // delivers the extras of the latest call.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent,
                                                          PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                mContext);
        builder.setSound(RingtoneManager
                                 .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Branding follows the application name, and each recognised name sets its own colour and
        // ready message. On Lollipop and later the logo drawable is tinted with that colour;
        // earlier versions fall back to the launcher icon.
        if(ivpu) {

            if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.logo);
                    builder.setColor(mContext.getResources().getColor(R.color.blue_sears));
                }else{
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                }

                builder.setContentTitle(mContext.getString(R.string.pickup_readytitle))
                       .setContentText(
                               "Click to launch the Sears app. We can come to your car in 5 minutes or less")
                       .setStyle(new NotificationCompat.BigTextStyle().bigText("Click to launch the Sears app. We can come to your car in 5 minutes or less"))
                    .setContentIntent(pIntent).setAutoCancel(true);
            } else if (Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.logo);
                    builder.setColor(mContext.getResources().getColor(R.color.red_brivatia));
                }else{
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                }

                builder.setContentTitle(mContext.getString(R.string.pickup_readytitle))
                       .setContentText(
                               "Click to launch the Brivatia app. We can come to your car in 5 minutes or less")
                       .setStyle(new NotificationCompat.BigTextStyle().bigText("Click to launch the Brivatia app. We can come to your car in 5 minutes or less"))
                       .setContentIntent(pIntent).setAutoCancel(true);
            }

            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Build the notification and issues it with notification manager.
            notificationManager.notify(0, builder.build());

        }else{
            // The return notification uses the same colour for every application name and has
            // empty content and expanded text, so only the title shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.logo);
                builder.setColor(mContext.getResources().getColor(R.color.blue_sears));
            }else{
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }

            builder.setContentTitle(mContext.getString(R.string.return_readytitle))
                    .setContentText(
                            "")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(""))
                        .setContentIntent(pIntent).setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Build the notification and issues it with notification manager.
            notificationManager.notify(1, builder.build());

        }

    }
    /**
     * Uses request code 1, so its PendingIntent stays separate from the pickup and return ones. It
     * is still issued with notification id 0, so it replaces a pickup notification that is
     * showing, and the reverse.
     */
    public void sendGuestNotification() {
        // Build intent for notification content
        Intent intent = new Intent(mContext,MenuDrawerActivity.class);
        Logger.i("GEOFENCE","GET INDEX "+RoutingConstants.INDEX);

        intent.putExtra("onGuestNotificationClick", "guestflowivpu");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 1, intent,
                                                          PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                mContext);
        builder.setSound(RingtoneManager
                                 .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.logo);
                    builder.setColor(mContext.getResources().getColor(R.color.blue_sears));
                }else{
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                }

                // Title and text come from string resources chosen by application name; no
                // expanded style is set on this notification.
                builder.setContentTitle(mContext.getString(R.string.welcome_to_sears))
                       .setContentText(
                               mContext.getString(R.string.guest_notification_title)).setContentIntent(pIntent)
                       .setAutoCancel(true);
            } else if (Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.logo);
                    builder.setColor(mContext.getResources().getColor(R.color.red_brivatia));
                }else{
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                }

                builder.setContentTitle(mContext.getString(R.string.welcome_to_brivatia))
                       .setContentText(
                               mContext.getString(R.string.guest_notification_title)).setContentIntent(pIntent)
                       .setAutoCancel(true);
            }

            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Build the notification and issues it with notification manager.
            notificationManager.notify(0, builder.build());

    }

}
