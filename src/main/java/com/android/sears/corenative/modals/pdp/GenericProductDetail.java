/*
 * Product-page model that Gson fills from JSON, holding string prices, image and video URLs, brand
 * details and several flags. Most fields map from the keys in @SerializedName;
 * isSoftHardlineProduct and itemPartNum have no annotation and get values through their setters.
 * Java serialization writes every non-transient field, so NewPriceModel and SpecialOfferModel must
 * themselves be Serializable, or writing this object throws NotSerializableException.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenericProductDetail implements Serializable {

    /**
     * The field is protected, so subclasses and classes in this package can read or replace the
     * price model directly; no setter exists.
     */
    @SerializedName("price")
    @Expose
    protected NewPriceModel price;
    @SerializedName("specialOffer")
    @Expose
    private SpecialOfferModel specialOffer;
    /**
     * The list starts empty, so an absent key leaves an empty list; an explicit JSON null or
     * setImageUrls(null) makes it null.
     */
    @SerializedName("imageUrls")
    @Expose
    private List<String> imageUrls = new ArrayList<>();
    @SerializedName("mainVideoURL")
    @Expose
    private String mainVideoURL;
    /**
     * The same empty default applies: an absent key gives an empty list and a JSON null gives
     * null.
     */
    @SerializedName("videoUrls")
    @Expose
    private List<String> videoUrls = new ArrayList<>();
    /**
     * The JSON key is mainImageUrl while the field and accessors spell URL; the field can be
     * renamed without breaking parsing as long as this annotation stays.
     */
    @SerializedName("mainImageUrl")
    @Expose
    private String mainImageURL;
    @SerializedName("descriptionName")
    @Expose
    private String descriptionName;
    /**
     * Prices and storeId are strings here, unlike the numeric types in FulfillmentDetails, so
     * callers must parse them before comparing or doing arithmetic.
     */
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("salePrice")
    @Expose
    private String salePrice;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * Primitive flags read false when their key is absent, while the boxed onlineOnlyPrice stays
     * null.
     */
    @SerializedName("hotbuyInd")
    @Expose
    private boolean hotbuyInd;
    @SerializedName("vendorStockNo")
    @Expose
    private String vendorStockNo;
    @SerializedName("sywRdmElig")
    @Expose
    private boolean sywRdmElig;
    @SerializedName("onlineOnlyPrice")
    @Expose
    private Boolean onlineOnlyPrice;
    @SerializedName("mapPriceStory")
    @Expose
    private String mapPriceStory;
    @SerializedName("mapDisplay")
    @Expose
    private String mapDisplay;
    @SerializedName("mapMessage")
    @Expose
    private String mapMessage;

    /**
     * Gson has no annotated key for this field, so it defaults to false until
     * setSoftHardlineProduct runs.
     */
    private boolean isSoftHardlineProduct;
    /**
     * This value is stored separately from partNum; setting one never changes the other.
     */
    private String itemPartNum;

    public SpecialOfferModel getSpecialOffer() {
        return specialOffer;
    }

    public String getVendorStockNo() {
        return vendorStockNo;
    }

    public void setonlineOnlyPrice(Boolean onlineOnlyPrice) {
        this.onlineOnlyPrice = onlineOnlyPrice;
    }

    public Boolean getOnlineOnlyPrice() {
        return onlineOnlyPrice;
    }

    public void setMapPriceStory() {
        this.mapPriceStory = mapPriceStory;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public void setMapDisplay() {
        this.mapDisplay = mapDisplay;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public void setMapMessage() {
        this.mapMessage = mapMessage;
    }

    public String getMapMessage() {
        return mapMessage;
    }


    public boolean isSoftHardlineProduct() {
        return isSoftHardlineProduct;
    }

    public void setSoftHardlineProduct(boolean softHardlineProduct) {
        isSoftHardlineProduct = softHardlineProduct;
    }


    public String getMainVideoURL() {
        return mainVideoURL;
    }

    public void setMainVideoURL(String mainVideoURL) {
        this.mainVideoURL = mainVideoURL;
    }

    /**
     * This returns the live list, so edits the caller makes change this object.
     */
    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * This returns the live list, not a copy.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getMainImageURL() {
        return mainImageURL;
    }

    public void setMainImageURL(String mainImageURL) {
        this.mainImageURL = mainImageURL;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setItemPartNum(String itemPartNum){
        this.itemPartNum=itemPartNum;
    }

    public String getItemPartNum(){
        return this.itemPartNum;
    }

    public boolean isHotbuyInd() {
        return hotbuyInd;
    }

    public void setHotbuyInd(boolean hotbuyInd) {
        this.hotbuyInd = hotbuyInd;
    }

    public void setVendorStockNo(String vendorStockNo) {
        this.vendorStockNo = vendorStockNo;
    }

    public NewPriceModel getPrice() {
        return price;
    }

    public boolean isSywRdmElig() {
        return sywRdmElig;
    }

    public void setSywRdmElig(boolean sywRdmElig) {
        this.sywRdmElig = sywRdmElig;
    }

}
