/*
 * Groups products under a recommendation type and a title, which Gson reads from the recomType,
 * title and products keys. An instance can also be built through the three-argument constructor or
 * through chained with* calls, each of which changes and returns the same instance.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recommendation extends SALResponseModel {

    @SerializedName("recomType")
    @Expose
    private String recomType;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Starts empty, so a missing products key leaves an empty list. The constructor and the
     * setters replace it with whatever reference they receive, including null.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = new ArrayList<Product>();

    public Recommendation() {
    }

    public Recommendation(String recomType, String title, List<Product> products) {
        this.recomType = recomType;
        this.title = title;
        this.products = products;
    }

    /**
     * 
     * @return
     *     The recomType
     */
    public String getRecomType() {
        return recomType;
    }

    /**
     * 
     * @param recomType
     *     The recomType
     */
    public void setRecomType(String recomType) {
        this.recomType = recomType;
    }

    public Recommendation withRecomType(String recomType) {
        this.recomType = recomType;
        return this;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Recommendation withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 
     * @return
     *     The products
     */
    public List<Product> getProducts() {
        // Returns the live list, so adding or removing items changes this recommendation.
        return products;
    }

    /**
     * 
     * @param products
     *     The products
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here too.
     */
    public Recommendation withProducts(List<Product> products) {
        this.products = products;
        return this;
    }


}
