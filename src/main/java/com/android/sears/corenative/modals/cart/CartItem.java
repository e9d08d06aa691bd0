/*
 * Holds one cart line as Gson reads it from a JSON cart payload. Each private field is bound to a
 * single JSON key through its @SerializedName value, and each public method either returns or
 * replaces one field, with no computation, validation or rule linking fields. Gson creates
 * instances by reflection through the implicit no-argument constructor, so field initializers run
 * before any key is applied. A key the payload leaves out therefore keeps its field at the initial
 * value. Keys with an open shape are typed Object, nested structures are bound to their own model
 * classes, and flags and amounts are split between Boolean, Double and String.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes the whole object graph. Writing an instance throws
 * NotSerializableException if any non-null value it holds is not itself serializable, including
 * the nested model objects and whatever Gson put into the Object fields. Java derives the default
 * stream version from the class's declared members, so adding, removing or retyping a field
 * changes it. A stream written before such a change then fails to read back with
 * InvalidClassException.
 */
public class CartItem implements Serializable {

    /**
     * Gson matches this key exactly and case-sensitively. The Java field can be renamed freely,
     * but changing the annotation string changes which JSON key is read and written. Gson's String
     * adapter also accepts a bare number token and keeps its literal text, so 12345 and "12345"
     * both arrive as "12345".
     */
    @SerializedName("cartItemId")
    @Expose
    private String cartItemId;

    /**
     * Kept as text, so a quoted value such as "00123" keeps its leading zeros, which a numeric
     * field would collapse to 123.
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
     * Numeric text rather than a number, so callers must parse it. A JSON number token 2.0 is
     * stored as the text "2.0", and Integer.parseInt then throws NumberFormatException, while
     * Double.parseDouble accepts it. A null from an absent key makes either parse throw.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;


    /**
     * Typed Object, so with Gson's default settings the Java type follows the JSON token. An
     * object becomes a LinkedTreeMap keyed by String, an array an ArrayList, a string a String,
     * true or false a Boolean, and any number a Double, so 3 reads back as 3.0. Test with
     * instanceof before casting.
     */
    @SerializedName("additionalCharges")
    @Expose
    private Object additionalCharges;

    /**
     * Boxed Double, so it stays null when the key is absent or sent as JSON null. Unboxing it, as
     * in double s = getMemberSavings(), then throws NullPointerException.
     */
    @SerializedName("memberSavings")
    @Expose
    private Double memberSavings;


    /**
     * A flag carried as text. Compare with the constant on the left of equals so that a null from
     * an absent key gives false instead of throwing.
     */
    @SerializedName("memberPriceFlag")
    @Expose
    private String memberPriceFlag;

    /**
     * Gson's Double adapter reads a number token and also a quoted numeric string, so 19.99 and
     * "19.99" both land here as 19.99. A quoted value that is not a number makes the parse of the
     * whole payload fail with an exception.
     */
    @SerializedName("storePrice")
    @Expose
    private Double storePrice;

    @SerializedName("onlinePrice")
    @Expose
    private Double onlinePrice;

    @SerializedName("regularPrice")
    @Expose
    private Double regularPrice;

    @SerializedName("brandName")
    @Expose
    private String brandName;

    /**
     * Holds whatever JSON shape the payload sends, following the Object mapping described at
     * additionalCharges. Casting the result straight to String throws ClassCastException when the
     * value arrived as a JSON object.
     */
    @SerializedName("pickUpStore")
    @Expose
    private Object pickUpStore;

    @SerializedName("gcToName")
    @Expose
    private Object gcToName;

    @SerializedName("giftCardAmount")
    @Expose
    private Double giftCardAmount;

    @SerializedName("gcFromName")
    @Expose
    private Object gcFromName;

    @SerializedName("gcComments")
    @Expose
    private Object gcComments;

    @SerializedName("salePrice")
    @Expose
    private Double salePrice;

    @SerializedName("finalPrice")
    @Expose
    private Double finalPrice;


    /**
     * Stored as a binary double, so adding price fields can carry rounding noise: 0.1 + 0.2 gives
     * 0.30000000000000004. Round, format, or convert through BigDecimal.valueOf before showing or
     * comparing amounts.
     */
    @SerializedName("totalPrice")
    @Expose
    private Double totalPrice;

    @SerializedName("saleSubtotalPrice")
    @Expose
    private Double saleSubtotalPrice;


    /**
     * Like the other Double amounts, this is null when absent. A sum such as taxAmount +
     * fulfillmentTax unboxes both and throws NullPointerException if either is null, so default
     * each to 0.0 before adding.
     */
    @SerializedName("taxAmount")
    @Expose
    private Double taxAmount;




    @SerializedName("unitPrice")
    @Expose
    private Double unitPrice;

    @SerializedName("unitSubtotalPrice")
    @Expose
    private Double unitSubtotalPrice;


    @SerializedName("regularPriceTotal")
    @Expose
    private Double regularPriceTotal;

    @SerializedName("nonMemberSavings")
    @Expose
    private Double nonMemberSavings;

    @SerializedName("transferSalesStore")
    @Expose
    private Object transferSalesStore;


    @SerializedName("installable")
    @Expose
    private String installable;





    /**
     * Has three possible states: TRUE, FALSE, or null when the key is absent.
     * Boolean.TRUE.equals(getSywExclusiveInd()) treats null as false without unboxing.
     */
    @SerializedName("sywExclusiveInd")
    @Expose
    private Boolean sywExclusiveInd;


    @SerializedName("modelNo")
    @Expose
    private String modelNo;

    @SerializedName("vgcEmail")
    @Expose
    private Object vgcEmail;

    @SerializedName("vgcImageUrl")
    @Expose
    private Object vgcImageUrl;

    @SerializedName("salesTax")
    @Expose
    private Object salesTax;

    @SerializedName("waterFilterSubscription")
    @Expose
    private Object waterFilterSubscription;


    @SerializedName("splInstruction")
    @Expose
    private Object splInstruction;


    @SerializedName("fulfillment")
    @Expose
    private String fulfillment;


    @SerializedName("craftsmanClubSavings")
    @Expose
    private Double craftsmanClubSavings;

    /**
     * Eligibility is held as a String here, while waterFilterInd below is a Boolean. If the
     * payload sends JSON true for this key, Gson's String adapter stores the text "true", so
     * compare strings, not Boolean objects.
     */
    @SerializedName("waterFilterSubscriptionEligible")
    @Expose
    private String waterFilterSubscriptionEligible;

    @SerializedName("line")
    @Expose
    private String line;

    @SerializedName("subline")
    @Expose
    private String subline;

    /**
     * Holds one chosen method as text, separate from the availableArrivalMethods list; nothing in
     * this class checks that the value appears in that list.
     */
    @SerializedName("arrivalMethod")
    @Expose
    private String arrivalMethod;



    @SerializedName("division")
    @Expose
    private String division;

    @SerializedName("sublinevar")
    @Expose
    private String sublinevar;




    @SerializedName("utilityHaulawayEligible")
    @Expose
    private String utilityHaulawayEligible;


    /**
     * Null covers both an omitted key and an explicit JSON null, while 0.0 only comes from a
     * number the payload sent, so check for null before treating the amount as zero.
     */
    @SerializedName("totalDiscountAmount")
    @Expose
    private Double totalDiscountAmount;



    @SerializedName("parentProductId")
    @Expose
    private String parentProductId;



    @SerializedName("c2cIndicator")
    @Expose
    private String c2cIndicator;

    @SerializedName("freeFulfillmentFlag")
    @Expose
    private Object freeFulfillmentFlag;
    @SerializedName("redemptionOffers")
    @Expose
    private Object redemptionOffers;
    @SerializedName("rtiOverrideFlag")
    @Expose
    private Object rtiOverrideFlag;


    /**
     * Bound to its own model class, so Gson maps the nested JSON object through that class's
     * annotations. The field is null when the key is absent, and that class must be serializable
     * for this item to be written with Java serialization.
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
    @SerializedName("bundleProductId")
    @Expose
    private Object bundleProductId;
    @SerializedName("giftWrapEligible")
    @Expose
    private String giftWrapEligible;
    @SerializedName("fufillBy")
    @Expose
    private Object fufillBy;
    @SerializedName("recyclingfeeText")
    @Expose
    private Object recyclingfeeText;
    /**
     * A rate held as text, so it needs parsing before arithmetic. Double.parseDouble("8.25")
     * returns 8.25, and the same call on a null from an absent key throws NullPointerException.
     */
    @SerializedName("taxRate")
    @Expose
    private String taxRate;
    @SerializedName("presell")
    @Expose
    private Presell presell;
    @SerializedName("isOptional")
    @Expose
    private Object isOptional;
    /**
     * Starts as an empty list because Gson builds the object through the no-argument constructor,
     * so an absent key leaves it empty and safe to iterate. A JSON array replaces it with a list
     * Gson creates, and an explicit JSON null replaces it with null, so callers cannot rely on it
     * being non-null.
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
    private Object bundleId;
    @SerializedName("waterFilterInd")
    @Expose
    private Boolean waterFilterInd;


    @SerializedName("fulfillmentCharge")
    @Expose
    private Double fulfillmentCharge;

    @SerializedName("fulfillmentTax")
    @Expose
    private Double fulfillmentTax;

    @SerializedName("totalFulfillmentDiscountAmount")
    @Expose
    private Double totalFulfillmentDiscountAmount;

    /**
     * Kept as raw text; no conversion to a date or time type happens here, so consumers must parse
     * it with the payload's own format.
     */
    @SerializedName("fulfillmentDate")
    @Expose
    private String fulfillmentDate;

    @SerializedName("fulfillmentMethod")
    @Expose
    private String fulfillmentMethod;

    @SerializedName("fulfillmentAddressId")
    @Expose
    private String fulfillmentAddressId;

    @SerializedName("fulfillmentMode")
    @Expose
    private String fulfillmentMode;

    /**
     * Unlike fulfillmentDate this is Object, so a string value arrives as String but a numeric one
     * arrives as Double. For example, 1000 becomes 1000.0, and casting it to Long throws
     * ClassCastException.
     */
    @SerializedName("fulfillmentStartTime")
    @Expose
    private Object fulfillmentStartTime;

    @SerializedName("fulfillmentEndTime")
    @Expose
    private Object fulfillmentEndTime;

    @SerializedName("fulfillmentLocation")
    @Expose
    private Object fulfillmentLocation;

    @SerializedName("giftReceiptInd")
    @Expose
    private Object giftReceiptInd;

    /**
     * Structured results arrive as LinkedTreeMap or ArrayList values, so entries are read by their
     * JSON key names. A key the payload renames yields null on lookup rather than a parse error.
     */
    @SerializedName("validationResults")
    @Expose
    private Object validationResults;

    @SerializedName("source")
    @Expose
    private Object source;

    @SerializedName("priceOverrideInfo")
    @Expose
    private Object priceOverrideInfo;

    @SerializedName("item991Info")
    @Expose
    private Item991Info item991Info;

    /**
     * Has no initializer, so unlike availableArrivalMethods it is null when the key is absent;
     * guard before iterating. Because it is declared as ArrayList, Gson builds an ArrayList of
     * Option directly.
     */
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options;

    @SerializedName("promotions")
    @Expose
    private Object promotions;

    @SerializedName("variantOptions")
    @Expose
    private Object variantOptions;

    @SerializedName("duration")
    @Expose
    private Object duration;

    @SerializedName("giftCardNumber")
    @Expose
    private Object giftCardNumber;

    @SerializedName("giftCardPin")
    @Expose
    private Object giftCardPin;

    @SerializedName("giftCardDate")
    @Expose
    private Object giftCardDate;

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

    @SerializedName("productConfigurations")
    @Expose
    private Object productConfigurations;

    @SerializedName("parentOrderDetails")
    @Expose
    private Object parentOrderDetails;
    @SerializedName("localAdDetails")
    @Expose
    private Object localAdDetails;
    @SerializedName("rebateEligibilityInd")
    @Expose
    private Object rebateEligibilityInd;
    @SerializedName("curbsidePickupEligibleFlag")
    @Expose
    private Object curbsidePickupEligibleFlag;
    @SerializedName("giftRegistryDetails")
    @Expose
    private Object giftRegistryDetails;
    @SerializedName("thirdPartyPickUp")
    @Expose
    private Object thirdPartyPickUp;
    @SerializedName("ksn")
    @Expose
    private String ksn;


    @SerializedName("saveForLaterInd")
    @Expose
    private Boolean saveForLaterInd;

    /**
     * A price held as text, unlike the Double price fields, so it must be parsed before any
     * arithmetic or comparison with them.
     */
    @SerializedName("itemPricePostDiscount")
    @Expose
    private String itemPricePostDiscount;


    @SerializedName("hierarchies")
    @Expose
    private Hierarchies hierarchies;

    @SerializedName("mountingCost")
    @Expose
    private Object mountingCost;

    @SerializedName("promotionPrice")
    @Expose
    private Object promotionPrice;
    
    @SerializedName("priceFrequencyDetails")
    @Expose
    private PriceFrequencyDetails priceFrequencyDetails;

    @SerializedName("electronicWasteFee")
    @Expose
    private Object electronicWasteFee;

    @SerializedName("recyclingFee")
    @Expose
    private Object recyclingFee;

    @SerializedName("clearancePrice")
    @Expose
    private Object clearancePrice;

    @SerializedName("disposalFee")
    @Expose
    private Object disposalFee;
    @SerializedName("isAutomotiveInd")
    @Expose
    private Object isAutomotiveInd;
    @SerializedName("hookupIncluded")
    @Expose
    private Object hookupIncluded;

    @SerializedName("isUVDInd")
    @Expose
    private Object isUVDInd;
    /**
     * A numeric value here arrives as Double through the Object mapping, so 250 reads back as
     * 250.0. Cast to Number and call doubleValue rather than casting to Integer.
     */
    @SerializedName("redeemedPointsXRDollarValue")
    @Expose
    private Object redeemedPointsXRDollarValue;


    @SerializedName("defaultSCIMCode")
    @Expose
    private Object defaultSCIMCode;

    /**
     * Accessors in this class return or assign the field directly, with no copying, defaulting or
     * validation. A null handed to a setter is stored as is and later read back as null.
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

    public String getQuantity() {
        return quantity;
    }

    /**
     * Stores the text unchecked, so a caller that later parses quantity must make sure only
     * numeric text is set here.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public Object getPickUpStore() {
        return pickUpStore;
    }

    public void setPickUpStore(Object pickUpStore) {
        this.pickUpStore = pickUpStore;
    }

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

    public Object getFulfillmentLocation() {
        return fulfillmentLocation;
    }

    public void setFulfillmentLocation(Object fulfillmentLocation) {
        this.fulfillmentLocation = fulfillmentLocation;
    }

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

    public Item991Info getItem991Info() {
        return item991Info;
    }

    public void setItem991Info(Item991Info item991Info) {
        this.item991Info = item991Info;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this item's
     * options. The result is null whenever the field is.
     */
    public ArrayList<Option> getOptions() {
        return options;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getOptions.
     */
    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public Object getValidationResults() {
        return validationResults;
    }

    public void setValidationResults(Object validationResults) {
        this.validationResults = validationResults;
    }

    public Object getPromotions() {
        return promotions;
    }

    public void setPromotions(Object promotions) {
        this.promotions = promotions;
    }

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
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

    public String getFulfillmentDate() {
        return fulfillmentDate;
    }

    public void setFulfillmentDate(String fulfillmentDate) {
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

    /**
     * memberPrice is declared near the end of the class with its annotation. Java lets a method
     * use a field declared after it, and Gson binds the field by its key, not its position.
     */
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


    public String getWaterFilterSubscriptionEligible() {
        return waterFilterSubscriptionEligible;
    }

    public void setWaterFilterSubscriptionEligible(String waterFilterSubscriptionEligible) {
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

    public String getGiftWrapEligible() {
        return giftWrapEligible;
    }

    public void setGiftWrapEligible(String giftWrapEligible) {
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

    public Object getIsOptional() {
        return isOptional;
    }

    public void setIsOptional(Object isOptional) {
        this.isOptional = isOptional;
    }

    /**
     * Returns the live list, which callers share with this item. It is the initial empty list
     * until Gson or setAvailableArrivalMethods replaces it, and it is null after either supplies
     * null.
     */
    public List<String> getAvailableArrivalMethods() {
        return availableArrivalMethods;
    }

    /**
     * Replaces the list reference outright; passing null removes the empty-list default for every
     * later caller.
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

    public Object getBundleId() {
        return bundleId;
    }

    public void setBundleId(Object bundleId) {
        this.bundleId = bundleId;
    }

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

    /**
     * May return null. An if statement on the result unboxes it and throws NullPointerException,
     * so test with Boolean.TRUE.equals instead.
     */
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

    /**
     * Returns the boxed value, so comparing two prices with == compares Double objects rather than
     * their values; use equals or compareTo.
     */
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

    /**
     * The result's runtime type depends on the JSON token, as described at the field, so check
     * with instanceof before casting.
     */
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

    public String getItemPricePostDiscount() {
        return itemPricePostDiscount;
    }

    public void setItemPricePostDiscount(String itemPricePostDiscount) {
        this.itemPricePostDiscount = itemPricePostDiscount;
    }

    /**
     * Reads a field declared further down, alongside giftReceiptEligible and pickUpStoreType;
     * those keys bind the same way as the ones declared at the top of the class.
     */
    public String getGiftMessageEligible() {
        return giftMessageEligible;
    }

    public void setGiftMessageEligible(String giftMessageEligible) {
        this.giftMessageEligible = giftMessageEligible;
    }

    public String getGiftReceiptEligible() {
        return giftReceiptEligible;
    }

    public void setGiftReceiptEligible(String giftReceiptEligible) {
        this.giftReceiptEligible = giftReceiptEligible;
    }

    public Object getPickUpStoreType() {
        return pickUpStoreType;
    }

    public void setPickUpStoreType(Object pickUpStoreType) {
        this.pickUpStoreType = pickUpStoreType;
    }

    @SerializedName("pickUpStoreType")
    @Expose
    private Object pickUpStoreType;
    @SerializedName("giftMessageEligible")
    @Expose
    private String giftMessageEligible;
    @SerializedName("giftReceiptEligible")
    @Expose
    private String giftReceiptEligible;

    public Object getIssEligibilityFlag() {
        return issEligibilityFlag;
    }

    public void setIssEligibilityFlag(Object issEligibilityFlag) {
        this.issEligibilityFlag = issEligibilityFlag;
    }

    @SerializedName("issEligibilityFlag")
    @Expose
    private Object issEligibilityFlag;

    /**
     * Returns the nested model as Gson built it, or null when the key was absent, so chaining a
     * call onto the result needs a null check first.
     */
    public Hierarchies getHierarchies() {
        return hierarchies;
    }

    public void setHierarchies(Hierarchies hierarchies) {
        this.hierarchies = hierarchies;
    }

    /**
     * Declared after the other price fields but read and written like them: a boxed Double that is
     * null when the payload leaves the key out.
     */
    @SerializedName("memberPrice")
    @Expose
    private Double memberPrice;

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

    public String getFreeShipAvailable() {
        return freeShipAvailable;
    }

    public void setFreeShipAvailable(String freeShipAvailable) {
        this.freeShipAvailable = freeShipAvailable;
    }

    public String getMaxShipElig() {
        return maxShipElig;
    }

    public void setMaxShipElig(String maxShipElig) {
        this.maxShipElig = maxShipElig;
    }
    /**
     * A text flag like memberPriceFlag; a JSON boolean sent for this key is stored as "true" or
     * "false".
     */
    @SerializedName("freeShipAvailable")
    @Expose
    private String freeShipAvailable;
    @SerializedName("maxShipElig")
    @Expose
    private String maxShipElig;

    public Object getStoreUnitNumber() {
        return storeUnitNumber;
    }

    public void setStoreUnitNumber(Object storeUnitNumber) {
        this.storeUnitNumber = storeUnitNumber;
    }
    /**
     * Typed Object, so a store number sent as 1234 arrives as the Double 1234.0. Converted with
     * toString, it prints as "1234.0", not "1234".
     */
    @SerializedName("storeUnitNumber")
    @Expose
    private Object storeUnitNumber;

    /**
     * Like the other Object accessors, returns whatever Gson built for the key, or null when the
     * payload left it out.
     */
    public Object getDefaultSCIMCode() {
        return defaultSCIMCode;
    }

    public void setDefaultSCIMCode(Object defaultSCIMCode) {
        this.defaultSCIMCode = defaultSCIMCode;
    }

}
