/*
 * Gson model pairing a mode string with its LocationInfo entries; InventoryInfo holds a list of
 * these, and locationInfo stays null when its key is absent.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mode {

    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("locationInfo")
    @Expose
    private java.util.List<LocationInfo> locationInfo = null;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public java.util.List<LocationInfo> getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(java.util.List<LocationInfo> locationInfo) {
        this.locationInfo = locationInfo;
    }

}
