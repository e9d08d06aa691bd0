/*
 * Builds the in-vehicle pickup URL and opens it in the hosting activity's WebView. The URL is
 * assembled from default shared preferences, app string resources, the routing index and the
 * session token. Both the URL and its base are kept in static fields. The Context must be both a
 * MenuDrawerActivity and a BaseActivity, because launchIVPU casts it to each. A cancel flag on the
 * activity, a geofence-entry or store-finder signal, and a known store decide whether the URL is
 * loaded, the pickup screen is shown instead, or the cancel flag is just cleared.
 */
package com.android.sears.IVPU;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.brivatia.android.R;

/**
 * Builds the ivpu url and launches it automatically.
 **/
public class IVPUHelper {

    Context mContext;
    /**
     * When true, the store picked in the store finder replaces the stored store name, and the
     * launch is treated as a geofence entry. It is cleared only after a load has been posted.
     */
    public static boolean isFromStoreFinder = false;
    public static String ivpu_index = "";
    /**
     * Static so the posted Runnable reads it when it runs. It holds whatever the latest launchIVPU
     * call built at that moment.
     */
    public static String ivpu_url = "";
    boolean geofence_status = false;

    public IVPUHelper(Context context) {
        this.mContext = context;
    }

    public void launchIVPU() {

        String envName = mContext.getResources().getString(R.string.app_name);
        // The app name, the ivpu_android string and the literal 62.0 are joined with no
        // separators.
        String appInfo = envName +
                mContext.getResources().getString(R.string.ivpu_android) +
                "62.0";

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        String storeID = pref.getString("store_name", "");
        boolean isGeofenceenter = pref.getBoolean("GEOFENCE_TRANSITION_ENTER", false);

        if (isFromStoreFinder) {
            String selectedStoreID = pref.getString("storeSelectedIVPU", "");
            // Values of three characters or fewer are ignored and storeID stays as read. For the
            // Sears store name the first three characters are dropped, so "ABC1234" becomes
            // "1234".
            if(selectedStoreID != null && selectedStoreID.length()>3) {
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
                    storeID = selectedStoreID.substring(3);
                else
                    storeID = selectedStoreID;
            }
            isGeofenceenter = true;
        }
        String sywrNumber = pref.getString("SYWR_NUMBER", "");
        String isBeaconFlow="";

        // When the current department is IVPU, the beacon and express flags are appended as the
        // last query parameters. Otherwise an empty string is appended.
        if (Utils.getCurrentDept(SearsApp.getContext()).equalsIgnoreCase("IVPU")) {
            isBeaconFlow="&beacon=true&expressFlow=true";

        }
        // A routing index containing the QA or dev host marker selects the dev base. Any other
        // index selects the production base.
        if (RoutingConstants.INDEX.contains(".qa.ch3")
                || RoutingConstants.INDEX.contains(".dev.ch3")) {
            ivpu_index = "http://ivpu-dev.store.example/dfdm/inVehicle/#/?";
        }
        else{
            ivpu_index="https://m.store.example/dfdm/inVehicle/#/?";
        }

        ivpu_url = ivpu_index + "storeId=" + storeID + "&appEnv=" + envName +
                "&sywrNumber=" + sywrNumber + "&SessionID="

                + IRPSessionUtils.getIRPSessionToken() + "&deviceType="

                + mContext.getResources().getString(R.string.ivpu_devicetype_android) + "&appInfo=" + appInfo + isBeaconFlow;

        // the full url carries the session token, so only its base is logged
        Logger.d("ivpurl", ivpu_index);

        Logger.i("GeofenceTransitionsISBeacons", "" + isGeofenceenter);

        //Unless the IVPU launch was cancelled, open the IVPU url; otherwise just reset the cancel flag.
        if (!((MenuDrawerActivity) mContext).isCancelIVPU) {
            // Load the url only after a geofence entry with a known store
            if (isGeofenceenter && (storeID != null && !storeID.isEmpty())) {
                // If the activity has no WebView, nothing is loaded and isFromStoreFinder stays
                // set for the next call.
                if (((BaseActivity) mContext).webView != null) {
                    Logger.d(LoggerTags.TAG_PROGRESS_DIALOG, "<--onClickedIVP()-->");

                    ((BaseActivity) mContext).showNonCancelableBaseProgressDialog("Please wait");

                    ((BaseActivity) mContext).webView.post(new Runnable() {
                        // Runs later on the WebView's thread. It loads the URL, dismisses the
                        // progress dialog shown just before, and reveals the web container.
                        @Override
                        public void run() {

                            ((BaseActivity) mContext).webView.loadUrl(ivpu_url);

                            ((BaseActivity) mContext).dismissBaseProgressDialog();
                            ((BaseActivity) mContext).showWebContainer();
                        }
                    });
                    // Reset right after posting, so a later launch reads the store from store_name
                    // again unless the store finder sets the flag anew.
                    isFromStoreFinder = false;
                }
            } else {
                ((BaseActivity) mContext).initIVPScreen(true);

            }
        } else {
            ((MenuDrawerActivity) mContext).isCancelIVPU = false;
        }
    }
}
