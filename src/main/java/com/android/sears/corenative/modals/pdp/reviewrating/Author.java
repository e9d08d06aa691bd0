/*
 * Describes who wrote a review or an answer: screen name, user id, location fields, a nested
 * Metadata and a buyer flag. Gson fills each field from the JSON key named in its annotation.
 * Being Serializable, it travels together with its Metadata through Java object serialization.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Author implements Serializable {

    @SerializedName("screenName")
    @Expose
    private String screenName;
    @SerializedName("globalUserId")
    @Expose
    private String globalUserId;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a string stays a String, but a
     * number such as 60601 becomes the Double 60601.0. The zipCode field below behaves the same
     * way.
     */
    @SerializedName("ipAddress")
    @Expose
    private Object ipAddress;
    @SerializedName("zipCode")
    @Expose
    private Object zipCode;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;
    /**
     * Boxed, so a missing key leaves null rather than false, and unboxing it without a null check
     * would throw.
     */
    @SerializedName("buyer")
    @Expose
    private Boolean buyer;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getGlobalUserId() {
        return globalUserId;
    }

    public void setGlobalUserId(String globalUserId) {
        this.globalUserId = globalUserId;
    }

    public Object getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(Object ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Object getZipCode() {
        return zipCode;
    }

    public void setZipCode(Object zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public Boolean getBuyer() {
        return buyer;
    }

    public void setBuyer(Boolean buyer) {
        this.buyer = buyer;
    }

}
