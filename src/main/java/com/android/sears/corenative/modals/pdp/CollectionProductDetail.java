/*
 * Models one product-detail response: Gson maps each @SerializedName key onto a field, and these
 * fields sit on top of what GenericProductDetail already holds. The long constructor splits its
 * arguments between this class's own fields and the inherited setters for part number, image URLs
 * and description name. Each property has a getter and a setter, and all but mainImageURL and
 * bundleGroupProductList also have a with-method that sets the value and returns this, so calls
 * can be chained. No accessor copies, checks or converts its value, so lists and Object fields
 * come back exactly as stored and stay shared with whoever passed them in.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization of an instance needs every non-transient
 * field value here to be serializable too, including whatever sits in the Object-typed fields.
 */
public class CollectionProductDetail extends GenericProductDetail implements Serializable {

    /**
     * The item count is kept as the raw JSON string. Nothing here parses it, so callers must
     * handle null or non-numeric text themselves.
     */
    @SerializedName("totalItems")
    @Expose
    private String totalItems;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: by default a String, a Double
     * for numbers, a Boolean, a map for objects or a list for arrays. Callers must check the
     * runtime type before use.
     */
    @SerializedName("longDescription")
    @Expose
    private Object longDescription;
    /**
     * Null when the key is absent, because no default is set.
     */
    @SerializedName("offers")
    @Expose
    private Offers offers;
    /**
     * Defaults to an empty list, so a missing key still reads as no arrival methods. An explicit
     * JSON null or a null setter argument replaces the list with null.
     */
    @SerializedName("arrivalMethods")
    @Expose
    private List<String> arrivalMethods = new ArrayList<String>();
    @SerializedName("soldBy")
    @Expose
    private String soldBy;
    /**
     * Object-typed like longDescription, so its runtime type follows the JSON value. Nothing in
     * this class reads it.
     */
    @SerializedName("collectionProducts")
    @Expose
    private Object collectionProducts;
    /**
     * Nested bundle data: each BundleProduct holds a list of BundleGroupList entries. The list
     * starts empty.
     */
    @SerializedName("bundleProducts")
    @Expose
    private ArrayList<BundleProduct> bundleProducts = new ArrayList<BundleProduct>();
    /**
     * The boolean flags stay false when their JSON key is absent or null, because Gson leaves a
     * primitive at its Java default in both cases.
     */
    @SerializedName("dodEligibleInd")
    @Expose
    private boolean dodEligibleInd;
    /**
     * This flag is independent of bundleProducts: nothing here checks that bundleInd is true only
     * when bundleProducts is non-empty.
     */
    @SerializedName("bundleInd")
    @Expose
    private boolean bundleInd;
    @SerializedName("outfitInd")
    @Expose
    private boolean outfitInd;
    @SerializedName("seoUrl")
    @Expose
    private String seoUrl;
    @SerializedName("catentryId")
    @Expose
    private String catentryId;
    @SerializedName("highlightsInd")
    @Expose
    private boolean highlightsInd;
    /**
     * Set separately from highlightsInd. Nothing here keeps the flag and this Object in step, so
     * either can be set without the other.
     */
    @SerializedName("productHighlights")
    @Expose
    private Object productHighlights;
    /**
     * Held as a string rather than a boolean, so whatever text the JSON carries is kept as is, and
     * callers decide how to read it.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private String isZipCodeRequired;
    @SerializedName("memberStatus")
    @Expose
    private String memberStatus;
    /**
     * Object-typed like longDescription, so a JSON number arrives as a Double and an object as a
     * map. Nothing here converts it to a price.
     */
    @SerializedName("memberPrice")
    @Expose
    private Object memberPrice;
    @SerializedName("priceType")
    @Expose
    private String priceType;
    /**
     * Kept as text; no arithmetic or formatting is done on it here.
     */
    @SerializedName("savings")
    @Expose
    private String savings;
    @SerializedName("mainImageURL")
    @Expose
    private String mainImageURL;
    /**
     * Starts empty; each entry is an Indicator parsed from the JSON array under "indicators".
     */
    @SerializedName("indicators")
    @Expose
    private List<Indicator> indicators = new ArrayList<Indicator>();
    @SerializedName("hierarchies")
    @Expose
    private Hierarchies hierarchies;
    private ArrayList<BundleGroup> bundleGroupProductList;

    /**
     * Returns null unless a list was set; unlike the other lists in this class, this one has no
     * empty default.
     */
    public ArrayList<BundleGroup> getBundleGroupProductList() {
        return bundleGroupProductList;
    }

    /**
     * Stores the reference as given. Passing null restores the unset state, which the getter
     * reports as null.
     */
    public void setBundleGroupProductList(ArrayList<BundleGroup> bundleGroupProductList) {
        this.bundleGroupProductList = bundleGroupProductList;
    }
    /**
     * No args constructor for use in serialization
     * 
     */
    public CollectionProductDetail() {
    }

    /**
     * Copies each argument reference as given; productId, imageUrl and productTitle go to the
     * inherited part number, image URLs and description name. quantity, price, averageRating and
     * model have no field to hold them and are not kept. Lists are not copied, and a null list
     * argument replaces the empty default.
     */
    public CollectionProductDetail(String mainImageURL, String productId, List<String> imageUrl, String quantity,
            String totalItems, String price, String averageRating, String productTitle, String shortDescription,
            Object longDescription, String model, Offers offers,
            List<String> arrivalMethods, String soldBy, Object collectionProducts,
            ArrayList<BundleProduct> bundleProducts, boolean dodEligibleInd, boolean bundleInd, boolean outfitInd,
            String seoUrl, String catentryId, boolean highlightsInd, Object productHighlights, String isZipCodeRequired,
            String memberStatus, Object memberPrice, String priceType, String savings, List<Indicator> indicators,
            Hierarchies hierarchies) {
        // Written straight to this class's field, which the overridden getMainImageURL and
        // setMainImageURL below also use. Code that calls those methods through a
        // GenericProductDetail reference therefore gets this value.
        this.mainImageURL = mainImageURL;
        // The next three calls go to inherited setters, so these values are handled by the parent
        // and are not stored in any field declared here.
        setPartNum(productId);
        setImageUrls(imageUrl);
        setDescriptionName(productTitle);
        this.totalItems = totalItems;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.offers = offers;
        this.arrivalMethods = arrivalMethods;
        this.soldBy = soldBy;
        this.collectionProducts = collectionProducts;
        this.bundleProducts = bundleProducts;
        this.dodEligibleInd = dodEligibleInd;
        this.bundleInd = bundleInd;
        this.outfitInd = outfitInd;
        this.seoUrl = seoUrl;
        this.catentryId = catentryId;
        this.highlightsInd = highlightsInd;
        this.productHighlights = productHighlights;
        this.isZipCodeRequired = isZipCodeRequired;
        this.memberStatus = memberStatus;
        this.memberPrice = memberPrice;
        this.priceType = priceType;
        this.savings = savings;
        this.indicators = indicators;
        this.hierarchies = hierarchies;
    }

    /**
     * 
     * @return
     *     The totalItems
     */
    public String getTotalItems() {
        return totalItems;
    }

    /**
     * 
     * @param totalItems
     *     The totalItems
     */
    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * Shows the chaining shape every with-method shares: new
     * CollectionProductDetail().withTotalItems("2").withSoldBy(s) sets both fields on one instance
     * and yields that same instance.
     */
    public CollectionProductDetail withTotalItems(String totalItems) {
        this.totalItems = totalItems;
        return this;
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
     * @param shortDescription
     *     The shortDescription
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public CollectionProductDetail withShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     * 
     * @return
     *     The longDescription
     */
    public Object getLongDescription() {
        return longDescription;
    }

    /**
     * 
     * @param longDescription
     *     The longDescription
     */
    public void setLongDescription(Object longDescription) {
        this.longDescription = longDescription;
    }

    public CollectionProductDetail withLongDescription(Object longDescription) {
        this.longDescription = longDescription;
        return this;
    }

    /**
     * 
     * @return
     *     The offers
     */
    public Offers getOffers() {
        return offers;
    }

    /**
     * 
     * @param offers
     *     The offers
     */
    public void setOffers(Offers offers) {
        this.offers = offers;
    }

    public CollectionProductDetail withOffers(Offers offers) {
        this.offers = offers;
        return this;
    }

    /**
     * 
     * @return
     *     The arrivalMethods
     */
    public List<String> getArrivalMethods() {
        // Returns the stored list itself, so adding to or clearing the result changes this object.
        return arrivalMethods;
    }

    /**
     * 
     * @param arrivalMethods
     *     The arrivalMethods
     */
    public void setArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
    }

    public CollectionProductDetail withArrivalMethods(List<String> arrivalMethods) {
        this.arrivalMethods = arrivalMethods;
        return this;
    }

    /**
     * 
     * @return
     *     The soldBy
     */
    public String getSoldBy() {
        return soldBy;
    }

    /**
     * 
     * @param soldBy
     *     The soldBy
     */
    public void setSoldBy(String soldBy) {
        this.soldBy = soldBy;
    }

    public CollectionProductDetail withSoldBy(String soldBy) {
        this.soldBy = soldBy;
        return this;
    }

    /**
     * 
     * @return
     *     The collectionProducts
     */
    public Object getCollectionProducts() {
        // Returns the raw Object; check its runtime type before casting.
        return collectionProducts;
    }

    /**
     * 
     * @param collectionProducts
     *     The collectionProducts
     */
    public void setCollectionProducts(Object collectionProducts) {
        this.collectionProducts = collectionProducts;
    }

    public CollectionProductDetail withCollectionProducts(Object collectionProducts) {
        this.collectionProducts = collectionProducts;
        return this;
    }

    /**
     * 
     * @return
     *     The bundleProducts
     */
    public ArrayList<BundleProduct> getBundleProducts() {
        // Returns the live list. It is null only if null was set or came from the JSON.
        return bundleProducts;
    }

    /**
     * 
     * @param bundleProducts
     *     The bundleProducts
     */
    public void setBundleProducts(ArrayList<BundleProduct> bundleProducts) {
        this.bundleProducts = bundleProducts;
    }

    public CollectionProductDetail withBundleProducts(ArrayList<BundleProduct> bundleProducts) {
        this.bundleProducts = bundleProducts;
        return this;
    }

    /**
     * 
     * @return
     *     The dodEligibleInd
     */
    public boolean isDodEligibleInd() {
        return dodEligibleInd;
    }

    /**
     * 
     * @param dodEligibleInd
     *     The dodEligibleInd
     */
    public void setDodEligibleInd(boolean dodEligibleInd) {
        this.dodEligibleInd = dodEligibleInd;
    }

    public CollectionProductDetail withDodEligibleInd(boolean dodEligibleInd) {
        this.dodEligibleInd = dodEligibleInd;
        return this;
    }

    /**
     * 
     * @return
     *     The bundleInd
     */
    public boolean isBundleInd() {
        return bundleInd;
    }

    /**
     * 
     * @param bundleInd
     *     The bundleInd
     */
    public void setBundleInd(boolean bundleInd) {
        this.bundleInd = bundleInd;
    }

    public CollectionProductDetail withBundleInd(boolean bundleInd) {
        this.bundleInd = bundleInd;
        return this;
    }

    /**
     * 
     * @return
     *     The outfitInd
     */
    public boolean isOutfitInd() {
        return outfitInd;
    }

    /**
     * 
     * @param outfitInd
     *     The outfitInd
     */
    public void setOutfitInd(boolean outfitInd) {
        this.outfitInd = outfitInd;
    }

    public CollectionProductDetail withOutfitInd(boolean outfitInd) {
        this.outfitInd = outfitInd;
        return this;
    }

    /**
     * 
     * @return
     *     The seoUrl
     */
    public String getSeoUrl() {
        return seoUrl;
    }

    /**
     * 
     * @param seoUrl
     *     The seoUrl
     */
    public void setSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
    }

    public CollectionProductDetail withSeoUrl(String seoUrl) {
        this.seoUrl = seoUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The catentryId
     */
    public String getCatentryId() {
        return catentryId;
    }

    /**
     * 
     * @param catentryId
     *     The catentryId
     */
    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    public CollectionProductDetail withCatentryId(String catentryId) {
        this.catentryId = catentryId;
        return this;
    }

    /**
     * 
     * @return
     *     The highlightsInd
     */
    public boolean isHighlightsInd() {
        return highlightsInd;
    }

    /**
     * 
     * @param highlightsInd
     *     The highlightsInd
     */
    public void setHighlightsInd(boolean highlightsInd) {
        this.highlightsInd = highlightsInd;
    }

    public CollectionProductDetail withHighlightsInd(boolean highlightsInd) {
        this.highlightsInd = highlightsInd;
        return this;
    }

    /**
     * 
     * @return
     *     The productHighlights
     */
    public Object getProductHighlights() {
        return productHighlights;
    }

    /**
     * 
     * @param productHighlights
     *     The productHighlights
     */
    public void setProductHighlights(Object productHighlights) {
        this.productHighlights = productHighlights;
    }

    public CollectionProductDetail withProductHighlights(Object productHighlights) {
        this.productHighlights = productHighlights;
        return this;
    }

    /**
     * 
     * @return
     *     The isZipCodeRequired
     */
    public String getIsZipCodeRequired() {
        // Returns the raw string; no boolean parsing happens here.
        return isZipCodeRequired;
    }

    /**
     * 
     * @param isZipCodeRequired
     *     The isZipCodeRequired
     */
    public void setIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    public CollectionProductDetail withIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
        return this;
    }

    /**
     * 
     * @return
     *     The memberStatus
     */
    public String getMemberStatus() {
        return memberStatus;
    }

    /**
     * 
     * @param memberStatus
     *     The memberStatus
     */
    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public CollectionProductDetail withMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
        return this;
    }

    /**
     * 
     * @return
     *     The memberPrice
     */
    public Object getMemberPrice() {
        return memberPrice;
    }

    /**
     * 
     * @param memberPrice
     *     The memberPrice
     */
    public void setMemberPrice(Object memberPrice) {
        this.memberPrice = memberPrice;
    }

    public CollectionProductDetail withMemberPrice(Object memberPrice) {
        this.memberPrice = memberPrice;
        return this;
    }

    /**
     * 
     * @return
     *     The priceType
     */
    public String getPriceType() {
        return priceType;
    }

    /**
     * 
     * @param priceType
     *     The priceType
     */
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public CollectionProductDetail withPriceType(String priceType) {
        this.priceType = priceType;
        return this;
    }

    /**
     * 
     * @return
     *     The savings
     */
    public String getSavings() {
        return savings;
    }

    /**
     * 
     * @param savings
     *     The savings
     */
    public void setSavings(String savings) {
        this.savings = savings;
    }

    public CollectionProductDetail withSavings(String savings) {
        this.savings = savings;
        return this;
    }

    /**
     * 
     * @return
     *     The mainImageURL
     */
    @Override
    public String getMainImageURL() {
        // Overrides the parent getter to return this class's own mainImageURL field, which is set
        // by the constructor or by the setter below.
        return mainImageURL;
    }

    /**
     * 
     * @param mainImageURL
     *     The mainImageURL
     */
    @Override
    public void setMainImageURL(String mainImageURL) {
        // Overrides the parent setter and writes only this class's field; this property has no
        // with-method.
        this.mainImageURL = mainImageURL;
    }

    /**
     * 
     * @return
     *     The indicators
     */
    public List<Indicator> getIndicators() {
        // Returns the stored list, an empty list by default, without copying it.
        return indicators;
    }

    /**
     * 
     * @param indicators
     *     The indicators
     */
    public void setIndicators(List<Indicator> indicators) {
        this.indicators = indicators;
    }

    public CollectionProductDetail withIndicators(List<Indicator> indicators) {
        this.indicators = indicators;
        return this;
    }

    /**
     * 
     * @return
     *     The hierarchies
     */
    public Hierarchies getHierarchies() {
        // Null unless the JSON or a setter supplied a Hierarchies object.
        return hierarchies;
    }

    /**
     * 
     * @param hierarchies
     *     The hierarchies
     */
    public void setHierarchies(Hierarchies hierarchies) {
        this.hierarchies = hierarchies;
    }

    public CollectionProductDetail withHierarchies(Hierarchies hierarchies) {
        this.hierarchies = hierarchies;
        return this;
    }

}
