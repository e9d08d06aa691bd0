/*
 * Holds per-item fulfilment data that Gson parses from JSON using the @SerializedName keys, and
 * lets that data pass between Android components as a Parcelable. Gson fills the object through
 * the no-args constructor and field reflection. CREATOR and the protected Parcel constructor
 * rebuild it, reading fields in exactly the order writeToParcel writes them. Only part of the
 * object goes into the Parcel: preSellReleaseDate, defaultSeller and marketplaceDeliveryOptions
 * are not written, so they are null after a round trip.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FulfillmentDetails implements Parcelable {

    /**
     * These are plain string values with no link to any field here; nothing in this class checks
     * arrivalMethods against them.
     */
    public static final String SHIP = "Ship";
    public static final String STORE_PICKUP = "Pickup";
    public static final String DELIVERY = "Delivery";

    /**
     * Android finds this field by its exact name CREATOR when unparceling, so it must stay public
     * static final; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<FulfillmentDetails> CREATOR = new Parcelable.Creator<FulfillmentDetails>() {
        @Override
        public FulfillmentDetails createFromParcel(Parcel source) {
            return new FulfillmentDetails(source);
        }

        @Override
        public FulfillmentDetails[] newArray(int size) {
            // The new array holds only nulls; Android fills it when unparceling typed arrays.
            return new FulfillmentDetails[size];
        }
    };

    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("storeId")
    @Expose
    private Integer storeId;
    @SerializedName("inStockInd")
    @Expose
    private Boolean inStockInd;
    /**
     * salePrice is a primitive float, so a missing JSON key leaves 0.0, while regularPrice keeps
     * the raw text.
     */
    @SerializedName("salePrice")
    @Expose
    private float salePrice;

    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    /**
     * The list starts empty, so Gson leaves it empty when the key is absent; an explicit JSON
     * null, setArrivalMethods(null) or a null list read back from a Parcel makes it null.
     */
    @SerializedName("arrivalMethods")
    @Expose
    private List<String> arrivalMethods = new ArrayList<>();
    @SerializedName("marketPlaceItemInd")
    @Expose
    private Boolean marketPlaceItemInd;
    @SerializedName("freeShippingEligInd")
    @Expose
    private Boolean freeShippingEligInd;
    @SerializedName("preSellInd")
    @Expose
    private Boolean preSellInd;
    /**
     * Because the type is Object, Gson stores whatever JSON type arrives (a map, list, String,
     * Double or Boolean); this field is not parceled.
     */
    @SerializedName("preSellReleaseDate")
    @Expose
    private Object preSellReleaseDate;
    @SerializedName("freeShippingThreshold")
    @Expose
    private float freeShippingThreshold;
    @SerializedName("freeDelivery")
    @Expose
    private Boolean freeDelivery;

    @SerializedName("ksn")
    @Expose
    private String ksn;

    private int quantity = 1;
    /**
     * This stays a raw Gson JsonObject rather than a typed model; it is not parceled, so it is
     * null after unparceling.
     */
    @SerializedName("defaultSeller")
    @Expose
    private JsonObject defaultSeller;

    @SerializedName("marketplaceDeliveryOptions")
    @Expose
    private MarketplaceDeliveryOptions[] marketplaceDeliveryOptions;

    @SerializedName("productVariant")
    @Expose
    private String productVariant;

    /**
     * This is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("mailable")
    @Expose
    private boolean mailable;

    /**
     * No args constructor for use in serialization
     */
    public FulfillmentDetails() {
    }

    /**
     * Each read must mirror writeToParcel line for line; adding, removing or reordering a field on
     * one side only shifts every later value and misreads the stream. Boxed fields use readValue
     * because writeValue records a type tag that lets null round-trip; readString and
     * createStringArrayList likewise return null when null was written.
     */
    protected FulfillmentDetails(Parcel in) {
        this.partNum = in.readString();
        this.storeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inStockInd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.salePrice = in.readFloat();
        this.regularPrice = in.readString();
        this.arrivalMethods = in.createStringArrayList();
        this.marketPlaceItemInd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.freeShippingEligInd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.preSellInd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.freeShippingThreshold = in.readFloat();
        this.freeDelivery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ksn = in.readString();
        this.productVariant = in.readString();
        this.quantity = in.readInt();
        // writeValue boxed mailable, so the cast returns a Boolean that is then unboxed; it cannot
        // be null, because the source field is primitive.
        this.mailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Boolean getInStockInd() {
        return inStockInd;
    }

    public void setInStockInd(Boolean inStockInd) {
        this.inStockInd = inStockInd;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     * This returns the live list, not a copy, so changes the caller makes alter this object.
     */
    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public void setArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
    }

    public Boolean getMarketPlaceItemInd() {
        return marketPlaceItemInd;
    }

    public void setMarketPlaceItemInd(Boolean marketPlaceItemInd) {
        this.marketPlaceItemInd = marketPlaceItemInd;
    }

    public Boolean getFreeShippingEligInd() {
        return freeShippingEligInd;
    }

    public void setFreeShippingEligInd(Boolean freeShippingEligInd) {
        this.freeShippingEligInd = freeShippingEligInd;
    }

    public Boolean getPreSellInd() {
        return preSellInd;
    }

    public void setPreSellInd(Boolean preSellInd) {
        this.preSellInd = preSellInd;
    }

    public Object getPreSellReleaseDate() {
        return preSellReleaseDate;
    }

    public void setPreSellReleaseDate(Object preSellReleaseDate) {
        this.preSellReleaseDate = preSellReleaseDate;
    }

    public float getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public void setFreeShippingThreshold(float freeShippingThreshold) {
        this.freeShippingThreshold = freeShippingThreshold;
    }

    public Boolean getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(Boolean freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public JsonObject getDefaultSeller() {
        return defaultSeller;
    }

    public void setDefaultSeller(JsonObject defaultSeller) {
        this.defaultSeller = defaultSeller;
    }

    public String getProductVariant() {
        return productVariant;
    }

    public void setProductVariant(String productVariant) {
        this.productVariant = productVariant;
    }

    public boolean isMailable() {
        return mailable;
    }

    public void setMailable(boolean mailable) {
        this.mailable = mailable;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.partNum);
        dest.writeValue(this.storeId);
        dest.writeValue(this.inStockInd);
        dest.writeFloat(this.salePrice);
        dest.writeString(this.regularPrice);
        dest.writeStringList(this.arrivalMethods);
        dest.writeValue(this.marketPlaceItemInd);
        dest.writeValue(this.freeShippingEligInd);
        dest.writeValue(this.preSellInd);
        dest.writeFloat(this.freeShippingThreshold);
        dest.writeValue(this.freeDelivery);
        dest.writeString(this.ksn);
        dest.writeString(this.productVariant);
        dest.writeInt(this.quantity);
        dest.writeValue(this.mailable);
    }

    /**
     * This is true only when the array is non-null and has at least one entry; a JSON null, an
     * empty array or an object rebuilt from a Parcel gives false.
     */
    public boolean hasMarketplaceDeliveryOptions() {
        return marketplaceDeliveryOptions != null &&
                marketplaceDeliveryOptions.length > 0;
    }
}
