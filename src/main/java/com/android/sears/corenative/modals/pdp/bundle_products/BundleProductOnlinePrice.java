/*
 * Carries the online price fields of one part as Gson maps them from JSON, with each field tied to
 * the key in its @SerializedName and marked @Expose. Prices and the zip-code flag arrive as text,
 * and several values are typed Object so they accept whatever JSON shape comes. The class only
 * stores and returns these values.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BundleProductOnlinePrice {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("salePrice")
    @Expose
    private String salePrice;
    /**
     * Gson fills an Object field by the JSON type it meets: a string becomes a String, any number
     * a Double (12 becomes 12.0), true or false a Boolean, an object a Map and an array a List.
     * Callers must therefore test the type with instanceof before casting.
     */
    @SerializedName("clearancePrice")
    @Expose
    private Object clearancePrice;
    @SerializedName("sywrmemberPrice")
    @Expose
    private Object sywrmemberPrice;
    @SerializedName("sywrccmemberPrice")
    @Expose
    private Object sywrccmemberPrice;
    @SerializedName("craftsmanClubPrice")
    @Expose
    private Object craftsmanClubPrice;
    /**
     * Held as a String rather than a Boolean, so readers compare its text instead of testing a
     * flag; a JSON true still reads in as the text true.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private String isZipCodeRequired;
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;
    /**
     * Boxed Boolean, so it is null when absent or null in the JSON, and using it directly in an if
     * condition would then throw NullPointerException.
     */
    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public Object getClearancePrice() {
        return clearancePrice;
    }

    public void setClearancePrice(Object clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public Object getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(Object sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public Object getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(Object sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public Object getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(Object craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public String getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public Object getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

}
