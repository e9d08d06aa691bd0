package com.android.sears.corenative.modals.pdp;

import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One specification group. The product detail response sends a label with plain text attributes
 * (SofthardProductdetail.specification); the recommendation response sends a groupName with name
 * and value rows (certona Item.specifications). Each response fills its own pair and leaves the
 * other null. Both lists are ArrayLists, as the compare screens cast them.
 */
public class Specification implements Serializable {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("attributes")
    @Expose
    private List<String> attributes;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    @SerializedName("attribute")
    @Expose
    private List<Attributes> attribute = new ArrayList<Attributes>();

    public String getLabel() {
        return label;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Attributes> getAttribute() {
        return attribute;
    }
}
