/*
 * Receives a timer alarm and, only when the member opted in to notifications and the device is
 * inside the geofence, re-broadcasts the timer's extras on "sears.com.EVENT_ID". The static
 * handleTimerEvent processes such an intent. It compares the event's display order with the
 * notifications already saved for the current store, and pads or stops accordingly. It then looks
 * up the matching CaseOption in the store's config and checks the current department against the
 * target department before handing off to EventProcessor. Shared preferences hold the state both
 * paths read: the opt-in flag, the store, the department and the target department.
 */
package sears.com.uxlibrary.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.config.ConfigFile;
import sears.com.uxlibrary.config.ConfigResponse;
import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

public class TimerReceiver extends BroadcastReceiver {

    private static final String TAG = "TimerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "inside onReceive of TimerReceiver");


        // Both the stored opt-in flag and the geofence check must hold; otherwise the alarm is
        // dropped without a broadcast.
        boolean isMarketingClicked = Utils.getBooleanValueFromSharedPreferences(context, "memberOptInForNotification");
        if(isMarketingClicked && Utils.isInsideGeofence(context))
        {
            broadcastEvent(context, intent);
        }
    }


    public static void handleTimerEvent(Intent intent, Context context){
        if(intent != null && intent.getExtras() != null)
        {
            Bundle bundle = intent.getExtras();
            String caseOption = bundle.getString("timerCaseOption");
            String strDisplayOrder = bundle.getString("eventDisplayOrder");
            // The display order arrives as a string extra and is parsed here, so the sender must
            // put a numeric string under "eventDisplayOrder".
            int displayOrder  = Integer.parseInt(strDisplayOrder);
            String TimerEventId = bundle.getString("TimerEventId");
            boolean isReminderTimer = bundle.getBoolean("isReminderTimer");


            Log.e(TAG, "caseOption: " + caseOption + ", eventDisplayOrder: " + strDisplayOrder);

            // Stays zero when no notification list is stored for the store.
            int notificationCount = 0;

            String storeID = Utils.getStringValueFromSharedPreferences(context, "store");
            ArrayList<NotificationObject> currentSessionNotifications = Utils.getNotifications(context, storeID);
            if(currentSessionNotifications != null)
                notificationCount = currentSessionNotifications.size();

            // pad the session with placeholder notifications up to the one before this display order
            if(notificationCount < displayOrder){
                // Example: 1 saved notification and display order 4 gives diff = 4 - 2 = 2
                // placeholders, leaving 3 saved so this event fills slot 4; at count 3 diff is 0.
                int diff = displayOrder - (notificationCount + 1);
                for(int i = 0; i < diff; i++) {
                    Utils.saveEntryNotification(context, new NotificationObject(storeID + "_DUMMY_DUMMY", new Date()));
                }
            }
            else if(notificationCount == displayOrder){
                // When the count already equals the display order, that slot is filled, so only a
                // reminder timer goes on; a count above the display order also goes on.
                if(!isReminderTimer)
                return;
            }

            String configData = null;
            // configData stays null when the store has no saved config, and that null is passed on
            // to parseConfigFile.
            if(Utils.getStoreConfigData(context, storeID) != null)
                configData = Utils.getStoreConfigData(context, storeID).getConfigResponse();

            ConfigResponse configResponse = EventProcessor.parseConfigFile(context, configData);

            Gson gson = new Gson();
            // The config JSON is parsed with Gson, and the case is chosen by login state, display
            // order and the case option string.
            ConfigFile configFile = gson.fromJson(configResponse.getConfig(), ConfigFile.class);
            CaseOption caseOptionObj = configFile.getCaseOption(EventProcessor.sAppDataProvider.isMemberLoggedIn(), displayOrder, caseOption);

            // A case with a reminder use case is processed as deferred.
            boolean isDeferred = false;
            if(caseOptionObj != null && caseOptionObj.getReminderUseCase() != null){
                isDeferred = true;
            }

            String currentStoreDepartmentName = Utils.getStringValueFromSharedPreferences(context, "department");

            // Without a current department the event is not processed at all.
            if(currentStoreDepartmentName == null || currentStoreDepartmentName.equalsIgnoreCase(""))
                return;

            // This read uses EventProcessor.sContext rather than the context passed in.
            String targetStoreDepartment = Utils.getStringValueFromSharedPreferences(EventProcessor.sContext, "targetDepartment");
            if(targetStoreDepartment != null && !targetStoreDepartment.equalsIgnoreCase(""))
            {
                // if current store department is same as target store department, nothing is shown
                if(currentStoreDepartmentName != null && currentStoreDepartmentName.equalsIgnoreCase(targetStoreDepartment))
                {
                }
                // if current store department is not same as target store department
                else{

                    // No matching case in the config: it falls back to the raw case option string,
                    // as FeedbackReceiver.handleFeedbackCase does.
                    if(caseOptionObj == null)
                    {
                        caseOptionObj = new CaseOption();
                        caseOptionObj.setCaseOption(caseOption);
                        EventProcessor.getCaseAndStartService(TimerEventId, caseOptionObj);
                        return;
                    }
                    else{
                        EventProcessor.processUseCase(caseOptionObj, TimerEventId, displayOrder, isDeferred);
                    }
                }
            }
            else if(caseOptionObj != null) {
                if(caseOptionObj != null)
                EventProcessor.processUseCase(caseOptionObj, TimerEventId, displayOrder, isDeferred);
            }
        }
    }


    /**
     * Forwards the display order string, case option, event id under both id keys, and reminder
     * flag under the keys handleTimerEvent reads, adding isTimerEvent = true.
     */
    private void broadcastEvent(Context context, Intent intent){
        Bundle bundle = intent.getExtras();
        String caseOption = bundle.getString("timerCaseOption");
        String strDisplayOrder = bundle.getString("eventDisplayOrder");
        int displayOrder  = Integer.parseInt(strDisplayOrder);
        String TimerEventId = bundle.getString("TimerEventId");
        boolean isReminderTimer = bundle.getBoolean("isReminderTimer");

        Intent broadcastIntent = new Intent("sears.com.EVENT_ID");
        broadcastIntent.putExtra("eventDisplayOrder", strDisplayOrder);
        broadcastIntent.putExtra("timerCaseOption", caseOption);

        broadcastIntent.putExtra("TimerEventId", TimerEventId);
        broadcastIntent.putExtra("EventID", TimerEventId);
        broadcastIntent.putExtra("isTimerEvent", true);
        broadcastIntent.putExtra("isReminderTimer", isReminderTimer);

        context.sendBroadcast(broadcastIntent);
    }

}
