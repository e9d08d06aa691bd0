/*
 * Holds a four-field response made of an expiration date, a max savings amount, a status and a
 * type, all kept as raw strings with no parsing, validation or defaults.
 */
package com.android.sears.corenative.modals.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SywMaxModel extends SALResponseModel {

    /**
     * A plain string that is never converted to a date here; its getter is spelled
     * getexpirationDate, and callers must use that exact name.
     */
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;
    @SerializedName("maxSavings")
    @Expose
    private String maxSavings;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;

    public String getexpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getMaxSavings() {
        return maxSavings;
    }

    public void setMaxSavings(String maxSavings) {
        this.maxSavings = maxSavings;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
