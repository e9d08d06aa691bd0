/*
 * Describes one offer for a part: the seller, its condition, price and shipping price, and
 * merchant and aggregator ids. Gson maps it from JSON field by field through the @SerializedName
 * keys, and it is Serializable so whole offers can pass through Java serialization. Every value
 * except the nested Condition and the preferred-seller flag is kept as a raw string, so any
 * numeric use needs parsing by the caller.
 */
package com.android.sears.corenative.modals.pdp.otheroffers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {

    /**
     * A nested object with comments and an image, distinct from the plain itemCondition string
     * below; both can arrive on the same offer.
     */
    @SerializedName("condition")
    @Expose
    private Condition condition;
    @SerializedName("soldBy")
    @Expose
    private String soldBy;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    /**
     * Rank arrives as text; ordering offers by it needs a numeric parse, since string order puts
     * "10" before "9".
     */
    @SerializedName("rank")
    @Expose
    private String rank;

    /**
     * Price and shippingPrice are raw strings, so any total must parse both first, and either may
     * be null when its key is missing.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("shippingPrice")
    @Expose
    private String shippingPrice;
    @SerializedName("merchantType")
    @Expose
    private String merchantType;

    @SerializedName("itemCondition")
    @Expose
    private String itemCondition;
    @SerializedName("sellerId")
    @Expose
    private String sellerId;
    @SerializedName("sellerName")
    @Expose
    private String sellerName;
    @SerializedName("sellerStoreUrl")
    @Expose
    private String sellerStoreUrl;

    /**
     * A boxed Boolean that stays null when the JSON omits the key, so callers must distinguish
     * null from false before unboxing.
     */
    @SerializedName("preferredSeller")
    @Expose
    private Boolean preferredSeller;
    /**
     * Copied verbatim from the response; nothing here reads it.
     */
    @SerializedName("aggregatorId")
    @Expose
    private String aggregatorId;

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public String getSoldBy() {
        return soldBy;
    }

    public void setSoldBy(String soldBy) {
        this.soldBy = soldBy;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getItemCondition() {
        return itemCondition;
    }

    public void setItemCondition(String itemCondition) {
        this.itemCondition = itemCondition;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerStoreUrl() {
        return sellerStoreUrl;
    }

    public void setSellerStoreUrl(String sellerStoreUrl) {
        this.sellerStoreUrl = sellerStoreUrl;
    }

    public Boolean getPreferredSeller() {
        return preferredSeller;
    }

    public void setPreferredSeller(Boolean preferredSeller) {
        this.preferredSeller = preferredSeller;
    }

    public String getAggregatorId() {
        return aggregatorId;
    }

    public void setAggregatorId(String aggregatorId) {
        this.aggregatorId = aggregatorId;
    }

}
