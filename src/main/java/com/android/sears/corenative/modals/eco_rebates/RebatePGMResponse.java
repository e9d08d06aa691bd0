/*
 * Describes one rebate program entry in EcoRebate's list: its id, name, amount label, redeemeMth,
 * a claimBy string, a submitWin, purchase dates and a UrlEcoRebate. Gson fills each field from its
 * JSON key, and toString prints them all.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RebatePGMResponse implements Serializable {




    @SerializedName("submitWin")
    @Expose
    private SubmitWin submitWin;

    /**
     * The JSON key is "purchaseDt" while the field is purchaseDts, so renaming the key in the
     * annotation alone breaks the mapping and leaves the field null.
     */
    @SerializedName("purchaseDt")
    @Expose
    private PurchaseDts purchaseDts;
    @SerializedName("amtLabel")
    @Expose
    private String amtLabel;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Integer, so a missing id stays null, and == compares identity outside the cached
     * range of -128 to 127: two ids of 1000 from separate parses can fail ==, so compare with
     * equals.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("redeemeMth")
    @Expose
    private String redeemeMth;
    /**
     * Stored as raw text; nothing parses or validates it as a date.
     */
    @SerializedName("claimBy")
    @Expose
    private String claimBy;
    /**
     * Null when absent, so callers of getUrl need a check before reading from it.
     */
    @SerializedName("url")
    @Expose
    private UrlEcoRebate url;

    public SubmitWin getSubmitWin() {
        return submitWin;
    }

    public void setSubmitWin(SubmitWin submitWin) {
        this.submitWin = submitWin;
    }

    public PurchaseDts getPurchaseDts() {
        return purchaseDts;
    }

    /**
     * 
     * @param purchaseDts
     *     The purchaseDts
     */
    public void setPurchaseDts(PurchaseDts purchaseDts) {
        this.purchaseDts = purchaseDts;
    }

    /**
     * 
     * @return
     *     The amtLabel
     */
    public String getAmtLabel() {
        return amtLabel;
    }

    /**
     * 
     * @param amtLabel
     *     The amtLabel
     */
    public void setAmtLabel(String amtLabel) {
        this.amtLabel = amtLabel;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The redeemeMth
     */
    public String getRedeemeMth() {
        return redeemeMth;
    }

    /**
     * 
     * @param redeemeMth
     *     The redeemeMth
     */
    public void setRedeemeMth(String redeemeMth) {
        this.redeemeMth = redeemeMth;
    }

    /**
     * 
     * @return
     *     The claimBy
     */
    public String getClaimBy() {
        return claimBy;
    }

    /**
     * 
     * @param claimBy
     *     The claimBy
     */
    public void setClaimBy(String claimBy) {
        this.claimBy = claimBy;
    }

    /**
     * 
     * @return
     *     The url
     */
    public UrlEcoRebate getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(UrlEcoRebate url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the rest are not, so a name of Spring
        // Rebate prints as name='Spring Rebate' and a null name as name='null'; submitWin,
        // purchaseDts and url print through their own toString.
        return "RebatePGMResponse{" +
                "submitWin=" + submitWin +
                ", purchaseDts=" + purchaseDts +
                ", amtLabel='" + amtLabel + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", redeemeMth='" + redeemeMth + '\'' +
                ", claimBy='" + claimBy + '\'' +
                ", url=" + url +
                '}';
    }
}
