/*
 * Public string fields for a store's number, id, name, state, city and hours.
 */
package com.android.sears.corenative.modals;

public class StoreInfoModal {

    public String storeNumber;
    public String state;
    public String city;
    public String storeOpeningTime,storeClosingTime,storeName,storeId;
}
