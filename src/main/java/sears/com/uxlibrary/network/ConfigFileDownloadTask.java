/*
 * Fetches a store's configuration in the background and, on a 200 answer, saves and applies it.
 * doInBackground builds headers and a JSON body from the stored storeType and the store number at
 * the front of the event id, then posts them through Utils.getResponse. It returns the body only
 * for status 200. onPostExecute then runs on the main thread: it marks the configuration as
 * available in EventProcessor, saves it with the current date and store number, parses it, and
 * hands the result with the event id to EventProcessor to choose and start a case.
 */
package sears.com.uxlibrary.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import sears.com.uxlibrary.config.ConfigResponse;
import sears.com.uxlibrary.config.StoreConfigData;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

/**
 * Asynch Task to make network call to fetch the config file of a store.
 */
public class ConfigFileDownloadTask extends AsyncTask<String, Void, String> {

    /**
     * Constant Variable
     */
    private static final String TAG = "ConfigFileDownloadTask";

    /**
     * Member Variable
     */
    private Context mContext;
    private JSONObject mParams;
    private String mUrl;
    private String mEventId;

    public ConfigFileDownloadTask(Context context, JSONObject params, String apiUrl, String eventId) {
        this.mParams = params;
        this.mUrl = apiUrl;
        this.mContext = context;
        this.mEventId = eventId;
    }

    @Override
    protected String doInBackground(String... strings) {
        // The endpoint is always built from Utils.getBSLUrl() plus "configuration/data".
        String apiUrl = Utils.getBSLUrl() + "configuration/data";
        RestClientResponseModel response;
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");

            // A storeType other than SEARS or BRIVATIA sends neither the authorization and clientId
            // headers nor an appName.
            String storeType = Utils.getSharedPreferenceValue(mContext, "storeType");
            if (storeType.equalsIgnoreCase("SEARS")) {
                headers.put("authorization", "SEARSANDROID");
                headers.put("clientId", "SEARSANDROID");
            } else if (storeType.equalsIgnoreCase("BRIVATIA")) {
                headers.put("authorization", "KMARTANDROID");
                headers.put("clientId", "KMARTANDROID");
            }

            // The store number is the part of the event id before the first underscore; for
            // example, "1234_5" gives "1234". An id without an underscore is used whole.
            String[] keyArray = mEventId.split("_");
            HashMap<String, String> params = new HashMap<String, String>();

            if (storeType.equalsIgnoreCase("SEARS")) {
                params.put("appName", "searsbeacon");
            } else if (storeType.equalsIgnoreCase("BRIVATIA")) {
                params.put("appName", "kmartbeacon");
            }

            params.put("storeNumber", keyArray[0]);
            params.put("apiVersion", "2");

            response = Utils.getResponse(apiUrl, new JSONObject(params), headers);
            if (response != null) {
                Log.d(TAG, response.toString());
                // Only status 200 returns the body. Any other code, a null response or any caught
                // exception ends with null.
                if (response.responseCode == HttpURLConnection.HTTP_OK) {  // response 200
                    Log.d(TAG, "ok response :/");
                    return response.responseString;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error 1 " + e.toString());
        } catch (Exception e) {
            Log.e(TAG, "Error JSON " + e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.e(TAG, "inside onPostExecute...resp: " + result);

        // A null result, from any failure in doInBackground, leaves the saved configuration and
        // EventProcessor untouched.
        if (result != null) {

            EventProcessor.sIsConfigFileAvailable = true;

            String[] keyArray = mEventId.split("_");
            StoreConfigData data = new StoreConfigData(new Date(), keyArray[0], result);
            Utils.saveStoreConfigData(mContext, data);

            final ConfigResponse configResponse = EventProcessor.parseConfigFile(mContext, result);

            EventProcessor.getCaseAndStartService(mEventId, configResponse);
        }
    }
}
