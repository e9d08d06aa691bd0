package com.android.sears.corenative.modals.deals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter of a deals or promos response, with its values. values starts empty, so a missing key
 * gives an empty list.
 */
public class Filter implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("values")
    @Expose
    private List<Value> values = new ArrayList<Value>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Value> getValues() {
        return values;
    }
}
