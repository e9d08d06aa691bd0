/*
 * Holds a product seller's details, all as strings read by Gson from the matching JSON keys. Each
 * field has a getter and a setter, and there is no constructor beyond the implicit one. Every
 * field is a String, so Java serialization can write the whole object.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Seller implements Serializable {

    /**
     * Gson matches keys case-sensitively, so this field is filled only from the all-lowercase key
     * returnpolicy. A response using returnPolicy would leave it null.
     */
    @SerializedName("returnpolicy")
    @Expose
    private String returnpolicy;
    @SerializedName("aggregatorId")
    @Expose
    private String aggregatorId;
    @SerializedName("soldBy")
    @Expose
    private String soldBy;
    /**
     * sellerId and aggregatorId are opaque text; nothing here checks their format or that they are
     * present, so either may be null.
     */
    @SerializedName("sellerId")
    @Expose
    private String sellerId;
    /**
     * merchantType is free text with no enum mapping, so branching on it means comparing strings
     * against the values the response sends.
     */
    @SerializedName("merchantType")
    @Expose
    private String merchantType;
    @SerializedName("sellerName")
    @Expose
    private String sellerName;
    /**
     * Stored as received, with no URL building or validation.
     */
    @SerializedName("storeFrontUrlName")
    @Expose
    private String storeFrontUrlName;
    /**
     * Has no default, so a response without this key yields null from getItemCondition.
     */
    @SerializedName("itemCondition")
    @Expose
    private String itemCondition;

    /**
     *
     * @return
     * The returnpolicy
     */
    public String getReturnpolicy() {
        return returnpolicy;
    }

    /**
     *
     * @param returnpolicy
     * The returnpolicy
     */
    public void setReturnpolicy(String returnpolicy) {
        this.returnpolicy = returnpolicy;
    }

    /**
     *
     * @return
     * The aggregatorId
     */
    public String getAggregatorId() {
        return aggregatorId;
    }

    /**
     *
     * @param aggregatorId
     * The aggregatorId
     */
    public void setAggregatorId(String aggregatorId) {
        this.aggregatorId = aggregatorId;
    }

    /**
     *
     * @return
     * The soldBy
     */
    public String getSoldBy() {
        return soldBy;
    }

    /**
     *
     * @param soldBy
     * The soldBy
     */
    public void setSoldBy(String soldBy) {
        this.soldBy = soldBy;
    }

    /**
     *
     * @return
     * The sellerId
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     *
     * @param sellerId
     * The sellerId
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     *
     * @return
     * The merchantType
     */
    public String getMerchantType() {
        return merchantType;
    }

    /**
     *
     * @param merchantType
     * The merchantType
     */
    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     *
     * @return
     * The sellerName
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     *
     * @param sellerName
     * The sellerName
     */
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     *
     * @return
     * The storeFrontUrlName
     */
    public String getStoreFrontUrlName() {
        return storeFrontUrlName;
    }

    /**
     *
     * @param storeFrontUrlName
     * The storeFrontUrlName
     */
    public void setStoreFrontUrlName(String storeFrontUrlName) {
        this.storeFrontUrlName = storeFrontUrlName;
    }

    /**
     * @return The itemCondition
     */
    public String getItemCondition() {
        return itemCondition;
    }

    /**
     * @param itemCondition The itemCondition
     */
    public void setItemCondition(String itemCondition) {
        this.itemCondition = itemCondition;
    }
}
