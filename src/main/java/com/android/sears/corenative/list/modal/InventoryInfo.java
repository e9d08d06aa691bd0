/*
 * Gson model whose modes field maps the JSON "modes" array of Mode entries; it stays null when
 * that key is absent.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InventoryInfo {

    @SerializedName("modes")
    @Expose
    private java.util.List<Mode> modes = null;

    public java.util.List<Mode> getModes() {
        return modes;
    }

    public void setModes(java.util.List<Mode> modes) {
        this.modes = modes;
    }

}
