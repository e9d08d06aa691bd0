package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

/**
 * Postal address of a show room store (Info.storeAddress): the same fields as a store finder store's.
 */
public class StoreAddress extends com.android.sears.corenative.modals.pdp.storeFinder.StoreAddress {
}
