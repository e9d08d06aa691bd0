/*
 * Holds one swatch's three JSON strings: the swatch image URL, the main image URL and the color
 * name, each mapped by Gson and carried by Java serialization. Values are stored as given, with no
 * URL or null checks, and each has a getter, a setter and a chaining with-method.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorSwatch implements Serializable {

    @SerializedName("swatchUrl")
    @Expose
    private String swatchUrl;
    /**
     * The key "mainImageUrl" ends in lower-case "rl", unlike the "mainImageURL" key in
     * CollectionProductDetail. Gson matches keys exactly, so the two are not interchangeable.
     */
    @SerializedName("mainImageUrl")
    @Expose
    private String mainImageUrl;
    @SerializedName("colorName")
    @Expose
    private String colorName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ColorSwatch() {
    }

    /**
     * All three parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. Callers must pass swatchUrl, mainImageUrl and colorName in that order.
     */
    public ColorSwatch(String swatchUrl, String mainImageUrl, String colorName) {
        this.swatchUrl = swatchUrl;
        this.mainImageUrl = mainImageUrl;
        this.colorName = colorName;
    }

    /**
     * 
     * @return
     *     The swatchUrl
     */
    public String getSwatchUrl() {
        return swatchUrl;
    }

    /**
     * 
     * @param swatchUrl
     *     The swatchUrl
     */
    public void setSwatchUrl(String swatchUrl) {
        this.swatchUrl = swatchUrl;
    }

    public ColorSwatch withSwatchUrl(String swatchUrl) {
        this.swatchUrl = swatchUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The mainImageUrl
     */
    public String getMainImageUrl() {
        return mainImageUrl;
    }

    /**
     * 
     * @param mainImageUrl
     *     The mainImageUrl
     */
    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public ColorSwatch withMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The colorName
     */
    public String getColorName() {
        return colorName;
    }

    /**
     * 
     * @param colorName
     *     The colorName
     */
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public ColorSwatch withColorName(String colorName) {
        this.colorName = colorName;
        return this;
    }

}
