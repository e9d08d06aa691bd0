/*
 * Fetches the flags JSON from API_INDEX and fills static app state from it. parse picks the
 * "sears" or "brivatia" block, loads its "flags" object into AppFlagModel's map and its cashback
 * array into AppFlagModel's list. When the matching flag reads "true", it hands the "appUpgrade"
 * and "appMessage" sub-blocks to their parsers. It then writes two flags to shared preferences and
 * calls setupVersion on the held context. API_INDEX and STORE_NAME must already be set, as
 * AppConfigManager.appInit or switchEnv does. Results reach callers only through that shared
 * static state; parse itself returns null.
 */
package com.android.sears.coremodule.tasks;

import android.content.Context;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.tasks.DapJsonTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.parsers.AppMessageParser;
import com.android.sears.coremodule.parsers.AppUpgradeParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Call to obtain list of flags used by the app

public class AppFlagsTask extends DapJsonTask {

    /**
     * Held weakly so the task does not keep the Context alive; get() can return null once it is
     * collected, which the later checks handle.
     */
    WeakReference<Context> context;
    public AppFlagsTask(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    @Override
    protected String getUrl() {
        // Built from whatever API_INDEX holds at call time; after switchEnv("dev1") the request
        // goes to the DEV_1_URL resource plus this path.
        return RoutingConstants.API_INDEX + "dap/common/android/androidFlags.json";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            // An IOException is logged and null is returned, which parse treats the same as an
            // empty body.
            restClientResponseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    @Override
    protected DapResponseModel parse() {
        int i = 0;

        RestClientResponseModel response = serviceAPI();
        // A null response or empty body skips all parsing and the setupVersion call, leaving every
        // model untouched.
        if ((response != null) && (response.responseString != null && !response.responseString.isEmpty())) {
            try {
                JSONObject flagsModel = new JSONObject(response.responseString);
                JSONObject storeObj;
                // Every store name other than "sears", in any letter case, reads the "brivatia"
                // block.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                    storeObj = flagsModel.getJSONObject("sears");
                } else {
                    storeObj = flagsModel.getJSONObject("brivatia");
                }
                // A missing store block, "flags" object or cashback array throws JSONException to
                // the outer catch. That happens before the list is cleared, so the models keep
                // their previous contents.
                JSONObject flagsObj = storeObj.getJSONObject("flags");
                HashMap<String, String> flagsMap = new HashMap<>();
                // Every value is read with getString, so numbers or booleans in the JSON land in
                // the map as their string form.
                for (Iterator iter = flagsObj.keys(); iter.hasNext(); ) {
                    String key = (String) iter.next();
                    flagsMap.put(key, flagsObj.getString(key));
                }

                JSONArray cashBackCategoryArray = storeObj.getJSONArray("cashbackCategoryArray");
                // Cleared before refilling so a repeated run replaces the list instead of
                // appending duplicate categories.
                AppFlagModel.cashbackCategoryArray.clear();
                if (cashBackCategoryArray != null) {
                    while (i < cashBackCategoryArray.length()) {
                        AppFlagModel.cashbackCategoryArray.add(cashBackCategoryArray.getString(i));
                        i++;
                    }
                }

                // An empty "flags" object keeps the previously set flag map and skips the
                // sub-parsers and preference writes, but setupVersion below still runs.
                if (!flagsMap.isEmpty()) {
                    AppFlagModel.setAppFlagMap(flagsMap);
                    AppUpgradeParser appUpgradeParser;
                    AppMessageParser appMessageParser;

                    // Case-insensitive, so "TRUE" or "True" also triggers the upgrade parser.
                    if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
                        appUpgradeParser = new AppUpgradeParser();
                        appUpgradeParser.parse(storeObj.getJSONObject("appUpgrade"));
                    }
                    if (AppFlagModel.getFlag("appMessage").equalsIgnoreCase("true")) {
                        appMessageParser = new AppMessageParser();
                        appMessageParser.parse(storeObj.getJSONObject("appMessage"));
                    }
                    AppFlagModel.getFlag("appIncentive").equalsIgnoreCase("true");

                    // Set the ASAP and save for later flags in persistent storage (shared preferences) as well as in AppflagModel
                    if (AppFlagModel.getFlag(AndroidConstants.IS_ASAP_DOWN) != null && this.context.get() != null) {
                        // Stores this run's raw value from flagsMap, so the setting survives
                        // restarts. The write is skipped when the context has been collected.
                        Util.setStringSharedPreference(this.context.get(), AndroidConstants.IS_ASAP_DOWN, flagsMap.get(AndroidConstants.IS_ASAP_DOWN));
                    }

                    if (AppFlagModel.getFlag(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON) != null && this.context.get() != null) {
                        Util.setStringSharedPreference(this.context.get(), AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON, flagsMap.get(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON));
                    }
                }

                // Any failure here, including a context that is not an InitialOfferActivity or one
                // that has been collected, is caught locally so it cannot reach the JSON handler.
                try {
                    ((InitialOfferActivity) context.get()).setupVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is always null; callers read the static models instead.
        return null;
    }
}
