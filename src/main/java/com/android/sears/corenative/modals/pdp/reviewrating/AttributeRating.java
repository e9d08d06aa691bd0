package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One rated attribute of a review, e.g. attribute "overall_rating", attributeType "numeric" and
 * attributeValue "4". The value stays text; parse it before comparing it as a number.
 */
public class AttributeRating implements Serializable {

    @SerializedName("attribute")
    @Expose
    private String attribute;
    @SerializedName("attributeType")
    @Expose
    private String attributeType;
    @SerializedName("attributeValue")
    @Expose
    private String attributeValue;

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
