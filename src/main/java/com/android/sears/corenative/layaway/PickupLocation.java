package com.android.sears.corenative.layaway;

/**
 * "pickupLocation" of a layaway contract (LayawayContract): the store where the layaway is picked up. The app reads none of its fields, so
 * Gson fills nothing here.
 */
public class PickupLocation {
}
