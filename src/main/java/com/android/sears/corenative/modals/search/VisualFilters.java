package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The "narrow by" block of the search metadata (visualFilters).
 */
public class VisualFilters implements Serializable {

    @Expose
    @SerializedName("values")
    private List<Value_> values;

    public List<Value_> getValues() {
        return values;
    }
}
