/*
 * Holds one product's in-store price details parsed by Gson, with every price kept as the raw
 * string it arrived in. Two instances are equal when their part numbers match ignoring case.
 * hashCode folds case the same way, so hash sets and maps treat such records as one entry keyed by
 * part number alone.
 */
package com.android.sears.corenative.modals.pdp.bundle_products.instore_price;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstoreProductPrice extends SALResponseModel {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;

    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;

    @SerializedName("salePrice")
    @Expose
    private String salePrice;

    @SerializedName("clearancePrice")
    @Expose
    private String clearancePrice;

    @SerializedName("sywrmemberPrice")
    @Expose
    private String sywrmemberPrice;

    @SerializedName("sywrccmemberPrice")
    @Expose
    private String sywrccmemberPrice;

    @SerializedName("craftsmanClubPrice")
    @Expose
    private String craftsmanClubPrice;

    /**
     * Kept as a String rather than a Boolean, so callers must interpret the flag text themselves.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private String isZipCodeRequired;

    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives (map, list, string, number or
     * boolean); callers must check the runtime type before using it.
     */
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;

    /**
     * A boxed Boolean stays null when the key is absent from the JSON, so unboxing it needs a null
     * check first.
     */
    @SerializedName("localAdPriceInd")
    @Expose
    private Boolean localAdPriceInd;

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getClearancePrice() {
        return clearancePrice;
    }

    public void setClearancePrice(String clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public String getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public void setCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public String getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public Object getShowAKHIMessage() {
        return showAKHIMessage;
    }

    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

    /**
     * Compares only the part numbers, using equalsIgnoreCase, so records "ab1" and "AB1" are equal
     * whatever their prices. A null argument, a non-InstoreProductPrice argument or a null part
     * number on the other object throws inside the try, is swallowed, and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (((InstoreProductPrice) obj).getPartNumber()
                    .equalsIgnoreCase(partNumber)) return true;
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public int hashCode() {
        // Both a null and an empty part number hash to 0; with an empty one the loop body never
        // runs.
        if (partNumber == null) return 0;
        int h = 0;
        for (int i = 0; i < partNumber.length(); i++) {
            // Folds each character upper then lower, the same folding equalsIgnoreCase applies, so
            // equal-ignoring-case part numbers hash alike: for "Ab", 'A' folds to 97 and 'b' to
            // 98, giving 31*97+98 = 3105, the same as for "aB".
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(partNumber.charAt(i)));
        }
        return h;
    }
}
