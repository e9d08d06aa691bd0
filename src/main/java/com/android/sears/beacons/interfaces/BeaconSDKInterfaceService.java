/*
 * Drains a queue of stored notifications one entry per call. TakeQueueItem starts a background
 * task that waits five seconds, loads the saved queue through BundleJson and parses its head entry
 * from JSON into a Bundle. Back on the main thread, the task opens MenuDrawerActivity with that
 * Bundle when the LastList preference in NotifyQueue is 1. Otherwise it broadcasts the Bundle
 * addressed to CheckTopActivity, if its store, department and event ids form a key not yet seen.
 * Either way the head entry is removed and the shorter list is saved back. The two phases hand
 * data over through static fields, which every run shares.
 */
package com.android.sears.beacons.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.BundleJson;
import com.android.sears.beacons.CheckTopActivity;
import com.android.sears.beacons.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconSDKInterfaceService {

    protected static final String TAG = "TAAG";
    /**
     * Name of the SharedPreferences file that holds the delivery flag read in onPostExecute.
     */
    private final static String NOTIFYQUEUE = "NotifyQueue";
    /**
     * The static fields below are written by doInBackground on the worker thread and read by
     * onPostExecute on the main thread.
     */
    public static Set<String> gettedList;
    public static Intent intentt;
    public static Bundle bundle;
    public static JSONObject jsonObj;
    public static List<String> lista;
    /**
     * Key inside NotifyQueue; only a stored value of exactly 1 sends the head entry to
     * MenuDrawerActivity.
     */
    private final static String LASTVALUE = "LastList";
    public static int id_notify = 1;
    public int counterRequest = 1;

    public static void TakeQueueItem(Context context) {

        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        CheckList checkList = new CheckList(context);
        checkList.execute();
        Log.d(TAG, "Launching checking to lists");
    }

    /**
     * Adds an entry to the queue by passing the Bundle and its priority to BundleJson.
     */
    public static void SavePushNotification(Context context, Bundle bBundle, int priority) {

        BundleJson.saveNotification(context, bBundle, priority);
    }

    private static class CheckList extends AsyncTask<Void, Integer, Boolean> {

        public Context cmycontext;

        public CheckList(Context context) {
            cmycontext = context;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                // Waits 5 × 1000 = 5000 ms on the worker thread before the queue is read.
                Thread.sleep(5 * 1000);

                Log.d(TAG, "CHECKING QUEUE");
                gettedList = BundleJson.getRealList(cmycontext);

                if (gettedList != null) {
                    lista = new ArrayList<String>(gettedList);
                    Log.d(TAG, "List size : " + String.valueOf(lista.size()) + " List QUEUE extracted : " + lista);
                    // Parse the first queued item and turn it into a Bundle
                    jsonObj = new JSONObject(lista.get(0));
                    // A malformed head entry throws JSONException, and the catch below sets bundle
                    // to null so onPostExecute skips delivery for it.
                    bundle = new Bundle(BundleJson.JsonObjectToBundle(jsonObj));
                } else {
                    Log.d(TAG, "List QUEUE NULL ");
                }
            } catch (JSONException e1) {
                bundle = null;
                Log.d(TAG, "ERROR RETRIEVING JSON ");
                e1.printStackTrace();
            } catch (InterruptedException e) {
                Log.d(TAG, "INTERRUPTED ");
                e.printStackTrace();
            }
            // Returns true on every path, including after a caught exception, so onPostExecute
            // always goes on to inspect the shared fields.
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // Falls back to 0 when the key was never stored, which leads to the broadcast
                // branch.
                int mIsFromNotification = cmycontext.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE)
                        .getInt(LASTVALUE, 0);
                if (gettedList != null) {
                    // Rebuilt from the same set that was read in the background, so index 0 is the
                    // entry that was parsed.
                    lista = new ArrayList<String>(gettedList);
                    Log.d(TAG, "List size : " + String.valueOf(lista.size()) + " List QUEUE extracted : " + lista);
                    if (bundle == null) {
                        Log.d(TAG, "Head entry could not be parsed, not delivered");
                    } else if (mIsFromNotification == 1) {

                        intentt = new Intent(cmycontext, MenuDrawerActivity.class);
                        intentt.putExtras(bundle);
                        intentt.addFlags(Intent.FLAG_FROM_BACKGROUND);
                        intentt.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // NEW_TASK is required to start an activity from a Context that is not
                        // itself an Activity.
                        intentt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        cmycontext.startActivity(intentt);
                        Log.d(TAG, "Start activity prioritary list");

                    } else {

                        intentt = new Intent(cmycontext, CheckTopActivity.class);
                        intentt.putExtras(bundle);

                        String departmentId = intentt.getStringExtra("DEPARTMENT");
                        String eventId = intentt.getStringExtra("EVENT");
                        String storeid = intentt.getStringExtra("STORE");

                        if (storeid != null && departmentId != null && eventId != null) {

                            // Builds the dedup key from the upper-cased ids; for example, store
                            // "s12", department "d3" and event "e7" give "S12_D3_E7".
                            String eventIdTest = storeid.toUpperCase() + "_" + departmentId.toUpperCase() + "_" + eventId.toUpperCase();

                            if (!Utils.isAlreadySeen(cmycontext, eventIdTest)) {
                                cmycontext.sendBroadcast(intentt);
                                Log.d(TAG, "Sent broadcast");
                            }
                        }
                    }
                    // The head is dropped whether it was delivered, already seen or unparsable, so
                    // one bad entry cannot block the rest of the queue.
                    lista.remove(0);
                    Log.d(TAG, "List size : " + String.valueOf(lista.size()) + " List QUEUE to save : " + lista);
                    // Save The Current List !
                    BundleJson.saveList(lista, cmycontext);
                } else {
                    Log.d(TAG, "List QUEUE NULL ");
                }
            }
        }

    }

}
