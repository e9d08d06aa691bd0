/*
 * Gson model of one entry in a Mode's locationInfo list, with one field per JSON key; the
 * accessors only read and write fields. Store number, zip code, type, available quantity and sopt
 * are Strings, and the two indicators are boxed Booleans. Five fields are declared as Object, so
 * Gson keeps their JSON shape as parsed.
 */
package com.android.sears.corenative.list.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationInfo {

    @SerializedName("storeNumber")
    @Expose
    private String storeNumber;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    /**
     * Object-typed: a JSON number arrives as Double and a string as String, so callers must test
     * the type before use.
     */
    @SerializedName("distance")
    @Expose
    private Object distance;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ffmType")
    @Expose
    private String ffmType;
    /**
     * Stored as text, so it must be parsed before any arithmetic.
     */
    @SerializedName("quantityAvail")
    @Expose
    private String quantityAvail;
    /**
     * Boxed Boolean: it is null when the key is absent, so unboxing it without a check throws.
     */
    @SerializedName("reqQtyAvailInd")
    @Expose
    private Boolean reqQtyAvailInd;
    @SerializedName("storeListInd")
    @Expose
    private Boolean storeListInd;
    @SerializedName("availDate")
    @Expose
    private Object availDate;
    @SerializedName("availRange")
    @Expose
    private Object availRange;
    /**
     * As an Object, a nested JSON object here becomes a Gson map rather than a typed class.
     */
    @SerializedName("locationAddress")
    @Expose
    private Object locationAddress;
    @SerializedName("sopt")
    @Expose
    private String sopt;
    @SerializedName("scimDate")
    @Expose
    private Object scimDate;

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFfmType() {
        return ffmType;
    }

    public void setFfmType(String ffmType) {
        this.ffmType = ffmType;
    }

    public String getQuantityAvail() {
        return quantityAvail;
    }

    public void setQuantityAvail(String quantityAvail) {
        this.quantityAvail = quantityAvail;
    }

    public Boolean getReqQtyAvailInd() {
        return reqQtyAvailInd;
    }

    public void setReqQtyAvailInd(Boolean reqQtyAvailInd) {
        this.reqQtyAvailInd = reqQtyAvailInd;
    }

    public Boolean getStoreListInd() {
        return storeListInd;
    }

    public void setStoreListInd(Boolean storeListInd) {
        this.storeListInd = storeListInd;
    }

    public Object getAvailDate() {
        return availDate;
    }

    public void setAvailDate(Object availDate) {
        this.availDate = availDate;
    }

    public Object getAvailRange() {
        return availRange;
    }

    public void setAvailRange(Object availRange) {
        this.availRange = availRange;
    }

    public Object getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(Object locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getSopt() {
        return sopt;
    }

    public void setSopt(String sopt) {
        this.sopt = sopt;
    }

    public Object getScimDate() {
        return scimDate;
    }

    public void setScimDate(Object scimDate) {
        this.scimDate = scimDate;
    }

}
