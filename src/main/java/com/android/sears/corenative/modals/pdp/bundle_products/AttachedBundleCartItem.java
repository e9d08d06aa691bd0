/*
 * Holds one item record decoded from JSON as a plain data object that Gson fills by reflection,
 * matching each JSON key to the field whose @SerializedName carries that key. No method computes,
 * checks or converts anything: each getter returns the stored reference and each setter replaces
 * it, so prices, flags and lists stay exactly as the payload or a caller left them. Typed fields
 * hold prices, identifiers and a few nested objects, while many keys are kept as raw Object values
 * whose runtime type depends on the JSON shape. The class is Serializable so a whole item can
 * travel through Java serialization.
 */
package com.android.sears.corenative.modals.pdp.bundle_products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each nested type referenced here and
 * whatever sits in the Object fields at runtime must itself be serializable, or writeObject throws
 * NotSerializableException. With no serialVersionUID declared, the JVM derives one from the class
 * shape, so adding, removing or retyping a field makes copies serialized before the change fail to
 * read with InvalidClassException.
 */
public class AttachedBundleCartItem implements Serializable {

    @SerializedName("cartItemId")
    @Expose
    private String cartItemId;
    /**
     * Gson writes null fields only when built with serializeNulls, so turning an item with a null
     * partNum or other null field back into JSON drops those keys entirely rather than emitting
     * null.
     */
    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("catalogId")
    @Expose
    private String catalogId;
    @SerializedName("soldBy")
    @Expose
    private String soldBy;
    @SerializedName("imageId")
    @Expose
    private String imageId;
    /**
     * Kept as text, not a number: Gson's String adapter takes a JSON number token as its literal
     * text, so a payload value of 2 arrives as "2" and a boolean true as "true". Code doing
     * arithmetic must parse it, handling null when the key is absent and NumberFormatException for
     * text such as "2.0" passed to Integer.parseInt.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("pickUpStore")
    @Expose
    private String pickUpStore;
    /**
     * Prices are boxed Double, so a missing or null key leaves null rather than 0.0, and unboxing
     * it into a double or adding it to another price throws NullPointerException. Gson reads 19.99
     * into the nearest binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004 and need
     * rounding before they are shown.
     */
    @SerializedName("salePrice")
    @Expose
    private Double salePrice;
    /**
     * Each price field is copied from its own key with no link to the others, so code that expects
     * finalPrice to equal unitPrice times quantity, or totalPrice to include taxAmount, must check
     * that itself.
     */
    @SerializedName("finalPrice")
    @Expose
    private Double finalPrice;
    @SerializedName("saleSubtotalPrice")
    @Expose
    private Double saleSubtotalPrice;
    @SerializedName("unitPrice")
    @Expose
    private Double unitPrice;
    @SerializedName("unitSubtotalPrice")
    @Expose
    private Double unitSubtotalPrice;
    @SerializedName("taxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("totalPrice")
    @Expose
    private Double totalPrice;
    @SerializedName("totalDiscountAmount")
    @Expose
    private Double totalDiscountAmount;
    @SerializedName("fulfillmentMethod")
    @Expose
    private String fulfillmentMethod;
    @SerializedName("fulfillmentLocation")
    @Expose
    private String fulfillmentLocation;
    /**
     * Object-typed keys take whatever Gson's default object adapter builds: null stays null, a
     * string becomes String, true becomes Boolean, any number becomes Double (so 3 reads back as
     * 3.0), a JSON object becomes a LinkedTreeMap and an array an ArrayList. A cast to one
     * specific type must allow for each of these shapes.
     */
    @SerializedName("giftReceiptInd")
    @Expose
    private Object giftReceiptInd;
    @SerializedName("priceOverrideInfo")
    @Expose
    private Object priceOverrideInfo;
    /**
     * Nested types are built through their own annotated fields; a missing or null key leaves this
     * reference null, so a chained call on getItem991Info() needs a null check first.
     */
    @SerializedName("item991Info")
    @Expose
    private Item991Info item991Info;
    @SerializedName("options")
    @Expose
    private Object options;
    @SerializedName("validationResults")
    @Expose
    private Object validationResults;
    /**
     * Starts as an empty ArrayList because Gson runs the implicit no-argument constructor, so a
     * payload without this key keeps the empty list. An explicit "promotions": null in the JSON,
     * or setPromotions(null), replaces it with null, so the empty default is not guaranteed. Gson
     * uses the generic signature to build each array element as a Promotion.
     */
    @SerializedName("promotions")
    @Expose
    private List<Promotion> promotions = new ArrayList<>();
    @SerializedName("fulfillmentMode")
    @Expose
    private Object fulfillmentMode;
    @SerializedName("freeFulfillmentFlag")
    @Expose
    private Object freeFulfillmentFlag;
    @SerializedName("arrivalMethod")
    @Expose
    private String arrivalMethod;
    @SerializedName("fulfillment")
    @Expose
    private String fulfillment;
    @SerializedName("fulfillmentDate")
    @Expose
    private Object fulfillmentDate;
    /**
     * Fulfillment amounts sit apart from the item prices; combining charge, tax and discount means
     * checking each for null, since 5.0 + null throws while 5.0 + 0.0 gives 5.0.
     */
    @SerializedName("fulfillmentCharge")
    @Expose
    private Double fulfillmentCharge;
    @SerializedName("fulfillmentTax")
    @Expose
    private Double fulfillmentTax;
    @SerializedName("totalFulfillmentDiscountAmount")
    @Expose
    private Double totalFulfillmentDiscountAmount;
    @SerializedName("variantOptions")
    @Expose
    private Object variantOptions;
    /**
     * Savings and member price are independent boxed values; a null here does not imply zero
     * savings, only that the key was absent or null in the payload.
     */
    @SerializedName("memberSavings")
    @Expose
    private Double memberSavings;
    @SerializedName("memberPrice")
    @Expose
    private Double memberPrice;
    @SerializedName("fulfillmentAddressId")
    @Expose
    private String fulfillmentAddressId;
    @SerializedName("duration")
    @Expose
    private Object duration;
    @SerializedName("haulAwayType")
    @Expose
    private Object haulAwayType;
    @SerializedName("notificationEmail")
    @Expose
    private Object notificationEmail;
    @SerializedName("notificationPhoneNumber")
    @Expose
    private Object notificationPhoneNumber;
    @SerializedName("uncoverItemOnDelivery")
    @Expose
    private Object uncoverItemOnDelivery;
    @SerializedName("installable")
    @Expose
    private String installable;
    @SerializedName("productConfigurations")
    @Expose
    private Object productConfigurations;
    @SerializedName("craftsmanClubSavings")
    @Expose
    private Double craftsmanClubSavings;
    @SerializedName("storePrice")
    @Expose
    private Double storePrice;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("giftCardNumber")
    @Expose
    private Object giftCardNumber;
    /**
     * Typed Double while the neighbouring gift-card keys are Object, so a quoted amount such as
     * "25.00" is still parsed by Gson's double reader into 25.0, whereas the Object siblings keep
     * a quoted value as a String. Quoted text that is not a number makes Gson throw
     * JsonSyntaxException for the whole item.
     */
    @SerializedName("giftCardAmount")
    @Expose
    private Double giftCardAmount;
    @SerializedName("giftCardPin")
    @Expose
    private Object giftCardPin;
    @SerializedName("giftCardDate")
    @Expose
    private Object giftCardDate;
    @SerializedName("gcToName")
    @Expose
    private Object gcToName;
    @SerializedName("gcFromName")
    @Expose
    private Object gcFromName;
    @SerializedName("gcComments")
    @Expose
    private Object gcComments;
    @SerializedName("vgcEmail")
    @Expose
    private Object vgcEmail;
    @SerializedName("vgcImageUrl")
    @Expose
    private Object vgcImageUrl;
    @SerializedName("transferSalesStore")
    @Expose
    private Object transferSalesStore;
    @SerializedName("nonMemberSavings")
    @Expose
    private Double nonMemberSavings;
    @SerializedName("regularPriceTotal")
    @Expose
    private Double regularPriceTotal;
    @SerializedName("waterFilterSubscriptionEligible")
    @Expose
    private Object waterFilterSubscriptionEligible;
    /**
     * Stored as text, so a quoted code keeps leading zeros exactly as sent; a bare JSON number
     * arrives as its literal token text instead. Comparisons against these codes should therefore
     * use String.equals on the exact form the payload uses.
     */
    @SerializedName("line")
    @Expose
    private String line;
    @SerializedName("subline")
    @Expose
    private String subline;
    @SerializedName("division")
    @Expose
    private String division;
    @SerializedName("sublinevar")
    @Expose
    private String sublinevar;
    @SerializedName("waterFilterSubscription")
    @Expose
    private Object waterFilterSubscription;
    @SerializedName("splInstruction")
    @Expose
    private Object splInstruction;
    @SerializedName("utilityHaulawayEligible")
    @Expose
    private String utilityHaulawayEligible;
    @SerializedName("parentProductId")
    @Expose
    private String parentProductId;
    @SerializedName("source")
    @Expose
    private Object source;
    @SerializedName("c2cIndicator")
    @Expose
    private String c2cIndicator;
    @SerializedName("redemptionOffers")
    @Expose
    private Object redemptionOffers;
    /**
     * Both reward summaries are nested objects left null when their keys are absent, so display
     * code must guard each before reading inner values.
     */
    @SerializedName("sywrMemberOnlySavings")
    @Expose
    private SywrMemberOnlySavings sywrMemberOnlySavings;
    @SerializedName("earnPointsSummary")
    @Expose
    private EarnPointsSummary earnPointsSummary;
    @SerializedName("availabilityInfo")
    @Expose
    private Object availabilityInfo;
    @SerializedName("freeInstallationSelectedFlag")
    @Expose
    private Object freeInstallationSelectedFlag;
    @SerializedName("onlinePrice")
    @Expose
    private Double onlinePrice;
    @SerializedName("bundleProductId")
    @Expose
    private Object bundleProductId;
    @SerializedName("giftWrapEligible")
    @Expose
    private Object giftWrapEligible;
    @SerializedName("fufillBy")
    @Expose
    private Object fufillBy;
    @SerializedName("modelNo")
    @Expose
    private String modelNo;
    @SerializedName("recyclingfeeText")
    @Expose
    private Object recyclingfeeText;
    /**
     * Held as the literal number text, so 0.0725 arrives as "0.0725" and Double.parseDouble
     * recovers 0.0725; nothing here scales, rounds or validates the rate.
     */
    @SerializedName("taxRate")
    @Expose
    private String taxRate;
    @SerializedName("presell")
    @Expose
    private Presell presell;
    /**
     * Flag stored as String, not Boolean: a JSON true arrives as "true", so tests must use a
     * string comparison such as "true".equals(getIsOptional()), which also treats null as false,
     * instead of a boolean check.
     */
    @SerializedName("isOptional")
    @Expose
    private String isOptional;
    /**
     * Same default rule as promotions: empty when the key is missing, null when the payload sends
     * null. Elements that are numbers or booleans become their text, while an element that is a
     * JSON object makes Gson fail with JsonSyntaxException.
     */
    @SerializedName("availableArrivalMethods")
    @Expose
    private List<String> availableArrivalMethods = new ArrayList<>();
    @SerializedName("mapRuleForItem")
    @Expose
    private Object mapRuleForItem;
    @SerializedName("scimCode")
    @Expose
    private Object scimCode;
    @SerializedName("ipdEligible")
    @Expose
    private Object ipdEligible;
    @SerializedName("bundleId")
    @Expose
    private String bundleId;
    /**
     * Boxed Boolean, so a missing key leaves null and if (getWaterFilterInd()) throws
     * NullPointerException; Boolean.TRUE.equals(...) treats null as false. Gson also accepts a
     * quoted value through Boolean.parseBoolean, so "true" reads as true and any other text, such
     * as "Y", reads as false.
     */
    @SerializedName("waterFilterInd")
    @Expose
    private Boolean waterFilterInd;
    @SerializedName("fulfillmentStartTime")
    @Expose
    private Object fulfillmentStartTime;
    @SerializedName("fulfillmentEndTime")
    @Expose
    private Object fulfillmentEndTime;
    /**
     * Same boxed-Boolean rules as waterFilterInd apply to this flag and to sywExclusiveInd below.
     */
    @SerializedName("saveForLaterInd")
    @Expose
    private Boolean saveForLaterInd;
    @SerializedName("sywExclusiveInd")
    @Expose
    private Boolean sywExclusiveInd;
    /**
     * Read independently of regularPriceTotal above; neither is derived from the other or from
     * quantity here.
     */
    @SerializedName("regularPrice")
    @Expose
    private Double regularPrice;
    @SerializedName("redeemedPointsXRDollarValue")
    @Expose
    private Object redeemedPointsXRDollarValue;
    @SerializedName("additionalCharges")
    @Expose
    private Object additionalCharges;
    @SerializedName("ksn")
    @Expose
    private String ksn;
    @SerializedName("localAdDetails")
    @Expose
    private Object localAdDetails;
    @SerializedName("rebateEligibilityInd")
    @Expose
    private Object rebateEligibilityInd;
    @SerializedName("curbsidePickupEligibleFlag")
    @Expose
    private Object curbsidePickupEligibleFlag;
    @SerializedName("parentOrderDetails")
    @Expose
    private Object parentOrderDetails;
    @SerializedName("giftRegistryDetails")
    @Expose
    private Object giftRegistryDetails;
    @SerializedName("thirdPartyPickUp")
    @Expose
    private Object thirdPartyPickUp;
    /**
     * The only price-like key held as String, so it keeps the payload's literal text: 19.9 stays
     * "19.9" and is not padded to two decimals or made comparable with the Double prices without
     * parsing.
     */
    @SerializedName("itemPricePostDiscount")
    @Expose
    private String itemPricePostDiscount;
    @SerializedName("giftMessageEligible")
    @Expose
    private Object giftMessageEligible;
    @SerializedName("giftReceiptEligible")
    @Expose
    private Object giftReceiptEligible;
    @SerializedName("pickUpStoreType")
    @Expose
    private String pickUpStoreType;
    @SerializedName("issEligibilityFlag")
    @Expose
    private Object issEligibilityFlag;
    /**
     * Nested object left null when absent, like the other typed nested fields.
     */
    @SerializedName("hierarchies")
    @Expose
    private Hierarchies hierarchies;
    @SerializedName("disposalFee")
    @Expose
    private Object disposalFee;
    @SerializedName("isUVDInd")
    @Expose
    private Object isUVDInd;
    @SerializedName("mountingCost")
    @Expose
    private Object mountingCost;
    @SerializedName("clearancePrice")
    @Expose
    private Object clearancePrice;
    @SerializedName("recyclingFee")
    @Expose
    private Object recyclingFee;
    @SerializedName("electronicWasteFee")
    @Expose
    private Object electronicWasteFee;
    @SerializedName("promotionPrice")
    @Expose
    private Object promotionPrice;
    @SerializedName("salesTax")
    @Expose
    private Object salesTax;
    /**
     * Nested object left null when absent; reads through it need the same null guard as
     * hierarchies.
     */
    @SerializedName("priceFrequencyDetails")
    @Expose
    private PriceFrequencyDetails priceFrequencyDetails;
    @SerializedName("rtiOverrideFlag")
    @Expose
    private Object rtiOverrideFlag;
    @SerializedName("isAutomotiveInd")
    @Expose
    private Object isAutomotiveInd;
    @SerializedName("hookupIncluded")
    @Expose
    private Object hookupIncluded;
    /**
     * Flag kept as text like isOptional, so a JSON boolean arrives as "true" or "false" and a null
     * check or null-safe comparison comes before use.
     */
    @SerializedName("memberPriceFlag")
    @Expose
    private String memberPriceFlag;
    @SerializedName("freeShipAvailable")
    @Expose
    private Object freeShipAvailable;
    @SerializedName("maxShipElig")
    @Expose
    private Object maxShipElig;
    @SerializedName("storeUnitNumber")
    @Expose
    private Object storeUnitNumber;
    /**
     * Last of the Object-typed keys; like the others, it keeps whatever shape Gson's object
     * adapter produced and is written back out using its runtime type.
     */
    @SerializedName("defaultSCIMCode")
    @Expose
    private Object defaultSCIMCode;

    /**
     * Accessors carry no logic: each returns the field as it stands and may return null whenever
     * the key was missing, null in the payload, or never set.
     */
    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getSoldBy() {
        return soldBy;
    }

    public void setSoldBy(String soldBy) {
        this.soldBy = soldBy;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Returns the raw text, which is null when the key was missing; callers must parse it before
     * using it as a count.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPickUpStore() {
        return pickUpStore;
    }

    public void setPickUpStore(String pickUpStore) {
        this.pickUpStore = pickUpStore;
    }

    /**
     * Returns the boxed value; assigning it to a primitive double throws NullPointerException when
     * the price was absent.
     */
    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public Double getSaleSubtotalPrice() {
        return saleSubtotalPrice;
    }

    public void setSaleSubtotalPrice(Double saleSubtotalPrice) {
        this.saleSubtotalPrice = saleSubtotalPrice;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getUnitSubtotalPrice() {
        return unitSubtotalPrice;
    }

    public void setUnitSubtotalPrice(Double unitSubtotalPrice) {
        this.unitSubtotalPrice = unitSubtotalPrice;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(Double totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public String getFulfillmentMethod() {
        return fulfillmentMethod;
    }

    public void setFulfillmentMethod(String fulfillmentMethod) {
        this.fulfillmentMethod = fulfillmentMethod;
    }

    public String getFulfillmentLocation() {
        return fulfillmentLocation;
    }

    public void setFulfillmentLocation(String fulfillmentLocation) {
        this.fulfillmentLocation = fulfillmentLocation;
    }

    /**
     * The result may be a String, Boolean, Double, LinkedTreeMap, ArrayList or null depending on
     * the JSON value, so check with instanceof before casting.
     */
    public Object getGiftReceiptInd() {
        return giftReceiptInd;
    }

    public void setGiftReceiptInd(Object giftReceiptInd) {
        this.giftReceiptInd = giftReceiptInd;
    }

    public Object getPriceOverrideInfo() {
        return priceOverrideInfo;
    }

    public void setPriceOverrideInfo(Object priceOverrideInfo) {
        this.priceOverrideInfo = priceOverrideInfo;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this item too.
     */
    public Item991Info getItem991Info() {
        return item991Info;
    }

    public void setItem991Info(Item991Info item991Info) {
        this.item991Info = item991Info;
    }

    public Object getOptions() {
        return options;
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    public Object getValidationResults() {
        return validationResults;
    }

    public void setValidationResults(Object validationResults) {
        this.validationResults = validationResults;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this item; after a later setPromotions call, earlier holders keep the old list.
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

    /**
     * Stores the caller's list reference as is, with no null check and no copy, so later edits by
     * the caller show up in this item.
     */
    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public Object getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(Object fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public Object getFreeFulfillmentFlag() {
        return freeFulfillmentFlag;
    }

    public void setFreeFulfillmentFlag(Object freeFulfillmentFlag) {
        this.freeFulfillmentFlag = freeFulfillmentFlag;
    }

    public String getArrivalMethod() {
        return arrivalMethod;
    }

    public void setArrivalMethod(String arrivalMethod) {
        this.arrivalMethod = arrivalMethod;
    }

    public String getFulfillment() {
        return fulfillment;
    }

    public void setFulfillment(String fulfillment) {
        this.fulfillment = fulfillment;
    }

    public Object getFulfillmentDate() {
        return fulfillmentDate;
    }

    public void setFulfillmentDate(Object fulfillmentDate) {
        this.fulfillmentDate = fulfillmentDate;
    }

    public Double getFulfillmentCharge() {
        return fulfillmentCharge;
    }

    public void setFulfillmentCharge(Double fulfillmentCharge) {
        this.fulfillmentCharge = fulfillmentCharge;
    }

    public Double getFulfillmentTax() {
        return fulfillmentTax;
    }

    public void setFulfillmentTax(Double fulfillmentTax) {
        this.fulfillmentTax = fulfillmentTax;
    }

    public Double getTotalFulfillmentDiscountAmount() {
        return totalFulfillmentDiscountAmount;
    }

    public void setTotalFulfillmentDiscountAmount(Double totalFulfillmentDiscountAmount) {
        this.totalFulfillmentDiscountAmount = totalFulfillmentDiscountAmount;
    }

    public Object getVariantOptions() {
        return variantOptions;
    }

    public void setVariantOptions(Object variantOptions) {
        this.variantOptions = variantOptions;
    }

    public Double getMemberSavings() {
        return memberSavings;
    }

    public void setMemberSavings(Double memberSavings) {
        this.memberSavings = memberSavings;
    }

    public Double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getFulfillmentAddressId() {
        return fulfillmentAddressId;
    }

    public void setFulfillmentAddressId(String fulfillmentAddressId) {
        this.fulfillmentAddressId = fulfillmentAddressId;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getHaulAwayType() {
        return haulAwayType;
    }

    public void setHaulAwayType(Object haulAwayType) {
        this.haulAwayType = haulAwayType;
    }

    public Object getNotificationEmail() {
        return notificationEmail;
    }

    public void setNotificationEmail(Object notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public Object getNotificationPhoneNumber() {
        return notificationPhoneNumber;
    }

    public void setNotificationPhoneNumber(Object notificationPhoneNumber) {
        this.notificationPhoneNumber = notificationPhoneNumber;
    }

    public Object getUncoverItemOnDelivery() {
        return uncoverItemOnDelivery;
    }

    public void setUncoverItemOnDelivery(Object uncoverItemOnDelivery) {
        this.uncoverItemOnDelivery = uncoverItemOnDelivery;
    }

    public String getInstallable() {
        return installable;
    }

    public void setInstallable(String installable) {
        this.installable = installable;
    }

    public Object getProductConfigurations() {
        return productConfigurations;
    }

    public void setProductConfigurations(Object productConfigurations) {
        this.productConfigurations = productConfigurations;
    }

    public Double getCraftsmanClubSavings() {
        return craftsmanClubSavings;
    }

    public void setCraftsmanClubSavings(Double craftsmanClubSavings) {
        this.craftsmanClubSavings = craftsmanClubSavings;
    }

    public Double getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(Double storePrice) {
        this.storePrice = storePrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Object getGiftCardNumber() {
        return giftCardNumber;
    }

    public void setGiftCardNumber(Object giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    /**
     * A null here means no amount was sent; it is not the same as 0.0.
     */
    public Double getGiftCardAmount() {
        return giftCardAmount;
    }

    public void setGiftCardAmount(Double giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public Object getGiftCardPin() {
        return giftCardPin;
    }

    public void setGiftCardPin(Object giftCardPin) {
        this.giftCardPin = giftCardPin;
    }

    public Object getGiftCardDate() {
        return giftCardDate;
    }

    public void setGiftCardDate(Object giftCardDate) {
        this.giftCardDate = giftCardDate;
    }

    public Object getGcToName() {
        return gcToName;
    }

    public void setGcToName(Object gcToName) {
        this.gcToName = gcToName;
    }

    public Object getGcFromName() {
        return gcFromName;
    }

    public void setGcFromName(Object gcFromName) {
        this.gcFromName = gcFromName;
    }

    public Object getGcComments() {
        return gcComments;
    }

    public void setGcComments(Object gcComments) {
        this.gcComments = gcComments;
    }

    public Object getVgcEmail() {
        return vgcEmail;
    }

    public void setVgcEmail(Object vgcEmail) {
        this.vgcEmail = vgcEmail;
    }

    public Object getVgcImageUrl() {
        return vgcImageUrl;
    }

    public void setVgcImageUrl(Object vgcImageUrl) {
        this.vgcImageUrl = vgcImageUrl;
    }

    public Object getTransferSalesStore() {
        return transferSalesStore;
    }

    public void setTransferSalesStore(Object transferSalesStore) {
        this.transferSalesStore = transferSalesStore;
    }

    public Double getNonMemberSavings() {
        return nonMemberSavings;
    }

    public void setNonMemberSavings(Double nonMemberSavings) {
        this.nonMemberSavings = nonMemberSavings;
    }

    public Double getRegularPriceTotal() {
        return regularPriceTotal;
    }

    public void setRegularPriceTotal(Double regularPriceTotal) {
        this.regularPriceTotal = regularPriceTotal;
    }

    public Object getWaterFilterSubscriptionEligible() {
        return waterFilterSubscriptionEligible;
    }

    public void setWaterFilterSubscriptionEligible(Object waterFilterSubscriptionEligible) {
        this.waterFilterSubscriptionEligible = waterFilterSubscriptionEligible;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getSubline() {
        return subline;
    }

    public void setSubline(String subline) {
        this.subline = subline;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getSublinevar() {
        return sublinevar;
    }

    public void setSublinevar(String sublinevar) {
        this.sublinevar = sublinevar;
    }

    public Object getWaterFilterSubscription() {
        return waterFilterSubscription;
    }

    public void setWaterFilterSubscription(Object waterFilterSubscription) {
        this.waterFilterSubscription = waterFilterSubscription;
    }

    public Object getSplInstruction() {
        return splInstruction;
    }

    public void setSplInstruction(Object splInstruction) {
        this.splInstruction = splInstruction;
    }

    public String getUtilityHaulawayEligible() {
        return utilityHaulawayEligible;
    }

    public void setUtilityHaulawayEligible(String utilityHaulawayEligible) {
        this.utilityHaulawayEligible = utilityHaulawayEligible;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public String getC2cIndicator() {
        return c2cIndicator;
    }

    public void setC2cIndicator(String c2cIndicator) {
        this.c2cIndicator = c2cIndicator;
    }

    public Object getRedemptionOffers() {
        return redemptionOffers;
    }

    public void setRedemptionOffers(Object redemptionOffers) {
        this.redemptionOffers = redemptionOffers;
    }

    public SywrMemberOnlySavings getSywrMemberOnlySavings() {
        return sywrMemberOnlySavings;
    }

    public void setSywrMemberOnlySavings(SywrMemberOnlySavings sywrMemberOnlySavings) {
        this.sywrMemberOnlySavings = sywrMemberOnlySavings;
    }

    public EarnPointsSummary getEarnPointsSummary() {
        return earnPointsSummary;
    }

    public void setEarnPointsSummary(EarnPointsSummary earnPointsSummary) {
        this.earnPointsSummary = earnPointsSummary;
    }

    public Object getAvailabilityInfo() {
        return availabilityInfo;
    }

    public void setAvailabilityInfo(Object availabilityInfo) {
        this.availabilityInfo = availabilityInfo;
    }

    public Object getFreeInstallationSelectedFlag() {
        return freeInstallationSelectedFlag;
    }

    public void setFreeInstallationSelectedFlag(Object freeInstallationSelectedFlag) {
        this.freeInstallationSelectedFlag = freeInstallationSelectedFlag;
    }

    public Double getOnlinePrice() {
        return onlinePrice;
    }

    public void setOnlinePrice(Double onlinePrice) {
        this.onlinePrice = onlinePrice;
    }

    public Object getBundleProductId() {
        return bundleProductId;
    }

    public void setBundleProductId(Object bundleProductId) {
        this.bundleProductId = bundleProductId;
    }

    public Object getGiftWrapEligible() {
        return giftWrapEligible;
    }

    public void setGiftWrapEligible(Object giftWrapEligible) {
        this.giftWrapEligible = giftWrapEligible;
    }

    public Object getFufillBy() {
        return fufillBy;
    }

    public void setFufillBy(Object fufillBy) {
        this.fufillBy = fufillBy;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public Object getRecyclingfeeText() {
        return recyclingfeeText;
    }

    public void setRecyclingfeeText(Object recyclingfeeText) {
        this.recyclingfeeText = recyclingfeeText;
    }

    /**
     * Returns the literal text; Double.parseDouble throws NumberFormatException on non-numeric
     * text and NullPointerException on null.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public Presell getPresell() {
        return presell;
    }

    public void setPresell(Presell presell) {
        this.presell = presell;
    }

    /**
     * Returns text, so "false" is a non-null, non-empty string and must not be treated as true
     * just because it is present.
     */
    public String getIsOptional() {
        return isOptional;
    }

    public void setIsOptional(String isOptional) {
        this.isOptional = isOptional;
    }

    /**
     * Same sharing rules as getPromotions: the live list, possibly empty, possibly null.
     */
    public List<String> getAvailableArrivalMethods() {
        return availableArrivalMethods;
    }

    /**
     * Keeps the caller's reference; passing null makes later getAvailableArrivalMethods calls
     * return null rather than an empty list.
     */
    public void setAvailableArrivalMethods(List<String> availableArrivalMethods) {
        this.availableArrivalMethods = availableArrivalMethods;
    }

    public Object getMapRuleForItem() {
        return mapRuleForItem;
    }

    public void setMapRuleForItem(Object mapRuleForItem) {
        this.mapRuleForItem = mapRuleForItem;
    }

    public Object getScimCode() {
        return scimCode;
    }

    public void setScimCode(Object scimCode) {
        this.scimCode = scimCode;
    }

    public Object getIpdEligible() {
        return ipdEligible;
    }

    public void setIpdEligible(Object ipdEligible) {
        this.ipdEligible = ipdEligible;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * May return null, so unbox only after a null check.
     */
    public Boolean getWaterFilterInd() {
        return waterFilterInd;
    }

    public void setWaterFilterInd(Boolean waterFilterInd) {
        this.waterFilterInd = waterFilterInd;
    }

    public Object getFulfillmentStartTime() {
        return fulfillmentStartTime;
    }

    public void setFulfillmentStartTime(Object fulfillmentStartTime) {
        this.fulfillmentStartTime = fulfillmentStartTime;
    }

    public Object getFulfillmentEndTime() {
        return fulfillmentEndTime;
    }

    public void setFulfillmentEndTime(Object fulfillmentEndTime) {
        this.fulfillmentEndTime = fulfillmentEndTime;
    }

    public Boolean getSaveForLaterInd() {
        return saveForLaterInd;
    }

    public void setSaveForLaterInd(Boolean saveForLaterInd) {
        this.saveForLaterInd = saveForLaterInd;
    }

    public Boolean getSywExclusiveInd() {
        return sywExclusiveInd;
    }

    public void setSywExclusiveInd(Boolean sywExclusiveInd) {
        this.sywExclusiveInd = sywExclusiveInd;
    }

    public Double getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(Double regularPrice) {
        this.regularPrice = regularPrice;
    }

    public Object getRedeemedPointsXRDollarValue() {
        return redeemedPointsXRDollarValue;
    }

    public void setRedeemedPointsXRDollarValue(Object redeemedPointsXRDollarValue) {
        this.redeemedPointsXRDollarValue = redeemedPointsXRDollarValue;
    }

    public Object getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(Object additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public Object getLocalAdDetails() {
        return localAdDetails;
    }

    public void setLocalAdDetails(Object localAdDetails) {
        this.localAdDetails = localAdDetails;
    }

    public Object getRebateEligibilityInd() {
        return rebateEligibilityInd;
    }

    public void setRebateEligibilityInd(Object rebateEligibilityInd) {
        this.rebateEligibilityInd = rebateEligibilityInd;
    }

    public Object getCurbsidePickupEligibleFlag() {
        return curbsidePickupEligibleFlag;
    }

    public void setCurbsidePickupEligibleFlag(Object curbsidePickupEligibleFlag) {
        this.curbsidePickupEligibleFlag = curbsidePickupEligibleFlag;
    }

    public Object getParentOrderDetails() {
        return parentOrderDetails;
    }

    public void setParentOrderDetails(Object parentOrderDetails) {
        this.parentOrderDetails = parentOrderDetails;
    }

    public Object getGiftRegistryDetails() {
        return giftRegistryDetails;
    }

    public void setGiftRegistryDetails(Object giftRegistryDetails) {
        this.giftRegistryDetails = giftRegistryDetails;
    }

    public Object getThirdPartyPickUp() {
        return thirdPartyPickUp;
    }

    public void setThirdPartyPickUp(Object thirdPartyPickUp) {
        this.thirdPartyPickUp = thirdPartyPickUp;
    }

    /**
     * Text as received; convert before comparing with the Double price fields.
     */
    public String getItemPricePostDiscount() {
        return itemPricePostDiscount;
    }

    public void setItemPricePostDiscount(String itemPricePostDiscount) {
        this.itemPricePostDiscount = itemPricePostDiscount;
    }

    public Object getGiftMessageEligible() {
        return giftMessageEligible;
    }

    public void setGiftMessageEligible(Object giftMessageEligible) {
        this.giftMessageEligible = giftMessageEligible;
    }

    public Object getGiftReceiptEligible() {
        return giftReceiptEligible;
    }

    public void setGiftReceiptEligible(Object giftReceiptEligible) {
        this.giftReceiptEligible = giftReceiptEligible;
    }

    public String getPickUpStoreType() {
        return pickUpStoreType;
    }

    public void setPickUpStoreType(String pickUpStoreType) {
        this.pickUpStoreType = pickUpStoreType;
    }

    public Object getIssEligibilityFlag() {
        return issEligibilityFlag;
    }

    public void setIssEligibilityFlag(Object issEligibilityFlag) {
        this.issEligibilityFlag = issEligibilityFlag;
    }

    public Hierarchies getHierarchies() {
        return hierarchies;
    }

    public void setHierarchies(Hierarchies hierarchies) {
        this.hierarchies = hierarchies;
    }

    public Object getDisposalFee() {
        return disposalFee;
    }

    public void setDisposalFee(Object disposalFee) {
        this.disposalFee = disposalFee;
    }

    public Object getIsUVDInd() {
        return isUVDInd;
    }

    public void setIsUVDInd(Object isUVDInd) {
        this.isUVDInd = isUVDInd;
    }

    public Object getMountingCost() {
        return mountingCost;
    }

    public void setMountingCost(Object mountingCost) {
        this.mountingCost = mountingCost;
    }

    public Object getClearancePrice() {
        return clearancePrice;
    }

    public void setClearancePrice(Object clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public Object getRecyclingFee() {
        return recyclingFee;
    }

    public void setRecyclingFee(Object recyclingFee) {
        this.recyclingFee = recyclingFee;
    }

    public Object getElectronicWasteFee() {
        return electronicWasteFee;
    }

    public void setElectronicWasteFee(Object electronicWasteFee) {
        this.electronicWasteFee = electronicWasteFee;
    }

    public Object getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(Object promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public Object getSalesTax() {
        return salesTax;
    }

    public void setSalesTax(Object salesTax) {
        this.salesTax = salesTax;
    }

    public PriceFrequencyDetails getPriceFrequencyDetails() {
        return priceFrequencyDetails;
    }

    public void setPriceFrequencyDetails(PriceFrequencyDetails priceFrequencyDetails) {
        this.priceFrequencyDetails = priceFrequencyDetails;
    }

    public Object getRtiOverrideFlag() {
        return rtiOverrideFlag;
    }

    public void setRtiOverrideFlag(Object rtiOverrideFlag) {
        this.rtiOverrideFlag = rtiOverrideFlag;
    }

    public Object getIsAutomotiveInd() {
        return isAutomotiveInd;
    }

    public void setIsAutomotiveInd(Object isAutomotiveInd) {
        this.isAutomotiveInd = isAutomotiveInd;
    }

    public Object getHookupIncluded() {
        return hookupIncluded;
    }

    public void setHookupIncluded(Object hookupIncluded) {
        this.hookupIncluded = hookupIncluded;
    }

    public String getMemberPriceFlag() {
        return memberPriceFlag;
    }

    public void setMemberPriceFlag(String memberPriceFlag) {
        this.memberPriceFlag = memberPriceFlag;
    }

    public Object getFreeShipAvailable() {
        return freeShipAvailable;
    }

    public void setFreeShipAvailable(Object freeShipAvailable) {
        this.freeShipAvailable = freeShipAvailable;
    }

    public Object getMaxShipElig() {
        return maxShipElig;
    }

    public void setMaxShipElig(Object maxShipElig) {
        this.maxShipElig = maxShipElig;
    }

    public Object getStoreUnitNumber() {
        return storeUnitNumber;
    }

    public void setStoreUnitNumber(Object storeUnitNumber) {
        this.storeUnitNumber = storeUnitNumber;
    }

    public Object getDefaultSCIMCode() {
        return defaultSCIMCode;
    }

    /**
     * Object setters accept any type, so a value set here that is not serializable breaks Java
     * serialization of the whole item, and Gson writes it out according to its runtime type.
     */
    public void setDefaultSCIMCode(Object defaultSCIMCode) {
        this.defaultSCIMCode = defaultSCIMCode;
    }

}
