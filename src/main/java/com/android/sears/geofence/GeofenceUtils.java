package com.android.sears.geofence;

import org.json.JSONArray;

/**
 * Shared state of the geofence code: the DFDM api keys, the last geofence response and the KYC
 * re-register interval, plus the action and extra names of the local broadcasts that
 * GeofenceRequester, GeofenceRemover and ReceiveTransitionsIntentService send to
 * GeofenceSampleReceiver.
 */
public class GeofenceUtils {

    public static final String ACTION_GEOFENCES_ADDED = "com.geofencelibrary.ACTION_GEOFENCES_ADDED";
    public static final String ACTION_GEOFENCES_REMOVED = "com.geofencelibrary.ACTION_GEOFENCES_DELETED";
    public static final String ACTION_GEOFENCE_ERROR = "com.geofencelibrary.ACTION_GEOFENCES_ERROR";
    public static final String ACTION_GEOFENCE_TRANSITION = "com.geofencelibrary.ACTION_GEOFENCE_TRANSITION";
    public static final String CATEGORY_LOCATION_SERVICES = "com.geofencelibrary.CATEGORY_LOCATION_SERVICES";
    public static final String EXTRA_GEOFENCE_STATUS = "com.geofencelibrary.EXTRA_GEOFENCE_STATUS";
    public static final String EXTRA_TRANSITION_TYPE = "TransitionType";
    public static final String EXTRA_GEOFENCE_IDS = "GeofenceIds";

    /** DFDM api keys, one per app (scope 1 Sears, scope 2 Brivatia). */
    public static String apiKeySears = "YOUR_API_KEY_SEARS";
    public static String apiKeyBrivatia = "YOUR_API_KEY_BRIVATIA";

    /** The last geofence list downloaded from DFDM; null until a download succeeds. */
    public static JSONArray geoResponse;

    /** Time between two KYC registrations, in ms: one day, halved after a failed one. */
    public static long reRegisterInterval = 24 * 60 * 60 * 1000;

    /**
     * Tells whether storeType is one of the store types in the list.
     */
    public static boolean checkStoreTypeInList(int storeType, int[] storeTypes) {
        if (storeTypes == null) {
            return false;
        }
        for (int type : storeTypes) {
            if (type == storeType) {
                return true;
            }
        }
        return false;
    }
}
