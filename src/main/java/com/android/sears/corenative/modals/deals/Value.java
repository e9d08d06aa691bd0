package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One value of a deals or promos filter. checked is screen state only, set by the refine screen.
 */
public class Value implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;

    private boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
