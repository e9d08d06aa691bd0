/*
 * Describes one product in an eco rebate result, filled by Gson from JSON keys matching each field
 * name. Identifiers, names and URLs are Strings, price is a boxed Integer, and four values whose
 * JSON shape is not fixed are typed as Object. Every setter just stores the given reference, and
 * no field is derived from another.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {


    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("detailsUrl")
    @Expose
    private String detailsUrl;
    /**
     * The SKU variants are separate Strings kept as text, so leading zeros survive, and nothing
     * keeps displaySku, mfrSKU, siteSKU and sku in step.
     */
    @SerializedName("displaySku")
    @Expose
    private String displaySku;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: by default a string gives
     * String, a number gives Double, an object gives a map and an array gives a list.
     */
    @SerializedName("efficiencyLevel")
    @Expose
    private Object efficiencyLevel;


    /**
     * Object-typed like efficiencyLevel, so callers must check the runtime type before casting, or
     * just call toString.
     */
    @SerializedName("efficiencyLevelLabel")
    @Expose
    private Object efficiencyLevelLabel;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("infoLabel")
    @Expose
    private String infoLabel;
    @SerializedName("mfrSKU")
    @Expose
    private String mfrSKU;

    /**
     * Unlike detailsUrl this is an Object, so a JSON string arrives as a String, but any other
     * shape needs a type check before use.
     */
    @SerializedName("mobileDetailsURL")
    @Expose
    private Object mobileDetailsURL;
    @SerializedName("mpn")
    @Expose
    private String mpn;
    /**
     * A whole number such as 12 or 12.0 reads into this Integer, while 12.5 makes Gson throw; a
     * missing key leaves null, and unboxing that throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("siteSKU")
    @Expose
    private String siteSKU;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * Object-typed, so a numeric JSON value arrives as a Double rather than text, and its toString
     * gives a form such as 1.0E11 for a value of 100000000000.
     */
    @SerializedName("upc")
    @Expose
    private Object upc;

    /**
     * 
     * @return
     *     The brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 
     * @param brand
     *     The brand
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * 
     * @return
     *     The detailsUrl
     */
    public String getDetailsUrl() {
        return detailsUrl;
    }

    /**
     * 
     * @param detailsUrl
     *     The detailsUrl
     */
    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    /**
     * 
     * @return
     *     The displaySku
     */
    public String getDisplaySku() {
        return displaySku;
    }

    /**
     * 
     * @param displaySku
     *     The displaySku
     */
    public void setDisplaySku(String displaySku) {
        this.displaySku = displaySku;
    }



    
    /**
     * Returns whatever runtime type Gson stored, or null when the key was absent.
     */
    public Object getEfficiencyLevel() {
        return efficiencyLevel;
    }

    
    /**
     * Accepts any object, so a caller can store a type different from what a later reader casts
     * to.
     */
    public void setEfficiencyLevel(Object efficiencyLevel) {
        this.efficiencyLevel = efficiencyLevel;
    }

    
    public Object getEfficiencyLevelLabel() {
        return efficiencyLevelLabel;
    }


    public void setEfficiencyLevelLabel(Object efficiencyLevelLabel) {
        this.efficiencyLevelLabel = efficiencyLevelLabel;
    }

    
    public String getImageUrl() {
        return imageUrl;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    
    public String getInfoLabel() {
        return infoLabel;
    }


    public void setInfoLabel(String infoLabel) {
        this.infoLabel = infoLabel;
    }

    /**
     * 
     * @return
     *     The mfrSKU
     */
    public String getMfrSKU() {
        return mfrSKU;
    }

    /**
     * 
     * @param mfrSKU
     *     The mfrSKU
     */
    public void setMfrSKU(String mfrSKU) {
        this.mfrSKU = mfrSKU;
    }

    /**
     * 
     * @return
     *     The mobileDetailsURL
     */
    public Object getMobileDetailsURL() {
        return mobileDetailsURL;
    }

    /**
     * 
     * @param mobileDetailsURL
     *     The mobileDetailsURL
     */
    public void setMobileDetailsURL(Object mobileDetailsURL) {
        this.mobileDetailsURL = mobileDetailsURL;
    }

    /**
     * 
     * @return
     *     The mpn
     */
    public String getMpn() {
        return mpn;
    }

    /**
     * 
     * @param mpn
     *     The mpn
     */
    public void setMpn(String mpn) {
        this.mpn = mpn;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Integer getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 
     * @param shortName
     *     The shortName
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 
     * @return
     *     The siteSKU
     */
    public String getSiteSKU() {
        return siteSKU;
    }

    /**
     * 
     * @param siteSKU
     *     The siteSKU
     */
    public void setSiteSKU(String siteSKU) {
        this.siteSKU = siteSKU;
    }

    /**
     * 
     * @return
     *     The sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * 
     * @param sku
     *     The sku
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * 
     * @return
     *     The upc
     */
    public Object getUpc() {
        return upc;
    }

    /**
     * 
     * @param upc
     *     The upc
     */
    public void setUpc(Object upc) {
        this.upc = upc;
    }

}
