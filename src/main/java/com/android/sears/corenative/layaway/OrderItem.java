/*
 * Gson model of one layaway order item. Each field maps its JSON key through @SerializedName, and
 * @Expose keeps the field when Gson is built with excludeFieldsWithoutExposeAnnotation. The
 * getters and setters only read and write the fields, with no checks or conversion.
 */
package com.android.sears.corenative.layaway;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItem {

    @SerializedName("upcCode")
    @Expose
    private String upcCode;
    /**
     * Typed Object, so Gson stores whatever the JSON holds: a String for text, a Double for any
     * number, a map for an object and null for JSON null. The same holds for salesCheckNumber,
     * itemStatus and itemDeliveryDetails.
     */
    @SerializedName("mfgPartNumber")
    @Expose
    private Object mfgPartNumber;
    @SerializedName("salesCheckNumber")
    @Expose
    private Object salesCheckNumber;
    /**
     * Boxed, so a missing or null quantity stays null rather than 0, and unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("imageURL")
    @Expose
    private String imageURL;
    @SerializedName("itemDescription")
    @Expose
    private String itemDescription;
    @SerializedName("itemStatus")
    @Expose
    private Object itemStatus;
    /**
     * Also boxed; stays null when the key is absent.
     */
    @SerializedName("totalProduct")
    @Expose
    private Double totalProduct;
    @SerializedName("itemDeliveryDetails")
    @Expose
    private Object itemDeliveryDetails;

    public String getUpcCode() {
        return upcCode;
    }

    public void setUpcCode(String upcCode) {
        this.upcCode = upcCode;
    }

    public Object getMfgPartNumber() {
        return mfgPartNumber;
    }

    public void setMfgPartNumber(Object mfgPartNumber) {
        this.mfgPartNumber = mfgPartNumber;
    }

    public Object getSalesCheckNumber() {
        return salesCheckNumber;
    }

    public void setSalesCheckNumber(Object salesCheckNumber) {
        this.salesCheckNumber = salesCheckNumber;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public Object getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(Object itemStatus) {
        this.itemStatus = itemStatus;
    }

    public Double getTotalProduct() {
        return totalProduct;
    }

    public void setTotalProduct(Double totalProduct) {
        this.totalProduct = totalProduct;
    }

    public Object getItemDeliveryDetails() {
        return itemDeliveryDetails;
    }

    public void setItemDeliveryDetails(Object itemDeliveryDetails) {
        this.itemDeliveryDetails = itemDeliveryDetails;
    }

}
