package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level fitment search response: filter groups, products, a product count and a status.
 */
public class FitmentProducts implements Serializable {

    @Expose
    @SerializedName("FilterProducts")
    private ArrayList<AutomotiveFilter> filterProducts;
    @Expose
    @SerializedName("ProductCount")
    private String productCount;
    @Expose
    @SerializedName("Products")
    private ArrayList<FitmentProduct> products;
    @Expose
    @SerializedName("Status")
    private String status;

    public FitmentProducts() {
    }

    /**
     * @return The filterProducts
     */
    public ArrayList<AutomotiveFilter> getFilterProducts() {
        return filterProducts;
    }

    /**
     * @param filterProducts The FilterProducts
     */
    public void setFilterProducts(ArrayList<AutomotiveFilter> filterProducts) {
        this.filterProducts = filterProducts;
    }

    /**
     * @return The productCount
     */
    public String getProductCount() {
        return productCount;
    }

    /**
     * @param productCount The ProductCount
     */
    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    /**
     * @return The products
     */
    public ArrayList<FitmentProduct> getProducts() {
        return products;
    }

    /**
     * @param products The Products
     */
    public void setProducts(ArrayList<FitmentProduct> products) {
        this.products = products;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A null response gives an empty list. Product order is kept. A response whose Products is
     * null also gives an empty list. Null elements become empty SearchItemDetail
     * objects through toItem.
     */
    public static ArrayList<SearchItemDetail> toSearchItemDetailsArrayList(FitmentProducts fitmentProductsModel){
        ArrayList<SearchItemDetail> itemDetails= new ArrayList<>();
        if(fitmentProductsModel==null || fitmentProductsModel.getProducts()==null){
            return itemDetails;
        }
        ArrayList<FitmentProduct>fitmentProducts=fitmentProductsModel.getProducts();
        for(FitmentProduct eachFitmentProduct:fitmentProducts){
            itemDetails.add(FitmentProduct.toItem(eachFitmentProduct));
        }
        return itemDetails;
    }
}
