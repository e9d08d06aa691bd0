/*
 * Describes one cross-sell product parsed by Gson from JSON, plus two local flags (out-of-stock
 * and selected) and a chosen fulfillment held as an org.json JSONObject. The fulfillment field is
 * transient, so the private writeObject/readObject pair sends it as JSON text after the default
 * fields and rebuilds it on read, in the same order. Quantity is stored as text but read back as
 * an int by getQty.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellProduct implements Serializable{
    

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("mainImageUrl")
    @Expose
    private String mainImageUrl;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("numReview")
    @Expose
    private String numReview;
    /**
     * Kept as the raw string; getQty parses it on every call.
     */
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("price")
    @Expose
    private NewPriceModel price;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    @SerializedName("descriptionName")
    @Expose
    private String descriptionName;
    @SerializedName("arrivalMethods")
    @Expose
    private List<String> arrivalMethods = new ArrayList<>();
    private boolean isOutOfStock=false;
    private boolean isSelected=false;
    /**
     * Transient, so both Gson and default Java serialization skip it; writeObject and readObject
     * below carry it by hand.
     */
    private transient JSONObject selectedFulfillment;

    public JSONObject getSelectedFulfillment() {
        return selectedFulfillment;
    }

    public void setSelectedFulfillment(JSONObject selectedFulfillment) {
        this.selectedFulfillment = selectedFulfillment;
    }

    /**
     * Writes the default fields first, then one extra object: the JSON text, or null when no
     * fulfillment is set. readObject must read in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(selectedFulfillment != null ? selectedFulfillment.toString() : null);
    }

    /**
     * Reads the default fields, then the extra string. A null string gives a null fulfillment, and
     * text that is not valid JSON raises InvalidObjectException with the parser's message, which
     * aborts deserialization.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            selectedFulfillment = json != null ? new JSONObject(json) : null;
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
    /**
     * Declared after the methods but still an ordinary Gson-mapped field; field order has no
     * effect on JSON mapping.
     */
    @SerializedName("distributionCenter")
    @Expose
    private String distributionCenter;

    /**
     * 
     * @return
     *     The productId
     */
    public String getProductId() 
    {
        return productId;
    }

    /**
     * 
     * @return
     *     The mainImageUrl
     */
    public String getMainImageUrl() {
        return mainImageUrl;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * 
     * @return
     *     The numReview
     */
    public String getNumReview() {
        return numReview;
    }
    /**
     * 
     * @return
     *     The qty
     */
    public int getQty() {
        // Parses the stored text on each call: "3" gives 3, while null or "3.0" throws
        // NumberFormatException. setQty does no validation, so the error surfaces here.
        return Integer.parseInt(qty);
    }
    
    
    /**
     * 
     * @return
     *     The price
     */
    public NewPriceModel getPrice() {
        return price;
    }

    /**
     * 
     * @return
     *     The shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * 
     * @return
     *     The longDescription
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * 
     * @return
     *     The descriptionName
     */
    public String getDescriptionName() {
        return descriptionName;
    }
    
    public void setProductId(String productId) {
        this.productId = productId;
    }

    

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setNumReview(String numReview) {
        this.numReview = numReview;
    }
    
    /**
     * 
     * @param qty
     *     The qty
     */
    public void setQty(String qty) {
        // Accepts any string, including null or non-numeric text; the text is first checked when
        // getQty parses it.
        this.qty = qty;
    }
    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(NewPriceModel price) {
        this.price = price;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    /**
     * 
     * @param descriptionName
     *     The descriptionName
     */
    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    public void setOutOfStock(boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
    
    public List<String> getArrivalMethods() {
        // Returns the live list, so callers that modify it change this product.
        return arrivalMethods;
    }
    
    public void setArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
    }

    public String getDistributionCenter() {
        return distributionCenter;
    }

    public void setDistributionCenter(String distributionCenter) {
        this.distributionCenter = distributionCenter;
    }

   
}
