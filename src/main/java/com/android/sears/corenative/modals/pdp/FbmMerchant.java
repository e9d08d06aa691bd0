/*
 * Extends Seller with extra JSON fields: catentryId, item name, merchant type, part number, price
 * and sold-by text, all kept as strings. Gson reads each one from its own key. The two
 * merchant-type accessors override Seller's, so code holding a Seller reference reads and writes
 * this class's merchantType field.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FbmMerchant extends Seller implements Serializable{

    @SerializedName("catentryId")
    @Expose
    private String catEntryId;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    /**
     * The JSON key is "merchantTtype" while the field is merchantType. Gson matches the key string
     * exactly, so editing the key here changes which JSON value is read.
     */
    @SerializedName("merchantTtype")
    @Expose
    private String merchantType;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    /**
     * Price is kept as a string; nothing here parses or formats it.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The key "soldby" is all lower case, so a "soldBy" key in the JSON would not match it.
     */
    @SerializedName("soldby")
    @Expose
    private String soldby;
    /**
     * 
     * @return
     *     The soldby
     */
    public String getSoldby() {
        return soldby;
    }

    /**
     * 
     * @param soldby
     *     The soldby
     */
    public void setSoldby(String soldby) {
        this.soldby = soldby;
    }
    
    /**
     * 
     * @return
     *     The catEntryId
     */
    public String getCatEntryId() {
        return catEntryId;
    }

    /**
     * 
     * @param catEntryId
     *     The catEntryId
     */
    public void setCatEntryId(String catEntryId) {
        this.catEntryId = catEntryId;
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

    /**
     * 
     * @return
     *     The merchantTtype
     */
    @Override
    public String getMerchantType() {
        return merchantType;
    }

    /**
     * 
     * @param merchantTtype
     *     The merchantTtype
     */
    @Override
    public void setMerchantType(String merchantTtype) {
        // Stores into this class's field, the same one getMerchantType returns.
        this.merchantType = merchantTtype;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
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

    

}
