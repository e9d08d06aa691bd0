/*
 * Gson response model that pairs a product upc with a cash-back amount, both kept as Strings and
 * marked @Expose. It extends SALResponseModel and adds only getters and setters.
 */
package com.android.sears.corenative.modals.search;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchcashBackModel extends SALResponseModel {

    @Expose
    @SerializedName("upc")
    private String upc;

    @Expose
    @SerializedName("cashback")
    private String cashback;


    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

}
