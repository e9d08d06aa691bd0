/*
 * Holds fourteen product indicator values, each kept as the raw String it was given, with no
 * parsing into booleans or numbers, so callers decide how to read the text. Plain getters and
 * setters are the only access, and toString lists every field for logging.
 */
package com.android.sears.corenative.modals.search;

public class Indicators {
    /**
     * Every field starts null and stays null until its setter runs or a deserializer fills it; no
     * getter supplies a default.
     */
    private String localAdPrice;

    private String overstock;

    private String showAkHIMsg;

    private String exceptionalValue;

    private String onlineOnly;

    private String leasingElig;

    private String clearance;

    private String upp;

    private String mapViolation;

    private String priceMatch;

    private String hotbuy;

    private String dealDisplay;

    private String dealSetting;

    private String zipCodeRequired;

    public String getLocalAdPrice() {
        return localAdPrice;
    }

    public void setLocalAdPrice( String localAdPrice ) {
        this.localAdPrice = localAdPrice;
    }

    public String getOverstock() {
        return overstock;
    }

    public void setOverstock( String overstock ) {
        this.overstock = overstock;
    }

    public String getShowAkHIMsg() {
        return showAkHIMsg;
    }

    public void setShowAkHIMsg( String showAkHIMsg ) {
        this.showAkHIMsg = showAkHIMsg;
    }

    public String getExceptionalValue() {
        return exceptionalValue;
    }

    public void setExceptionalValue( String exceptionalValue ) {
        this.exceptionalValue = exceptionalValue;
    }

    public String getOnlineOnly() {
        return onlineOnly;
    }

    public void setOnlineOnly( String onlineOnly ) {
        this.onlineOnly = onlineOnly;
    }

    public String getLeasingElig() {
        return leasingElig;
    }

    public void setLeasingElig( String leasingElig ) {
        this.leasingElig = leasingElig;
    }

    public String getClearance() {
        return clearance;
    }

    public void setClearance( String clearance ) {
        this.clearance = clearance;
    }

    public String getUpp() {
        return upp;
    }

    public void setUpp( String upp ) {
        this.upp = upp;
    }

    public String getMapViolation() {
        return mapViolation;
    }

    public void setMapViolation( String mapViolation ) {
        this.mapViolation = mapViolation;
    }

    public String getPriceMatch() {
        return priceMatch;
    }

    public void setPriceMatch( String priceMatch ) {
        this.priceMatch = priceMatch;
    }

    public String getHotbuy() {
        return hotbuy;
    }

    public void setHotbuy( String hotbuy ) {
        this.hotbuy = hotbuy;
    }

    public String getDealDisplay() {
        return dealDisplay;
    }

    public void setDealDisplay( String dealDisplay ) {
        this.dealDisplay = dealDisplay;
    }

    public String getDealSetting() {
        return dealSetting;
    }

    public void setDealSetting( String dealSetting ) {
        this.dealSetting = dealSetting;
    }

    public String getZipCodeRequired() {
        return zipCodeRequired;
    }

    public void setZipCodeRequired( String zipCodeRequired ) {
        this.zipCodeRequired = zipCodeRequired;
    }

    /**
     * The output begins with the fixed label "ClassPojo" instead of the class name, and null
     * fields print as the text "null".
     */
    @Override
    public String toString() {
        return "ClassPojo [localAdPrice = " + localAdPrice + ", overstock = " + overstock + ", showAkHIMsg = " + showAkHIMsg + ", exceptionalValue = " + exceptionalValue + ", onlineOnly = " + onlineOnly + ", leasingElig = " + leasingElig + ", clearance = " + clearance + ", upp = " + upp + ", mapViolation = " + mapViolation + ", priceMatch = " + priceMatch + ", hotbuy = " + hotbuy + ", dealDisplay = " + dealDisplay + ", dealSetting = " + dealSetting + ", zipCodeRequired = " + zipCodeRequired + "]";
    }
}
