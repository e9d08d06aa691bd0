/*
 * Supplies app-specific data to the beacon library's DataProvider for one beacon use case.
 * preExecute first calls setParam, which writes the common request parameters to shared
 * preferences through EventReceiver. It then adds extra keys for the cart and parts reminder use
 * cases. After the use case runs, postExecute hands the response to a payload handler chosen by
 * the stored "appname". The department comes from the "department" preference, and both methods
 * share their state only through these saved preference keys.
 */
package com.android.sears.dataprovider;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.beacons.PayloadHandlerBrivatia;
import com.android.sears.beacons.PayloadHandlerSears;
import com.android.sears.beacons.Utils;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.receiver.EventReceiver;

import java.util.HashMap;

import org.json.JSONException;

import sears.com.uxlibrary.apphandler.DataProvider;
import sears.com.uxlibrary.global.BSLLogger;

public class DataProviderImpl extends DataProvider{

    private static final String TAG = "DataProviderImpl";
    /**
     * Keys looked up in the map returned by Utils.cartApi() to get the cart and session ids.
     */
    public static String cartName = "cartId";
    public static String sessionName = "sessionId";

    @Override
    public boolean isMemberLoggedIn() {
       return IRPSessionUtils.isMemberLoggedIn();
    }

    @Override
    public void preExecute(String useCase, String name, HashMap<String,String> properties) {

        Log.e(TAG,"inside preExecute....");

        HashMap<String, String> data = new HashMap<>();
        // setParam runs before the switch, so the common parameters are saved for every use case,
        // including use cases that have no case below.
        setParam(name, useCase);

        // The use case is lower-cased before matching, so "CART_REMINDER" reaches the first case;
        // any other use case stores only what setParam wrote.
        switch (useCase.toLowerCase()) {
            case "cart_reminder":
                data = Utils.cartApi();
                if (data != null) {
                    String cartId = data.get(cartName);
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "cartId", cartId);
                    String sessionId = data.get(sessionName);
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "sessionId", sessionId);
                    // The source is "mobile" plus a suffix from the application name, matched
                    // ignoring case: "SEARS" gives "mobilesears", and any name other than the two
                    // listed leaves plain "mobile".
                    String source = "mobile";
                    if (Utils.getApplicationName().equalsIgnoreCase("SEARS")) {
                        source = source + "sears";
                    }else if (Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
                        source = source + "brivatia";
                    }
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "source", source);

                }else{
                    Log.e(TAG, "=================== cartApi is NULL =================");
                }
                break;

            case "parts_reminder":
                data = new HashMap<>();
                // Member details are read from the default shared preferences under "userId" and
                // "EMAIL", with an empty string when a key is absent.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());
                String sessionId = Utils.getSessionId();
                EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "sessionId", sessionId);
                // memberId and emailAddress are written only for logged-in members; for guests
                // this method writes neither key.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    String memberId = sharedPrefs.getString("userId", "");
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "memberId", memberId);
                    String emailId = sharedPrefs.getString("EMAIL","");
                    EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "emailAddress", emailId);
                }
                break;

        }
    }

    /**
     * Splits name on underscores: part 0 is the store number, part 1 the category and part 2 the
     * event, so "1234_TOOLS_ENTRY" gives 1234, TOOLS and ENTRY. The name needs at least three
     * parts, or reading nameParts[2] throws ArrayIndexOutOfBoundsException.
     */
    private void setParam(String name, String useCase) {

        String nameParts[] = name.split("_");
        String appname = EventReceiver.getValueFromSharedPreferences("appname");
        // A missing or empty appname or channel falls back to the Brivatia value, and the value is
        // saved back so later reads find it.
        if(appname == null || appname.equalsIgnoreCase("")) appname = "kmartbeacon";
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "appname", appname);
        String channel = EventReceiver.getValueFromSharedPreferences("channel");
        if(channel == null || channel.equalsIgnoreCase("")) channel = "brivatia.com";
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "channel", channel);
        String event = nameParts[2];
        String currentDept = getCurrentDept();
        // Cross-sell use cases replace the event taken from the name with a dwell event chosen by
        // department: APPLIANCE or LAWN-GARDEN gives DWELL300, and any other department, including
        // null, gives DWELL180.
        if(useCase.equalsIgnoreCase("cross_sell") || useCase.equalsIgnoreCase("cross_sell_reminder")) {
            if(currentDept != null && (currentDept.equalsIgnoreCase("APPLIANCE")||currentDept.equalsIgnoreCase("LAWN-GARDEN"))){
                event = "DWELL300";
            }else{
                event = "DWELL180";
            }
        }

        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "event", event);
        String storenumber = nameParts[0];
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "storenumber", storenumber);
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "client", "ibeacon");
        // client, zipCode and, further down, apiVersion are fixed values written on every call.
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "zipCode", "60523");
        String sywrNumber = EventReceiver.getValueFromSharedPreferences("SYWR_NUMBER");
        // A missing or empty rewards number is saved as "GUEST".
        if(sywrNumber == null || sywrNumber.equalsIgnoreCase("")) {
            sywrNumber = "GUEST";
        }
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "sywrNumber", sywrNumber);
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "apiVersion", "2");
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "usecase", useCase);
        // Reads the same "department" preference as currentDept, so the saved departmentName may
        // be null.
        String departmentName = getCurrentDept();
        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "departmentName", departmentName);

        String category = nameParts[1];

        // The category from the name is overridden in this order. cross_sell_reminder takes
        // "targetDepartment" through the uxlibrary preference helper. Otherwise a name containing
        // "TIMER" (case-sensitive) takes the current department. A cross_sell_reminder name that
        // also contains TIMER still uses targetDepartment.
        if(useCase.equalsIgnoreCase("cross_sell_reminder")) {
            category = sears.com.uxlibrary.global.Utils.getSharedPreferenceValue(SearsApp.getContext(),"targetDepartment");
        }else if(name.contains("TIMER")){
            category = getCurrentDept();
        }

        EventReceiver.saveSharedPreferenceValue(SearsApp.getContext(), "category", category);
    }

    /**
     * Returns false on every path; a JSONException thrown by a payload handler is printed and not
     * rethrown.
     */
    @Override
    public boolean postExecute(String name,String response, final String blePayload) {

        Log.e(TAG,"inside postExecute : response: "+name);

        try {

            String appname = EventReceiver.getValueFromSharedPreferences("appname");

            if(blePayload != null && blePayload.equalsIgnoreCase("welcome_optin")) {
                String dfdmResponse = EventReceiver.getValueFromSharedPreferences("GeofenceResponse");
                Log.e(TAG,"DFDM Response: before"+dfdmResponse);
                // Escapes double quotes before logging, so {"a":1} is logged as {\"a\":1}.
                String responseEsc = dfdmResponse.replace( "\"", "\\\"" );
                BSLLogger.logProd(SearsApp.getContext(),"dfdmresponse",responseEsc);
                Log.e(TAG,"DFDM Response: after esc seq.: "+responseEsc);
            }

            // "searsbeacon" goes to PayloadHandlerSears and "kmartbeacon" to
            // PayloadHandlerBrivatia; any other appname processes no payload.
            if (appname.equalsIgnoreCase("searsbeacon"))
                PayloadHandlerSears.processEvent(SearsApp.getSearsApplication(), name, response, blePayload);
            else if (appname.equalsIgnoreCase("kmartbeacon"))
                PayloadHandlerBrivatia.processEvent(SearsApp.getSearsApplication(), name, response, blePayload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getCurrentDept() {
        return EventReceiver.getValueFromSharedPreferences("department");
    }

    @Override
    protected String getClientId() {
        // The client id is the authorization value from SALConfig.
        return SALConfig.getAuthorization();
    }

}
