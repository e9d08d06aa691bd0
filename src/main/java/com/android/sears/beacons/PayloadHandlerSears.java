/*
 * Turns a push payload (JSON text plus an underscore-separated pushType) into one broadcast to the
 * app's own receivers, carrying store, department, event, store hours, message texts and routing
 * fields. processEvent parses the JSON into a flat string map, calls handleOffers for
 * welcome_optin and cross_sell notifications, then copies selected map entries into the Intent.
 * For welcome_optin it also saves whether the store is a beacon store and calls
 * handleWelcomeOptin, which picks a tracking label and URL. The two static fields carry state
 * between these steps within one call: storeId is set first, and appCustomMessage is set by
 * handleWelcomeOptin and then passed to logWelcomeTypeMsg.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.utils.IRPSessionUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHandlerSears
{
    /**
     * Shared by every call. storeId is overwritten at the start of each processEvent, and
     * appCustomMessage keeps the value from the last welcome_optin call that handleWelcomeOptin
     * handled.
     */
    public static String appCustomMessage,storeId;

    /**
     * pushType needs at least three underscore-separated parts, because pushTypeParts[2] is always read when the
     * broadcast is built. notificationType may be null.
     */
    public static void processEvent(Context context, String jsonData, String pushType,String notificationType)
            throws JSONException
    {
        // pushType is formatted as STORE_DEPARTMENT_EVENT
        String[] pushTypeParts = pushType.split("_");
        // Set before anything else because handleWelcomeOptin builds appCustomMessage from this
        // field. For example, "1234_APPL_ENTER" splits into ["1234", "APPL", "ENTER"], so storeId
        // is "1234".
        storeId = pushTypeParts[0];
        HashMap<String, String> extrasMap = null;
        JSONObject jsonObj = null;
        Intent message = new Intent("com.android.sears.beacons.android.action.broadcast");
        try
        {
            // The map exists before parsing starts. If the payload is malformed, a broadcast is
            // still sent with only the fields taken from pushType.
            extrasMap = new HashMap<String, String>();

            // A malformed string makes this constructor throw JSONException, so jsonObj stays null
            // and the map stays empty.
            jsonObj = new JSONObject(jsonData);

            Log.e(UseCaseManager.TAG, "JSON RECEIVED : " + jsonObj);


            if (jsonObj.has("messages"))
            {
                JSONArray messagesArray = jsonObj.getJSONArray("messages");
                for (int i = 0; i < messagesArray.length(); i++)
                {
                    // Messages are keyed by position as message0, message1, message2 and so on.
                    // Further down, message0 becomes notificationMessage, message1 becomes
                    // conditionalMessage, and the presence of message2 selects the point-injection
                    // branch in handleWelcomeOptin.
                    extrasMap.put("message" + i, messagesArray.getString(i));
                }
            }
            if (jsonObj.has("notificationPayload"))
            {
                JSONObject payload = jsonObj.getJSONObject("notificationPayload");
                // Merged after the messages, so a payload key that matches an existing key, such
                // as "message0", replaces the earlier value.
                extrasMap.putAll(Utils.jsonToMap(payload));
            }

            if (notificationType != null && (notificationType.equalsIgnoreCase("welcome_optin") || notificationType.equalsIgnoreCase("cross_sell")))
            {
                // Runs before the point flags are read, and adds offerText, deptName and offerType
                // to the map when the first offer has them.
                handleOffers(context,extrasMap,jsonObj);
            }

            // The flags are stored as the strings "true" or "false", because the map holds only
            // strings. They replace any value with the same key that came from
            // notificationPayload. If getBoolean throws, the remaining flags are skipped and the
            // catch below keeps what was collected so far.
            if(jsonObj.has(("pointsExpiring")))
            {
                extrasMap.put("pointsExpiring", jsonObj.getBoolean(("pointsExpiring")) ? "true" : "false");
            }
            if(jsonObj.has(("surprisePointsAvailable")))
            {
                extrasMap.put("surprisePointsAvailable", jsonObj.getBoolean(("surprisePointsAvailable")) ? "true" : "false");
            }
            if(jsonObj.has(("basePointsAvailable")))
            {
                extrasMap.put("basePointsAvailable", jsonObj.getBoolean(("basePointsAvailable")) ? "true" : "false");
            }
            if(jsonObj.has(("sywrNumber")))
            {
                extrasMap.put("sywrNumber", jsonObj.getString(("sywrNumber")));
            }
            if(jsonObj.has(("masterCardEnabled")))
            {
                extrasMap.put("masterCardEnabled", jsonObj.getBoolean(("masterCardEnabled")) ? "true" : "false");
            }

        }
        catch (JSONException e)
        {
            // Parse errors are only logged. Processing goes on and still sends a broadcast built
            // from the partial map.
            Log.e(UseCaseManager.TAG, "Error JSON " + e.toString());
        }
        catch (Exception e)
        {
            Log.e(UseCaseManager.TAG, "Error JSON " + e.toString());
        }

        message.putExtra("STORE", pushTypeParts[0]);

        // For timer and reminder events the department comes from Utils.getCurrentDept, and pushTypeParts[1]
        // is not read.
        if (pushType.contains("TIMER") || pushType.contains("REMINDER"))
        {
            message.putExtra("DEPARTMENT", Utils.getCurrentDept(SearsApp.getContext()));
        }
        else
        {
            message.putExtra("DEPARTMENT", pushTypeParts[1]);
        }
        // The map is created before the first call that can throw, so this check passes even when
        // parsing failed.
        if(extrasMap != null)
        {
            // Taken from the payload's "case" key. The welcome_optin branch below may replace it
            // with viewButtonWelcome.
            message.putExtra("CASE", extrasMap.get("case"));
            if(notificationType != null && notificationType.equalsIgnoreCase("welcome_optin"))
            {
                // Sets a "false" default that the next block may override. With optIn "false" and
                // masterCardEnabled "true", this line puts "false" and the code below then
                // replaces it with "true".
                if(extrasMap.get("masterCardEnabled") != null  && extrasMap.get("optIn") != null  && extrasMap.get("optIn").equalsIgnoreCase("false"))
                {
                    message.putExtra("masterCardEnabled","false");
                }

                if(extrasMap.get("optIn") != null  && extrasMap.get("optIn").equalsIgnoreCase("false"))
                {
                    if(extrasMap.get("masterCardEnabled") != null  && extrasMap.get("masterCardEnabled").equalsIgnoreCase("true"))
                    {
                        message.putExtra("masterCardEnabled","true");
                        message.putExtra("CASE","viewButtonWelcome");
                    }
                    else if(extrasMap.get("masterCardEnabled") != null  && extrasMap.get("masterCardEnabled").equalsIgnoreCase("false"))
                    {
                        message.putExtra("masterCardEnabled","false");
                        message.putExtra("CASE","viewButtonWelcome");
                    }
                    // An explicit optIn of "false" marks the store as non-beacon. Any other value,
                    // including a missing optIn, marks it as a beacon store.
                    Utils.saveInSharedPreferences("isNonBeaconStore",true);
                    Utils.saveIsBeaconStore(pushTypeParts[0],false);
                }
                else
                {
                    Utils.saveInSharedPreferences("isNonBeaconStore",false);
                    Utils.saveIsBeaconStore(pushTypeParts[0],true);
                }

                // Must be put before handleWelcomeOptin runs, because that method builds its
                // tracking labels from the SID extra on this Intent.
                message.putExtra("SID", extrasMap.get("sid"));
                handleWelcomeOptin(extrasMap, jsonObj, message);
                // Must come after handleWelcomeOptin, which sets the appCustomMessage value that
                // is logged here.
                Utils.logWelcomeTypeMsg(context,appCustomMessage,pushTypeParts[0]);
            }
            // Read for every event, so pushType needs a third part even for TIMER and REMINDER
            // events.
            message.putExtra("EVENT", pushTypeParts[2]);

            message.putExtra("STORENAME", extrasMap.get("storename"));
            message.putExtra("STORECLOSETIME", extrasMap.get("storeCloseTime"));
            message.putExtra("STOREOPENTIME", extrasMap.get("storeOpenTime"));
            Log.e(UseCaseManager.TAG, "storeCloseTime: " + extrasMap.get("storeCloseTime") + ", storeOpenTime: " + extrasMap.get("storeOpenTime"));
            message.putExtra("SID", extrasMap.get("sid"));
            // Any of the three reminder SIDs may be null when the payload does not contain it.
            Utils.saveSids(SearsApp.getContext(), extrasMap.get("SID_COUPON_REMINDER"), extrasMap.get("SID_XSELL_REMINDER"), extrasMap.get("SID_IVPU_ENTER"));

            // The first message is put even when it is null. The second and third are added only
            // when present.
            message.putExtra("notificationMessage", extrasMap.get("message0"));

            if (extrasMap.get("message1") != null)
            {
                message.putExtra("conditionalMessage", extrasMap.get("message1"));
            }
            if (extrasMap.get("message2") != null)
            {
                message.putExtra("pointInjectNotOptIn", extrasMap.get("message2"));
            }

            message.putExtra("PUSHTYPE", extrasMap.get("pushtype"));
            message.putExtra("ISANROIDROUTING", extrasMap.get("isandroidrouting"));
            message.putExtra("ANDROIDROUTING", extrasMap.get("androidrouting"));

            Utils.logAllEventsToBSL(context, pushType, "Notification");

            // Limits delivery to receivers in this app's own package.
            message.setPackage(SearsApp.getContext().getPackageName());
            SearsApp.getContext().sendBroadcast(message);
        }
    }

    /**
     * Reads only the first element of "offers" and ignores the rest. A missing "title" makes
     * getString throw JSONException, which goes up to processEvent's catch and skips the point
     * flags that would have been read after this call.
     */
    private static void handleOffers(Context context,HashMap<String,String> extrasMap,JSONObject jsonObj) throws JSONException
    {
        if (jsonObj.has("offers"))
        {
            String offerTitle = "";
            JSONArray messagesArray = jsonObj.getJSONArray("offers");
            if (messagesArray.length() > 0)
            {
                JSONObject jObject = messagesArray.getJSONObject(0);
                offerTitle = jObject.getString("title");
                if (jObject.has("title2"))
                {
                    // A second title line is joined with a space. For example, "20% off" and
                    // "tools" become "20% off tools".
                    offerTitle += " " + jObject.getString("title2");
                }
                extrasMap.put("offerText", offerTitle);
                Utils.saveOfferMessageGroupBC(context,offerTitle);
                if(jObject.has("category"))
                {
                    // The category is stored in three places: in the map, as the targetDepartment
                    // preference, and in the department group saved by saveDeptGroupBC.
                    extrasMap.put("deptName", jObject.getString("category"));
                    sears.com.uxlibrary.global.Utils.saveStringInSharedPreferences(context,"targetDepartment",jObject.getString("category"));
                    Utils.saveDeptGroupBC(context,jObject.getString("category"));
                }
                if (jObject.has("offerType"))
                {
                    extrasMap.put("offerType", jObject.getString("offerType"));
                    Utils.saveOfferType(context,jObject.getString("offerType"));
                }
            }
        }
    }

    /**
     * For a logged-in member, the first matching case wins, in this order: base points, expiring
     * points, surprise points, a third message (message2), MasterCard, and otherwise the coupon
     * center. Each case tracks SID plus a suffix, sets the URL extra and sets appCustomMessage. A
     * member who is not logged in always gets the coupon-center URL and label.
     */
    private static void handleWelcomeOptin(HashMap<String, String> extrasMap, JSONObject jsonObj, Intent message) throws JSONException
    {
        if (IRPSessionUtils.isMemberLoggedIn())
        {
            String surprisePointsAvailable = extrasMap.get("surprisePointsAvailable");
            String pointsExpiring = extrasMap.get("pointsExpiring");
            String basePointsAvailable = extrasMap.get("basePointsAvailable");
            String masterCard = extrasMap.get("masterCardEnabled");

            if (basePointsAvailable != null && basePointsAvailable.equalsIgnoreCase("true"))
            {
                UseCaseManager.trackNotification(message.getStringExtra("SID") + " > Balance");
                message.putExtra("url","https://m.store.example/profile/rewardsmembership");
                // With storeId "1234" this gives "1234_GEOFENCE_ENTER_BASE_POINTS".
                appCustomMessage = storeId+"_GEOFENCE_ENTER_BASE_POINTS";
            }
            else if (pointsExpiring != null && pointsExpiring.equalsIgnoreCase("true"))
            {
                UseCaseManager.trackNotification(message.getStringExtra("SID") + " > Expiring");
                message.putExtra("url","https://m.store.example/profile/rewardsmembership");
                appCustomMessage = storeId+"_GEOFENCE_ENTER_EXPIRING_POINTS";
            }
            else if (surprisePointsAvailable != null && surprisePointsAvailable.equalsIgnoreCase("true"))
            {
                UseCaseManager.trackNotification(message.getStringExtra("SID") + " > Surprise");
                message.putExtra("url","https://m.store.example/profile/rewardsmembership");
                appCustomMessage = storeId+"_GEOFENCE_ENTER_SURPRISE_POINTS";
            }
            else if(extrasMap.get("message2") != null)
            {
                UseCaseManager.trackNotification(message.getStringExtra("SID") + " > Injection");
                message.putExtra("url","https://m.store.example/profile/rewardsmembership");
                appCustomMessage = storeId+"_GEOFENCE_ENTER_POINT_INJECTION";
            }
            else if(masterCard != null && masterCard.equalsIgnoreCase("true"))
            {
                UseCaseManager.trackNotification(message.getStringExtra("SID") + " > MasterCard");
                message.putExtra("url","https://m.store.example/profile/rewardsmembership");
                appCustomMessage = storeId+"_GEOFENCE_ENTER_MASTERCARD";
            }
            else
            {
                UseCaseManager.trackNotification(message.getStringExtra("SID"));
                message.putExtra("url","https://m.store.example/promos/ecoupons");
                appCustomMessage = storeId+"_GEOFENCE_ENTER_COUPON_CENTER";
            }
        }
        else
        {
            message.putExtra("url","https://m.store.example/promos/ecoupons");

            UseCaseManager.trackNotification(message.getStringExtra("SID"));
            appCustomMessage = storeId+"_GEOFENCE_ENTER_COUPON_CENTER";
            // For members who are not logged in, the three point flags are copied again from the
            // JSON with getString.
            if(jsonObj.has(("surprisePointsAvailable")))
            {
                extrasMap.put("surprisePointsAvailable", jsonObj.getString(("surprisePointsAvailable")));
            }
            if(jsonObj.has((("pointsExpiring"))))
            {
                extrasMap.put("pointsExpiring", jsonObj.getString(("pointsExpiring")));
            }
            if(jsonObj.has(("basePointsAvailable")))
            {
                extrasMap.put("basePointsAvailable", jsonObj.getString(("basePointsAvailable")));
            }
        }
    }


}
