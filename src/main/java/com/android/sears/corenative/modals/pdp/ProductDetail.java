/*
 * Groups the product's softhardProductdetails list and its collection detail list, which Gson
 * reads from the matching keys. The with-methods set a field and return the same instance so that
 * calls can be chained.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetail {

    /**
     * Neither list is initialized, so either getter returns null when the response lacks its key.
     */
    @SerializedName("softhardProductdetails")
    @Expose
    private List<SofthardProductdetail> softhardProductdetails;

    @SerializedName("collectionProductDetails")
    @Expose
    private List<CollectionProductDetail> collectionProductDetails;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProductDetail() {
    }

    /**
     * Only the softhard list is set here; collectionProductDetails stays null until its setter or
     * with-method is called. The list reference is stored without copying.
     */
    public ProductDetail(List<SofthardProductdetail> softhardProductdetails) {
        this.softhardProductdetails = softhardProductdetails;
    }

    /**
     *
     * @return
     * The softhardProductdetails
     */
    public List<SofthardProductdetail> getSofthardProductdetails() {
        return softhardProductdetails;
    }

    /**
     *
     * @param softhardProductdetails
     * The softhardProductdetails
     */
    public void setSofthardProductdetails(List<SofthardProductdetail> softhardProductdetails) {
        this.softhardProductdetails = softhardProductdetails;
    }

    public ProductDetail withSofthardProductdetails(List<SofthardProductdetail> softhardProductdetails) {
        this.softhardProductdetails = softhardProductdetails;
        return this;
    }

    public List<CollectionProductDetail> getCollectionProductDetails() {
        return collectionProductDetails;
    }

    public void setCollectionProductDetails(List<CollectionProductDetail> collectionProductDetails) {
        this.collectionProductDetails = collectionProductDetails;
    }

    public ProductDetail withCollectionProductDetails(List<CollectionProductDetail> collectionProductDetails) {
        this.collectionProductDetails = collectionProductDetails;
        return this;
    }

}
