/*
 * Background task that reads the saved store name, asks IVPUParser for pick-up and return item
 * counts, and then posts local broadcasts on the UI thread. doInBackground fills the pickUpItems
 * and returnItems fields that onPostExecute reads, and AsyncTask runs the two in that order. Each
 * positive count produces its own "ivpu_alertmessage" broadcast, so listeners may receive zero,
 * one or two intents per run.
 */
package com.android.sears.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.parser.IVPUParser;

public class IVPUPushNotificationTask extends  AsyncTask<Void, Void, Boolean>{


    Context mContext;

    String storeID;
    Integer pickUpItems, returnItems;

    IVPUParser ivpuParser;

    private static boolean checkAppISRunning = false;


    public IVPUPushNotificationTask(Context context){
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // An unset store name reaches the parser as an empty string.
        String storeName = mPrefs.getString("store_name", "");

        ivpuParser = new IVPUParser(mContext,storeName);

        pickUpItems = ivpuParser.getIvpPickUpList();
        returnItems = ivpuParser.getIvpReturnList();

        // The result is true when either count is positive, e.g. 0 pick-ups and 2 returns gives
        // true.
        if (pickUpItems>0 || returnItems>0){
            return true;
        }else{
            return false;
        }

    }

    @Override
    protected void onPostExecute(Boolean pushNotify) {
        Boolean pickList = false;
        Intent notifintent;


        // The pick-up broadcast carries its count under "item_count" with pick_list set to true.
        if (pickUpItems > 0){
            pickList = true;
            notifintent = new Intent();
            notifintent.putExtra("item_count", pickUpItems);
            notifintent.putExtra("pick_list",pickList);
            notifintent.setAction("ivpu_alertmessage");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(notifintent);
        }
        // The return broadcast carries its count under "return_list" with pick_list false, so
        // receivers must read the key that matches the flag.
        if(returnItems > 0){
            pickList = false;
            notifintent = new Intent();
            notifintent.putExtra("return_list", returnItems);
            notifintent.putExtra("pick_list",pickList);
            notifintent.setAction("ivpu_alertmessage");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(notifintent);
        }
    }
}
