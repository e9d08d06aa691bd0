/*
 * Holds one product entry of a search response. Gson fills it from the JSON keys named in
 * @SerializedName. Three client-side fields (the hook flag, the hook item and the cash-back price)
 * have no annotation and are normally assigned through setters. Price data sits in a nested
 * SearchItemPrice and extra attributes in a SearchItemAdditionalAttributeModel. The class is
 * marked Serializable.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchItemDetail implements Serializable {

    @SerializedName("upc")
    private String upc;
    @Expose
    @SerializedName("brandName")
    private String brandName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("partNum")
    private String partNum;
    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("additionalAttributes")
    private SearchItemAdditionalAttributeModel additionalAttributes;

    /**
     * A primitive, so it reads false whenever the JSON omits the key.
     */
    @Expose
    @SerializedName("swatchesInd")
    private boolean swatchesInd;
    @Expose
    @SerializedName("valueConsumerRating")
    private String valueConsumerRating;
    @Expose
    @SerializedName("textConsumerRating")
    private String textConsumerRating;
    @Expose
    @SerializedName("price")
    private SearchItemPrice price;
    /**
     * Typed Object because its JSON shape is not fixed here. Gson yields a String, Double,
     * Boolean, LinkedTreeMap or ArrayList depending on the JSON value, so callers must check the
     * type before casting.
     */
    @Expose
    @SerializedName("lowest_price")
    private Object  lowest_price;

    /**
     * Has a getter but no setter, so its value comes only from the JSON key and stays null without
     * it.
     */
    @SerializedName("itemType")
    private String itemType;

    /**
     * False by default and changed through setIsHookLogicItem. Like searchHookItem and
     * cashBackPrice, it carries no Gson annotation.
     */
    private boolean isHookLogicItem;
    private HooklogicItem searchHookItem;

    /**
     * Kept as text rather than a number, and null until setCashBackPrice runs, unless a JSON key
     * of the same name supplies it.
     */
    private String cashBackPrice;

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getBrandName() {
        return brandName;
    }

    public HooklogicItem getSearchHookItem() {
        return searchHookItem;
    }

    public void setSearchHookItem(HooklogicItem searchHookItem) {
        this.searchHookItem = searchHookItem;
    }

    public boolean isHookLogicItem() {
        return isHookLogicItem;
    }

    public void setIsHookLogicItem(boolean isHookLogicItem) {
        this.isHookLogicItem = isHookLogicItem;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public SearchItemAdditionalAttributeModel getAdditionalAttributes() {
        return additionalAttributes;
    }

    public void setAdditionalAttributes(SearchItemAdditionalAttributeModel additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    public boolean isSwatchesInd() {
        return swatchesInd;
    }

    public void setSwatchesInd(boolean swatchesInd) {
        this.swatchesInd = swatchesInd;
    }

    public String getValueConsumerRating() {
        return valueConsumerRating;
    }

    public void setValueConsumerRating(String valueConsumerRating) {
        this.valueConsumerRating = valueConsumerRating;
    }

    public String getTextConsumerRating() {
        return textConsumerRating;
    }

    public void setTextConsumerRating(String textConsumerRating) {
        this.textConsumerRating = textConsumerRating;
    }

    public SearchItemPrice getPrice() {
        return price;
    }

    public void setPrice(SearchItemPrice price) {
        this.price = price;
    }

    /**
     * Covers the descriptive and rating fields only. upc, price, lowest_price, itemType and the
     * hook and cash-back fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "SearchItemDetail{" +
                "brandName='" + brandName + '\'' +
                ", name='" + name + '\'' +
                ", partNum='" + partNum + '\'' +
                ", source='" + source + '\'' +
                ", additionalAttributes=" + additionalAttributes +
                ", swatchesInd=" + swatchesInd +
                ", valueConsumerRating='" + valueConsumerRating + '\'' +
                ", textConsumerRating='" + textConsumerRating + '\'' +
                '}';
    }

    public Object getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(Object lowest_price) {
        this.lowest_price = lowest_price;
    }
    public String getItemType() {
        return itemType;
    }

    public String getCashBackPrice() {
        return cashBackPrice;
    }

    public void setCashBackPrice(String cashBackPrice) {
        this.cashBackPrice = cashBackPrice;
    }
}
