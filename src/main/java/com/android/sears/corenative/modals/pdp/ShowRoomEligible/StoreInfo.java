package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores found for a show room product. store starts empty, so a missing key gives no stores;
 * Gson fills it with an ArrayList, as ShowRoomFragment casts it.
 */
public class StoreInfo {

    @SerializedName("store")
    @Expose
    private List<Store> store = new ArrayList<Store>();

    public List<Store> getStore() {
        return store;
    }
}
