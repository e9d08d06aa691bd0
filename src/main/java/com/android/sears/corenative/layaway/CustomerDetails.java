package com.android.sears.corenative.layaway;

/**
 * "customerDetails" of a layaway contract (LayawayContract): the customer the layaway contract belongs to. The app reads none of its fields, so
 * Gson fills nothing here.
 */
public class CustomerDetails {
}
