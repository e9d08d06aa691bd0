package com.android.sears.geofence;

import com.google.android.gms.location.Geofence;

/**
 * A circular geofence read from the geofence response, turned into a Play services Geofence.
 */
public class SimpleGeofence {
    private final String mId;
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final long mExpirationDuration;
    private final int mTransitionType;

    /**
     * @param geofenceId     the request id of the geofence
     * @param latitude       centre latitude
     * @param longitude      centre longitude
     * @param radius         radius in metres
     * @param expiration     time to live in ms, or Geofence.NEVER_EXPIRE
     * @param transition     Geofence.GEOFENCE_TRANSITION_* flags
     */
    public SimpleGeofence(String geofenceId, double latitude, double longitude, float radius,
                          long expiration, int transition) {
        this.mId = geofenceId;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mRadius = radius;
        this.mExpirationDuration = expiration;
        this.mTransitionType = transition;
    }

    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(mId)
                .setTransitionTypes(mTransitionType)
                .setCircularRegion(mLatitude, mLongitude, mRadius)
                .setExpirationDuration(mExpirationDuration)
                .build();
    }

    @Override
    public String toString() {
        return "SimpleGeofence[" + mId + " " + mLatitude + "," + mLongitude + " r=" + mRadius + "]";
    }
}
