package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Special offers response of the PDP: the number of offers and their display groups.
 */
public class CitiSpecialOffer {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("displayGroup")
    @Expose
    private List<DisplayGroup> displayGroup;

    public int getCount() {
        return count;
    }

    public List<DisplayGroup> getDisplayGroup() {
        return displayGroup;
    }
}
