/*
 * Holds one cart response as Gson deserializes it: each annotated field receives the JSON value
 * stored under the same key, and the getters and setters pass those values through unchanged.
 * Money totals arrive as boxed Double, several points and amounts as String, and loosely typed
 * parts as Object, so callers must null-check, cast or parse values themselves. The only logic is
 * the item count. getCartCount calls calculateCount, which adds the size of cartItems to the sizes
 * of the attachedBundleCartItems collections found in the raw bundleCartItems maps, so the count
 * follows the lists' current contents on every call.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Implementing Serializable lets the whole model go through Java object serialization. That
 * succeeds only if the runtime value of each non-transient field is serializable too, including
 * whatever Gson placed in the Object-typed fields and the raw bundle maps.
 */
public class CartModel extends SALResponseModel implements Serializable {

    @SerializedName("cartId")
    @Expose
    private String cartId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Totals are boxed Double rather than double, so a key the response leaves out leaves the
     * field null instead of 0.0. Unboxing one in arithmetic without a null check throws
     * NullPointerException.
     */
    @SerializedName("cartSubTotal")
    @Expose
    private Double cartSubTotal;
    @SerializedName("merchandiseSubTotal")
    @Expose
    private Double merchandiseSubTotal;
    @SerializedName("estimatedPreTaxTotal")
    @Expose
    private Double estimatedPreTaxTotal;
    @SerializedName("taxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("totalPromotionAmount")
    @Expose
    private Double totalPromotionAmount;
    @SerializedName("storeLocationId")
    @Expose
    private String storeLocationId;
    /**
     * A field typed Object takes whatever JSON shape arrives. By default Gson stores a String, a
     * Double for any JSON number, a Boolean, a List for an array or a Map for an object, so
     * readers must check the runtime type before casting.
     */
    @SerializedName("storeAssociateId")
    @Expose
    private Object storeAssociateId;
    @SerializedName("amountDue")
    @Expose
    private Double amountDue;
    @SerializedName("amountPaid")
    @Expose
    private Double amountPaid;
    @SerializedName("maxSywrTotal")
    @Expose
    private Double maxSywrTotal;
    @SerializedName("memberSavings")
    @Expose
    private Double memberSavings;
    @SerializedName("totalFulfillmentCharge")
    @Expose
    private Double totalFulfillmentCharge;
    @SerializedName("totalFulfillmentTax")
    @Expose
    private Double totalFulfillmentTax;
    @SerializedName("totalDeliveryCharge")
    @Expose
    private Double totalDeliveryCharge;
    @SerializedName("totalServiceCharge")
    @Expose
    private Double totalServiceCharge;
    @SerializedName("craftsmanClubSavings")
    @Expose
    private Double craftsmanClubSavings;
    @SerializedName("shippingChargeTotal")
    @Expose
    private Double shippingChargeTotal;
    @SerializedName("totalFulfillmentDiscountAmount")
    @Expose
    private Double totalFulfillmentDiscountAmount;
    /**
     * The initializer gives a freshly constructed model an empty list that can be iterated at
     * once. A setter call with null, or an explicit JSON null during deserialization, still
     * replaces it with null, so readers should guard the same way calculateCount does.
     */
    @SerializedName("addresses")
    @Expose
    private List<Address> addresses = new ArrayList<Address>();
    /**
     * Supplies the first part of calculateCount's total. Each element in this list counts as
     * exactly one, whatever the CartItem itself contains.
     */
    @SerializedName("cartItems")
    @Expose
    private List<CartItem> cartItems = new ArrayList<>();
    @SerializedName("cartPromotions")
    @Expose
    private Object cartPromotions;
    @SerializedName("payments")
    @Expose
    private Object payments;
    @SerializedName("validationResults")
    @Expose
    private Object validationResults;
    @SerializedName("paymentsRequired")
    @Expose
    private Object paymentsRequired;
    /**
     * Redeemable values, points and balances are kept as the text received rather than as numbers.
     * Comparing or summing them needs parsing first, and the caller has to handle a null or
     * non-numeric string.
     */
    @SerializedName("maxRedeemableDollarValue")
    @Expose
    private String maxRedeemableDollarValue;
    @SerializedName("maxRedeemablePoints")
    @Expose
    private String maxRedeemablePoints;
    @SerializedName("totalAvailableRewardPoints")
    @Expose
    private String totalAvailableRewardPoints;
    @SerializedName("nonMemberSavings")
    @Expose
    private Double nonMemberSavings;
    @SerializedName("cartRegularPriceTotal")
    @Expose
    private Double cartRegularPriceTotal;
    @SerializedName("bonusPoints")
    @Expose
    private String bonusPoints;
    @SerializedName("totalHaulAwayCharge")
    @Expose
    private Double totalHaulAwayCharge;
    /**
     * Gson maps these nested JSON objects to their own model types. The fields stay null when the
     * key is absent from the response.
     */
    @SerializedName("sywrMemberOnlySavings")
    @Expose
    private SywrMemberOnlySavings_ sywrMemberOnlySavings;
    @SerializedName("earnPointsSummary")
    @Expose
    private EarnPointsSummary_ earnPointsSummary;
    @SerializedName("priceMatchSavings")
    @Expose
    private Object priceMatchSavings;
    @SerializedName("omsOrderId")
    @Expose
    private Object omsOrderId;
    @SerializedName("maxRedeemableOwnDollarValue")
    @Expose
    private String maxRedeemableOwnDollarValue;
    @SerializedName("maxRedeemableOwnPoints")
    @Expose
    private String maxRedeemableOwnPoints;
    @SerializedName("maxRedeemableSupriseDollarValue")
    @Expose
    private String maxRedeemableSupriseDollarValue;
    @SerializedName("maxRedeemableSuprisePoints")
    @Expose
    private String maxRedeemableSuprisePoints;
    @SerializedName("totalAvailableSuprisePoints")
    @Expose
    private String totalAvailableSuprisePoints;
    /**
     * These redeemed totals are Object, not String like the neighbouring balances, so one response
     * may give a number (read as Double) where another gives text. Compare or format them by
     * checking the runtime type first.
     */
    @SerializedName("totalRedeemedOwnPoints")
    @Expose
    private Object totalRedeemedOwnPoints;
    @SerializedName("totalRedeemedOwnDollarAmount")
    @Expose
    private Object totalRedeemedOwnDollarAmount;
    @SerializedName("totalRedeemedSurprisePoints")
    @Expose
    private Object totalRedeemedSurprisePoints;
    @SerializedName("totalRedeemedSurpriseDollarAmount")
    @Expose
    private Object totalRedeemedSurpriseDollarAmount;
    @SerializedName("balancePoints")
    @Expose
    private String balancePoints;
    @SerializedName("balanceAmount")
    @Expose
    private String balanceAmount;
    @SerializedName("balanceSuprisePoints")
    @Expose
    private String balanceSuprisePoints;
    @SerializedName("balanceSurpriseDollarAmount")
    @Expose
    private String balanceSurpriseDollarAmount;
    @SerializedName("registerId")
    @Expose
    private Object registerId;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    @SerializedName("billingAddresses")
    @Expose
    private Object billingAddresses;
    @SerializedName("totalGiftWrapCharge")
    @Expose
    private Double totalGiftWrapCharge;
    /**
     * Flags such as this one are Strings, not Booleans, so any check on them is a text comparison.
     * A null, meaning the key was absent, must be handled before calling equals on the value.
     */
    @SerializedName("expressCheckoutEligibleInd")
    @Expose
    private String expressCheckoutEligibleInd;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each bundle entry is a raw Map holding the bundle's JSON object as Gson parsed it, not a
     * typed model. calculateCount reads only its attachedBundleCartItems key and expects a
     * collection there.
     */
    @SerializedName("bundleCartItems")
    @Expose
    private List<Map> bundleCartItems;
    @SerializedName("totalProtectionCharge")
    @Expose
    private Double totalProtectionCharge;
    @SerializedName("totalAccessoryCharge")
    @Expose
    private Double totalAccessoryCharge;
    @SerializedName("cartMapInd")
    @Expose
    private String cartMapInd;
    @SerializedName("pointsCardOffers")
    @Expose
    private Object pointsCardOffers;
    @SerializedName("totalMfgCouponDiscount")
    @Expose
    private Object totalMfgCouponDiscount;
    @SerializedName("isRNPOrder")
    @Expose
    private String isRNPOrder;
    /**
     * Fee fields use the same boxed Double rule as the totals above, with null when the key is
     * absent. Nothing here derives one fee from another.
     */
    @SerializedName("deliveryFee")
    @Expose
    private Double deliveryFee;
    @SerializedName("premiumDeliveryFee")
    @Expose
    private Double premiumDeliveryFee;
    @SerializedName("weekendDeliveryFee")
    @Expose
    private Double weekendDeliveryFee;
    @SerializedName("paypalEligibleInd")
    @Expose
    private String paypalEligibleInd;
    @SerializedName("cartOnlinePromotions")
    @Expose
    private Object cartOnlinePromotions;
    @SerializedName("nextDayDeliveryFee")
    @Expose
    private Double nextDayDeliveryFee;
    @SerializedName("associateLdapId")
    @Expose
    private Object associateLdapId;
    @SerializedName("totalDeliveryChargeWithDiscount")
    @Expose
    private Double totalDeliveryChargeWithDiscount;
    @SerializedName("payInStoreEligibleInd")
    @Expose
    private String payInStoreEligibleInd;
    @SerializedName("payInStoreSelected")
    @Expose
    private Object payInStoreSelected;
    /**
     * A boxed Boolean gives three states: true, false, and null when the response omits the key.
     * Unboxing it straight into a boolean throws NullPointerException when it is null.
     */
    @SerializedName("saveForLaterListExists")
    @Expose
    private Boolean saveForLaterListExists;
    @SerializedName("mrmOfferId")
    @Expose
    private Object mrmOfferId;
    @SerializedName("financeCode")
    @Expose
    private Object financeCode;
    @SerializedName("totalDiscountWithoutShipDiscount")
    @Expose
    private Double totalDiscountWithoutShipDiscount;
    @SerializedName("totalRecyclingFee")
    @Expose
    private Double totalRecyclingFee;
    @SerializedName("totalElectronicWasteFee")
    @Expose
    private Double totalElectronicWasteFee;
    @SerializedName("additionalCharges")
    @Expose
    private Object additionalCharges;
    @SerializedName("totalRebateAmount")
    @Expose
    private String totalRebateAmount;
    @SerializedName("aprPromotion")
    @Expose
    private String aprPromotion;
    @SerializedName("aprPoints")
    @Expose
    private String aprPoints;
    @SerializedName("memberChoiceInstance")
    @Expose
    private Object memberChoiceInstance;
    @SerializedName("rebateEligibilityInd")
    @Expose
    private Object rebateEligibilityInd;
    @SerializedName("totalDisposalFee")
    @Expose
    private String totalDisposalFee;
    @SerializedName("ocaSalesId")
    @Expose
    private Object ocaSalesId;
    @SerializedName("totalServiceChargeWithDiscount")
    @Expose
    private Double totalServiceChargeWithDiscount;
    @SerializedName("splitCharge")
    @Expose
    private Object splitCharge;

    private int cartCount;

    /**
     * The accessors below store and return field values exactly as given, with no validation,
     * copying or conversion. Every null or unexpected value from the response reaches callers
     * unchanged.
     */
    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getCartSubTotal() {
        return cartSubTotal;
    }

    public void setCartSubTotal(Double cartSubTotal) {
        this.cartSubTotal = cartSubTotal;
    }

    public Double getMerchandiseSubTotal() {
        return merchandiseSubTotal;
    }

    public void setMerchandiseSubTotal(Double merchandiseSubTotal) {
        this.merchandiseSubTotal = merchandiseSubTotal;
    }

    public Double getEstimatedPreTaxTotal() {
        return estimatedPreTaxTotal;
    }

    public void setEstimatedPreTaxTotal(Double estimatedPreTaxTotal) {
        this.estimatedPreTaxTotal = estimatedPreTaxTotal;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalPromotionAmount() {
        return totalPromotionAmount;
    }

    public void setTotalPromotionAmount(Double totalPromotionAmount) {
        this.totalPromotionAmount = totalPromotionAmount;
    }

    public String getStoreLocationId() {
        return storeLocationId;
    }

    public void setStoreLocationId(String storeLocationId) {
        this.storeLocationId = storeLocationId;
    }

    public Object getStoreAssociateId() {
        return storeAssociateId;
    }

    public void setStoreAssociateId(Object storeAssociateId) {
        this.storeAssociateId = storeAssociateId;
    }

    public Double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Double amountDue) {
        this.amountDue = amountDue;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Double getMaxSywrTotal() {
        return maxSywrTotal;
    }

    public void setMaxSywrTotal(Double maxSywrTotal) {
        this.maxSywrTotal = maxSywrTotal;
    }

    public Double getMemberSavings() {
        return memberSavings;
    }

    public void setMemberSavings(Double memberSavings) {
        this.memberSavings = memberSavings;
    }

    public Double getTotalFulfillmentCharge() {
        return totalFulfillmentCharge;
    }

    public void setTotalFulfillmentCharge(Double totalFulfillmentCharge) {
        this.totalFulfillmentCharge = totalFulfillmentCharge;
    }

    public Double getTotalFulfillmentTax() {
        return totalFulfillmentTax;
    }

    public void setTotalFulfillmentTax(Double totalFulfillmentTax) {
        this.totalFulfillmentTax = totalFulfillmentTax;
    }

    public Double getTotalDeliveryCharge() {
        return totalDeliveryCharge;
    }

    public void setTotalDeliveryCharge(Double totalDeliveryCharge) {
        this.totalDeliveryCharge = totalDeliveryCharge;
    }

    public Double getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public void setTotalServiceCharge(Double totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public Double getCraftsmanClubSavings() {
        return craftsmanClubSavings;
    }

    public void setCraftsmanClubSavings(Double craftsmanClubSavings) {
        this.craftsmanClubSavings = craftsmanClubSavings;
    }

    public Double getShippingChargeTotal() {
        return shippingChargeTotal;
    }

    public void setShippingChargeTotal(Double shippingChargeTotal) {
        this.shippingChargeTotal = shippingChargeTotal;
    }

    public Double getTotalFulfillmentDiscountAmount() {
        return totalFulfillmentDiscountAmount;
    }

    public void setTotalFulfillmentDiscountAmount(Double totalFulfillmentDiscountAmount) {
        this.totalFulfillmentDiscountAmount = totalFulfillmentDiscountAmount;
    }

    /**
     * Returns the live list rather than a copy, so adding or removing addresses through it changes
     * this model directly.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * through this model.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    /**
     * Returns the live list, so a caller that adds or removes items through it changes what
     * getCartCount reports on its next call.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Replacing the list changes the count immediately, because getCartCount recomputes from the
     * current list. Passing null makes this part of the count zero.
     */
    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public Object getCartPromotions() {
        return cartPromotions;
    }

    public void setCartPromotions(Object cartPromotions) {
        this.cartPromotions = cartPromotions;
    }

    public Object getPayments() {
        return payments;
    }

    public void setPayments(Object payments) {
        this.payments = payments;
    }

    public Object getValidationResults() {
        return validationResults;
    }

    public void setValidationResults(Object validationResults) {
        this.validationResults = validationResults;
    }

    public Object getPaymentsRequired() {
        return paymentsRequired;
    }

    public void setPaymentsRequired(Object paymentsRequired) {
        this.paymentsRequired = paymentsRequired;
    }

    public String getMaxRedeemableDollarValue() {
        return maxRedeemableDollarValue;
    }

    public void setMaxRedeemableDollarValue(String maxRedeemableDollarValue) {
        this.maxRedeemableDollarValue = maxRedeemableDollarValue;
    }

    public String getMaxRedeemablePoints() {
        return maxRedeemablePoints;
    }

    public void setMaxRedeemablePoints(String maxRedeemablePoints) {
        this.maxRedeemablePoints = maxRedeemablePoints;
    }

    public String getTotalAvailableRewardPoints() {
        return totalAvailableRewardPoints;
    }

    public void setTotalAvailableRewardPoints(String totalAvailableRewardPoints) {
        this.totalAvailableRewardPoints = totalAvailableRewardPoints;
    }

    public Double getNonMemberSavings() {
        return nonMemberSavings;
    }

    public void setNonMemberSavings(Double nonMemberSavings) {
        this.nonMemberSavings = nonMemberSavings;
    }

    public Double getCartRegularPriceTotal() {
        return cartRegularPriceTotal;
    }

    public void setCartRegularPriceTotal(Double cartRegularPriceTotal) {
        this.cartRegularPriceTotal = cartRegularPriceTotal;
    }

    public String getBonusPoints() {
        return bonusPoints;
    }

    public void setBonusPoints(String bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public Double getTotalHaulAwayCharge() {
        return totalHaulAwayCharge;
    }

    public void setTotalHaulAwayCharge(Double totalHaulAwayCharge) {
        this.totalHaulAwayCharge = totalHaulAwayCharge;
    }

    /**
     * Returns the nested object itself, so changes made through it are visible to every holder of
     * this model.
     */
    public SywrMemberOnlySavings_ getSywrMemberOnlySavings() {
        return sywrMemberOnlySavings;
    }

    public void setSywrMemberOnlySavings(SywrMemberOnlySavings_ sywrMemberOnlySavings) {
        this.sywrMemberOnlySavings = sywrMemberOnlySavings;
    }

    public EarnPointsSummary_ getEarnPointsSummary() {
        return earnPointsSummary;
    }

    public void setEarnPointsSummary(EarnPointsSummary_ earnPointsSummary) {
        this.earnPointsSummary = earnPointsSummary;
    }

    public Object getPriceMatchSavings() {
        return priceMatchSavings;
    }

    public void setPriceMatchSavings(Object priceMatchSavings) {
        this.priceMatchSavings = priceMatchSavings;
    }

    public Object getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(Object omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getMaxRedeemableOwnDollarValue() {
        return maxRedeemableOwnDollarValue;
    }

    public void setMaxRedeemableOwnDollarValue(String maxRedeemableOwnDollarValue) {
        this.maxRedeemableOwnDollarValue = maxRedeemableOwnDollarValue;
    }

    public String getMaxRedeemableOwnPoints() {
        return maxRedeemableOwnPoints;
    }

    public void setMaxRedeemableOwnPoints(String maxRedeemableOwnPoints) {
        this.maxRedeemableOwnPoints = maxRedeemableOwnPoints;
    }

    public String getMaxRedeemableSupriseDollarValue() {
        return maxRedeemableSupriseDollarValue;
    }

    public void setMaxRedeemableSupriseDollarValue(String maxRedeemableSupriseDollarValue) {
        this.maxRedeemableSupriseDollarValue = maxRedeemableSupriseDollarValue;
    }

    public String getMaxRedeemableSuprisePoints() {
        return maxRedeemableSuprisePoints;
    }

    public void setMaxRedeemableSuprisePoints(String maxRedeemableSuprisePoints) {
        this.maxRedeemableSuprisePoints = maxRedeemableSuprisePoints;
    }

    public String getTotalAvailableSuprisePoints() {
        return totalAvailableSuprisePoints;
    }

    public void setTotalAvailableSuprisePoints(String totalAvailableSuprisePoints) {
        this.totalAvailableSuprisePoints = totalAvailableSuprisePoints;
    }

    public Object getTotalRedeemedOwnPoints() {
        return totalRedeemedOwnPoints;
    }

    public void setTotalRedeemedOwnPoints(Object totalRedeemedOwnPoints) {
        this.totalRedeemedOwnPoints = totalRedeemedOwnPoints;
    }

    public Object getTotalRedeemedOwnDollarAmount() {
        return totalRedeemedOwnDollarAmount;
    }

    public void setTotalRedeemedOwnDollarAmount(Object totalRedeemedOwnDollarAmount) {
        this.totalRedeemedOwnDollarAmount = totalRedeemedOwnDollarAmount;
    }

    public Object getTotalRedeemedSurprisePoints() {
        return totalRedeemedSurprisePoints;
    }

    public void setTotalRedeemedSurprisePoints(Object totalRedeemedSurprisePoints) {
        this.totalRedeemedSurprisePoints = totalRedeemedSurprisePoints;
    }

    public Object getTotalRedeemedSurpriseDollarAmount() {
        return totalRedeemedSurpriseDollarAmount;
    }

    public void setTotalRedeemedSurpriseDollarAmount(Object totalRedeemedSurpriseDollarAmount) {
        this.totalRedeemedSurpriseDollarAmount = totalRedeemedSurpriseDollarAmount;
    }

    public String getBalancePoints() {
        return balancePoints;
    }

    public void setBalancePoints(String balancePoints) {
        this.balancePoints = balancePoints;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getBalanceSuprisePoints() {
        return balanceSuprisePoints;
    }

    public void setBalanceSuprisePoints(String balanceSuprisePoints) {
        this.balanceSuprisePoints = balanceSuprisePoints;
    }

    public String getBalanceSurpriseDollarAmount() {
        return balanceSurpriseDollarAmount;
    }

    public void setBalanceSurpriseDollarAmount(String balanceSurpriseDollarAmount) {
        this.balanceSurpriseDollarAmount = balanceSurpriseDollarAmount;
    }

    public Object getRegisterId() {
        return registerId;
    }

    public void setRegisterId(Object registerId) {
        this.registerId = registerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Object getBillingAddresses() {
        return billingAddresses;
    }

    public void setBillingAddresses(Object billingAddresses) {
        this.billingAddresses = billingAddresses;
    }

    public Double getTotalGiftWrapCharge() {
        return totalGiftWrapCharge;
    }

    public void setTotalGiftWrapCharge(Double totalGiftWrapCharge) {
        this.totalGiftWrapCharge = totalGiftWrapCharge;
    }

    public String getExpressCheckoutEligibleInd() {
        return expressCheckoutEligibleInd;
    }

    public void setExpressCheckoutEligibleInd(String expressCheckoutEligibleInd) {
        this.expressCheckoutEligibleInd = expressCheckoutEligibleInd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw bundle maps. Their values are untyped, so callers casting values out of them
     * need the same runtime-type care that calculateCount depends on.
     */
    public List<Map> getBundleCartItems() {
        return bundleCartItems;
    }

    /**
     * Every later getCartCount call reads the list set here. Items attached to a bundle are
     * counted only when its map stores them under the attachedBundleCartItems key.
     */
    public void setBundleCartItems(List<Map> bundleCartItems) {
        this.bundleCartItems = bundleCartItems;
    }

    public Double getTotalProtectionCharge() {
        return totalProtectionCharge;
    }

    public void setTotalProtectionCharge(Double totalProtectionCharge) {
        this.totalProtectionCharge = totalProtectionCharge;
    }

    public Double getTotalAccessoryCharge() {
        return totalAccessoryCharge;
    }

    public void setTotalAccessoryCharge(Double totalAccessoryCharge) {
        this.totalAccessoryCharge = totalAccessoryCharge;
    }

    public String getCartMapInd() {
        return cartMapInd;
    }

    public void setCartMapInd(String cartMapInd) {
        this.cartMapInd = cartMapInd;
    }

    public Object getPointsCardOffers() {
        return pointsCardOffers;
    }

    public void setPointsCardOffers(Object pointsCardOffers) {
        this.pointsCardOffers = pointsCardOffers;
    }

    public Object getTotalMfgCouponDiscount() {
        return totalMfgCouponDiscount;
    }

    public void setTotalMfgCouponDiscount(Object totalMfgCouponDiscount) {
        this.totalMfgCouponDiscount = totalMfgCouponDiscount;
    }

    public String getIsRNPOrder() {
        return isRNPOrder;
    }

    public void setIsRNPOrder(String isRNPOrder) {
        this.isRNPOrder = isRNPOrder;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getPremiumDeliveryFee() {
        return premiumDeliveryFee;
    }

    public void setPremiumDeliveryFee(Double premiumDeliveryFee) {
        this.premiumDeliveryFee = premiumDeliveryFee;
    }

    public Double getWeekendDeliveryFee() {
        return weekendDeliveryFee;
    }

    public void setWeekendDeliveryFee(Double weekendDeliveryFee) {
        this.weekendDeliveryFee = weekendDeliveryFee;
    }

    public String getPaypalEligibleInd() {
        return paypalEligibleInd;
    }

    public void setPaypalEligibleInd(String paypalEligibleInd) {
        this.paypalEligibleInd = paypalEligibleInd;
    }

    public Object getCartOnlinePromotions() {
        return cartOnlinePromotions;
    }

    public void setCartOnlinePromotions(Object cartOnlinePromotions) {
        this.cartOnlinePromotions = cartOnlinePromotions;
    }

    public Double getNextDayDeliveryFee() {
        return nextDayDeliveryFee;
    }

    public void setNextDayDeliveryFee(Double nextDayDeliveryFee) {
        this.nextDayDeliveryFee = nextDayDeliveryFee;
    }

    public Object getAssociateLdapId() {
        return associateLdapId;
    }

    public void setAssociateLdapId(Object associateLdapId) {
        this.associateLdapId = associateLdapId;
    }

    public Double getTotalDeliveryChargeWithDiscount() {
        return totalDeliveryChargeWithDiscount;
    }

    public void setTotalDeliveryChargeWithDiscount(Double totalDeliveryChargeWithDiscount) {
        this.totalDeliveryChargeWithDiscount = totalDeliveryChargeWithDiscount;
    }

    public String getPayInStoreEligibleInd() {
        return payInStoreEligibleInd;
    }

    public void setPayInStoreEligibleInd(String payInStoreEligibleInd) {
        this.payInStoreEligibleInd = payInStoreEligibleInd;
    }

    public Object getPayInStoreSelected() {
        return payInStoreSelected;
    }

    public void setPayInStoreSelected(Object payInStoreSelected) {
        this.payInStoreSelected = payInStoreSelected;
    }

    /**
     * May return null when the response carried no such key. Use Boolean.TRUE.equals on the result
     * rather than unboxing it in a condition.
     */
    public Boolean getSaveForLaterListExists() {
        return saveForLaterListExists;
    }

    public void setSaveForLaterListExists(Boolean saveForLaterListExists) {
        this.saveForLaterListExists = saveForLaterListExists;
    }

    public Object getMrmOfferId() {
        return mrmOfferId;
    }

    public void setMrmOfferId(Object mrmOfferId) {
        this.mrmOfferId = mrmOfferId;
    }

    public Object getFinanceCode() {
        return financeCode;
    }

    public void setFinanceCode(Object financeCode) {
        this.financeCode = financeCode;
    }

    public Double getTotalDiscountWithoutShipDiscount() {
        return totalDiscountWithoutShipDiscount;
    }

    public void setTotalDiscountWithoutShipDiscount(Double totalDiscountWithoutShipDiscount) {
        this.totalDiscountWithoutShipDiscount = totalDiscountWithoutShipDiscount;
    }

    public Double getTotalRecyclingFee() {
        return totalRecyclingFee;
    }

    public void setTotalRecyclingFee(Double totalRecyclingFee) {
        this.totalRecyclingFee = totalRecyclingFee;
    }

    public Double getTotalElectronicWasteFee() {
        return totalElectronicWasteFee;
    }

    public void setTotalElectronicWasteFee(Double totalElectronicWasteFee) {
        this.totalElectronicWasteFee = totalElectronicWasteFee;
    }

    public Object getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(Object additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getTotalRebateAmount() {
        return totalRebateAmount;
    }

    public void setTotalRebateAmount(String totalRebateAmount) {
        this.totalRebateAmount = totalRebateAmount;
    }

    public String getAprPromotion() {
        return aprPromotion;
    }

    public void setAprPromotion(String aprPromotion) {
        this.aprPromotion = aprPromotion;
    }

    public String getAprPoints() {
        return aprPoints;
    }

    public void setAprPoints(String aprPoints) {
        this.aprPoints = aprPoints;
    }

    public Object getMemberChoiceInstance() {
        return memberChoiceInstance;
    }

    public void setMemberChoiceInstance(Object memberChoiceInstance) {
        this.memberChoiceInstance = memberChoiceInstance;
    }

    public Object getRebateEligibilityInd() {
        return rebateEligibilityInd;
    }

    public void setRebateEligibilityInd(Object rebateEligibilityInd) {
        this.rebateEligibilityInd = rebateEligibilityInd;
    }

    public String getTotalDisposalFee() {
        return totalDisposalFee;
    }

    public void setTotalDisposalFee(String totalDisposalFee) {
        this.totalDisposalFee = totalDisposalFee;
    }

    public Object getOcaSalesId() {
        return ocaSalesId;
    }

    public void setOcaSalesId(Object ocaSalesId) {
        this.ocaSalesId = ocaSalesId;
    }

    public Double getTotalServiceChargeWithDiscount() {
        return totalServiceChargeWithDiscount;
    }

    public void setTotalServiceChargeWithDiscount(Double totalServiceChargeWithDiscount) {
        this.totalServiceChargeWithDiscount = totalServiceChargeWithDiscount;
    }

    /**
     * As with the other Object fields, the runtime type depends on the JSON shape received, so
     * inspect it before casting.
     */
    public Object getSplitCharge() {
        return splitCharge;
    }

    public void setSplitCharge(Object splitCharge) {
        this.splitCharge = splitCharge;
    }

    /**
     * Computes the count fresh from cartItems and bundleCartItems on each call, so the result
     * matches the lists as they are at that moment.
     */
    public int getCartCount() {
        return calculateCount();
    }

    // Counts regular cart items plus the items attached to each bundle.
    private int calculateCount() {
        // Starts at zero, so a model whose two lists are both null or empty reports 0.
        int cartItemCount = 0;

        // Guards against a null list, which a setter or a deserialized null can produce. An empty
        // list adds 0.
        if (cartItems != null) {
            cartItemCount += cartItems.size();
        }

        // Bundle entries themselves are never counted, only the items attached under each one.
        // Example: three cart items plus bundles whose attachedBundleCartItems hold two and zero
        // entries, and a third bundle lacking the key, give 3 + 2 + 0 + 0 = 5.
        if (bundleCartItems != null) {
            // Each element must be a non-null Map, because calling get on a null element throws
            // NullPointerException and ends the count.
            for (Map bundleCartItem : bundleCartItems) {
                // A missing key and an explicit JSON null both read as null here, so such a bundle
                // adds nothing.
                if (bundleCartItem.get("attachedBundleCartItems") != null) {
                    // The value is cast to Collection and only its size is used. Gson produces a
                    // List for a JSON array, so array values pass. Any other non-null value, such
                    // as a nested object parsed as a Map, throws ClassCastException, since Map is
                    // not a Collection.
                    cartItemCount += ((Collection) bundleCartItem.get("attachedBundleCartItems")).size();
                }
            }
        }
        // Returned to getCartCount as computed, with no clamping or upper bound applied.
        return cartItemCount;
    }

    /**
     * Stores the value in the cartCount field, which Gson may also fill from a cartCount key in
     * the JSON.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
