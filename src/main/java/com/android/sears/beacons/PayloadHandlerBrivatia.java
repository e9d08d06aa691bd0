/*
 * Turns one push event, a JSON payload string plus an underscore-separated push type whose first
 * token is the store id, into a broadcast intent. processEvent flattens the payload into a string
 * map (messages as message0, message1 and so on, the notificationPayload fields, offer data for
 * welcome_optin and cross_sell, reward flags as "true"/"false"). It then copies every entry onto
 * the intent and adds parts, store, case and routing extras. For welcome_optin it also records
 * beacon-store state and calls handleWelcomeOptin, which picks a destination and a message key.
 * The static storeId and appCustomMessage carry state between these calls, so processEvent sets
 * storeId before anything reads it.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.receiver.EventReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHandlerBrivatia {

    /**
     * Store id of the event being processed; set at the start of processEvent and used by
     * handleWelcomeOptin to prefix appCustomMessage.
     */
    public static String storeId;
    /**
     * Key naming the welcome message type, built by handleWelcomeOptin and passed to
     * Utils.logWelcomeTypeMsg.
     */
    public static String appCustomMessage;

    public static void processEvent(Context context, String data, String pushType, String notificationType) throws JSONException {

        // A push type of "1234_APPLIANCE" splits into ["1234", "APPLIANCE"]: token 0 is the store
        // and token 1 the department used below.
        String pushTypeParts[] = pushType.split("_");
        storeId = pushTypeParts[0];

        HashMap<String, String> map = null;
        JSONObject jsonObject = null;
        try {
            // The map is created before parsing, so it is non-null even when the JSON cannot be
            // parsed, and processing continues past the catch blocks with whatever it holds.
            map = new HashMap<String, String>();
            jsonObject = new JSONObject(data);
            Log.e(UseCaseManager.TAG,"JSON RECEIVED : "+jsonObject);
            if (jsonObject.has("messages")) {
                JSONArray jsonArray = jsonObject.getJSONArray("messages");

                // Array position becomes the key suffix: ["Hi", "Deal"] gives message0="Hi" and
                // message1="Deal", the keys read later for the notification text, conditional
                // message and point injection.
                for (int i = 0; i < jsonArray.length(); i++) {
                    map.put("message" + i, jsonArray.getString(i));
                }
            }

            if (jsonObject.has("notificationPayload")) {
                // Merged after the messages, so a payload field with the same key replaces the
                // array value, since putAll overwrites.
                map.putAll(Utils.jsonToMap(jsonObject.getJSONObject("notificationPayload")));
            }
            if(notificationType!= null && (notificationType.equalsIgnoreCase("welcome_optin") || notificationType.equalsIgnoreCase("cross_sell"))) {
                // Runs before the flag fields so offerText, deptName and offerType are in the map
                // when its entries are copied onto the intent.
                handleOffers(context, map, jsonObject);
            }
            if (jsonObject.has("pointsExpiring")) {
                // Flags are stored as "true"/"false" strings because the map and the extras it
                // fills are string-valued; a value JSON cannot read as a boolean throws, skipping
                // the remaining fields while keeping those already added.
                map.put("pointsExpiring", (jsonObject.getBoolean("pointsExpiring") ? "true" : "false"));
            }
            if (jsonObject.has("surprisePointsAvailable")) {
                map.put("surprisePointsAvailable", (jsonObject.getBoolean("surprisePointsAvailable") ? "true" : "false"));
            }
            if (jsonObject.has("basePointsAvailable")) {
                map.put("basePointsAvailable", (jsonObject.getBoolean("basePointsAvailable") ? "true" : "false"));
            }
            if (jsonObject.has("sywrNumber")) {
                map.put("sywrNumber", jsonObject.getString("sywrNumber"));
            }
            if (jsonObject.has("masterCardEnabled")) {
                map.put("masterCardEnabled", (jsonObject.getBoolean("masterCardEnabled") ? "true" : "false"));
            }
        } catch (JSONException e) {
            // Both handlers only log, leaving a partial or empty map for the steps below.
            Log.e(UseCaseManager.TAG, "Error JSON " + e.toString());
        } catch (Exception e) {
            Log.e(UseCaseManager.TAG, "Error JSON " + e.toString());
        }

        Intent intentNotification = new Intent("com.android.sears.beacons.android.action.broadcast");

        intentNotification.putExtra("STORE", pushTypeParts[0]);
        // Timer and reminder pushes take the department the app has stored as current instead of
        // the push type's second token.
        if (pushType.contains("TIMER") || pushType.contains("REMINDER")){
            intentNotification.putExtra("DEPARTMENT", Utils.getCurrentDept(SearsApp.getContext()));
        }else{
            intentNotification.putExtra("DEPARTMENT", pushTypeParts[1]);
        }

        if (map != null) {
            // The payload's own fields go along too (the parts reminder screen reads them by these names).
            for (String key : map.keySet()) {
                intentNotification.putExtra(key, map.get(key));
            }
            // Each parts element becomes a HashMap inside an ArrayList, both Serializable, which
            // is the shape PartsReminderActivity casts the "parts" extra back to.
            if (jsonObject != null && jsonObject.has("parts")) {
                ArrayList<HashMap<String, String>> parts = new ArrayList<>();
                for (int i = 0; i < jsonObject.getJSONArray("parts").length(); i++) {
                    parts.add((HashMap<String, String>) Utils.jsonToMap(jsonObject.getJSONArray("parts").getJSONObject(i)));
                }
                intentNotification.putExtra("parts", parts);
            }
            // The payload's case value, possibly replaced below for welcome_optin.
            intentNotification.putExtra("CASE", map.get("case"));

            if(notificationType!= null && notificationType.equalsIgnoreCase("welcome_optin")) {
                if (map.get("masterCardEnabled") != null && "false".equalsIgnoreCase(map.get("optIn")))
                    intentNotification.putExtra("masterCardEnabled", "false");


                // When optIn is "false", a masterCardEnabled of "true" or "false" (any case)
                // switches CASE to viewButtonWelcome and puts that value as the extra; any other
                // value leaves CASE as the payload set it. The store is then recorded as
                // non-beacon, while an optIn that is absent or not "false" records it as a beacon
                // store.
                if (map.get("optIn") != null && (map.get("optIn")).equalsIgnoreCase("false")) {

                    //overriding the case to show the view based on whether mastercard is enabled.
                    if(map.get("masterCardEnabled") != null && (map.get("masterCardEnabled")).equalsIgnoreCase("true")) {
                        intentNotification.putExtra("masterCardEnabled", "true");
                        intentNotification.putExtra("CASE", "viewButtonWelcome");
                    }else if (map.get("masterCardEnabled") != null && (map.get("masterCardEnabled")).equalsIgnoreCase("false")) {
                        intentNotification.putExtra("masterCardEnabled", "false");
                        intentNotification.putExtra("CASE", "viewButtonWelcome");
                    }

                    Utils.saveInSharedPreferences("isNonBeaconStore", true);
                    Utils.saveIsBeaconStore(pushTypeParts[0], false);


                } else {
                    Utils.saveInSharedPreferences("isNonBeaconStore", false);
                    Utils.saveIsBeaconStore(pushTypeParts[0], true);

                }

                // SID must be on the intent before handleWelcomeOptin, which reads it back to
                // build its tracking labels.
                intentNotification.putExtra("SID", map.get("sid"));
                handleWelcomeOptin(map, jsonObject, intentNotification);
                // Runs after handleWelcomeOptin so appCustomMessage holds this event's key.
                Utils.logWelcomeTypeMsg(context, appCustomMessage, pushTypeParts[0]);

            }


            // Upper-case copies of store fields the loop above already added under their payload
            // names.
            intentNotification.putExtra("STORENAME", map.get("storename"));
            intentNotification.putExtra("STORECLOSETIME", map.get("storeCloseTime"));
            intentNotification.putExtra("STOREOPENTIME", map.get("storeOpenTime"));
            Log.e(UseCaseManager.TAG,"storeCloseTime: " + map.get("storeCloseTime") + ", storeOpenTime: " + map.get("storeOpenTime"));
            intentNotification.putExtra("SID", map.get("sid"));
            intentNotification.putExtra("payload", map.get("message0"));
            String message0 = map.get("message0");

            intentNotification.putExtra("notificationMessage", map.get("message0"));
            if (map.get("message1")!= null) {
                intentNotification.putExtra("conditionalMessage", map.get("message1"));
            }
            if (map.get("message2")!= null) {
                intentNotification.putExtra("pointInjectNotOptIn", map.get("message2"));
            }
            // Endless-aisle pushes use a non-empty second message as the title.
            if(!Utils.isEmpty(map.get("message1")) && "endless_aisle".equalsIgnoreCase(notificationType)){
                intentNotification.putExtra("title", map.get("message1"));
            }

            if (message0!= null && !message0.equalsIgnoreCase("")) {
                intentNotification.putExtra("payload", message0);
            }

            intentNotification.putExtra("PUSHTYPE", map.get("pushtype"));
            intentNotification.putExtra("ISANROIDROUTING", map.get("isandroidrouting"));
            intentNotification.putExtra("ANDROIDROUTING", map.get("androidrouting"));
            // Replaces the department chosen from the push type with the payload's department
            // field, which is null when the payload has none.
            intentNotification.putExtra("DEPARTMENT", map.get("department"));


            UseCaseManager.trackNotificationBySID(intentNotification.getStringExtra("SID"));
            // STORE is likewise replaced by the store value EventReceiver keeps in shared
            // preferences, overriding the push type's first token.
            intentNotification.putExtra("STORE", EventReceiver.getValueFromSharedPreferences("store"));
            intentNotification.putExtra("EVENT", EventReceiver.getValueFromSharedPreferences("event"));
            Utils.logAllEventsToBSL(context, pushType,"Notification");

            // Sent with the application context under a custom action, so only receivers
            // registered for that action get it.
            SearsApp.getContext().sendBroadcast(intentNotification);

        }
    }

    /**
     * Uses only the first offer: its title joined to title2 with a space ("20% off" and "fridges"
     * give "20% off fridges") becomes offerText and is saved. A category becomes deptName, the key
     * PartsReminderActivity checks for APPLIANCE, and is also persisted; a missing title throws
     * JSONException, which processEvent's catch logs.
     */
    private static void handleOffers(Context context, HashMap<String, String> map, JSONObject jsonObject) throws JSONException{
        if (jsonObject.has("offers")) {
            JSONArray offerArray = jsonObject.getJSONArray("offers");
            if (offerArray.length() > 0) {
                JSONObject offerObject = offerArray.getJSONObject(0);
                String title1 = offerObject.getString("title");
                if(offerObject.has("title2")) {
                    title1 += " " + offerObject.getString("title2");
                }
                map.put("offerText", title1);
                Utils.saveOfferMessageGroupBC(context, title1);
                if(offerObject.has("category")) {
                    map.put("deptName", offerObject.getString("category"));
                    sears.com.uxlibrary.global.Utils.saveStringInSharedPreferences(context, "targetDepartment", offerObject.getString("category"));
                    Utils.saveDeptGroupBC(context, offerObject.getString("category"));

                }
                if(offerObject.has("offerType")) {
                    map.put("offerType", offerObject.getString("offerType"));
                    Utils.saveOfferType(context, offerObject.getString("offerType"));
                }
            }
        }
    }

    /**
     * For a logged-in member the first match wins, in order: base points "true", expiring points
     * "true", surprise points "true", a present message2, then masterCardEnabled "true"; otherwise
     * the coupon center. Each branch sets the url extra, tracks SID plus a label such as " >
     * Expiring", and builds appCustomMessage from storeId, so storeId "1234" with only
     * pointsExpiring "true" gives "1234_GEOFENCE_ENTER_EXPIRING_POINTS".
     */
    private static void handleWelcomeOptin(HashMap<String, String> map, JSONObject jsonObject, Intent intentNotification)
            throws JSONException {
        if (IRPSessionUtils.isMemberLoggedIn()) {
            String surprisePointsAvailable = map.get("surprisePointsAvailable");
            String pointsExpiring = map.get("pointsExpiring");
            String basePointsAvailable = map.get("basePointsAvailable");
            String masterCardEnabled = map.get("masterCardEnabled");
            if (basePointsAvailable != null && (basePointsAvailable).equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intentNotification.getStringExtra("SID") + " > Balance");
                intentNotification.putExtra("url", "https://m.shop.example/profile/rewardsmembership");
                appCustomMessage = storeId + "_GEOFENCE_ENTER_BASE_POINTS";
            } else if (pointsExpiring != null && (pointsExpiring).equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intentNotification.getStringExtra("SID") + " > Expiring");
                intentNotification.putExtra("url", "https://m.shop.example/profile/rewardsmembership");
                appCustomMessage = storeId + "_GEOFENCE_ENTER_EXPIRING_POINTS";
            } else if (surprisePointsAvailable != null && (surprisePointsAvailable).equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intentNotification.getStringExtra("SID") + " > Surprise");
                intentNotification.putExtra("url", "https://m.shop.example/profile/rewardsmembership");
                appCustomMessage = storeId + "_GEOFENCE_ENTER_SURPRISE_POINTS";
            } else if (map.get("message2") != null) {
                UseCaseManager.trackNotification(intentNotification.getStringExtra("SID") + " > Injection");
                intentNotification.putExtra("url", "https://m.shop.example/profile/rewardsmembership");
                appCustomMessage = storeId + "_GEOFENCE_ENTER_POINT_INJECTION";
            } else if (masterCardEnabled != null && (masterCardEnabled).equalsIgnoreCase("true")) {
                UseCaseManager.trackNotification(intentNotification.getStringExtra("SID") + " > MasterCard");
                intentNotification.putExtra("url", "https://m.shop.example/profile/rewardsmembership");
                appCustomMessage = storeId + "_GEOFENCE_ENTER_MASTERCARD";
            } else {
                UseCaseManager.trackNotification(intentNotification.getStringExtra("SID"));
                intentNotification.putExtra("url", "https://m.shop.example/promos/ecoupons");
                appCustomMessage = storeId + "_GEOFENCE_ENTER_COUPON_CENTER";
            }
        } else {
            // Members not logged in always get the coupon center, whatever the flags say.
            intentNotification.putExtra("url", "https://m.shop.example/promos/ecoupons");
            UseCaseManager.trackNotification(intentNotification.getStringExtra("SID"));
            appCustomMessage = storeId + "_GEOFENCE_ENTER_COUPON_CENTER";

            // For a JSON boolean getString returns "true" or "false", the same text processEvent
            // already stored.
            if (jsonObject.has("surprisePointsAvailable")) {
                map.put("surprisePointsAvailable", jsonObject.getString("surprisePointsAvailable"));
            }
            if (jsonObject.has("pointsExpiring")) {
                map.put("pointsExpiring", jsonObject.getString("pointsExpiring"));
            }
            if (jsonObject.has("basePointsAvailable")) {
                map.put("basePointsAvailable", jsonObject.getString("basePointsAvailable"));
            }
        }

    }
}
