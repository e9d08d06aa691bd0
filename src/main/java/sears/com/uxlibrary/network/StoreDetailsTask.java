/*
 * Fetches details for the store saved in shared preferences on a background thread. Back on the
 * main thread, it saves the opening and closing times and forwards the beacon event to
 * EventProcessor only while the store is open. doInBackground returns the body of a 200 response,
 * or null on any other status or exception, and onPostExecute does nothing for null. mStoreType is
 * written in doInBackground and read again when the event is forwarded.
 */
package sears.com.uxlibrary.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

import sears.com.uxlibrary.apphandler.AppDataProvider;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

public class StoreDetailsTask extends AsyncTask<String, Void, String> {
    private Context mContext;
    private final static String TAG= StoreDetailsTask.class.getSimpleName();
    private String mEventId;
    private String mStoreType;
    private boolean mIsTimerEvent;
    private Intent mIntent;
    private AppDataProvider mApplicationDataProvider;

    /**
     * isTimerEvent is unboxed on assignment, so passing null throws NullPointerException.
     */
    public StoreDetailsTask(Context mContext, String eventId, Intent eventIntent, Boolean isTimerEvent, AppDataProvider applicationDataProvider) {
        this.mEventId = eventId;
        this.mContext = mContext;
        this.mIntent = eventIntent;
        this.mIsTimerEvent = isTimerEvent;
        this.mApplicationDataProvider = applicationDataProvider;
    }

    @Override
    protected String doInBackground(String... params) {
        // A missing storeType makes the equalsIgnoreCase call below throw NullPointerException,
        // which the general catch turns into a null result.
        mStoreType=Utils.getSharedPreferenceValue(mContext, "storeType");
        String storeNumber = Utils.getSharedPreferenceValue(mContext, "store");
        // For storeType "sears" and store "1234", the path after the base URL is "sears/1234".
        String urlStr = Utils.getBSLUrl() + mStoreType + "/" + storeNumber;
        RestClientResponseModel clientResponseModel;
        try {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Content-Type", "application/json");
            // Only the two known store types get authorization and clientId headers; any other
            // type is requested with Content-Type alone.
            if(mStoreType.equalsIgnoreCase("sears")){
                headerMap.put("authorization","SEARSANDROID");
                headerMap.put("clientId","SEARSANDROID");
            }else if(mStoreType.equalsIgnoreCase("brivatia")){
                headerMap.put("authorization","KMARTANDROID");
                headerMap.put("clientId","KMARTANDROID");
            }
            clientResponseModel = BeaconRestClient.httpGet(urlStr, headerMap);
            if (clientResponseModel != null) {
                Log.d(TAG, clientResponseModel.toString());
                // Any non-200 status falls through to the null return.
                if (clientResponseModel.responseCode == HttpURLConnection.HTTP_OK) {
                    Log.d(TAG, "ok response :/");
                    return clientResponseModel.responseString;
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "Error 1 " + ex.toString());
        }catch (Exception e) {
            Log.e(TAG, "Error JSON " + e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String storeHours) {
        Log.e(TAG, "inside onPostExecute..."+"StoreHours: "+storeHours);
        if(storeHours!=null){
            Gson gson = new Gson();
            StoreDetailObject detailObject = gson.fromJson(storeHours,StoreDetailObject.class);
            String store_open = detailObject.getOpeningTime();
            String store_close = detailObject.getClosingTime();

            // A missing time is saved as an empty string, so any earlier saved value is replaced
            // rather than kept.
            if (store_open!=null) {
                Utils.saveStringInSharedPreferences(mContext, "StoreOpen", detailObject.getOpeningTime());
            } else {
                Utils.saveStringInSharedPreferences(mContext, "StoreOpen", "");
            }

            if (store_close!=null) {
                Utils.saveStringInSharedPreferences(mContext, "StoreClose", detailObject.getClosingTime());
            } else {
                Utils.saveStringInSharedPreferences(mContext, "StoreClose", "");
            }

            // The parsed times, possibly null, decide whether the event is processed at all.
            if (Utils.isStoreHours(store_open, store_close)) {
                // Constructing EventProcessor sets its static context and data provider, which the
                // event path reads, before processEvent runs.
                EventProcessor eventProcessor = new EventProcessor(mApplicationDataProvider,mContext);
                eventProcessor.processEvent(mContext, mEventId, mStoreType, mIsTimerEvent, mIntent);
            }

        }
    }
}
