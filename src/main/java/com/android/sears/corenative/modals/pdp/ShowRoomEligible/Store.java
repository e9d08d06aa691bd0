package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store that has a show room product: its brand, its distance as the text sent and its
 * details.
 */
public class Store {

    @SerializedName("storeBrand")
    @Expose
    private String storeBrand;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("info")
    @Expose
    private Info info;

    public String getStoreBrand() {
        return storeBrand;
    }

    public String getDistance() {
        return distance;
    }

    public Info getInfo() {
        return info;
    }
}
