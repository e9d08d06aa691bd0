/*
 * Receives broadcasts from the geofence library and the in-store alert actions, and acts on the
 * activity that registered it. onReceive routes each broadcast by action. For a transition, it
 * matches the triggered geofence ids against the static GeofenceUtils.geoResponse array and saves
 * the last transition, store id and timestamp in default shared preferences. It then sets
 * MenuDrawerActivity.mpuStoreID and triggers e-coupons. The alert actions show dialogs or refresh
 * a visible home screen. Several handlers cast mContext to MenuDrawerActivity or BaseActivity, so
 * the receiver must be built with such an activity.
 */
package com.android.sears.geofence;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.android.sears.KYC.obj.Store;
import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.GeofenceUtility;
import com.android.sears.utility.NetworkAvailability;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles broadcasts from the geofence library and the in-store alert broadcasts.
 */
public class GeofenceSampleReceiver extends BroadcastReceiver {
    List<Store> transitionStores;
    /**
     * Context given at construction; it is used to build dialogs and is cast to MenuDrawerActivity
     * or BaseActivity by the handlers.
     */
    Context mContext;
    GeofenceUtility geofenceUtility;

    public GeofenceSampleReceiver(Context context, GeofenceUtility utility){
        this.geofenceUtility = utility;
        this.mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("GEOFENCE HANDLER", "============onreceive----- ");
        String action = intent.getAction();
        Logger.i("GEOFENCE HANDLER", action);
        // TextUtils.equals accepts a null action. The three library actions are chained with
        // else-if, while the in-store actions are independent checks; since the action strings all
        // differ, a broadcast runs at most one handler.
        if (TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCES_ERROR")) {
            handleGeofenceError(context, intent);
        } else if (TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCES_ADDED")
                   || TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCES_DELETED")) {
            handleGeofenceStatus(context, intent);
        } else if (TextUtils.equals(action, "com.geofencelibrary.ACTION_GEOFENCE_TRANSITION")) {
            handleGeofenceTransition(context, intent);
        }
        if (TextUtils.equals(action, "ivpu_alertmessage")) {
            handleIvpuAlerMessages(intent);
        }
        if (TextUtils.equals(action, "free_shipping_alert")) {
            handleFreeShippingAlertMessages(intent);
        }
        if (TextUtils.equals(action, "instore_mode")) {
            handleInstoreMode(intent);
        }
    }

    /**
     * Stores the details of a geofence transition and updates the in-store state.
     */
    private void handleGeofenceTransition(Context context, Intent intent) {
        // Get the geofence transition type and the IDs of the geofences that triggered it
        String transitionType = intent.getStringExtra("TransitionType");
        String[] geofenceIds = intent.getStringArrayExtra("GeofenceIds");

        // Record to log
        Logger.i("GEOFENCE HANDLER", "============Transiton " + transitionType + " occured for geofences "
                                        + Arrays.toString(geofenceIds));

        transitionStores = new ArrayList<>();
        // setStoreVariables resolves the triggered ids into stores through the GeofenceUtility
        // passed to the constructor.
        transitionStores = geofenceUtility.setStoreVariables(geofenceIds);

        // Keep the most recent transition in shared preferences
        SharedPreferences.Editor editor =
            PreferenceManager.getDefaultSharedPreferences(context).edit();

        // Add or update the geofence transition, entered or exited
        editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION", context
            .getString(transitionType.equalsIgnoreCase("ENTERED")
                       ? R.string.geofence_transition_entered : R.string.geofence_transition_exited));

        // Add or update the storeId associated with the last geofence ID
        String storeId = null;
        // Searches geoResponse for an entry whose "id" matches any triggered id (ignoring case)
        // and whose storeType.val appears in the geofence_storetypes resource array.
        JSONArray geoResponse = GeofenceUtils.geoResponse;

        if (geoResponse != null) {
            try {
                for (int i = 0; i < geoResponse.length(); i++) {
                    JSONObject jObj = geoResponse.getJSONObject(i);
                    for ( int j = 0; j < geofenceIds.length; j++) {
                        if ((jObj.getString("id").equalsIgnoreCase(geofenceIds[j])) &&
                                (GeofenceUtils.checkStoreTypeInList(jObj.getJSONObject("storeType").getInt("val"), context.getResources().getIntArray(R.array.geofence_storetypes)))) {

                            storeId = jObj.getString("store");
                            // break leaves only the inner loop, so the outer scan continues and a
                            // later matching entry overwrites storeId; the saved id comes from the
                            // last match in geoResponse order.
                            break;
                        }
                    }
                }
            } catch (JSONException je) {
                // A malformed entry ends the scan but keeps any store id found so far, and the
                // editor is still committed below.
                je.printStackTrace();
            }
        }

        // With no match, the store id key is left as previously stored.
        if (storeId != null)
            editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", storeId);

        // Add or update the geofence transition timestamp
        editor.putLong("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP",
            (System.currentTimeMillis()/1000L));

        // commit() writes synchronously; the timestamp above is in seconds, so 12345 ms becomes
        // 12.
        editor.commit();

        // setMwebStoreCommision itself ends with setInStoreJavascript, so each transition runs the
        // in-store script twice.
        setMwebStoreCommision(geofenceIds, transitionType);
        geofenceUtility.eCouponsOnGeofenceEntry(geofenceIds, transitionType);
        ((MenuDrawerActivity) mContext).setInStoreJavascript();

    }

    /**
     * Counts come from extras with defaults of 0 and false. The pickup title is set only when
     * pick_list is true and item_count > 0. A return_list > 0 sets the title again afterwards, so
     * the returns text wins when both apply. If neither applies, the dialog shows only its two
     * buttons. For example, pick_list true, item_count 2 and return_list 0 give pickup_message +
     * "2" + multiple_pickup_readymessage.
     */
    private void handleIvpuAlerMessages(Intent intent){
        int totalpickUpQty = intent.getIntExtra("item_count", 0);
        int totalReturnsQty = intent.getIntExtra("return_list", 0);
        boolean isMPUOrder = intent.getBooleanExtra("pick_list", false);



        // The dialog is shown only when the context is a MenuDrawerActivity; otherwise the
        // broadcast is ignored.
        if(mContext instanceof MenuDrawerActivity){

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            if(isMPUOrder){
                if(totalpickUpQty>0) {
                    if (totalpickUpQty == 1) {
                        builder.setTitle(mContext.getString(R.string.pickup_message) + totalpickUpQty + mContext.getString(R.string.pickup_readymessage));
                        builder.setMessage(R.string.ivpu_alertmessage);
                    }else {
                        builder.setTitle(mContext.getString(R.string.pickup_message) + totalpickUpQty + mContext.getString(R.string.multiple_pickup_readymessage));
                        builder.setMessage(R.string.ivpu_alertmessage);
                    }
                }
            }
            if (totalReturnsQty>0){
                if(totalReturnsQty==1){
                    builder.setTitle(mContext.getString(R.string.pickup_message) +totalReturnsQty+mContext.getString(R.string.return_readymessage));
                    builder.setMessage(R.string.ivpu_alertmessage);
                }
                else{
                    builder.setTitle(mContext.getString(R.string.pickup_message) + totalReturnsQty + mContext.getString(R.string.multiple_return_readymessage));
                    builder.setMessage(R.string.ivpu_alertmessage);
                }
            }

            // The click is tracked only when the current department is IVPU. onClickedIVP then
            // runs only for logged-in members, and the dialog closes through the default button
            // behaviour.
            builder.setPositiveButton("Wait in my car",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Utils.getCurrentDept(SearsApp.getContext()).equalsIgnoreCase("IVPU")) {
                            OmnitureUtils.trackBasicClick(Utils.getIVPUSid(SearsApp.getContext()) + " > Wait in car Clicked", "");
                        }
                        if (IRPSessionUtils.isMemberLoggedIn()){
                            ((MenuDrawerActivity) mContext).onClickedIVP();
                        }
                    }
                });
            builder.setNegativeButton("Come inside",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Utils.getCurrentDept(SearsApp.getContext()).equalsIgnoreCase("IVPU")) {
                            OmnitureUtils.trackBasicClick(Utils.getIVPUSid(SearsApp.getContext()) + " > Go to store Clicked","");
                        }
                        dialog.cancel();
                    }
                });

            final AlertDialog alert = builder.create();
            // Text sizes are set once the dialog is showing, because getButton returns null before
            // the dialog is created.
            alert.setOnShowListener( new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg) {
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(15);
                }
            } );
            // Neither back nor an outside touch dismisses the dialog, so the user must pick one of
            // the two buttons.
            alert.setCanceledOnTouchOutside(false);
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * The promotion preference and the shown flag are only read here; neither one decides whether
     * the alert appears.
     */
    private void handleFreeShippingAlertMessages(Intent intent){
        boolean freeShipping = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("freeShippingPromotion", false);
        Logger.i("GEOFENCE", "freeShippingAlertShown = " + PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // The dialog is skipped while the activity is finishing, since showing a dialog on a
        // finishing activity can fail with a bad window token.
        if(mContext != null && !((MenuDrawerActivity)mContext).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.freeshipping_available_alert_title)
                    .setMessage(R.string.freeshipping_available_alert_message)
                    .setPositiveButton("OK", null);

            final AlertDialog alert = builder.create();
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg) {
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                }
            });
            alert.show();
        }
        // The flag is set even when no dialog was shown, so the simulation handler below then
        // skips its own free-shipping alert.
        editor.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", true);
        editor.commit();
        ((MenuDrawerActivity)mContext).setInStoreJavascript();
    }

    /**
     * Repeats the transition steps for a fixed list of ids with an ENTERED transition. It then
     * shows the free-shipping alert at most once and finally saves geofence_status as true.
     */
    private void handleGeofenceTransitionInstoreModeSimulation(Context context, Intent intent) {
        // Simulated geofence entry for a fixed set of geofence IDs
        String[] geofenceIds = new String[]{"6489", "6490", "6494", "6487", "216"};
        String transitionType = "ENTERED";

        // Record to log
        Logger.i("GEOFENCE HANDLER", "============Transiton " + transitionType + " occured for geofences "
                + Arrays.toString(geofenceIds));

        transitionStores = new ArrayList<>();
        transitionStores = geofenceUtility.setStoreVariables(geofenceIds);

        // Keep the most recent transition in shared preferences
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();

        // Add or update the geofence transition, entered or exited
        editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION", context
                .getString(transitionType.equalsIgnoreCase("ENTERED")
                        ? R.string.geofence_transition_entered : R.string.geofence_transition_exited));

        // Uses the same store-id lookup as handleGeofenceTransition, where the last matching entry
        // wins.
        String storeId = null;
        JSONArray geoResponse = GeofenceUtils.geoResponse;

        if (geoResponse != null) {
            try {
                for (int i = 0; i < geoResponse.length(); i++) {
                    JSONObject jObj = geoResponse.getJSONObject(i);
                    for ( int j = 0; j < geofenceIds.length; j++) {
                        if ((jObj.getString("id").equalsIgnoreCase(geofenceIds[j])) &&
                                (GeofenceUtils.checkStoreTypeInList(jObj.getJSONObject("storeType").getInt("val"), context.getResources().getIntArray(R.array.geofence_storetypes)))) {
                            storeId = jObj.getString("store");
                            break;
                        }
                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

        if (storeId != null)
            editor.putString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", storeId);

        // Add or update the geofence transition timestamp
        editor.putLong("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP",
                (System.currentTimeMillis()/1000L));

        editor.commit();

        setMwebStoreCommision(geofenceIds, transitionType);
        geofenceUtility.eCouponsOnGeofenceEntry(geofenceIds, transitionType);

        // The alert needs the promotion on, an ENTERED transition and the shown flag still false;
        // setting the flag afterwards means later calls skip the alert while the flag stays true.
        boolean freeShipping = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("freeShippingPromotion", false);
        Logger.i("GEOFENCE", "freeShipping = " + freeShipping);
        Logger.i("GEOFENCE", "transitionType = " + transitionType);
        if(freeShipping && transitionType.equalsIgnoreCase("ENTERED")) {
            boolean freeShippingAlertShown = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", false);
            Logger.i("GEOFENCE", "freeShippingAlertShown = " + freeShippingAlertShown);
            if(!freeShippingAlertShown){
                if(mContext != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(R.string.freeshipping_available_alert_title)
                            .setMessage(R.string.freeshipping_available_alert_message)
                            .setPositiveButton("OK", null);

                    final AlertDialog alert = builder.create();
                    alert.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface arg) {
                            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                        }
                    });
                    alert.show();
                }
                // The same editor is committed again, so the flag is saved before
                // setInStoreJavascript runs.
                editor.putBoolean("com.android.sears.geofence.KEY_FREE_SHIPPING_ALERT_SHOWN", true);
                editor.commit();
            }
        }
        ((MenuDrawerActivity)mContext).setInStoreJavascript();

        editor.putBoolean("geofence_status", true);
        editor.commit();
    }


    /**
     * Logs the error status sent by the geofence library.
     */
    private void handleGeofenceError(Context context, Intent intent) {
        // The library puts its error text in this extra, and the text is only logged.
        String errorDetail = intent.getStringExtra("com.geofencelibrary.EXTRA_GEOFENCE_STATUS");
        Logger.e("Geofence Library", errorDetail);
    }

    /**
     * Nothing is done when geofences are added or deleted.
     */
    private void handleGeofenceStatus(Context context, Intent intent) {
    }
    
    /**
     * On an ENTERED transition (ignoring case), each entry whose id matches a triggered id and
     * whose storeType.val is 3 or 4 sets MenuDrawerActivity.mpuStoreID. There is no break, so the
     * last match wins. Other transitions leave the id unchanged. setInStoreJavascript runs at the
     * end even when geoResponse is null or empty.
     */
    public void setMwebStoreCommision(String[] geofenceIds, String transitionType) {
        JSONArray geoResponse = GeofenceUtils.geoResponse;
        if (geoResponse != null && geoResponse.length() > 0) {
            Logger.i("GEOFENCE HANDLER", "============geoResponse----- " + geoResponse.toString());
            NetworkAvailability networkAvailabilityObj = new NetworkAvailability(mContext);
            if (transitionType.equalsIgnoreCase("ENTERED")) {
                try {
                    for (int i = 0; i < geoResponse.length(); i++) {
                        JSONObject jObj = geoResponse.getJSONObject(i);
                        for ( int j = 0; j < geofenceIds.length; j++) {
                            if ((jObj.getString("id").equalsIgnoreCase(geofenceIds[j])) &&
                                    ((jObj.getJSONObject("storeType").getInt("val") == 3) || (jObj.getJSONObject("storeType").getInt("val") == 4))) {

                                MenuDrawerActivity.mpuStoreID = jObj.getString("store");
                                Logger.i("GEOFENCE HANDLER", "============Transiton mpuStoreID " + MenuDrawerActivity.mpuStoreID );
                            }
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (NullPointerException ne) {
                    // A NullPointerException, such as one from a null geofenceIds array, is
                    // printed and the method still reaches setInStoreJavascript.
                    ne.printStackTrace();
                }
            }
        }else{
            Logger.i("GEOFENCE HANDLER", "============geoResponse----- jArray is null or length is negative");
        }
        ((MenuDrawerActivity)mContext).setInStoreJavascript();
    }

    /**
     * The home screen is rebuilt only when its fragment exists and is visible; updateHome is set
     * first so initHomeScreen sees it. Otherwise the broadcast does nothing.
     */
    private void handleInstoreMode(Intent intent){
        FragmentManager fragmentManager = ((BaseActivity)mContext).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(FragmentsTags.HOME_SREEN) != null
                && fragmentManager.findFragmentByTag(FragmentsTags.HOME_SREEN).isVisible()) {
            AndroidConstants.updateHome = true;
            ((BaseActivity) mContext).initHomeScreen();
        }
    }

}
