/*
 * Serializable Gson model holding two string identifiers and an offer count, mapped from the keys
 * sSin, uId and offerCount. Setters assign in place, and each with-method does the same and then
 * returns this so calls can be chained.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Identity implements Serializable{

    @SerializedName("sSin")
    @Expose
    private String sSin;
    @SerializedName("uId")
    @Expose
    private String uId;
    /**
     * Because the type is Object, Gson picks the Java type from the JSON value: a number arrives
     * as Double, a string as String and an object as a map. Callers must check the type before
     * using it.
     */
    @SerializedName("offerCount")
    @Expose
    private Object offerCount;

    /**
     * No args constructor for use in serialization
     *
     */
    public Identity() {
    }

    /**
     * All three fields are assigned directly, and any of them may be null.
     */
    public Identity(String sSin, String uId, Object offerCount) {
        this.sSin = sSin;
        this.uId = uId;
        this.offerCount = offerCount;
    }

    /**
     *
     * @return
     * The sSin
     */
    public String getSSin() {
        return sSin;
    }

    /**
     *
     * @param sSin
     * The sSin
     */
    public void setSSin(String sSin) {
        this.sSin = sSin;
    }

    public Identity withSSin(String sSin) {
        this.sSin = sSin;
        return this;
    }

    /**
     *
     * @return
     * The uId
     */
    public String getUId() {
        return uId;
    }

    /**
     *
     * @param uId
     * The uId
     */
    public void setUId(String uId) {
        this.uId = uId;
    }

    public Identity withUId(String uId) {
        this.uId = uId;
        return this;
    }

    /**
     *
     * @return
     * The offerCount
     */
    public Object getOfferCount() {
        return offerCount;
    }

    /**
     *
     * @param offerCount
     * The offerCount
     */
    public void setOfferCount(Object offerCount) {
        this.offerCount = offerCount;
    }

    public Identity withOfferCount(Object offerCount) {
        this.offerCount = offerCount;
        return this;
    }

}
