/*
 * Converts notification bundles to JSON text and keeps them in two queues inside the NotifyQueue
 * shared preferences, one for priority items and one normal. saveNotification appends a bundle's
 * JSON to the queue for its priority. getRealList returns the priority queue when it exists,
 * otherwise the normal one, and records its choice under LastList. saveList then writes an updated
 * list back to that same queue, so getRealList has to run before saveList. Queues are stored as
 * string sets, so their order is lost and identical entries merge into one.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleJson {
    public static final String TAG = "BundleJson";

    /**
     * Only Integer and String values, and lists (such as the parts list of maps), are copied. Null
     * values are skipped, and any other type throws RuntimeException.
     */
    public static JSONObject bundleToJsonObject(Bundle aBundle) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (String aKey : aBundle.keySet()) {
                Object anObject = aBundle.get(aKey);
                if (anObject != null) {
                    if (anObject instanceof Integer || anObject instanceof String) {
                        jsonObject.put(aKey, anObject);
                    } else if (anObject instanceof ArrayList) {
                        // Android's JSONArray wraps each list element, so maps inside the list
                        // become JSON objects.
                        jsonObject.put(aKey, new JSONArray((ArrayList) anObject));
                    } else {
                        throw new RuntimeException(
                                "only Integer and String can be extracted");
                    }
                }
            }
            return jsonObject;
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers don't need a try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverses bundleToJsonObject; a list comes back as an ArrayList of string maps. A number
     * parsed as Long or Double, or any other type, throws.
     */
    public static Bundle JsonObjectToBundle(final JSONObject aJsonObject) {
        try {
            final Bundle aBundle = new Bundle();
            final Iterator aKeysIterator = aJsonObject.keys();
            while (aKeysIterator.hasNext()) {
                String aKey = (String) aKeysIterator.next();
                Object anObject = aJsonObject.get(aKey);
                if (anObject instanceof String) {
                    aBundle.putString(aKey, (String) anObject);
                } else if (anObject instanceof Integer) {
                    aBundle.putInt(aKey, (Integer) anObject);

                } else if (anObject instanceof JSONArray) {
                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) anObject).length(); i++) {
                        // Each array element must be a JSON object, and getJSONObject throws
                        // otherwise. The converted map is then cast to a string map.
                        list.add((HashMap<String, String>) Utils.jsonToMap(((JSONArray) anObject).getJSONObject(i)));
                    }
                    // Stored as a Serializable so that the list of maps can be held in the Bundle.
                    aBundle.putSerializable(aKey, list);
                } else {
                    throw new RuntimeException(
                            "only Integer and String can be re-extracted");
                }
            }
            return aBundle;
        } catch (final JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Preference file name; every key below is stored in this file.
     */
    private static final String NOTIFYQUEUE = "NotifyQueue";
    private static final String ARRAYLISTQUEUE = "ArrayQueue";
    /**
     * Holds 1 when getRealList last returned the priority queue and 0 otherwise; saveList reads it
     * to pick its target.
     */
    private static final String LASTVALUE = "LastList";
    private static final String PRIORITARYLISTQUEUE = "PrioritaryList";


    /**
     * Replaces the whole normal queue. An empty list removes the key, so getList then returns null
     * rather than an empty set.
     */
    public static void SaveBundlePref(List<String> alJsonObj,Context context) {
        Log.d(TAG, "Save BundlePref");

        SharedPreferences.Editor shaedRef = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE).edit();
        Log.d(TAG, "List to be saved : " + alJsonObj);
        if(alJsonObj.size()==0) {
            shaedRef.remove(ARRAYLISTQUEUE);
            shaedRef.apply();
            Log.d(TAG, "List removed");
        }
        else {
            // Converting to a HashSet drops duplicate strings and any order. For example, two
            // identical notifications are kept as one.
            Set<String> set = new HashSet<String>(alJsonObj);
            shaedRef.putStringSet(ARRAYLISTQUEUE, set);
            shaedRef.apply();
            Log.d(TAG, "List saved no prioritary");
        }
    }

    public static Set<String> getList(Context context){
        SharedPreferences prefs = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE);
        return prefs.getStringSet(ARRAYLISTQUEUE, null);
    }

    public static Set<String> getPrioritaryList(Context context){
        SharedPreferences prefs = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE);
        // get the data
        return prefs.getStringSet(PRIORITARYLISTQUEUE, null);
    }


    /**
     * Replaces the whole priority queue. An empty list removes the key, which is what lets
     * getRealList fall back to the normal queue.
     */
    public static void SavePrioritaryBundle(List<String> alJsonObj,Context context) {

        Log.d(TAG, "Save PrioritaryBundle");

        SharedPreferences.Editor shaedRef = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE).edit();
        Log.d(TAG, "List to be saved : " + alJsonObj);
        if(alJsonObj.size()==0){
            shaedRef.remove(PRIORITARYLISTQUEUE);
            shaedRef.apply();
            Log.d(TAG, "List removed");
        }
        else {
            Set<String> set = new HashSet<String>(alJsonObj);
            shaedRef.putStringSet(PRIORITARYLISTQUEUE, set);
            shaedRef.apply();
            Log.d(TAG, "List saved prioritary");
        }

    }
    /**
     * A priority of 1 adds to the priority queue; any other value, such as 0 or 2, adds to the
     * normal queue. Each path reads the stored set, copies it, appends the new item and writes the
     * whole set back.
     */
    public static void saveNotification(Context context,Bundle bundle, int priority) {
        if (priority ==1){
            List<String> list;
            Set<String> PrioritaryList = getPrioritaryList(context);
            if (PrioritaryList != null){
                // Copied because a set returned by getStringSet must not be modified in place.
                list = new ArrayList<String>(PrioritaryList);
                Log.d(TAG,"Arraylist extracted priority 1 : " + list);
            }else {
                list = new ArrayList<String>();
            }
            // String.valueOf gives the object's compact JSON text, for example {"id":3}.
            String item = String.valueOf(bundleToJsonObject(bundle));
            list.add(item);
            SavePrioritaryBundle(list,context);
        }
        else {
            List<String> list;
            Set<String> listArr = getList(context);
            if (listArr != null){
                list = new ArrayList<String>(listArr);
                Log.d(TAG,"Arraylist extracted priority 0 : " + list);
            }else {
                list = new ArrayList<String>();
            }
            String item = String.valueOf(bundleToJsonObject(bundle));
            list.add(item);
            SaveBundlePref(list,context);
        }
    }


    /**
     * The priority queue wins whenever its key exists. Since an emptied priority queue has its key
     * removed, the normal queue is picked once priority items run out.
     */
    public static Set<String> getRealList(Context context){
        SharedPreferences prefs = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE);
        Set<String> list = null;
        Set<String> prioritarylist = null;
        Set<String> realList;
        // get the data
        prioritarylist = prefs.getStringSet(PRIORITARYLISTQUEUE, null);
        list = prefs.getStringSet(ARRAYLISTQUEUE, null);

        if(prioritarylist!=null){
            realList = prioritarylist;
            SharedPreferences.Editor shaedRef = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE).edit();
            // Remembering the choice lets saveList write the edited list back to the same queue.
            shaedRef.putInt(LASTVALUE,1);
            shaedRef.apply();
        }
        else{
            // May be null when neither queue has been saved yet.
            realList = list;
            SharedPreferences.Editor shaedRef = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE).edit();
            shaedRef.putInt(LASTVALUE,0);
            shaedRef.apply();
        }
        return realList;
    }

    public static void saveList(List<String> itemsList,Context context){

        SharedPreferences prefs = context.getSharedPreferences(NOTIFYQUEUE, Context.MODE_PRIVATE);
        // Defaults to 0, the normal queue, if getRealList has never run.
        int lastList = prefs.getInt(LASTVALUE,0);

        if(lastList == 1 )
            SavePrioritaryBundle(itemsList,context);
        else
            SaveBundlePref(itemsList,context);
    }


}
