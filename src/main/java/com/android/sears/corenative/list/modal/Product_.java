/*
 * Holds one product's pricing data as Gson parses it from JSON, matching each field to the key in
 * its @SerializedName. Every price arrives as a String rather than a number, so callers must parse
 * it before doing arithmetic. The getters and setters only read and write the fields, with no
 * validation or defaults, so any key missing from the JSON leaves its field null.
 */
package com.android.sears.corenative.list.modal;

import com.android.sears.corenative.modals.search.SearchItemPrice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product_ {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;

    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;

    @SerializedName("salePrice")
    @Expose
    private String salePrice;

    @SerializedName("clearancePrice")
    @Expose
    private String clearancePrice;

    @SerializedName("sywrmemberPrice")
    @Expose
    private String sywrmemberPrice;

    @SerializedName("sywrccmemberPrice")
    @Expose
    private String sywrccmemberPrice;

    @SerializedName("craftsmanClubPrice")
    @Expose
    private String craftsmanClubPrice;

    @SerializedName("isZipCodeRequired")
    @Expose
    private String isZipCodeRequired;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * any number, a Boolean, or a map or list for nested values. Callers must check the runtime
     * type before using it.
     */
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;

    /**
     * Boxed Boolean rather than boolean, so an absent key stays null instead of becoming false.
     * Unboxing a null value, as in if (getLocalAdPriceInd()), throws a NullPointerException.
     */
    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;

    @SerializedName("onlineOnlyPrice")
    @Expose
    private Boolean onlineOnlyPrice;

    @SerializedName("price")
    private SearchItemPrice price;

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

    public String getClearancePrice() {
        return clearancePrice;
    }

    public void setClearancePrice(String clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public String getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(String craftsmanClubPrice) {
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

    public Boolean getOnlineOnlyPrice() {
        return onlineOnlyPrice;
    }

    public void setOnlineOnlyPrice(Boolean onlineOnlyPrice) {
        this.onlineOnlyPrice = onlineOnlyPrice;
    }

    public SearchItemPrice getPrice() {
        return price;
    }

    public void setPrice(SearchItemPrice price) {
        this.price = price;
    }
}
