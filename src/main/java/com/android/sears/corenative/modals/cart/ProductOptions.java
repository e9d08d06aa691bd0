/*
 * Binds a product options block from JSON: two presence flags, a list of detail records, and the
 * name, identifier and price of a lowest entry plus a list size. Gson runs the implicit
 * no-argument constructor, so the explicit null on the list stays when the key is absent, and
 * otherwise the list Gson builds replaces it. No code here ties paListSize to the list length or
 * checks the flags against it; each value is stored exactly as received.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOptions {

    /**
     * Boxed Boolean: a missing key leaves null, and testing the getter result directly in an if
     * unboxes it and throws NullPointerException.
     */
    @SerializedName("poPresent")
    @Expose
    private Boolean poPresent;
    @SerializedName("paPresent")
    @Expose
    private Boolean paPresent;
    @SerializedName("productOptionsDetails")
    @Expose
    private List<ProductOptionsDetail> productOptionsDetails = null;
    @SerializedName("lowestPAPrice")
    @Expose
    private Double lowestPAPrice;
    @SerializedName("lowestPAName")
    @Expose
    private String lowestPAName;
    @SerializedName("lowestPAProdId")
    @Expose
    private String lowestPAProdId;
    @SerializedName("paListSize")
    @Expose
    private Integer paListSize;

    public Boolean getPoPresent() {
        return poPresent;
    }

    public void setPoPresent(Boolean poPresent) {
        this.poPresent = poPresent;
    }

    public Boolean getPaPresent() {
        return paPresent;
    }

    public void setPaPresent(Boolean paPresent) {
        this.paPresent = paPresent;
    }

    /**
     * Returns the list itself, not a copy, so changes a caller makes are seen by every holder of
     * this object.
     */
    public List<ProductOptionsDetail> getProductOptionsDetails() {
        return productOptionsDetails;
    }

    public void setProductOptionsDetails(List<ProductOptionsDetail> productOptionsDetails) {
        this.productOptionsDetails = productOptionsDetails;
    }

    public Double getLowestPAPrice() {
        return lowestPAPrice;
    }

    public void setLowestPAPrice(Double lowestPAPrice) {
        this.lowestPAPrice = lowestPAPrice;
    }

    public String getLowestPAName() {
        return lowestPAName;
    }

    public void setLowestPAName(String lowestPAName) {
        this.lowestPAName = lowestPAName;
    }

    public String getLowestPAProdId() {
        return lowestPAProdId;
    }

    public void setLowestPAProdId(String lowestPAProdId) {
        this.lowestPAProdId = lowestPAProdId;
    }

    public Integer getPaListSize() {
        return paListSize;
    }

    public void setPaListSize(Integer paListSize) {
        this.paListSize = paListSize;
    }

}
