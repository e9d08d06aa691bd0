/*
 * Pairs a display group name with its list of StackGroup entries, both read by Gson and carried by
 * Java serialization.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DisplayGroup implements Serializable{

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Unlike the lists in the neighbouring model classes, this one starts as null. getStackGroup
     * returns null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("stackGroup")
    @Expose
    private List<StackGroup> stackGroup = null;

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

   
    /**
     * 
     * @return
     *     The stackGroup
     */
    public List<StackGroup> getStackGroup() {
        return stackGroup;
    }

    /**
     * 
     * @param stackGroup
     *     The stackGroup
     */
    public void setStackGroup(List<StackGroup> stackGroup) {
        this.stackGroup = stackGroup;
    }

   

}
