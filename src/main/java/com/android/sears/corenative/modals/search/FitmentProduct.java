/*
 * Holds one vehicle-fitment product as Gson reads it from a JSON response that mostly uses
 * PascalCase keys, and converts it into the generic SearchItemDetail used for search results.
 * toItem copies naming fields onto the item and builds a SearchItemAdditionalAttributeModel from
 * the pricing, fulfilment and indicator strings. It wraps the store origin and the image URL in
 * one-element lists and attaches the nested price object without converting it. Indicator strings
 * become booleans through Boolean.valueOf, and attributes the source lacks are set to false or
 * null explicitly. FitmentProducts.toSearchItemDetailsArrayList calls toItem once per product.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every JSON value except price is kept as a String, including prices, counts and flags.
 * Conversion to other types happens only inside toItem.
 */
public class FitmentProduct implements Serializable {

    /**
     * Besides being copied as the part number, this value forms the last segment of the SEO URL
     * that toItem builds.
     */
    @Expose
    @SerializedName("PartNumber")
    private String partNumber;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("ImageURL")
    private String imageURL;
    @Expose
    @SerializedName("CutPrice")
    private String cutPrice;
    @Expose
    @SerializedName("SaleIndicator")
    private String saleIndicator;
    @Expose
    @SerializedName("StockIndicator")
    private String stockIndicator;
    @Expose
    @SerializedName("SpuInd")
    private String spuInd;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("ResInd")
    private String resInd;
    @Expose
    @SerializedName("PbType")
    private String pbType;
    @Expose
    @SerializedName("SkuPartNumber")
    private String skuPartNumber;
    @Expose
    @SerializedName("PromoInd")
    private String promoInd;
    @Expose
    @SerializedName("DefaultFullfillment")
    private String defaultFullfillment;
    @Expose
    @SerializedName("DirectDelivery")
    private String directDelivery;
    @Expose
    @SerializedName("BrandName")
    private String brandName;
    /**
     * Turned into a boolean in toItem. Only the text "true", in any letter case, gives true; null
     * or any other text gives false.
     */
    @Expose
    @SerializedName("ClearanceIndicator")
    private String clearanceIndicator;
    /**
     * toItem uses this one value for both the display price and the sale price.
     */
    @Expose
    @SerializedName("DisplayPrice")
    private String displayPrice;
    @Expose
    @SerializedName("CatEntryId")
    private String catEntryId;
    @Expose
    @SerializedName("BeanType")
    private String beanType;
    @Expose
    @SerializedName("MfgPartNumber")
    private String mfgPartNumber;
    @Expose
    @SerializedName("KsnValue")
    private String ksnValue;
    /**
     * toItem wraps this single value in a one-element list, because the target model expects a
     * list of origins.
     */
    @Expose
    @SerializedName("StoreOrigin")
    private String storeOrigin;
    @Expose
    @SerializedName("SellerCount")
    private String sellerCount;
    @Expose
    @SerializedName("AutomotiveDivision")
    private String automotiveDivision;
    @Expose
    @SerializedName("NewBundleExperience")
    private String newBundleExperience;
    /**
     * Parsed the same way as ClearanceIndicator, so a missing value converts to false.
     */
    @Expose
    @SerializedName("ZipCodeRequired")
    private String zipCodeRequired;
    /**
     * Unlike most keys in this class, this one and localAdPriceInd are camelCase in the JSON, so
     * their SerializedName values must keep that case.
     */
    @Expose
    @SerializedName("savingsPercent")
    private String savingsPercent;
    @Expose
    @SerializedName("localAdPriceInd")
    private String localAdPriceInd;

    /**
     * No-argument constructor that Gson can use to create an instance before filling fields from
     * JSON. Every field starts null.
     */
    public FitmentProduct() {
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public void setSavingsPercent(String savingsPercent) {
        this.savingsPercent = savingsPercent;
    }

    public String getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(String localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

    /**
     * @return The partNumber
     */
    public String getPartNumber() {
        return partNumber;
    }

    /**
     * @param partNumber The PartNumber
     */
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The imageURL
     */
    public String getImageURL() {
        return imageURL;
    }

    /**
     * @param imageURL The ImageURL
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * @return The cutPrice
     */
    public String getCutPrice() {
        return cutPrice;
    }

    /**
     * @param cutPrice The CutPrice
     */
    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    /**
     * @return The stockIndicator
     */
    public String getStockIndicator() {
        return stockIndicator;
    }

    /**
     * @param stockIndicator The StockIndicator
     */
    public void setStockIndicator(String stockIndicator) {
        this.stockIndicator = stockIndicator;
    }

    /**
     * @return The spuInd
     */
    public String getSpuInd() {
        return spuInd;
    }

    /**
     * @param spuInd The SpuInd
     */
    public void setSpuInd(String spuInd) {
        this.spuInd = spuInd;
    }

    /**
     * @return The source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source The Source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return The resInd
     */
    public String getResInd() {
        return resInd;
    }

    /**
     * @param resInd The ResInd
     */
    public void setResInd(String resInd) {
        this.resInd = resInd;
    }

    /**
     * @return The pbType
     */
    public String getPbType() {
        return pbType;
    }

    /**
     * @param pbType The PbType
     */
    public void setPbType(String pbType) {
        this.pbType = pbType;
    }

    /**
     * @return The skuPartNumber
     */
    public String getSkuPartNumber() {
        return skuPartNumber;
    }

    /**
     * @param skuPartNumber The SkuPartNumber
     */
    public void setSkuPartNumber(String skuPartNumber) {
        this.skuPartNumber = skuPartNumber;
    }

    /**
     * @return The promoInd
     */
    public String getPromoInd() {
        return promoInd;
    }

    /**
     * @param promoInd The PromoInd
     */
    public void setPromoInd(String promoInd) {
        this.promoInd = promoInd;
    }

    /**
     * @return The defaultFullfillment
     */
    public String getDefaultFullfillment() {
        return defaultFullfillment;
    }

    /**
     * @param defaultFullfillment The DefaultFullfillment
     */
    public void setDefaultFullfillment(String defaultFullfillment) {
        this.defaultFullfillment = defaultFullfillment;
    }

    /**
     * @return The directDelivery
     */
    public String getDirectDelivery() {
        return directDelivery;
    }

    /**
     * @param directDelivery The DirectDelivery
     */
    public void setDirectDelivery(String directDelivery) {
        this.directDelivery = directDelivery;
    }

    /**
     * @return The brandName
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * @param brandName The BrandName
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * @return The clearanceIndicator
     */
    public String getClearanceIndicator() {
        return clearanceIndicator;
    }

    /**
     * @param clearanceIndicator The ClearanceIndicator
     */
    public void setClearanceIndicator(String clearanceIndicator) {
        this.clearanceIndicator = clearanceIndicator;
    }

    /**
     * @return The saleIndicator
     */
    public String getSaleIndicator() {
        return saleIndicator;
    }

    /**
     * @param saleIndicator The SaleIndicator
     */
    public void setSaleIndicator(String saleIndicator) {
        this.saleIndicator = saleIndicator;
    }

    /**
     * @return The displayPrice
     */
    public String getDisplayPrice() {
        return displayPrice;
    }

    /**
     * @param displayPrice The DisplayPrice
     */
    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    /**
     * @return The catEntryId
     */
    public String getCatEntryId() {
        return catEntryId;
    }

    /**
     * @param catEntryId The CatEntryId
     */
    public void setCatEntryId(String catEntryId) {
        this.catEntryId = catEntryId;
    }

    /**
     * @return The beanType
     */
    public String getBeanType() {
        return beanType;
    }

    /**
     * @param beanType The BeanType
     */
    public void setBeanType(String beanType) {
        this.beanType = beanType;
    }

    /**
     * @return The mfgPartNumber
     */
    public String getMfgPartNumber() {
        return mfgPartNumber;
    }

    /**
     * @param mfgPartNumber The MfgPartNumber
     */
    public void setMfgPartNumber(String mfgPartNumber) {
        this.mfgPartNumber = mfgPartNumber;
    }

    /**
     * @return The ksnValue
     */
    public String getKsnValue() {
        return ksnValue;
    }

    /**
     * @param ksnValue The KsnValue
     */
    public void setKsnValue(String ksnValue) {
        this.ksnValue = ksnValue;
    }

    /**
     * @return The storeOrigin
     */
    public String getStoreOrigin() {
        return storeOrigin;
    }

    /**
     * @param storeOrigin The StoreOrigin
     */
    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    /**
     * @return The sellerCount
     */
    public String getSellerCount() {
        return sellerCount;
    }

    /**
     * @param sellerCount The SellerCount
     */
    public void setSellerCount(String sellerCount) {
        this.sellerCount = sellerCount;
    }

    /**
     * @return The automotiveDivision
     */
    public String getAutomotiveDivision() {
        return automotiveDivision;
    }

    /**
     * @param automotiveDivision The AutomotiveDivision
     */
    public void setAutomotiveDivision(String automotiveDivision) {
        this.automotiveDivision = automotiveDivision;
    }

    /**
     * @return The newBundleExperience
     */
    public String getNewBundleExperience() {
        return newBundleExperience;
    }

    /**
     * @param newBundleExperience The NewBundleExperience
     */
    public void setNewBundleExperience(String newBundleExperience) {
        this.newBundleExperience = newBundleExperience;
    }

    /**
     * @return The zipCodeRequired
     */
    public String getZipCodeRequired() {
        return zipCodeRequired;
    }

    /**
     * @param zipCodeRequired The ZipCodeRequired
     */
    public void setZipCodeRequired(String zipCodeRequired) {
        this.zipCodeRequired = zipCodeRequired;
    }

    /**
     * Static so callers can map a product reference that may be null. A null model yields a fresh
     * SearchItemDetail with nothing set instead of throwing. Otherwise the flags listed below are
     * set explicitly, so the result does not rely on SearchItemAdditionalAttributeModel defaults
     * for them.
     */
    public static SearchItemDetail toItem(FitmentProduct model){
        SearchItemDetail searchItemDetail=new SearchItemDetail();
        if(model==null){
            return searchItemDetail;
        }
       // Fields the fitment data has no source for, such as the hook-logic and swatch flags and
       // the consumer rating, are forced to false or null rather than left unset.
       searchItemDetail.setBrandName(model.getBrandName());
        searchItemDetail.setIsHookLogicItem(false);
        searchItemDetail.setName(model.getName());
        searchItemDetail.setPartNum(model.getPartNumber());
        searchItemDetail.setSource(model.getSource());
        searchItemDetail.setSwatchesInd(false);
        searchItemDetail.setValueConsumerRating(null);
        searchItemDetail.setValueConsumerRating(null);
        searchItemDetail.setSearchHookItem(null);

        //additional attributes

        SearchItemAdditionalAttributeModel  searchItemAdditionalAttributeModel= new SearchItemAdditionalAttributeModel();

        // The additional attributes are filled on a new model and attached to the item only after
        // every field has been set.
        searchItemAdditionalAttributeModel.setBeanType(model.getBeanType());
        searchItemAdditionalAttributeModel.setCatEntryId(model.getCatEntryId());
        // Boolean.valueOf(String) gives true only for "true", ignoring case. A missing or
        // differently spelled indicator therefore means the item is not on clearance.
        searchItemAdditionalAttributeModel.setClearanceInd(Boolean.valueOf(model.getClearanceIndicator()));
        searchItemAdditionalAttributeModel.setCutPrice(model.getCutPrice());
        searchItemAdditionalAttributeModel.setDefaultFulfillment(model.getDefaultFullfillment());
        searchItemAdditionalAttributeModel.setDisplayPrice(model.getDisplayPrice());
        // The fitment response has no energy-star or delivery flags, so these are fixed to false.
        searchItemAdditionalAttributeModel.setEnergyStarCompliant(false);
        searchItemAdditionalAttributeModel.setFreeDeliveryInd(false);
        searchItemAdditionalAttributeModel.setFreeShippingInd(false);
        // A null ZipCodeRequired converts to false, so no zip code is asked for.
        searchItemAdditionalAttributeModel.setIsZipCodeRequired(Boolean.valueOf(model.getZipCodeRequired()));
        searchItemAdditionalAttributeModel.setItemType(null);
        searchItemAdditionalAttributeModel.setMapPriceDesc(null);
        searchItemAdditionalAttributeModel.setNextDayDeliveryInd(false);
        searchItemAdditionalAttributeModel.setPbType(model.getPbType());
        searchItemAdditionalAttributeModel.setNumReview(null);
        searchItemAdditionalAttributeModel.setRating(null);
        // Takes the same DisplayPrice text as the display price, so both fields hold identical
        // values, for example 89.99 in each.
        searchItemAdditionalAttributeModel.setSalePrice(model.getDisplayPrice());
        // This null is overwritten a few steps later by the part-number path, so the final SEO URL
        // is always that path.
        searchItemAdditionalAttributeModel.setSeoUrl(null);
        searchItemAdditionalAttributeModel.setSavingsAmount(null);
        // The model has a savings percent but no savings amount, so only the percent is carried
        // over and the amount above stays null.
        searchItemAdditionalAttributeModel.setSavingsPercent(model.getSavingsPercent());
        // Built by string concatenation: a part number of ABC123 gives
        // /automotive-tire-or-battery/ABC123, and a null part number gives a path ending in the
        // text null.
        searchItemAdditionalAttributeModel.setSeoUrl("/automotive-tire-or-battery/"+model.getPartNumber());
        // The single origin is wrapped because the target takes a list. A null origin still
        // produces a one-element list holding null.
        ArrayList<String> origin =new ArrayList<>();
        origin.add(model.getStoreOrigin());
        searchItemAdditionalAttributeModel.setStoreOrigin(origin);
        searchItemAdditionalAttributeModel.setShowAKHIMessage(null);
        searchItemAdditionalAttributeModel.setSywrccmemberPrice(null);
        searchItemAdditionalAttributeModel.setSywrmemberPrice(null);
        // Same wrapping for the image: the list always has exactly one ImageUrl entry, even when
        // ImageURL is null.
        ArrayList<SearchItemAdditionalAttributeModel.ImageUrl> imageUrls = new ArrayList<>();
        // ImageUrl is an inner class, so it has to be created through an instance of
        // SearchItemAdditionalAttributeModel. The same instance that later receives the list is
        // used here.
        SearchItemAdditionalAttributeModel.ImageUrl imageUrl= searchItemAdditionalAttributeModel.new ImageUrl();
        imageUrl.setImageUrl(model.getImageURL());
        imageUrls.add(imageUrl);
        searchItemAdditionalAttributeModel.setImageURLS(imageUrls);

        searchItemDetail.setAdditionalAttributes(searchItemAdditionalAttributeModel);
        // The nested price object that Gson built from the price key is passed on without
        // conversion. It is null when the key is absent.
        searchItemDetail.setPrice(model.getPriceNode());

        return searchItemDetail;

    }

    /**
     * Private accessor called from toItem on the model argument; it is reachable there because
     * both are members of this class.
     */
    private SearchItemPrice getPriceNode() {
        return this.price ;
    }

    /**
     * Unlike the other fields, this is a nested SearchItemPrice object that Gson deserializes
     * directly from the lowercase price key.
     */
    @Expose
    @SerializedName("price")
    private  SearchItemPrice price ;
}
