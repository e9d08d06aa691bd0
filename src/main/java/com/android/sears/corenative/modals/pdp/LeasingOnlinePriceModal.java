package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Price response (request code 45): the in-store or leasing prices of the asked items, in request
 * order. The PDP reads the first item.
 */
public class LeasingOnlinePriceModal extends SALResponseModel {

    @SerializedName("items")
    @Expose
    private List<LeasingOnlinePrice> items;

    public List<LeasingOnlinePrice> getItems() {
        return items;
    }
}
