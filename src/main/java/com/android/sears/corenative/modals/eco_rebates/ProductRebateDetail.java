/*
 * Links one Product to its rebate offers: a Filters object, instant and regular maximum rebates
 * each with a matching label string, and a list of RebateProgram entries. Gson fills all fields
 * from keys of the same names, and no label is computed from its amount here.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductRebateDetail implements Serializable {


    /**
     * A single Filters object, not the List of Filter that EcoRebatesResponse holds; null when the
     * key is absent.
     */
    @SerializedName("filters")
    @Expose
    private Filters filters;

    @SerializedName("maxInstantAmountLabel")
    @Expose
    private String maxInstantAmountLabel;
    @SerializedName("maxInstantRebate")
    @Expose
    private MaxInstantRebate maxInstantRebate;

    /**
     * MaxRebate's amount is a primitive double, so a present maxRebate with no amount key reads as
     * 0.0.
     */
    @SerializedName("maxRebate")
    @Expose
    private MaxRebate maxRebate;

    /**
     * A separate display string; changing maxRebate does not update it.
     */
    @SerializedName("maxRebateAmountLabel")
    @Expose
    private String maxRebateAmountLabel;
    @SerializedName("product")
    @Expose
    private Product product;
    /**
     * Null, not empty, when the key is absent, so check before iterating.
     */
    @SerializedName("rebatePrograms")
    @Expose
    private List<RebateProgram> rebatePrograms = null;

    /**
     * 
     * @return
     *     The filters
     */
    public Filters getFilters() {
        return filters;
    }

    /**
     * 
     * @param filters
     *     The filters
     */
    public void setFilters(Filters filters) {
        this.filters = filters;
    }



    public String getMaxInstantAmountLabel() {
        return maxInstantAmountLabel;
    }


    public void setMaxInstantAmountLabel(String maxInstantAmountLabel) {
        this.maxInstantAmountLabel = maxInstantAmountLabel;
    }


    public MaxInstantRebate getMaxInstantRebate() {
        return maxInstantRebate;
    }


    public void setMaxInstantRebate(MaxInstantRebate maxInstantRebate) {
        this.maxInstantRebate = maxInstantRebate;
    }


    public MaxRebate getMaxRebate() {
        return maxRebate;
    }


    public void setMaxRebate(MaxRebate maxRebate) {
        this.maxRebate = maxRebate;
    }


    public String getMaxRebateAmountLabel() {
        return maxRebateAmountLabel;
    }


    public void setMaxRebateAmountLabel(String maxRebateAmountLabel) {
        this.maxRebateAmountLabel = maxRebateAmountLabel;
    }

    /**
     * 
     * @return
     *     The product
     */
    public Product getProduct() {
        // Returns null when the JSON omitted product, so chained calls such as
        // getProduct().getPrice() need a check.
        return product;
    }

    /**
     * 
     * @param product
     *     The product
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * 
     * @return
     *     The rebatePrograms
     */
    public List<RebateProgram> getRebatePrograms() {
        return rebatePrograms;
    }

    /**
     * 
     * @param rebatePrograms
     *     The rebatePrograms
     */
    public void setRebatePrograms(List<RebateProgram> rebatePrograms) {
        this.rebatePrograms = rebatePrograms;
    }

}
