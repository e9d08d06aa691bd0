/*
 * Turns beacon event ids of the form store_location_event into use cases and hands them on.
 * processEvent either sends a timer broadcast on to FeedbackReceiver or TimerReceiver, or saves
 * the store type and loads the cached config; when no config is cached, ConfigFileDownloadTask is
 * started and nothing else happens in that call. findCurrentUseCase picks the member or guest
 * flow, checks the notification count and a stored target-department match, and getCaseOption
 * matches location and event while scheduling timer and delayed alarms. processUseCase and
 * getPayloadParams resolve fail cases, reminders and request parameters before starting
 * NetworkTask or the intent service. Every static method reads sContext or sAppDataProvider, so an
 * EventProcessor must be constructed first.
 */
package sears.com.uxlibrary.processor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sears.com.uxlibrary.apphandler.AppDataProvider;
import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.config.ConfigFile;
import sears.com.uxlibrary.config.ConfigResponse;
import sears.com.uxlibrary.config.Notification;
import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.config.TimerUseCase;
import sears.com.uxlibrary.config.UseCaseConfig;
import sears.com.uxlibrary.global.BSLLogger;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.network.ConfigFileDownloadTask;
import sears.com.uxlibrary.network.NetworkTask;
import sears.com.uxlibrary.network.RestClientResponseModel;
import sears.com.uxlibrary.timer.FeedbackReceiver;
import sears.com.uxlibrary.timer.TimerReceiver;

public class EventProcessor {
    private static final String TAG = EventProcessor.class.getSimpleName();
    /**
     * Cleared by downloadConfigFile whenever it returns a parsed config; processEvent continues
     * only while it is false.
     */
    public static boolean sIsConfigFileAvailable;
    /**
     * Context used by all static methods for preferences, alarms and starting the service; the
     * latest constructor call sets it.
     */
    public static Context sContext;

    /**
     * Supplies login state, current department and preExecute; it stays null until the first
     * constructor call, and findCurrentUseCase throws without it.
     */
    public static AppDataProvider sAppDataProvider;
    /**
     * Keeps no per-instance state: both arguments overwrite the static fields, so each new
     * instance redirects every static call to its context and provider.
     */
    public EventProcessor(AppDataProvider sAppDataProvider, Context sContext) {

        EventProcessor.sAppDataProvider = sAppDataProvider;
        EventProcessor.sContext = sContext;
    }

    public static ConfigResponse downloadConfigFile(Context context, String eventId) {
        Log.i(TAG, "inside downloadConfigFile..");
        // The store number is the text before the first underscore, for example "1234" from
        // "1234_DEPT_EVT"; an id without underscores is used whole.
        String store = eventId.split("_")[0];
        StoreConfigData configData = Utils.getStoreConfigData(sContext, store);
        // A cached config is parsed and returned at once; otherwise a download task is started and
        // null is returned, so the caller does no more for this event.
        if (configData != null) {
            String response = configData.getConfigResponse();
            ConfigResponse configResponse = EventProcessor.parseConfigFile(context, response);
            sIsConfigFileAvailable = false;
            return configResponse;
        } else {
            JSONObject jsonObject = new JSONObject();
            new ConfigFileDownloadTask(sContext, jsonObject, "",eventId).execute();
        }
        return null;
    }

    public static ConfigResponse parseConfigFile(Context context, String configData) {
        Log.i(TAG, "inside parseConfigFile..");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing config yields a null ConfigResponse.
        ConfigResponse configFile = gson.fromJson(configData, ConfigResponse.class);
        Log.e(TAG, "inside parseConfigFile: " + "configFile: " + configFile);
        return configFile;
    }
    /**
     * This method will find the case option that needs to be performed
     *
     * @param currentEventId received from beacon library
     * @return the case option to perform, or null if none applies
     */
    public static CaseOption findCurrentUseCase(ConfigResponse configResponse,String currentEventId) {
        // The config field holds a second JSON document, which is parsed into ConfigFile.
        String configStr = configResponse.getConfig();
        Gson gson = new Gson();
        ConfigFile file = gson.fromJson(configStr, ConfigFile.class);
        boolean memberLoggedIn = sAppDataProvider.isMemberLoggedIn();
        HashMap<String, List<Notification>> notificationsMap;
        String[] split;
        ArrayList<NotificationObject> notificationObjectsList;
        int totalNoOfNotifications;
        CaseOption caseOption;
        if (memberLoggedIn) {
            notificationsMap = file.getMemberFlow().getNotificationsMap();
            // split[1] is the location and split[2] the event; ids with fewer than three parts
            // throw ArrayIndexOutOfBoundsException where these are read.
            split = currentEventId.split("_");
            notificationObjectsList = Utils.getNotifications(sContext, split[0]);
            // The count is the number of notifications stored for this store plus one, the ordinal
            // this event would have. With 2 stored and maxAllowed "3" it becomes 3, which is
            // allowed and selects the notifications listed under key "3".
            totalNoOfNotifications = notificationObjectsList != null ? notificationObjectsList.size() : 0;
            totalNoOfNotifications++;
            // maxAllowed must be numeric, or parseInt throws NumberFormatException.
            if (totalNoOfNotifications <= Integer.parseInt(file.getMemberFlow().getMaxAllowed())) {
                // First check if the beacon service has sent TARGET DEPARTMENT use case AND the location matches
                // As target department is a part of member flow we check it only here.
                // This information would was be stored as a shared preference if the department match was there ...
                List<Map<String, String>> targetDepartmentsList = Utils.getTargetDepartmentListFromSharedPreferences(sContext, "targetDepartments");
                // A stored target-department match takes priority over the regular notifications
                // and is checked only for members.
                if (targetDepartmentsList != null && targetDepartmentsList.size() != 0) {
                    String currentLocation = split[1];
                    String storedTargetDepartment = Utils.getSharedPreferenceValue(sContext, "targetDepartment");
                    for (Map<String, String> map : targetDepartmentsList) {
                        for (String validLoc : map.keySet()) {
                            String event = map.get(validLoc);
                            // A match needs the current location to equal the stored target
                            // department and the event part to equal one of the values in the
                            // stored maps, ignoring case.
                            if (currentLocation != null && currentLocation.equalsIgnoreCase(storedTargetDepartment)) {
                                //check the beacon event once again
                                if (split[2] != null && split[2].equalsIgnoreCase(event)) {
                                    Log.e(TAG, "--------- Cross sell Target Dept event occured -------");
                                    // The stored use-case name is returned, and both
                                    // target-department entries are removed, so the match is used
                                    // only once.
                                    String storedUsecase = Utils.getStringValueFromSharedPreferences(sContext,
                                            "TargetDeptUseCase");
                                    CaseOption co = new CaseOption();
                                    co.setCaseOption(storedUsecase);
                                    // delete from SharedPref
                                    Utils.deleteFromSharedPreferences(sContext, "targetDepartments");
                                    Utils.deleteFromSharedPreferences(sContext, "targetDepartment");
                                    return co;
                                }
                            }
                        }
                    }
                }
                // Without a target-department match, the regular notifications for this ordinal
                // decide; no match gives null.
                caseOption = getCaseOption(currentEventId, notificationsMap, split, totalNoOfNotifications);
                if (caseOption != null) return caseOption;
            }
        } else {
            // Guest Flow

            notificationsMap = file.getGuestFlow().getNotificationsMap();
            split = currentEventId.split("_");
            notificationObjectsList = Utils.getNotifications(sContext, split[0]);
            totalNoOfNotifications = notificationObjectsList != null ? notificationObjectsList.size() : 0;
            totalNoOfNotifications++;
            // The guest flow has the same count limit but no target-department check.
            if (totalNoOfNotifications <= Integer.parseInt(file.getGuestFlow().getMaxAllowed())) {
                notificationsMap = file.getGuestFlow().getNotificationsMap();
                caseOption = getCaseOption(currentEventId, notificationsMap, split, totalNoOfNotifications);
                if (caseOption != null) return caseOption;
            }
        }
        return null;
    }

    /**
     * Scans the notifications listed under the ordinal key. A case option matches when one of its
     * events maps has the event's location as a key and that key's value equals the event part,
     * ignoring case.
     */
    private static CaseOption getCaseOption(String _mEventId, HashMap<String, List<Notification>> notificationsMap, String[] split, int totalNoOfNotifications) {
        List<Notification> enterTimesList = notificationsMap.get(String.valueOf(totalNoOfNotifications));
        if (enterTimesList != null) {
            for (Notification notification : enterTimesList) {
                if (notification != null) {
                    List<CaseOption> caseOptionsList = notification.getCaseOptionsList();
                    if (caseOptionsList != null) {
                        for (CaseOption caseOption : caseOptionsList) {
                            List<Map<String, String>> eventsMap = caseOption.getEventsMap();
                            if (eventsMap != null) {
                                for (Map<String, String> map : eventsMap) {
                                    String currentLocation = split[1];
                                    String beaconEvent = split[2];
                                    Log.e(TAG, "dept: " + currentLocation);
                                    if (map.containsKey(currentLocation)) {
                                        String validEvent = map.get(currentLocation);
                                        Log.e(TAG, "validEvent: " + validEvent);
                                        if (validEvent.equalsIgnoreCase(beaconEvent)) {
                                            Log.e(TAG, "validEvent.equalsIgnoreCase(eventOccured): TRUE");
                                            Log.e(TAG, "returning caseOption: " + caseOption.getCaseOption());
                                            /* Fire Timer cases if any configured */
                                            List<TimerUseCase> timerList = notification.getTimerList();
                                            // Every timer of the matched notification is scheduled
                                            // before the delay is checked, so the timers are set
                                            // even when the case option itself is delayed.
                                            if(timerList!=null){
                                                for(TimerUseCase timerUseCase: timerList){
                                                    scheduleTimerCase(timerUseCase, _mEventId,false);
                                                }
                                            }
                                            // A delayed case option is not returned: it is
                                            // scheduled for FeedbackReceiver, and the break below
                                            // leaves only the events-map loop. Later case options
                                            // are still checked, and null results if none of them
                                            // matches without a delay.
                                            if (caseOption.getDelay() != null) {
                                                scheduleDelayedUseCase(caseOption.getDelay(),caseOption.getCaseOption(),_mEventId);
                                            } else {
                                                return caseOption;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Timer broadcasts carry their case option in "timerCaseOption": "Feedback" in any case goes
     * to FeedbackReceiver and anything else to TimerReceiver, while a null intent or null extras
     * do nothing.
     */
    public static void processEvent(Context context, String eventId, String storeType, boolean isTimerEvent, Intent eventIntent) {
        if(isTimerEvent){
            if(eventIntent != null){
                Bundle eventBundle = eventIntent.getExtras();
                if(eventBundle != null){
                    String caseOption = eventBundle.getString("timerCaseOption");
                    Log.e(TAG, "inside processEvent: caseOption: " + caseOption);
                    if(caseOption != null && caseOption.equalsIgnoreCase("Feedback")){
                        FeedbackReceiver.handleFeedbackCase(eventIntent);
                    }else{
                        TimerReceiver.handleTimerEvent(eventIntent, context);
                    }
                }
            }
        } else{
            // The store type is saved first because getJsonParams reads it back from preferences
            // when the request is built.
            Utils.saveStringInSharedPreferences(context, "storeType", storeType);
            ConfigResponse configResponse = downloadConfigFile(context, eventId);
            // A null response means a download was started or the cached config parsed to null,
            // and the event is dropped.
            if (!EventProcessor.sIsConfigFileAvailable && configResponse != null) {
                getCaseAndStartService(eventId, configResponse);
            }
        }
    }
    /**
     * Looks up the case option for the event and, on a match, enqueues the event id, the use-case
     * id and the serializable case option with job id 5000.
     */
    public static void getCaseAndStartService(String eventId, ConfigResponse configResponse){
        CaseOption caseOption = EventProcessor.findCurrentUseCase(configResponse, eventId);
        if (null != caseOption) {
            Intent intent = new Intent();
            intent.putExtra("EventID", eventId);
            intent.putExtra("UseCaseId", caseOption.getCaseOption());
            Bundle bundle = new Bundle();
            bundle.putSerializable("CaseOptionObject", caseOption);
            intent.putExtras(bundle);
            EventProcessorIntentService.enqueueWork(sContext, EventProcessorIntentService.class, 5000, intent);
        }
    }

    /**
     * Enqueues an already chosen case option without a lookup; unlike the overload above, this
     * intent names EventProcessorIntentService as its component.
     */
    public static void getCaseAndStartService(String eventId, CaseOption caseOption){
        if (null != caseOption) {
            Intent intent = new Intent(sContext,EventProcessorIntentService.class);
            intent.putExtra("EventID", eventId);
            intent.putExtra("UseCaseId", caseOption.getCaseOption());
            Bundle bundle = new Bundle();
            bundle.putSerializable("CaseOptionObject", caseOption);
            intent.putExtras(bundle);
            EventProcessorIntentService.enqueueWork(sContext, EventProcessorIntentService.class, 5000, intent);
        }
    }

    /**
     * Posts the store and use case to the usecase/data endpoint and parses the reply into
     * UseCaseConfig. It then starts NetworkTask with the app parameters and the URL from that
     * reply; an IOException or a null response stops here.
     */
    public static void getPayloadParams(Context context, String eventId, CaseOption caseOption) {
        String[] split = eventId.split("_");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        JSONObject jsonObject = getJsonParams(caseOption, split[0]);
        String url = Utils.getBSLUrl() + "usecase/data";
        RestClientResponseModel clientResponseModel = null;
        try {
            clientResponseModel = Utils.getResponse(url, jsonObject, headerMap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (clientResponseModel != null) {
            Log.d(TAG, clientResponseModel.toString());
            String response = "";
            // A non-200 status leaves the body empty, for which Gson returns null, so nothing more
            // happens.
            if (clientResponseModel.responseCode == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "ok response :/");
                response = clientResponseModel.responseString;
            }
            Gson gson = new Gson();
            UseCaseConfig useCaseConfig = gson.fromJson(response, UseCaseConfig.class);
            if (useCaseConfig != null) {
                String apiUrl = null;
                if (useCaseConfig.getUrl() != null) {
                    apiUrl = useCaseConfig.getUrl();
                }

                HashMap<String, String> payLoadParams = new HashMap<>();
                // preExecute runs before getParams reads the preferences, so any value it saves
                // under those names is included in the request.
                sAppDataProvider.preExecute(caseOption.getCaseOption(),eventId,useCaseConfig.getParams());
                JSONObject jsonObj = new JSONObject(getParams(useCaseConfig.getParams()));
                Log.e(TAG, "appParams json req: " + jsonObj.toString());
                /* Logging Prod - Start */
                if(split[1].equalsIgnoreCase("TIMER")){
                    // For timer ids such as "1234_TIMER_TIMER30" the logged category is empty,
                    // while split[2] still feeds event type and dwell time.
                    split[1] = "";
                }
                BSLLogger.logProd(context, "storenumber", split[0], "appcustommessage", eventId, "category", split[1],
                        "eventType", Utils.getEventType(split[2]), "dwellTime", Utils.getDwellTime(split[2]),"action", "PROCESSING");
                /* Logging Prod - End */
                NetworkTask networkTask = new NetworkTask(context, caseOption, sAppDataProvider, jsonObj, apiUrl,eventId);
                networkTask.execute();
            }
        }
    }

    /**
     * Uses the values of useCaseParam, not its keys, as preference names: {"k": "zip"} gives
     * {"zip": saved zip}, equal values collapse into one entry, and a null map throws.
     */
    public static HashMap<String, String> getParams(HashMap<String, String> useCaseParam) {
        HashMap<String, String> hashMap = new HashMap<>();
        Iterator<String> iterator = useCaseParam.values().iterator();
        while (iterator.hasNext()) {
            String param = iterator.next();
            String value = Utils.getSharedPreferenceValue(sContext, param);
            hashMap.put(param, value);
        }
        return hashMap;
    }

    /**
     * appName is set only for SEARS or BRIVATIA, ignoring case, and other types omit it. A null
     * storeType throws. The usecase is sent in lower case.
     */
    private static JSONObject getJsonParams(CaseOption caseOption, String storeNumber) {
        Map<String, String> params = new HashMap<>();
        String storeType = Utils.getSharedPreferenceValue(sContext, "storeType");
        if (storeType.equalsIgnoreCase("SEARS")) {
            params.put("appName", "searsbeacon");
        } else if (storeType.equalsIgnoreCase("BRIVATIA")) {
            params.put("appName", "kmartbeacon");
        }
        params.put("storeNumber", storeNumber);
        params.put("apiVersion", "2");
        // With storeType "sears", store "1234" and use case "Feedback", the body holds appName
        // searsbeacon, storeNumber 1234, apiVersion 2 and usecase feedback.
        params.put("usecase", caseOption.getCaseOption().toLowerCase());
        return new JSONObject(params);
    }

    /**
     * Sets an alarm that broadcasts to TimerReceiver after the timer's seconds. The intent carries
     * an id built as store + "_TIMER_TIMER" + seconds, for example "1234_TIMER_TIMER30", which
     * processUseCase recognises by its "TIMER" text.
     */
    private static  void scheduleTimerCase(TimerUseCase timerUseCase, String _mEventId, boolean isReminder){
        String storeNumber = _mEventId.split("_")[0];
        Intent timerIntent = new Intent(sContext,TimerReceiver.class);
        timerIntent.putExtra("eventDisplayOrder", timerUseCase.getEventDisplayOrder());
        timerIntent.putExtra("timerCaseOption", timerUseCase.getCaseOption());
        timerIntent.putExtra("TimerEventId", storeNumber+"_TIMER_TIMER"+timerUseCase.getTimer());
        timerIntent.putExtra("isReminderTimer", isReminder);
        AlarmManager alarmManager = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
        // Using the case option as data makes intents for different case options distinct, so with
        // request code 0 and FLAG_CANCEL_CURRENT a new alarm replaces only a pending one for the
        // same case option.
        timerIntent.setData(Uri.parse(timerUseCase.getCaseOption()));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(sContext, 0, timerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The timer is in seconds, so "30" gives 30000 ms, and values above 2147483 overflow
            // the int product. API 23 and later fire even while idle, API 19 and later fire
            // exactly, and older versions use set.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(Integer.parseInt(timerUseCase.getTimer()) * 1000), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(Integer.parseInt(timerUseCase.getTimer()) * 1000), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(Integer.parseInt(timerUseCase.getTimer()) * 1000), pendingIntent);
        }
    }

    /**
     * Schedules the use case as a broadcast to FeedbackReceiver after delay seconds. The intent
     * has no data, so request code 0 with FLAG_CANCEL_CURRENT replaces any delayed use case still
     * pending, whatever its case option.
     */
    private static void scheduleDelayedUseCase(String delay, String usecase, String _mEventId) {

        Intent timerIntent = new Intent(sContext,FeedbackReceiver.class);
        timerIntent.putExtra("timerCaseOption", usecase);
        timerIntent.putExtra("TimerEventId",_mEventId);
        AlarmManager alarmManager = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(sContext, 0, timerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(Integer.parseInt(delay) * 1000), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(Integer.parseInt(delay) * 1000), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+(Integer.parseInt(delay) * 1000), pendingIntent);
        }
    }

    /**
     * Routes a case option. A fail case is swapped for its replacement from the cached config, a
     * timer case with events maps starts only when the app's current department is one of their
     * keys, and anything else goes to getPayloadParams.
     */
    public static void processUseCase(CaseOption caseOption, String _mEventId, int eventDisplayOrder, boolean reminderCase) {
        if (caseOption != null) {
            String failCase = caseOption.getFailCase();
            if (failCase != null) {
                String storedConfigData = null;
                String store = _mEventId.split("_")[0];
                if (Utils.getStoreConfigData(sContext, store) != null) {
                    StoreConfigData configData = Utils.getStoreConfigData(sContext, store);
                    storedConfigData = configData.getConfigResponse();
                }
                ConfigResponse configResponse = EventProcessor.parseConfigFile(sContext, storedConfigData);
                String configStr = configResponse.getConfig();
                Gson gson = new Gson();
                ConfigFile file = gson.fromJson(configStr, ConfigFile.class);
                // The replacement is looked up by login state, display order and fail-case name.
                caseOption = file.getCaseOption(sAppDataProvider.isMemberLoggedIn(), eventDisplayOrder, failCase);
                // Ids containing "TIMER", as built by scheduleTimerCase, are enqueued directly;
                // other ids first fetch their request parameters.
                if(_mEventId != null && _mEventId.contains("TIMER")){
                    // It is a timer usecase.
                    getCaseAndStartService(_mEventId, caseOption);
                }else{
                    getPayloadParams(sContext, _mEventId, caseOption);
                }
            } else{
                if(_mEventId != null && _mEventId.contains("TIMER")){
                    //this is timer use case need to start intent service
                    List<Map<String, String>> mapList = caseOption.getEventsMap();
                    if(mapList != null){
                        for(Map<String, String> map : mapList) {
                            String currentLocation = sAppDataProvider.getCurrentDept();
                            Log.e(TAG, "currentDept: " + currentLocation);
                            if (map.containsKey(currentLocation)) {
                                getCaseAndStartService(_mEventId, caseOption);
                                // Target Department Use Case, so need to store this Target Department & Location in shared preference
                                if (reminderCase) {
                                    // A reminder case stores the target departments and their use
                                    // case for findCurrentUseCase. It then schedules the reminder
                                    // use case after reminderTimer seconds as a reminder timer,
                                    // with the same display order.
                                    List<Map<String, String>> targetDepartmentsList = caseOption.getTargetDeptEventMap();
                                    // Always overwrite shared preference with latest target department list and use case.
                                    // Tis list is checked while finding the current use case ..
                                    Gson gson = new Gson();
                                    Utils.saveStringInSharedPreferences(sContext, "targetDepartments",
                                            gson.toJson(targetDepartmentsList));
                                    Utils.saveStringInSharedPreferences(sContext, "TargetDeptUseCase",
                                            caseOption.getTargetDeptUsecase());
                                    TimerUseCase timerUseCase = new TimerUseCase();
                                    timerUseCase.setCaseOption(caseOption.getReminderUseCase());
                                    timerUseCase.setEventDisplayOrder(String.valueOf(eventDisplayOrder));
                                    timerUseCase.setTimer(caseOption.getReminderTimer());
                                    Utils.saveStringInSharedPreferences(sContext, "ReminderUseCase",
                                            caseOption.getReminderUseCase());
                                    scheduleTimerCase(timerUseCase, _mEventId, true);
                                }
                                // Only the first department match starts the service.
                                break;
                            }
                        }
                        Log.e(TAG, "Dept did not match with current dept...");
                    }else{
                        //this is NEW_PRODUCT_LAUNCH might need condition if this case is present then only start service
                        Log.e(TAG,"Timer case for NEW_PRODUCT_LAUNCH");
                        // Without events maps, the timer case starts with no department check.
                        getCaseAndStartService(_mEventId,caseOption);
                    }
                }else{
                    getPayloadParams(sContext, _mEventId, caseOption);
                }
            }
        }
    }
}
