/*
 * Holds two optional Boolean flags read from an offer's JSON. Each stays null when its key is
 * absent, and Offer.getUICards reads holiday only after checking it for null.
 */
package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferAttribute {

    @SerializedName("sharable")
    @Expose
    private Boolean sharable;
    @SerializedName("holiday")
    @Expose
    private Boolean holiday;

    public Boolean getSharable() {
        return sharable;
    }

    public void setSharable(Boolean sharable) {
        this.sharable = sharable;
    }

    public Boolean getHoliday() {
        return holiday;
    }

    public void setHoliday(Boolean holiday) {
        this.holiday = holiday;
    }

}
