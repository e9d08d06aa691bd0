/*
 * Serializable set of product flags that Gson parses from the keys in @SerializedName, such as
 * clearance, hotbuy, overstock and mapViolation. Most flags are boxed Boolean and so have three
 * states: true, false, or null when the key is absent. storePrice and range are primitive and read
 * false when missing. Test the boxed flags with Boolean.TRUE.equals(...) or a null check, because
 * unboxing a null flag in a condition throws NullPointerException.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Indicators implements Serializable{

    @SerializedName("clearance")
    @Expose
    private Boolean clearance;
    @SerializedName("localAdPrice")
    @Expose
    private Boolean localAdPrice;
    @SerializedName("hotbuy")
    @Expose
    private Boolean hotbuy;
    @SerializedName("zipCodeRequired")
    @Expose
    private Boolean zipCodeRequired;
    @SerializedName("showAkHIMsg")
    @Expose
    private Boolean showAkHIMsg;
    @SerializedName("overstock")
    @Expose
    private Boolean overstock;
    @SerializedName("leasingElig")
    @Expose
    private Boolean leasingElig;
    @SerializedName("exceptionalValue")
    @Expose
    private Boolean exceptionalValue;
    private Boolean sale;
    @SerializedName("upp")
    @Expose
    private Boolean upp;
    @SerializedName("dealSetting")
    @Expose
    private Boolean dealSetting;
    @SerializedName("priceMatch")
    @Expose
    private Boolean priceMatch;
    @SerializedName("mapViolation")
    @Expose
    private Boolean mapViolation;
    @SerializedName("dealDisplay")
    @Expose
    private Boolean dealDisplay;

    /**
     * These two are primitive, so an absent key gives false and null can never be stored.
     */
    @SerializedName("storePrice")
    @Expose
    private boolean storePrice;
    @SerializedName("range")
    @Expose
    private boolean range;

    @SerializedName("onlineOnly")
    @Expose
    private Boolean onlineOnly;

    /**
     *
     * @return
     * The onlineOnly
     */
    @SerializedName("sale")
    public Boolean getOnlineOnly() {
        return onlineOnly;
    }

    /**
     *
     * @param onlineOnly
     * The onlineOnly
     */
    public void setOnlineOnly(Boolean onlineOnly) {
        this.onlineOnly = onlineOnly;
    }

    /**
     *
     * @return
     * The clearance
     */
    public Boolean getClearance() {
        return clearance;
    }

    /**
     *
     * @param clearance
     * The clearance
     */
    public void setClearance(Boolean clearance) {
        // Every boxed setter here accepts null, which returns the flag to the unknown state the
        // getters report as null.
        this.clearance = clearance;
    }


    /**
     *
     * @return
     * The zipCodeRequired
     */
    public Boolean getZipCodeRequired() {
        return zipCodeRequired;
    }

    /**
     *
     * @param zipCodeRequired
     * The zipCodeRequired
     */
    public void setZipCodeRequired(Boolean zipCodeRequired) {
        this.zipCodeRequired = zipCodeRequired;
    }

    /**
     *
     * @return
     * The hotbuy
     */
    public Boolean getHotbuy() {
        return hotbuy;
    }

    /**
     *
     * @param hotbuy
     * The hotbuy
     */
    public void setHotbuy(Boolean hotbuy) {
        this.hotbuy = hotbuy;
    }

    /**
     *
     * @return
     * The localAdPrice
     */
    public Boolean getLocalAdPrice() {
        return localAdPrice;
    }

    /**
     *
     * @param localAdPrice
     * The LocalAdPrice
     */
    public void setLocalAdPrice(Boolean localAdPrice) {
        this.localAdPrice = localAdPrice;
    }

    /**
     *
     * @return
     * The overstock
     */
    public Boolean getOverstock() {
        return overstock;
    }

    /**
     *
     * @param overstock
     * The overstock
     */
    public void setOverstock(Boolean overstock) {
        this.overstock = overstock;
    }

    /**
     *
     * @return
     * The showAkHIMsg
     */
    public Boolean getShowAkHIMsg() {
        return showAkHIMsg;
    }

    /**
     *
     * @param showAkHIMsg
     * The showAkHIMsg
     */
    public void setShowAkHIMsg(Boolean showAkHIMsg) {
        this.showAkHIMsg = showAkHIMsg;
    }

    /**
     *
     * @return
     * The exceptionalValue
     */
    public Boolean getExceptionalValue() {
        return exceptionalValue;
    }

    /**
     *
     * @param exceptionalValue
     * The exceptionalValue
     */
    public void setExceptionalValue(Boolean exceptionalValue) {
        this.exceptionalValue = exceptionalValue;
    }

    /**
     * @return
     * the upp
     */
    public Boolean getUpp()
    {
        return upp;
    }

    /**
     * @param upp
     * the upp
     */
    public void setUpp(Boolean upp)
    {
        this.upp=upp;
    }

    /**
     *
     * @return
     * The dealSetting
     */
    public Boolean getDealSetting() {
        return dealSetting;
    }

    /**
     *
     * @param dealSetting
     * The dealSetting
     */
    public void setDealSetting(Boolean dealSetting) {
        this.dealSetting = dealSetting;
    }

    /**
     *
     * @return
     * The priceMatch
     */
    public Boolean getPriceMatch() {
        return priceMatch;
    }

    /**
     *
     * @param priceMatch
     * The priceMatch
     */
    public void setPriceMatch(Boolean priceMatch) {
        this.priceMatch = priceMatch;
    }

    /**
     *
     * @return
     * The mapViolation
     */
    public Boolean getMapViolation() {
        return mapViolation;
    }

    /**
     *
     * @param mapViolation
     * The mapViolation
     */
    public void setMapViolation(Boolean mapViolation) {
        this.mapViolation = mapViolation;
    }

    /**
     *
     * @return
     * The dealDisplay
     */
    public Boolean getDealDisplay() {
        return dealDisplay;
    }

    /**
     *
     * @param dealDisplay
     * The dealDisplay
     */
    public void setDealDisplay(Boolean dealDisplay) {
        this.dealDisplay = dealDisplay;
    }

    public Boolean getLeasingElig() {
        return leasingElig;
    }

    public void setLeasingElig(Boolean leasingElig) {
        this.leasingElig = leasingElig;
    }

    /**
     * This returns a primitive, so it can sit directly in a condition without a null check.
     */
    public boolean isStorePrice() {
        return storePrice;
    }

    public void setStorePrice(boolean storePrice) {
        this.storePrice = storePrice;
    }

    public boolean isRange() {
        return range;
    }

    public void setRange(boolean range) {
        this.range = range;
    }

    /**
     *
     * @return
     * The sale
     */
    public Boolean getSale() {
        // This is null unless setSale ran or Gson filled the field by its plain name.
        return sale;
    }

    /**
     *
     * @param sale
     * The sale
     */
    public void setSale(Boolean sale) {
        this.sale = sale;
    }
}
