/*
 * Carries product disclaimer data from a soft-variant product JSON payload, mapped field by field
 * by Gson and reached only through getters and setters.
 */
package com.android.sears.corenative.modals.pdp.SoftVariant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disclaimer {

    /**
     * Object-typed, so Gson stores the raw JSON shape (for example a map, a List or a String) and
     * callers must check the type; jewelry below is handled the same way.
     */
    @SerializedName("chokingHazards")
    @Expose
    private Object chokingHazards;
    @SerializedName("prop65Ind")
    @Expose
    private Boolean prop65Ind;
    @SerializedName("jewelry")
    @Expose
    private Object jewelry;
    @SerializedName("prop65WarningText")
    @Expose
    private String prop65WarningText;

    public Object getChokingHazards() {
        return chokingHazards;
    }

    public void setChokingHazards(Object chokingHazards) {
        this.chokingHazards = chokingHazards;
    }

    public Boolean getProp65Ind() {
        return prop65Ind;
    }

    public void setProp65Ind(Boolean prop65Ind) {
        this.prop65Ind = prop65Ind;
    }

    public Object getJewelry() {
        return jewelry;
    }

    public void setJewelry(Object jewelry) {
        this.jewelry = jewelry;
    }

    public String getProp65WarningText() {
        return prop65WarningText;
    }

    public void setProp65WarningText(String prop65WarningText) {
        this.prop65WarningText = prop65WarningText;
    }

}
