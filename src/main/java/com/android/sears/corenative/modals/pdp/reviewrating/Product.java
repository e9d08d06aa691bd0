/*
 * Describes one product as Gson parses it: part number, item name, regular and current price,
 * image URL, rank, and the mapInd and mapV values, all held as strings. An instance can be filled
 * by Gson, by the eight-argument constructor, or by chained with* calls that change and return the
 * same instance. Recommendation keeps a list of these.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product extends SALResponseModel {


    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    /**
     * Prices stay as the strings that were sent. Comparing them as text puts "19.99" before
     * "9.99", so parse regPrice and currPrice before comparing them.
     */
    @SerializedName("regPrice")
    @Expose
    private String regPrice;
    @SerializedName("currPrice")
    @Expose
    private String currPrice;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;
    /**
     * Rank is text too, so "10" sorts before "2" when compared as strings.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("mapInd")
    @Expose
    private String mapInd;
    @SerializedName("mapV")
    @Expose
    private String mapV;

    /**
     * Leaves every field null until it is set or filled by Gson.
     */
    public Product() {
    }

    /**
     * The arguments are positional Strings in field order, so swapping regPrice and currPrice
     * still compiles but stores the two prices the wrong way round.
     */
    public Product(String partNum, String itemName, String regPrice, String currPrice, String imgUrl, String rank, String mapInd, String mapV) {
        this.partNum = partNum;
        this.itemName = itemName;
        this.regPrice = regPrice;
        this.currPrice = currPrice;
        this.imgUrl = imgUrl;
        this.rank = rank;
        this.mapInd = mapInd;
        this.mapV = mapV;
    }

    /**
     * 
     * @return
     *     The partNum
     */
    public String getPartNum() {
        return partNum;
    }

    /**
     * 
     * @param partNum
     *     The partNum
     */
    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    /**
     * Sets the field on this instance and returns it, so with* calls chain instead of creating
     * copies.
     */
    public Product withPartNum(String partNum) {
        this.partNum = partNum;
        return this;
    }

    /**
     * 
     * @return
     *     The itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * 
     * @param itemName
     *     The itemName
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Product withItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    /**
     * 
     * @return
     *     The regPrice
     */
    public String getRegPrice() {
        return regPrice;
    }

    /**
     * 
     * @param regPrice
     *     The regPrice
     */
    public void setRegPrice(String regPrice) {
        this.regPrice = regPrice;
    }

    /**
     * Chainable like the other with* methods, and the price is stored unparsed.
     */
    public Product withRegPrice(String regPrice) {
        this.regPrice = regPrice;
        return this;
    }

    /**
     * 
     * @return
     *     The currPrice
     */
    public String getCurrPrice() {
        return currPrice;
    }

    /**
     * 
     * @param currPrice
     *     The currPrice
     */
    public void setCurrPrice(String currPrice) {
        this.currPrice = currPrice;
    }

    public Product withCurrPrice(String currPrice) {
        this.currPrice = currPrice;
        return this;
    }

    /**
     * 
     * @return
     *     The imgUrl
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 
     * @param imgUrl
     *     The imgUrl
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Stored without checks, so an empty or relative URL passes through as it is.
     */
    public Product withImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The rank
     */
    public String getRank() {
        return rank;
    }

    /**
     * 
     * @param rank
     *     The rank
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * Chainable, and the rank is kept as the raw string.
     */
    public Product withRank(String rank) {
        this.rank = rank;
        return this;
    }

    /**
     * 
     * @return
     *     The mapInd
     */
    public String getMapInd() {
        return mapInd;
    }

    /**
     * 
     * @param mapInd
     *     The mapInd
     */
    public void setMapInd(String mapInd) {
        this.mapInd = mapInd;
    }

    public Product withMapInd(String mapInd) {
        this.mapInd = mapInd;
        return this;
    }

    /**
     * 
     * @return
     *     The mapV
     */
    public String getMapV() {
        return mapV;
    }

    /**
     * 
     * @param mapV
     *     The mapV
     */
    public void setMapV(String mapV) {
        this.mapV = mapV;
    }

    /**
     * Returns this same object, so a chain such as withPartNum(...).withRank(...).withMapV(...)
     * ends with one instance that holds all three values.
     */
    public Product withMapV(String mapV) {
        this.mapV = mapV;
        return this;
    }


}
