/*
 * Wraps the top-level layawayContracts array of a Gson-parsed response as a list of
 * LayawayContract; a missing key leaves the list null, not empty.
 */
package com.android.sears.corenative.layaway;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LayawayContracts {

    @SerializedName("layawayContracts")
    @Expose
    private List<LayawayContract> layawayContracts = null;

    public List<LayawayContract> getLayawayContracts() {
        return layawayContracts;
    }

    public void setLayawayContracts(List<LayawayContract> layawayContracts) {
        this.layawayContracts = layawayContracts;
    }

}
