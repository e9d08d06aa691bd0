/*
 * Top-level product-details response, extending the shared SALResponseModel, that Gson fills with
 * two flags and the nested ProductDetail. Setters and chainable with-methods update the same
 * instance.
 */
package com.android.sears.corenative.modals.pdp;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetails extends SALResponseModel {

    /**
     * Primitive booleans default to false, so a response missing stopSale or showRoomEligible
     * reads as false rather than null.
     */
    @SerializedName("stopSale")
    @Expose
    private boolean stopSale;
    @SerializedName("showRoomEligible")
    @Expose
    private boolean showRoomEligible;
    @SerializedName("productDetail")
    @Expose
    private ProductDetail productDetail;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProductDetails() {
    }

    /**
     * Stores the given ProductDetail reference directly, so later changes to that object are
     * visible through getProductDetail.
     */
    public ProductDetails(boolean stopSale, boolean showRoomEligible, ProductDetail productDetail) {
        this.stopSale = stopSale;
        this.showRoomEligible = showRoomEligible;
        this.productDetail = productDetail;
    }

    /**
     *
     * @return
     * The stopSale
     */
    public boolean isStopSale() {
        return stopSale;
    }

    /**
     *
     * @param stopSale
     * The stopSale
     */
    public void setStopSale(boolean stopSale) {
        this.stopSale = stopSale;
    }

    /**
     * Returns this after assigning so that calls chain, e.g. new
     * ProductDetails().withStopSale(true).withProductDetail(d) sets both fields on one object.
     */
    public ProductDetails withStopSale(boolean stopSale) {
        this.stopSale = stopSale;
        return this;
    }

    /**
     *
     * @return
     * The showRoomEligible
     */
    public boolean isShowRoomEligible() {
        return showRoomEligible;
    }

    /**
     *
     * @param showRoomEligible
     * The showRoomEligible
     */
    public void setShowRoomEligible(boolean showRoomEligible) {
        this.showRoomEligible = showRoomEligible;
    }

    public ProductDetails withShowRoomEligible(boolean showRoomEligible) {
        this.showRoomEligible = showRoomEligible;
        return this;
    }

    /**
     *
     * @return
     * The productDetail
     */
    public ProductDetail getProductDetail() {
        return productDetail;
    }

    /**
     *
     * @param productDetail
     * The productDetail
     */
    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public ProductDetails withProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
        return this;
    }

    /**
     * ProductDetail does not override toString, so the productDetail part prints as the default
     * class name and hash code, or as null. Fields declared in SALResponseModel are not included.
     */
    @Override
    public String toString() {
        return "ProductDetails{" +
                "stopSale=" + stopSale +
                ", showRoomEligible=" + showRoomEligible +
                ", productDetail=" + productDetail +
                '}';
    }
}
