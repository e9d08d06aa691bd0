/*
 * Gson model of one product option as read from JSON, with one field per SerializedName key; the
 * accessors only read and write fields. Type, name and part number are Strings, and the two
 * indicator flags are boxed Booleans. Price, code, duration, imageUrl, assocSourceType and
 * isZipCodeRequired are declared as Object, so Gson keeps whatever shape the JSON gives them.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductOption {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    /**
     * Object-typed price: a JSON number becomes a Double and a string stays a String, so callers
     * must check the type before formatting or adding it.
     */
    @SerializedName("price")
    @Expose
    private Object price;
    /**
     * Boxed: null when absent, so unboxing it without a check throws.
     */
    @SerializedName("multipleSelection")
    @Expose
    private Boolean multipleSelection;
    @SerializedName("code")
    @Expose
    private Object code;
    @SerializedName("duration")
    @Expose
    private Object duration;
    @SerializedName("imageUrl")
    @Expose
    private Object imageUrl;
    @SerializedName("assocSourceType")
    @Expose
    private Object assocSourceType;
    @SerializedName("lineItemInd")
    @Expose
    private Boolean lineItemInd;
    /**
     * An Object despite its is-prefix: a JSON true arrives as a Boolean, but a quoted "true"
     * arrives as a String.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private Object isZipCodeRequired;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Boolean getMultipleSelection() {
        return multipleSelection;
    }

    public void setMultipleSelection(Boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getAssocSourceType() {
        return assocSourceType;
    }

    public void setAssocSourceType(Object assocSourceType) {
        this.assocSourceType = assocSourceType;
    }

    public Boolean getLineItemInd() {
        return lineItemInd;
    }

    public void setLineItemInd(Boolean lineItemInd) {
        this.lineItemInd = lineItemInd;
    }

    public Object getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(Object isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

}
