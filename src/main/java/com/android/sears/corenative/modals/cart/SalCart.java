/*
 * Holds one cart record that Gson reads from or writes to JSON. Each private field is bound to a
 * JSON key of the same name through @SerializedName, and each is marked @Expose. An instance can
 * be built three ways: Gson fills it through the no-argument constructor, a caller passes every
 * value positionally to the large constructor, or a caller starts empty and chains the with
 * methods. Every accessor reads or writes its field directly, with no check, conversion, copy or
 * recomputation of any other field. Related amounts are spread over double, float, String and
 * Object fields, so the same kind of value can reach callers in different Java forms.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.corenative.modals.pdp.bundle_products.BundleCartItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so Java derives the stream version
 * from the shape of the class. Adding, removing or retyping any member changes that derived value,
 * and streams written before the change then fail to read back with InvalidClassException. Every
 * non-transient field is written, so whatever an Object, List or nested field holds must itself be
 * serializable, or ObjectOutputStream throws NotSerializableException.
 */
public class SalCart implements Serializable {

    /**
     * Gson creates instances through this constructor, so the field initializers also run. After
     * it, addresses and cartItems are empty ArrayLists, every other reference field is null,
     * numbers are 0 and saveForLaterListExists is false. A key absent from the JSON keeps that
     * default, so a payload without cartItems reads back as an empty list rather than null.
     */
    public SalCart() {
    }

    /**
     * @param cartId
     * @param type
     * @param cartSubTotal
     * @param merchandiseSubTotal
     * @param estimatedPreTaxTotal
     * @param taxAmount
     * @param totalAmount
     * @param totalPromotionAmount
     * @param storeLocationId
     * @param storeAssociateId
     * @param amountDue
     * @param amountPaid
     * @param maxSywrTotal
     * @param memberSavings
     * @param totalFulfillmentCharge
     * @param totalFulfillmentTax
     * @param totalDeliveryCharge
     * @param totalServiceCharge
     * @param craftsmanClubSavings
     * @param shippingChargeTotal
     * @param totalFulfillmentDiscountAmount
     * @param addresses
     * @param cartItems
     * @param cartPromotions
     * @param payments
     * @param validationResults
     * @param paymentsRequired
     * @param maxRedeemableDollarValue
     * @param maxRedeemablePoints
     * @param totalAvailableRewardPoints
     * @param nonMemberSavings
     * @param cartRegularPriceTotal
     * @param bonusPoints
     * @param totalHaulAwayCharge
     * @param sywrMemberOnlySavings
     * @param earnPointsSummary
     * @param priceMatchSavings
     * @param omsOrderId
     * @param maxRedeemableOwnDollarValue
     * @param maxRedeemableOwnPoints
     * @param maxRedeemableSupriseDollarValue
     * @param maxRedeemableSuprisePoints
     * @param totalAvailableSuprisePoints
     * @param totalRedeemedOwnPoints
     * @param totalRedeemedOwnDollarAmount
     * @param totalRedeemedSurprisePoints
     * @param totalRedeemedSurpriseDollarAmount
     * @param balancePoints
     * @param balanceAmount
     * @param balanceSuprisePoints
     * @param balanceSurpriseDollarAmount
     * @param registerId
     * @param merchantId
     * @param billingAddresses
     * @param totalGiftWrapCharge
     * @param expressCheckoutEligibleInd
     * @param status
     * @param bundleCartItems
     * @param totalProtectionCharge
     * @param totalAccessoryCharge
     * @param cartMapInd
     * @param pointsCardOffers
     * @param totalMfgCouponDiscount
     * @param isRNPOrder
     * @param deliveryFee
     * @param premiumDeliveryFee
     * @param weekendDeliveryFee
     * @param paypalEligibleInd
     * @param cartOnlinePromotions
     * @param nextDayDeliveryFee
     * @param associateLdapId
     * @param totalDeliveryChargeWithDiscount
     * @param payInStoreEligibleInd
     * @param payInStoreSelected
     * @param saveForLaterListExists
     * @param mrmOfferId
     * @param financeCode
     * @param totalDiscountWithoutShipDiscount
     * @param totalRecyclingFee
     * @param totalElectronicWasteFee
     * @param layawayStatus
     * @param additionalCharges
     * @param totalRebateAmount
     * @param aprPromotion
     * @param aprPoints
     * @param memberChoiceInstance
     * @param rebateEligibilityInd
     * @param totalDisposalFee
     * @param ocaSalesId
     * @param totalServiceChargeWithDiscount
     * @param splitCharge
     * @param cvvRequired
     * @param lastCompletedOrderDetails
     * @param lastCompletedOrderPayment
     */
    public SalCart(String cartId, String type, double cartSubTotal, double merchandiseSubTotal, double estimatedPreTaxTotal, double taxAmount, double totalAmount, double totalPromotionAmount, String storeLocationId, Object storeAssociateId, double amountDue, double amountPaid, double maxSywrTotal, double memberSavings, double totalFulfillmentCharge, double totalFulfillmentTax, double totalDeliveryCharge, double totalServiceCharge, double craftsmanClubSavings, double shippingChargeTotal, double totalFulfillmentDiscountAmount, List<Address> addresses, List<CartItem> cartItems, Object cartPromotions, Object payments, Object validationResults, Object paymentsRequired, Object maxRedeemableDollarValue, Object maxRedeemablePoints, Object totalAvailableRewardPoints, double nonMemberSavings, double cartRegularPriceTotal, Object bonusPoints, float totalHaulAwayCharge, SywrMemberOnlySavings_ sywrMemberOnlySavings, EarnPointsSummary_ earnPointsSummary, Object priceMatchSavings, Object omsOrderId, Object maxRedeemableOwnDollarValue, Object maxRedeemableOwnPoints, Object maxRedeemableSupriseDollarValue, Object maxRedeemableSuprisePoints, Object totalAvailableSuprisePoints, Object totalRedeemedOwnPoints, Object totalRedeemedOwnDollarAmount, Object totalRedeemedSurprisePoints, Object totalRedeemedSurpriseDollarAmount, Object balancePoints, Object balanceAmount, Object balanceSuprisePoints, Object balanceSurpriseDollarAmount, Object registerId, String merchantId, Object billingAddresses, float totalGiftWrapCharge, String expressCheckoutEligibleInd, Object status, ArrayList<BundleCartItem> bundleCartItems, float totalProtectionCharge, float totalAccessoryCharge, String cartMapInd, Object pointsCardOffers, Object totalMfgCouponDiscount, String isRNPOrder, double deliveryFee, double premiumDeliveryFee, double weekendDeliveryFee, String paypalEligibleInd, Object cartOnlinePromotions, double nextDayDeliveryFee, Object associateLdapId, float totalDeliveryChargeWithDiscount, String payInStoreEligibleInd, Object payInStoreSelected, boolean saveForLaterListExists, Object mrmOfferId, Object financeCode, double totalDiscountWithoutShipDiscount, double totalRecyclingFee, double totalElectronicWasteFee, Object layawayStatus, Object additionalCharges, String totalRebateAmount, String aprPromotion, String aprPoints, Object memberChoiceInstance, Object rebateEligibilityInd, String totalDisposalFee, Object ocaSalesId, double totalServiceChargeWithDiscount, Object splitCharge, String cvvRequired, LastCompletedOrderDetails lastCompletedOrderDetails, Object lastCompletedOrderPayment) {
        // Copies each argument into its field with no checks, so null strings, null lists, and
        // negative or NaN amounts are kept exactly as passed. Arguments are matched by position
        // only, and many neighbours share a type. For example, taxAmount and totalAmount are both
        // double, so swapping them compiles and stores each value under the other's name.
        this.cartId = cartId;
        this.type = type;
        this.cartSubTotal = cartSubTotal;
        this.merchandiseSubTotal = merchandiseSubTotal;
        this.estimatedPreTaxTotal = estimatedPreTaxTotal;
        this.taxAmount = taxAmount;
        this.totalAmount = totalAmount;
        this.totalPromotionAmount = totalPromotionAmount;
        this.storeLocationId = storeLocationId;
        this.storeAssociateId = storeAssociateId;
        this.amountDue = amountDue;
        this.amountPaid = amountPaid;
        this.maxSywrTotal = maxSywrTotal;
        this.memberSavings = memberSavings;
        this.totalFulfillmentCharge = totalFulfillmentCharge;
        this.totalFulfillmentTax = totalFulfillmentTax;
        this.totalDeliveryCharge = totalDeliveryCharge;
        this.totalServiceCharge = totalServiceCharge;
        this.craftsmanClubSavings = craftsmanClubSavings;
        this.shippingChargeTotal = shippingChargeTotal;
        this.totalFulfillmentDiscountAmount = totalFulfillmentDiscountAmount;
        // Field initializers run before this body, so the empty list created at the declaration is
        // replaced here by the caller's reference. Passing null leaves addresses null. The list is
        // stored as given, not copied, so later edits the caller makes to it show through
        // getAddresses().
        this.addresses = addresses;
        // The list passed in becomes the cart's own item list. A caller that builds the cart from
        // a list and then clears that list also empties this cart's items.
        this.cartItems = cartItems;
        this.cartPromotions = cartPromotions;
        this.payments = payments;
        this.validationResults = validationResults;
        this.paymentsRequired = paymentsRequired;
        this.maxRedeemableDollarValue = maxRedeemableDollarValue;
        this.maxRedeemablePoints = maxRedeemablePoints;
        this.totalAvailableRewardPoints = totalAvailableRewardPoints;
        this.nonMemberSavings = nonMemberSavings;
        this.cartRegularPriceTotal = cartRegularPriceTotal;
        this.bonusPoints = bonusPoints;
        // The float parameters need a cast from a double at the call site, and that cast can drop
        // cents. For example, (float) 1234567.89 becomes 1234567.875, which Float.toString prints
        // as 1234567.9, before this assignment ever runs.
        this.totalHaulAwayCharge = totalHaulAwayCharge;
        this.sywrMemberOnlySavings = sywrMemberOnlySavings;
        this.earnPointsSummary = earnPointsSummary;
        this.priceMatchSavings = priceMatchSavings;
        this.omsOrderId = omsOrderId;
        this.maxRedeemableOwnDollarValue = maxRedeemableOwnDollarValue;
        this.maxRedeemableOwnPoints = maxRedeemableOwnPoints;
        this.maxRedeemableSupriseDollarValue = maxRedeemableSupriseDollarValue;
        this.maxRedeemableSuprisePoints = maxRedeemableSuprisePoints;
        this.totalAvailableSuprisePoints = totalAvailableSuprisePoints;
        this.totalRedeemedOwnPoints = totalRedeemedOwnPoints;
        this.totalRedeemedOwnDollarAmount = totalRedeemedOwnDollarAmount;
        this.totalRedeemedSurprisePoints = totalRedeemedSurprisePoints;
        this.totalRedeemedSurpriseDollarAmount = totalRedeemedSurpriseDollarAmount;
        this.balancePoints = balancePoints;
        this.balanceAmount = balanceAmount;
        this.balanceSuprisePoints = balanceSuprisePoints;
        this.balanceSurpriseDollarAmount = balanceSurpriseDollarAmount;
        this.registerId = registerId;
        this.merchantId = merchantId;
        this.billingAddresses = billingAddresses;
        this.totalGiftWrapCharge = totalGiftWrapCharge;
        this.expressCheckoutEligibleInd = expressCheckoutEligibleInd;
        this.status = status;
        // bundleCartItems has no initializer, unlike addresses and cartItems. It stays null after
        // the no-argument constructor and after Gson reads JSON that lacks the key, so code
        // iterating getBundleCartItems() needs a null check first.
        this.bundleCartItems = bundleCartItems;
        this.totalProtectionCharge = totalProtectionCharge;
        this.totalAccessoryCharge = totalAccessoryCharge;
        this.cartMapInd = cartMapInd;
        this.pointsCardOffers = pointsCardOffers;
        this.totalMfgCouponDiscount = totalMfgCouponDiscount;
        this.isRNPOrder = isRNPOrder;
        this.deliveryFee = deliveryFee;
        this.premiumDeliveryFee = premiumDeliveryFee;
        this.weekendDeliveryFee = weekendDeliveryFee;
        this.paypalEligibleInd = paypalEligibleInd;
        this.cartOnlinePromotions = cartOnlinePromotions;
        this.nextDayDeliveryFee = nextDayDeliveryFee;
        this.associateLdapId = associateLdapId;
        this.totalDeliveryChargeWithDiscount = totalDeliveryChargeWithDiscount;
        this.payInStoreEligibleInd = payInStoreEligibleInd;
        this.payInStoreSelected = payInStoreSelected;
        this.saveForLaterListExists = saveForLaterListExists;
        this.mrmOfferId = mrmOfferId;
        this.financeCode = financeCode;
        this.totalDiscountWithoutShipDiscount = totalDiscountWithoutShipDiscount;
        this.totalRecyclingFee = totalRecyclingFee;
        this.totalElectronicWasteFee = totalElectronicWasteFee;
        this.layawayStatus = layawayStatus;
        this.additionalCharges = additionalCharges;
        // totalRebateAmount, aprPromotion, aprPoints and totalDisposalFee are Strings. Gson's
        // string reading accepts a JSON number, so a payload value of 12.5 is stored as the text
        // "12.5". Arithmetic on these values needs an explicit parse, and Double.parseDouble
        // throws NullPointerException on a null value.
        this.totalRebateAmount = totalRebateAmount;
        this.aprPromotion = aprPromotion;
        this.aprPoints = aprPoints;
        this.memberChoiceInstance = memberChoiceInstance;
        this.rebateEligibilityInd = rebateEligibilityInd;
        this.totalDisposalFee = totalDisposalFee;
        this.ocaSalesId = ocaSalesId;
        this.totalServiceChargeWithDiscount = totalServiceChargeWithDiscount;
        this.splitCharge = splitCharge;
        this.cvvRequired = cvvRequired;
        this.lastCompletedOrderDetails = lastCompletedOrderDetails;
        this.lastCompletedOrderPayment = lastCompletedOrderPayment;
    }

    /**
     * @return The maxSywrTotal
     */
    public double getMaxSywrTotal() {
        // Returns the stored primitive unchanged. When the JSON held null or omitted the key, Gson
        // leaves the primitive at 0.0, so 0.0 here cannot tell a zero total apart from an absent
        // one.
        return maxSywrTotal;
    }

    /**
     * @param maxSywrTotal The maxSywrTotal
     */
    public void setMaxSywrTotal(double maxSywrTotal) {
        this.maxSywrTotal = maxSywrTotal;
    }

    /**
     * Sets the field and returns this same instance, not a copy, so calls can chain. For example,
     * new SalCart().withMaxSywrTotal(50.0).withTaxAmount(4.13) yields one object with both values
     * set, and every other holder of that reference sees the change.
     */
    public SalCart withMaxSywrTotal(double maxSywrTotal) {
        this.maxSywrTotal = maxSywrTotal;
        return this;
    }

    /**
     * @return The totalPromotionAmount
     */
    public double getTotalPromotionAmount() {
        // Summing this with other double amounts carries binary rounding error. For example, 0.1 +
        // 0.2 gives 0.30000000000000004, so round sums to cents before displaying or comparing
        // them.
        return totalPromotionAmount;
    }

    /**
     * @param totalPromotionAmount The totalPromotionAmount
     */
    public void setTotalPromotionAmount(double totalPromotionAmount) {
        this.totalPromotionAmount = totalPromotionAmount;
    }

    public SalCart withTotalPromotionAmount(double totalPromotionAmount) {
        this.totalPromotionAmount = totalPromotionAmount;
        return this;
    }

    /**
     * @return The totalRebateAmount
     */
    public String getTotalRebateAmount() {
        // Returns the raw text, or null when the key was absent or null. A JSON boolean arrives
        // here as "true" or "false", because Gson's string reading converts booleans into their
        // text.
        return totalRebateAmount;
    }

    /**
     * @param totalRebateAmount The totalRebateAmount
     */
    public void setTotalRebateAmount(String totalRebateAmount) {
        this.totalRebateAmount = totalRebateAmount;
    }

    /**
     * Replaces the text as given. Nothing checks that it parses as a number, so any string,
     * including a non-numeric one, is accepted and later returned unchanged.
     */
    public SalCart withTotalRebateAmount(String totalRebateAmount) {
        this.totalRebateAmount = totalRebateAmount;
        return this;
    }

    /**
     * @return The taxAmount
     */
    public double getTaxAmount() {
        // Tax is held apart from totalAmount, and nothing here recomputes either value. Changing
        // taxAmount through the setter leaves totalAmount, amountDue and estimatedPreTaxTotal as
        // they were.
        return taxAmount;
    }

    /**
     * @param taxAmount The taxAmount
     */
    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public SalCart withTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
        return this;
    }

    /**
     * @return The maxRedeemablePoints
     */
    public Object getMaxRedeemablePoints() {
        // Typed Object, so the runtime class depends on the JSON shape. With Gson's default number
        // handling, a JSON 150 becomes the Double 150.0, a JSON object becomes a LinkedTreeMap and
        // a JSON array becomes an ArrayList. Check the type before casting.
        return maxRedeemablePoints;
    }

    /**
     * @param maxRedeemablePoints The maxRedeemablePoints
     */
    public void setMaxRedeemablePoints(Object maxRedeemablePoints) {
        this.maxRedeemablePoints = maxRedeemablePoints;
    }

    public SalCart withMaxRedeemablePoints(Object maxRedeemablePoints) {
        this.maxRedeemablePoints = maxRedeemablePoints;
        return this;
    }

    /**
     * @return The craftsmanClubSavings
     */
    public double getCraftsmanClubSavings() {
        // craftsmanClubSavings, memberSavings and nonMemberSavings are independent doubles. No
        // method here adds them up or checks them against totalPromotionAmount.
        return craftsmanClubSavings;
    }

    /**
     * @param craftsmanClubSavings The craftsmanClubSavings
     */
    public void setCraftsmanClubSavings(double craftsmanClubSavings) {
        this.craftsmanClubSavings = craftsmanClubSavings;
    }

    public SalCart withCraftsmanClubSavings(double craftsmanClubSavings) {
        this.craftsmanClubSavings = craftsmanClubSavings;
        return this;
    }

    /**
     * @return The balanceSurpriseDollarAmount
     */
    public Object getBalanceSurpriseDollarAmount() {
        // A JSON string such as "5.00" stays a String, while a JSON 5 becomes the Double 5.0. Code
        // reading this as a number must handle both forms.
        return balanceSurpriseDollarAmount;
    }

    /**
     * @param balanceSurpriseDollarAmount The balanceSurpriseDollarAmount
     */
    public void setBalanceSurpriseDollarAmount(Object balanceSurpriseDollarAmount) {
        this.balanceSurpriseDollarAmount = balanceSurpriseDollarAmount;
    }

    /**
     * Accepts any object, including one that is not serializable. Such a value is stored without
     * complaint and only fails later, when the cart is written through Java serialization.
     */
    public SalCart withBalanceSurpriseDollarAmount(Object balanceSurpriseDollarAmount) {
        this.balanceSurpriseDollarAmount = balanceSurpriseDollarAmount;
        return this;
    }

    /**
     * @return The totalAvailableRewardPoints
     */
    public Object getTotalAvailableRewardPoints() {
        // A whole number of points read by Gson into this Object field becomes a Double. For
        // example, 2500 in the payload is 2500.0 here, so ((Integer) value) throws
        // ClassCastException, while ((Number) value).intValue() gives 2500.
        return totalAvailableRewardPoints;
    }

    /**
     * @param totalAvailableRewardPoints The totalAvailableRewardPoints
     */
    public void setTotalAvailableRewardPoints(Object totalAvailableRewardPoints) {
        this.totalAvailableRewardPoints = totalAvailableRewardPoints;
    }

    public SalCart withTotalAvailableRewardPoints(Object totalAvailableRewardPoints) {
        this.totalAvailableRewardPoints = totalAvailableRewardPoints;
        return this;
    }

    /**
     * @return The payments
     */
    public Object getPayments() {
        // Returns whatever structure the payload held under payments. A JSON array of objects
        // comes back as a List of LinkedTreeMap entries, with keys and values left as Gson read
        // them.
        return payments;
    }

    /**
     * @param payments The payments
     */
    public void setPayments(Object payments) {
        this.payments = payments;
    }

    public SalCart withPayments(Object payments) {
        this.payments = payments;
        return this;
    }

    /**
     * @return The cartRegularPriceTotal
     */
    public double getCartRegularPriceTotal() {
        // cartRegularPriceTotal, cartSubTotal and merchandiseSubTotal are each whatever the
        // payload or a setter last wrote. None is derived from another, so changing one does not
        // adjust the others.
        return cartRegularPriceTotal;
    }

    /**
     * @param cartRegularPriceTotal The cartRegularPriceTotal
     */
    public void setCartRegularPriceTotal(double cartRegularPriceTotal) {
        this.cartRegularPriceTotal = cartRegularPriceTotal;
    }

    public SalCart withCartRegularPriceTotal(double cartRegularPriceTotal) {
        this.cartRegularPriceTotal = cartRegularPriceTotal;
        return this;
    }

    /**
     * @return The ocaSalesId
     */
    public Object getOcaSalesId() {
        // Null when the key is absent or null. Otherwise it holds a String, Double, Boolean, map
        // or list, depending on the JSON value.
        return ocaSalesId;
    }

    /**
     * @param ocaSalesId The ocaSalesId
     */
    public void setOcaSalesId(Object ocaSalesId) {
        this.ocaSalesId = ocaSalesId;
    }

    public SalCart withOcaSalesId(Object ocaSalesId) {
        this.ocaSalesId = ocaSalesId;
        return this;
    }

    /**
     * @return The totalElectronicWasteFee
     */
    public double getTotalElectronicWasteFee() {
        // When the JSON value is null, Gson skips it for this primitive and leaves 0.0.
        // Non-numeric text such as "n/a" under this key raises an exception that aborts the whole
        // parse, so one bad fee loses the entire cart.
        return totalElectronicWasteFee;
    }

    /**
     * @param totalElectronicWasteFee The totalElectronicWasteFee
     */
    public void setTotalElectronicWasteFee(double totalElectronicWasteFee) {
        this.totalElectronicWasteFee = totalElectronicWasteFee;
    }

    public SalCart withTotalElectronicWasteFee(double totalElectronicWasteFee) {
        this.totalElectronicWasteFee = totalElectronicWasteFee;
        return this;
    }

    /**
     * @return The additionalCharges
     */
    public Object getAdditionalCharges() {
        // Whatever sits under additionalCharges is kept as an opaque object. No numeric total in
        // this class includes it, so summing those charges means walking the map or list Gson
        // produced.
        return additionalCharges;
    }

    /**
     * @param additionalCharges The additionalCharges
     */
    public void setAdditionalCharges(Object additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public SalCart withAdditionalCharges(Object additionalCharges) {
        this.additionalCharges = additionalCharges;
        return this;
    }

    /**
     * @return The addresses
     */
    public List<Address> getAddresses() {
        // Returns the live list, not a copy, so adding to or removing from the result changes this
        // cart. It is empty after the no-argument constructor, but null if the JSON set addresses
        // to null or null was passed in.
        return addresses;
    }

    /**
     * @param addresses The addresses
     */
    public void setAddresses(List<Address> addresses) {
        // Stores the reference as given, null included. A later getAddresses() returns that exact
        // list object.
        this.addresses = addresses;
    }

    public SalCart withAddresses(List<Address> addresses) {
        this.addresses = addresses;
        return this;
    }

    /**
     * @return The balanceAmount
     */
    public Object getBalanceAmount() {
        // The JSON form decides the Java type: a number gives Double, text gives String. Treat it
        // through Number or parse the String accordingly.
        return balanceAmount;
    }

    /**
     * @param balanceAmount The balanceAmount
     */
    public void setBalanceAmount(Object balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public SalCart withBalanceAmount(Object balanceAmount) {
        this.balanceAmount = balanceAmount;
        return this;
    }

    /**
     * @return The nonMemberSavings
     */
    public double getNonMemberSavings() {
        // Defaults to 0.0 when absent. Comparing it with memberSavings compares only stored
        // values, since neither is computed from the items.
        return nonMemberSavings;
    }

    /**
     * @param nonMemberSavings The nonMemberSavings
     */
    public void setNonMemberSavings(double nonMemberSavings) {
        this.nonMemberSavings = nonMemberSavings;
    }

    public SalCart withNonMemberSavings(double nonMemberSavings) {
        this.nonMemberSavings = nonMemberSavings;
        return this;
    }

    /**
     * @return The associateLdapId
     */
    public Object getAssociateLdapId() {
        // Held as Object, so an id sent as a JSON number comes back as a Double. For example,
        // 1234567 becomes 1234567.0, and String.valueOf on it gives "1234567.0" rather than the
        // original digits. Ids above 2^53, which is 9007199254740992, can also lose digits in that
        // conversion.
        return associateLdapId;
    }

    /**
     * @param associateLdapId The associateLdapId
     */
    public void setAssociateLdapId(Object associateLdapId) {
        this.associateLdapId = associateLdapId;
    }

    public SalCart withAssociateLdapId(Object associateLdapId) {
        this.associateLdapId = associateLdapId;
        return this;
    }

    /**
     * @return The lastCompletedOrderPayment
     */
    public Object getLastCompletedOrderPayment() {
        // Null when absent. Any JSON object stored here is a generic map, not a typed payment
        // class.
        return lastCompletedOrderPayment;
    }

    /**
     * @param lastCompletedOrderPayment The lastCompletedOrderPayment
     */
    public void setLastCompletedOrderPayment(Object lastCompletedOrderPayment) {
        this.lastCompletedOrderPayment = lastCompletedOrderPayment;
    }

    public SalCart withLastCompletedOrderPayment(Object lastCompletedOrderPayment) {
        this.lastCompletedOrderPayment = lastCompletedOrderPayment;
        return this;
    }

    /**
     * @return The sywrMemberOnlySavings
     */
    public SywrMemberOnlySavings_ getSywrMemberOnlySavings() {
        // Returns the nested object itself, so changes made through its own setters alter this
        // cart's value too. It is null when the key is absent or null.
        return sywrMemberOnlySavings;
    }

    /**
     * @param sywrMemberOnlySavings The sywrMemberOnlySavings
     */
    public void setSywrMemberOnlySavings(SywrMemberOnlySavings_ sywrMemberOnlySavings) {
        this.sywrMemberOnlySavings = sywrMemberOnlySavings;
    }

    public SalCart withSywrMemberOnlySavings(SywrMemberOnlySavings_ sywrMemberOnlySavings) {
        this.sywrMemberOnlySavings = sywrMemberOnlySavings;
        return this;
    }

    /**
     * @return The estimatedPreTaxTotal
     */
    public double getEstimatedPreTaxTotal() {
        // Not recomputed when items, tax or fees change. It keeps the last value the payload or a
        // setter supplied.
        return estimatedPreTaxTotal;
    }

    /**
     * @param estimatedPreTaxTotal The estimatedPreTaxTotal
     */
    public void setEstimatedPreTaxTotal(double estimatedPreTaxTotal) {
        this.estimatedPreTaxTotal = estimatedPreTaxTotal;
    }

    public SalCart withEstimatedPreTaxTotal(double estimatedPreTaxTotal) {
        this.estimatedPreTaxTotal = estimatedPreTaxTotal;
        return this;
    }

    /**
     * @return The cartItems
     */
    public List<CartItem> getCartItems() {
        // Shares the list, just as addresses does. To edit items without affecting other holders
        // of this cart, copy the list with new ArrayList<>(getCartItems()) and set the copy back.
        // The CartItem objects inside are still shared.
        return cartItems;
    }

    /**
     * @param cartItems The cartItems
     */
    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * Replaces the whole list reference rather than appending to it. Calling this with a one-item
     * list leaves the cart with exactly that one item.
     */
    public SalCart withCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
        return this;
    }

    /**
     * @return The maxRedeemableDollarValue
     */
    public Object getMaxRedeemableDollarValue() {
        // Like the other maximum-redeemable fields, this is an Object. A limit of 25 in the
        // payload arrives as the Double 25.0.
        return maxRedeemableDollarValue;
    }

    /**
     * @param maxRedeemableDollarValue The maxRedeemableDollarValue
     */
    public void setMaxRedeemableDollarValue(Object maxRedeemableDollarValue) {
        this.maxRedeemableDollarValue = maxRedeemableDollarValue;
    }

    public SalCart withMaxRedeemableDollarValue(Object maxRedeemableDollarValue) {
        this.maxRedeemableDollarValue = maxRedeemableDollarValue;
        return this;
    }

    /**
     * @return The deliveryFee
     */
    public double getDeliveryFee() {
        // deliveryFee, premiumDeliveryFee, weekendDeliveryFee and nextDayDeliveryFee are separate
        // doubles. No method here picks one of them or adds them together.
        return deliveryFee;
    }

    /**
     * @param deliveryFee The deliveryFee
     */
    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public SalCart withDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
        return this;
    }

    /**
     * @return The cartPromotions
     */
    public Object getCartPromotions() {
        // Null when the key is absent. A JSON array of promotions becomes an ArrayList of maps
        // whose numeric values are Doubles.
        return cartPromotions;
    }

    /**
     * @param cartPromotions The cartPromotions
     */
    public void setCartPromotions(Object cartPromotions) {
        this.cartPromotions = cartPromotions;
    }

    public SalCart withCartPromotions(Object cartPromotions) {
        this.cartPromotions = cartPromotions;
        return this;
    }

    /**
     * @return The aprPoints
     */
    public String getAprPoints() {
        // Kept as text even though the name refers to points. A payload value of 300 is stored as
        // "300", so Integer.parseInt is needed before any arithmetic.
        return aprPoints;
    }

    /**
     * @param aprPoints The aprPoints
     */
    public void setAprPoints(String aprPoints) {
        this.aprPoints = aprPoints;
    }

    public SalCart withAprPoints(String aprPoints) {
        this.aprPoints = aprPoints;
        return this;
    }

    /**
     * @return The mrmOfferId
     */
    public Object getMrmOfferId() {
        // Kept as an opaque Object, whatever the JSON held.
        return mrmOfferId;
    }

    /**
     * @param mrmOfferId The mrmOfferId
     */
    public void setMrmOfferId(Object mrmOfferId) {
        this.mrmOfferId = mrmOfferId;
    }

    public SalCart withMrmOfferId(Object mrmOfferId) {
        this.mrmOfferId = mrmOfferId;
        return this;
    }

    /**
     * @return The type
     */
    public String getType() {
        // Compare with equals rather than ==. Strings read by Gson are new objects, not interned
        // literals, so == against a literal is false even when the text matches.
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    public SalCart withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * @return The registerId
     */
    public Object getRegisterId() {
        // Null until the payload or a setter supplies a value. Its Java type follows the JSON
        // form.
        return registerId;
    }

    /**
     * @param registerId The registerId
     */
    public void setRegisterId(Object registerId) {
        this.registerId = registerId;
    }

    public SalCart withRegisterId(Object registerId) {
        this.registerId = registerId;
        return this;
    }

    /**
     * @return The billingAddresses
     */
    public Object getBillingAddresses() {
        // Unlike addresses, this is not typed as List<Address>. Gson therefore leaves its entries
        // as LinkedTreeMap objects rather than Address instances, and casting an element to
        // Address throws ClassCastException.
        return billingAddresses;
    }

    /**
     * @param billingAddresses The billingAddresses
     */
    public void setBillingAddresses(Object billingAddresses) {
        this.billingAddresses = billingAddresses;
    }

    public SalCart withBillingAddresses(Object billingAddresses) {
        this.billingAddresses = billingAddresses;
        return this;
    }

    /**
     * @return The bonusPoints
     */
    public Object getBonusPoints() {
        // A JSON 100 here is the Double 100.0. ((Number) getBonusPoints()).intValue() gives 100.
        return bonusPoints;
    }

    /**
     * @param bonusPoints The bonusPoints
     */
    public void setBonusPoints(Object bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public SalCart withBonusPoints(Object bonusPoints) {
        this.bonusPoints = bonusPoints;
        return this;
    }

    /**
     * @return The maxRedeemableOwnDollarValue
     */
    public Object getMaxRedeemableOwnDollarValue() {
        // Object-typed like its sibling limits. It holds null when the key is absent and a Double
        // when the payload sent a number.
        return maxRedeemableOwnDollarValue;
    }

    /**
     * @param maxRedeemableOwnDollarValue The maxRedeemableOwnDollarValue
     */
    public void setMaxRedeemableOwnDollarValue(Object maxRedeemableOwnDollarValue) {
        this.maxRedeemableOwnDollarValue = maxRedeemableOwnDollarValue;
    }

    public SalCart withMaxRedeemableOwnDollarValue(Object maxRedeemableOwnDollarValue) {
        this.maxRedeemableOwnDollarValue = maxRedeemableOwnDollarValue;
        return this;
    }

    /**
     * @return The totalRedeemedSurprisePoints
     */
    public Object getTotalRedeemedSurprisePoints() {
        // Independent of totalRedeemedOwnPoints. No field here holds their sum.
        return totalRedeemedSurprisePoints;
    }

    /**
     * @param totalRedeemedSurprisePoints The totalRedeemedSurprisePoints
     */
    public void setTotalRedeemedSurprisePoints(Object totalRedeemedSurprisePoints) {
        this.totalRedeemedSurprisePoints = totalRedeemedSurprisePoints;
    }

    public SalCart withTotalRedeemedSurprisePoints(Object totalRedeemedSurprisePoints) {
        this.totalRedeemedSurprisePoints = totalRedeemedSurprisePoints;
        return this;
    }

    /**
     * @return The balancePoints
     */
    public Object getBalancePoints() {
        // Remaining points as the payload sent them. The class never computes this from the
        // redeemed and available totals.
        return balancePoints;
    }

    /**
     * @param balancePoints The balancePoints
     */
    public void setBalancePoints(Object balancePoints) {
        this.balancePoints = balancePoints;
    }

    public SalCart withBalancePoints(Object balancePoints) {
        this.balancePoints = balancePoints;
        return this;
    }

    /**
     * @return The totalProtectionCharge
     */
    public float getTotalProtectionCharge() {
        // Returns a float, and widening it for double arithmetic exposes its rounding. For
        // example, a payload value of 19.99 read into this field widens to 19.989999771118164.
        return totalProtectionCharge;
    }

    /**
     * @param totalProtectionCharge The totalProtectionCharge
     */
    public void setTotalProtectionCharge(float totalProtectionCharge) {
        this.totalProtectionCharge = totalProtectionCharge;
    }

    public SalCart withTotalProtectionCharge(float totalProtectionCharge) {
        this.totalProtectionCharge = totalProtectionCharge;
        return this;
    }

    /**
     * @return The earnPointsSummary
     */
    public EarnPointsSummary_ getEarnPointsSummary() {
        // Returns the nested summary object itself, or null. Edits made to it show through every
        // holder of this cart.
        return earnPointsSummary;
    }

    /**
     * @param earnPointsSummary The earnPointsSummary
     */
    public void setEarnPointsSummary(EarnPointsSummary_ earnPointsSummary) {
        this.earnPointsSummary = earnPointsSummary;
    }

    public SalCart withEarnPointsSummary(EarnPointsSummary_ earnPointsSummary) {
        this.earnPointsSummary = earnPointsSummary;
        return this;
    }

    /**
     * @return The omsOrderId
     */
    public Object getOmsOrderId() {
        // Null until an order id is supplied. An id sent as a number becomes a Double, with the
        // same digit issues described for associateLdapId.
        return omsOrderId;
    }

    /**
     * @param omsOrderId The omsOrderId
     */
    public void setOmsOrderId(Object omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public SalCart withOmsOrderId(Object omsOrderId) {
        this.omsOrderId = omsOrderId;
        return this;
    }

    /**
     * @return The validationResults
     */
    public Object getValidationResults() {
        // Whatever the payload put under validationResults is returned as Gson read it. Nothing
        // here inspects it before returning.
        return validationResults;
    }

    /**
     * @param validationResults The validationResults
     */
    public void setValidationResults(Object validationResults) {
        this.validationResults = validationResults;
    }

    public SalCart withValidationResults(Object validationResults) {
        this.validationResults = validationResults;
        return this;
    }

    /**
     * @return The totalAccessoryCharge
     */
    public float getTotalAccessoryCharge() {
        // Mixing this float with double fields in one sum promotes it to double first. For
        // example, 0.1f plus 0.2 gives about 0.3000000015 rather than 0.3.
        return totalAccessoryCharge;
    }

    /**
     * @param totalAccessoryCharge The totalAccessoryCharge
     */
    public void setTotalAccessoryCharge(float totalAccessoryCharge) {
        this.totalAccessoryCharge = totalAccessoryCharge;
    }

    public SalCart withTotalAccessoryCharge(float totalAccessoryCharge) {
        this.totalAccessoryCharge = totalAccessoryCharge;
        return this;
    }

    /**
     * @return The splitCharge
     */
    public Object getSplitCharge() {
        // The structure depends on the payload. A JSON object here becomes a map from String keys
        // to Gson's generic values.
        return splitCharge;
    }

    /**
     * @param splitCharge The splitCharge
     */
    public void setSplitCharge(Object splitCharge) {
        this.splitCharge = splitCharge;
    }

    public SalCart withSplitCharge(Object splitCharge) {
        this.splitCharge = splitCharge;
        return this;
    }

    /**
     * @return The expressCheckoutEligibleInd
     */
    public String getExpressCheckoutEligibleInd() {
        // expressCheckoutEligibleInd, paypalEligibleInd and payInStoreEligibleInd are kept as raw
        // text. Nothing here maps them to booleans, so readers must compare against the exact text
        // the payload uses, including case.
        return expressCheckoutEligibleInd;
    }

    /**
     * @param expressCheckoutEligibleInd The expressCheckoutEligibleInd
     */
    public void setExpressCheckoutEligibleInd(String expressCheckoutEligibleInd) {
        this.expressCheckoutEligibleInd = expressCheckoutEligibleInd;
    }

    public SalCart withExpressCheckoutEligibleInd(String expressCheckoutEligibleInd) {
        this.expressCheckoutEligibleInd = expressCheckoutEligibleInd;
        return this;
    }

    /**
     * @return The rebateEligibilityInd
     */
    public Object getRebateEligibilityInd() {
        // Unlike the String flags, this is an Object. A JSON boolean arrives as a Boolean and a
        // JSON string arrives as a String, so the two forms must be checked separately.
        return rebateEligibilityInd;
    }

    /**
     * @param rebateEligibilityInd The rebateEligibilityInd
     */
    public void setRebateEligibilityInd(Object rebateEligibilityInd) {
        this.rebateEligibilityInd = rebateEligibilityInd;
    }

    public SalCart withRebateEligibilityInd(Object rebateEligibilityInd) {
        this.rebateEligibilityInd = rebateEligibilityInd;
        return this;
    }

    /**
     * @return The isRNPOrder
     */
    public String getIsRNPOrder() {
        // A JSON true under isRNPOrder arrives here as the text "true", because the field is a
        // String. Boolean.parseBoolean on it gives true, and on null gives false.
        return isRNPOrder;
    }

    /**
     * @param isRNPOrder The isRNPOrder
     */
    public void setIsRNPOrder(String isRNPOrder) {
        this.isRNPOrder = isRNPOrder;
    }

    public SalCart withIsRNPOrder(String isRNPOrder) {
        this.isRNPOrder = isRNPOrder;
        return this;
    }

    /**
     * @return The paypalEligibleInd
     */
    public String getPaypalEligibleInd() {
        return paypalEligibleInd;
    }

    /**
     * @param paypalEligibleInd The paypalEligibleInd
     */
    public void setPaypalEligibleInd(String paypalEligibleInd) {
        this.paypalEligibleInd = paypalEligibleInd;
    }

    public SalCart withPaypalEligibleInd(String paypalEligibleInd) {
        this.paypalEligibleInd = paypalEligibleInd;
        return this;
    }

    /**
     * @return The totalMfgCouponDiscount
     */
    public Object getTotalMfgCouponDiscount() {
        // A coupon total sent as a number is a Double here. One sent as text stays a String.
        return totalMfgCouponDiscount;
    }

    /**
     * @param totalMfgCouponDiscount The totalMfgCouponDiscount
     */
    public void setTotalMfgCouponDiscount(Object totalMfgCouponDiscount) {
        this.totalMfgCouponDiscount = totalMfgCouponDiscount;
    }

    public SalCart withTotalMfgCouponDiscount(Object totalMfgCouponDiscount) {
        this.totalMfgCouponDiscount = totalMfgCouponDiscount;
        return this;
    }

    /**
     * @return The merchandiseSubTotal
     */
    public double getMerchandiseSubTotal() {
        // Stored separately from cartSubTotal. Neither is checked against the sum of cartItems.
        return merchandiseSubTotal;
    }

    /**
     * @param merchandiseSubTotal The merchandiseSubTotal
     */
    public void setMerchandiseSubTotal(double merchandiseSubTotal) {
        this.merchandiseSubTotal = merchandiseSubTotal;
    }

    public SalCart withMerchandiseSubTotal(double merchandiseSubTotal) {
        this.merchandiseSubTotal = merchandiseSubTotal;
        return this;
    }

    /**
     * @return The priceMatchSavings
     */
    public Object getPriceMatchSavings() {
        // Null when absent. A number here arrives as a Double.
        return priceMatchSavings;
    }

    /**
     * @param priceMatchSavings The priceMatchSavings
     */
    public void setPriceMatchSavings(Object priceMatchSavings) {
        this.priceMatchSavings = priceMatchSavings;
    }

    public SalCart withPriceMatchSavings(Object priceMatchSavings) {
        this.priceMatchSavings = priceMatchSavings;
        return this;
    }

    /**
     * @return The balanceSuprisePoints
     */
    public Object getBalanceSuprisePoints() {
        // The spelling of this name matches its @SerializedName key, and Gson binds by that key
        // string, not by the Java name. Renaming the field or its accessors leaves the binding
        // intact, but changing the key text stops the value from being read.
        return balanceSuprisePoints;
    }

    /**
     * @param balanceSuprisePoints The balanceSuprisePoints
     */
    public void setBalanceSuprisePoints(Object balanceSuprisePoints) {
        this.balanceSuprisePoints = balanceSuprisePoints;
    }

    public SalCart withBalanceSuprisePoints(Object balanceSuprisePoints) {
        this.balanceSuprisePoints = balanceSuprisePoints;
        return this;
    }

    /**
     * @return The totalServiceCharge
     */
    public double getTotalServiceCharge() {
        // totalServiceCharge and totalServiceChargeWithDiscount are separate doubles. Setting one
        // never updates the other.
        return totalServiceCharge;
    }

    /**
     * @param totalServiceCharge The totalServiceCharge
     */
    public void setTotalServiceCharge(double totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public SalCart withTotalServiceCharge(double totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
        return this;
    }

    /**
     * @return The totalGiftWrapCharge
     */
    public float getTotalGiftWrapCharge() {
        // Another float amount. A payload with more than about seven significant digits loses the
        // trailing ones on the way in.
        return totalGiftWrapCharge;
    }

    /**
     * @param totalGiftWrapCharge The totalGiftWrapCharge
     */
    public void setTotalGiftWrapCharge(float totalGiftWrapCharge) {
        this.totalGiftWrapCharge = totalGiftWrapCharge;
    }

    public SalCart withTotalGiftWrapCharge(float totalGiftWrapCharge) {
        this.totalGiftWrapCharge = totalGiftWrapCharge;
        return this;
    }

    /**
     * @return The merchantId
     */
    public String getMerchantId() {
        // Text from the payload, null when absent.
        return merchantId;
    }

    /**
     * @param merchantId The merchantId
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public SalCart withMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    /**
     * @return The shippingChargeTotal
     */
    public double getShippingChargeTotal() {
        // Independent of totalDeliveryCharge and totalFulfillmentCharge. Each keeps its own
        // payload value.
        return shippingChargeTotal;
    }

    /**
     * @param shippingChargeTotal The shippingChargeTotal
     */
    public void setShippingChargeTotal(double shippingChargeTotal) {
        this.shippingChargeTotal = shippingChargeTotal;
    }

    public SalCart withShippingChargeTotal(double shippingChargeTotal) {
        this.shippingChargeTotal = shippingChargeTotal;
        return this;
    }

    /**
     * @return The totalHaulAwayCharge
     */
    public float getTotalHaulAwayCharge() {
        // Float-typed, so 0.1 in the payload is held as 0.1f. Adding it to a double total brings
        // in rounding error.
        return totalHaulAwayCharge;
    }

    /**
     * @param totalHaulAwayCharge The totalHaulAwayCharge
     */
    public void setTotalHaulAwayCharge(float totalHaulAwayCharge) {
        this.totalHaulAwayCharge = totalHaulAwayCharge;
    }

    public SalCart withTotalHaulAwayCharge(float totalHaulAwayCharge) {
        this.totalHaulAwayCharge = totalHaulAwayCharge;
        return this;
    }

    /**
     * @return The lastCompletedOrderDetails
     */
    public LastCompletedOrderDetails getLastCompletedOrderDetails() {
        // Returns the nested details object, or null. It is the same instance every time, not a
        // fresh copy.
        return lastCompletedOrderDetails;
    }

    /**
     * @param lastCompletedOrderDetails The lastCompletedOrderDetails
     */
    public void setLastCompletedOrderDetails(LastCompletedOrderDetails lastCompletedOrderDetails) {
        this.lastCompletedOrderDetails = lastCompletedOrderDetails;
    }

    public SalCart withLastCompletedOrderDetails(LastCompletedOrderDetails lastCompletedOrderDetails) {
        this.lastCompletedOrderDetails = lastCompletedOrderDetails;
        return this;
    }

    /**
     * @return The paymentsRequired
     */
    public Object getPaymentsRequired() {
        // Kept as whatever JSON value the payload held under paymentsRequired.
        return paymentsRequired;
    }

    /**
     * @param paymentsRequired The paymentsRequired
     */
    public void setPaymentsRequired(Object paymentsRequired) {
        this.paymentsRequired = paymentsRequired;
    }

    public SalCart withPaymentsRequired(Object paymentsRequired) {
        this.paymentsRequired = paymentsRequired;
        return this;
    }

    /**
     * @return The nextDayDeliveryFee
     */
    public double getNextDayDeliveryFee() {
        // Defaults to 0.0 when absent, the same value a real zero fee produces.
        return nextDayDeliveryFee;
    }

    /**
     * @param nextDayDeliveryFee The nextDayDeliveryFee
     */
    public void setNextDayDeliveryFee(double nextDayDeliveryFee) {
        this.nextDayDeliveryFee = nextDayDeliveryFee;
    }

    public SalCart withNextDayDeliveryFee(double nextDayDeliveryFee) {
        this.nextDayDeliveryFee = nextDayDeliveryFee;
        return this;
    }

    /**
     * @return The totalAvailableSuprisePoints
     */
    public Object getTotalAvailableSuprisePoints() {
        // Object-typed. A payload value of 40 reads back as 40.0.
        return totalAvailableSuprisePoints;
    }

    /**
     * @param totalAvailableSuprisePoints The totalAvailableSuprisePoints
     */
    public void setTotalAvailableSuprisePoints(Object totalAvailableSuprisePoints) {
        this.totalAvailableSuprisePoints = totalAvailableSuprisePoints;
    }

    public SalCart withTotalAvailableSuprisePoints(Object totalAvailableSuprisePoints) {
        this.totalAvailableSuprisePoints = totalAvailableSuprisePoints;
        return this;
    }

    /**
     * @return The cartSubTotal
     */
    public double getCartSubTotal() {
        // cartSubTotal is not derived from cartItems. Editing the item list through getCartItems()
        // leaves this value unchanged.
        return cartSubTotal;
    }

    /**
     * @param cartSubTotal The cartSubTotal
     */
    public void setCartSubTotal(double cartSubTotal) {
        this.cartSubTotal = cartSubTotal;
    }

    public SalCart withCartSubTotal(double cartSubTotal) {
        this.cartSubTotal = cartSubTotal;
        return this;
    }

    /**
     * @return The totalAmount
     */
    public double getTotalAmount() {
        // Holds the payload's figure as is. Changing tax, fees or savings through setters does not
        // move it.
        return totalAmount;
    }

    /**
     * @param totalAmount The totalAmount
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public SalCart withTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    /**
     * @return The bundleCartItems
     */
    public ArrayList<BundleCartItem> getBundleCartItems() {
        // Typed as ArrayList rather than List, so a setter or constructor argument must be an
        // ArrayList. A list from Arrays.asList or Collections.emptyList needs wrapping in new
        // ArrayList<>(...) first.
        return bundleCartItems;
    }

    /**
     * @param bundleCartItems The bundleCartItems
     */
    public void setBundleCartItems(ArrayList<BundleCartItem> bundleCartItems) {
        this.bundleCartItems = bundleCartItems;
    }

    public SalCart withBundleCartItems(ArrayList<BundleCartItem> bundleCartItems) {
        this.bundleCartItems = bundleCartItems;
        return this;
    }

    /**
     * @return The amountPaid
     */
    public double getAmountPaid() {
        // amountPaid and amountDue are stored independently. For example, after
        // setAmountPaid(40.0) on a cart whose amountDue is 100.0, getAmountDue() still returns
        // 100.0.
        return amountPaid;
    }

    /**
     * @param amountPaid The amountPaid
     */
    public void setAmountPaid(double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public SalCart withAmountPaid(double amountPaid) {
        this.amountPaid = amountPaid;
        return this;
    }

    /**
     * @return The status
     */
    public Object getStatus() {
        // Status is an Object, so it may be a String, a number as Double, or a map, depending on
        // the payload.
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Object status) {
        this.status = status;
    }

    public SalCart withStatus(Object status) {
        this.status = status;
        return this;
    }

    /**
     * @return The amountDue
     */
    public double getAmountDue() {
        // Defaults to 0.0 when the key is absent. That default looks the same as a fully paid
        // cart.
        return amountDue;
    }

    /**
     * @param amountDue The amountDue
     */
    public void setAmountDue(double amountDue) {
        this.amountDue = amountDue;
    }

    public SalCart withAmountDue(double amountDue) {
        this.amountDue = amountDue;
        return this;
    }

    /**
     * @return The totalDeliveryChargeWithDiscount
     */
    public float getTotalDeliveryChargeWithDiscount() {
        // This discounted delivery total is a float, while totalDeliveryCharge is a double.
        // Comparing them with == can fail even for equal payload values, because 9.99 as a double
        // is not equal to (double) 9.99f.
        return totalDeliveryChargeWithDiscount;
    }

    /**
     * @param totalDeliveryChargeWithDiscount The totalDeliveryChargeWithDiscount
     */
    public void setTotalDeliveryChargeWithDiscount(float totalDeliveryChargeWithDiscount) {
        this.totalDeliveryChargeWithDiscount = totalDeliveryChargeWithDiscount;
    }

    public SalCart withTotalDeliveryChargeWithDiscount(float totalDeliveryChargeWithDiscount) {
        this.totalDeliveryChargeWithDiscount = totalDeliveryChargeWithDiscount;
        return this;
    }

    /**
     * @return The maxRedeemableOwnPoints
     */
    public Object getMaxRedeemableOwnPoints() {
        // Null when absent. Read numbers through Number, not through a cast to Integer.
        return maxRedeemableOwnPoints;
    }

    /**
     * @param maxRedeemableOwnPoints The maxRedeemableOwnPoints
     */
    public void setMaxRedeemableOwnPoints(Object maxRedeemableOwnPoints) {
        this.maxRedeemableOwnPoints = maxRedeemableOwnPoints;
    }

    public SalCart withMaxRedeemableOwnPoints(Object maxRedeemableOwnPoints) {
        this.maxRedeemableOwnPoints = maxRedeemableOwnPoints;
        return this;
    }

    /**
     * @return The cvvRequired
     */
    public String getCvvRequired() {
        // Kept as text rather than boolean, so a JSON true arrives as "true". Compare it with
        // equals, and treat null as a separate case.
        return cvvRequired;
    }

    /**
     * @param cvvRequired The cvvRequired
     */
    public void setCvvRequired(String cvvRequired) {
        this.cvvRequired = cvvRequired;
    }

    public SalCart withCvvRequired(String cvvRequired) {
        this.cvvRequired = cvvRequired;
        return this;
    }

    /**
     * @return The maxRedeemableSupriseDollarValue
     */
    public Object getMaxRedeemableSupriseDollarValue() {
        return maxRedeemableSupriseDollarValue;
    }

    /**
     * @param maxRedeemableSupriseDollarValue The maxRedeemableSupriseDollarValue
     */
    public void setMaxRedeemableSupriseDollarValue(Object maxRedeemableSupriseDollarValue) {
        this.maxRedeemableSupriseDollarValue = maxRedeemableSupriseDollarValue;
    }

    public SalCart withMaxRedeemableSupriseDollarValue(Object maxRedeemableSupriseDollarValue) {
        this.maxRedeemableSupriseDollarValue = maxRedeemableSupriseDollarValue;
        return this;
    }

    /**
     * @return The financeCode
     */
    public Object getFinanceCode() {
        // An opaque payload value, returned as Gson read it.
        return financeCode;
    }

    /**
     * @param financeCode The financeCode
     */
    public void setFinanceCode(Object financeCode) {
        this.financeCode = financeCode;
    }

    public SalCart withFinanceCode(Object financeCode) {
        this.financeCode = financeCode;
        return this;
    }

    /**
     * @return The weekendDeliveryFee
     */
    public double getWeekendDeliveryFee() {
        return weekendDeliveryFee;
    }

    /**
     * @param weekendDeliveryFee The weekendDeliveryFee
     */
    public void setWeekendDeliveryFee(double weekendDeliveryFee) {
        this.weekendDeliveryFee = weekendDeliveryFee;
    }

    public SalCart withWeekendDeliveryFee(double weekendDeliveryFee) {
        this.weekendDeliveryFee = weekendDeliveryFee;
        return this;
    }

    /**
     * @return The totalRecyclingFee
     */
    public double getTotalRecyclingFee() {
        // The recycling, electronic waste and disposal fees use different types: double, double
        // and String. Totalling them means parsing totalDisposalFee first.
        return totalRecyclingFee;
    }

    /**
     * @param totalRecyclingFee The totalRecyclingFee
     */
    public void setTotalRecyclingFee(double totalRecyclingFee) {
        this.totalRecyclingFee = totalRecyclingFee;
    }

    public SalCart withTotalRecyclingFee(double totalRecyclingFee) {
        this.totalRecyclingFee = totalRecyclingFee;
        return this;
    }

    /**
     * @return The memberSavings
     */
    public double getMemberSavings() {
        // Defaults to 0.0 when absent. The class never recomputes it from item prices.
        return memberSavings;
    }

    /**
     * @param memberSavings The memberSavings
     */
    public void setMemberSavings(double memberSavings) {
        this.memberSavings = memberSavings;
    }

    public SalCart withMemberSavings(double memberSavings) {
        this.memberSavings = memberSavings;
        return this;
    }

    /**
     * @return The totalFulfillmentCharge
     */
    public double getTotalFulfillmentCharge() {
        // totalFulfillmentCharge, totalFulfillmentTax and totalFulfillmentDiscountAmount are three
        // separate values. Nothing nets the discount against the charge.
        return totalFulfillmentCharge;
    }

    /**
     * @param totalFulfillmentCharge The totalFulfillmentCharge
     */
    public void setTotalFulfillmentCharge(double totalFulfillmentCharge) {
        this.totalFulfillmentCharge = totalFulfillmentCharge;
    }

    public SalCart withTotalFulfillmentCharge(double totalFulfillmentCharge) {
        this.totalFulfillmentCharge = totalFulfillmentCharge;
        return this;
    }

    /**
     * @return The premiumDeliveryFee
     */
    public double getPremiumDeliveryFee() {
        return premiumDeliveryFee;
    }

    /**
     * @param premiumDeliveryFee The premiumDeliveryFee
     */
    public void setPremiumDeliveryFee(double premiumDeliveryFee) {
        this.premiumDeliveryFee = premiumDeliveryFee;
    }

    public SalCart withPremiumDeliveryFee(double premiumDeliveryFee) {
        this.premiumDeliveryFee = premiumDeliveryFee;
        return this;
    }

    /**
     * @return The totalFulfillmentDiscountAmount
     */
    public double getTotalFulfillmentDiscountAmount() {
        // Stored as the payload sent it. Whether it is positive or negative is not checked.
        return totalFulfillmentDiscountAmount;
    }

    /**
     * @param totalFulfillmentDiscountAmount The totalFulfillmentDiscountAmount
     */
    public void setTotalFulfillmentDiscountAmount(double totalFulfillmentDiscountAmount) {
        this.totalFulfillmentDiscountAmount = totalFulfillmentDiscountAmount;
    }

    public SalCart withTotalFulfillmentDiscountAmount(double totalFulfillmentDiscountAmount) {
        this.totalFulfillmentDiscountAmount = totalFulfillmentDiscountAmount;
        return this;
    }

    /**
     * @return The totalFulfillmentTax
     */
    public double getTotalFulfillmentTax() {
        // Not included in taxAmount by any code here. The two keep separate payload values.
        return totalFulfillmentTax;
    }

    /**
     * @param totalFulfillmentTax The totalFulfillmentTax
     */
    public void setTotalFulfillmentTax(double totalFulfillmentTax) {
        this.totalFulfillmentTax = totalFulfillmentTax;
    }

    public SalCart withTotalFulfillmentTax(double totalFulfillmentTax) {
        this.totalFulfillmentTax = totalFulfillmentTax;
        return this;
    }

    /**
     * @return The totalRedeemedOwnDollarAmount
     */
    public Object getTotalRedeemedOwnDollarAmount() {
        return totalRedeemedOwnDollarAmount;
    }

    /**
     * @param totalRedeemedOwnDollarAmount The totalRedeemedOwnDollarAmount
     */
    public void setTotalRedeemedOwnDollarAmount(Object totalRedeemedOwnDollarAmount) {
        this.totalRedeemedOwnDollarAmount = totalRedeemedOwnDollarAmount;
    }

    public SalCart withTotalRedeemedOwnDollarAmount(Object totalRedeemedOwnDollarAmount) {
        this.totalRedeemedOwnDollarAmount = totalRedeemedOwnDollarAmount;
        return this;
    }

    /**
     * @return The storeAssociateId
     */
    public Object getStoreAssociateId() {
        // Object-typed, like associateLdapId. A numeric id comes back as a Double with a trailing
        // ".0" when turned into text.
        return storeAssociateId;
    }

    /**
     * @param storeAssociateId The storeAssociateId
     */
    public void setStoreAssociateId(Object storeAssociateId) {
        this.storeAssociateId = storeAssociateId;
    }

    public SalCart withStoreAssociateId(Object storeAssociateId) {
        this.storeAssociateId = storeAssociateId;
        return this;
    }

    /**
     * @return The aprPromotion
     */
    public String getAprPromotion() {
        // Text from the payload, null when absent.
        return aprPromotion;
    }

    /**
     * @param aprPromotion The aprPromotion
     */
    public void setAprPromotion(String aprPromotion) {
        this.aprPromotion = aprPromotion;
    }

    public SalCart withAprPromotion(String aprPromotion) {
        this.aprPromotion = aprPromotion;
        return this;
    }

    /**
     * @return The storeLocationId
     */
    public String getStoreLocationId() {
        // Kept as a String, so leading zeros in payload text survive: "0042" stays "0042". If the
        // payload sent the number 42, the field holds "42".
        return storeLocationId;
    }

    /**
     * @param storeLocationId The storeLocationId
     */
    public void setStoreLocationId(String storeLocationId) {
        this.storeLocationId = storeLocationId;
    }

    public SalCart withStoreLocationId(String storeLocationId) {
        this.storeLocationId = storeLocationId;
        return this;
    }

    /**
     * @return The maxRedeemableSuprisePoints
     */
    public Object getMaxRedeemableSuprisePoints() {
        // Null or a Double for a numeric payload value.
        return maxRedeemableSuprisePoints;
    }

    /**
     * @param maxRedeemableSuprisePoints The maxRedeemableSuprisePoints
     */
    public void setMaxRedeemableSuprisePoints(Object maxRedeemableSuprisePoints) {
        this.maxRedeemableSuprisePoints = maxRedeemableSuprisePoints;
    }

    public SalCart withMaxRedeemableSuprisePoints(Object maxRedeemableSuprisePoints) {
        this.maxRedeemableSuprisePoints = maxRedeemableSuprisePoints;
        return this;
    }

    /**
     * @return The cartOnlinePromotions
     */
    public Object getCartOnlinePromotions() {
        // Separate from cartPromotions. Each holds its own payload structure.
        return cartOnlinePromotions;
    }

    /**
     * @param cartOnlinePromotions The cartOnlinePromotions
     */
    public void setCartOnlinePromotions(Object cartOnlinePromotions) {
        this.cartOnlinePromotions = cartOnlinePromotions;
    }

    public SalCart withCartOnlinePromotions(Object cartOnlinePromotions) {
        this.cartOnlinePromotions = cartOnlinePromotions;
        return this;
    }

    /**
     * @return The pointsCardOffers
     */
    public Object getPointsCardOffers() {
        // Returned as the generic structure Gson built from the payload.
        return pointsCardOffers;
    }

    /**
     * @param pointsCardOffers The pointsCardOffers
     */
    public void setPointsCardOffers(Object pointsCardOffers) {
        this.pointsCardOffers = pointsCardOffers;
    }

    public SalCart withPointsCardOffers(Object pointsCardOffers) {
        this.pointsCardOffers = pointsCardOffers;
        return this;
    }

    /**
     * @return The layawayStatus
     */
    public Object getLayawayStatus() {
        // The JSON form decides the Java type here. Compare by value, not by reference.
        return layawayStatus;
    }

    /**
     * @param layawayStatus The layawayStatus
     */
    public void setLayawayStatus(Object layawayStatus) {
        this.layawayStatus = layawayStatus;
    }

    public SalCart withLayawayStatus(Object layawayStatus) {
        this.layawayStatus = layawayStatus;
        return this;
    }

    /**
     * @return The cartMapInd
     */
    public String getCartMapInd() {
        // Raw text with no conversion, so any check against it compares strings.
        return cartMapInd;
    }

    /**
     * @param cartMapInd The cartMapInd
     */
    public void setCartMapInd(String cartMapInd) {
        this.cartMapInd = cartMapInd;
    }

    public SalCart withCartMapInd(String cartMapInd) {
        this.cartMapInd = cartMapInd;
        return this;
    }

    /**
     * @return The totalDiscountWithoutShipDiscount
     */
    public double getTotalDiscountWithoutShipDiscount() {
        // Defaults to 0.0 when absent. It is not derived from totalPromotionAmount or any other
        // discount field.
        return totalDiscountWithoutShipDiscount;
    }

    /**
     * @param totalDiscountWithoutShipDiscount The totalDiscountWithoutShipDiscount
     */
    public void setTotalDiscountWithoutShipDiscount(double totalDiscountWithoutShipDiscount) {
        this.totalDiscountWithoutShipDiscount = totalDiscountWithoutShipDiscount;
    }

    public SalCart withTotalDiscountWithoutShipDiscount(double totalDiscountWithoutShipDiscount) {
        this.totalDiscountWithoutShipDiscount = totalDiscountWithoutShipDiscount;
        return this;
    }

    /**
     * @return The totalServiceChargeWithDiscount
     */
    public double getTotalServiceChargeWithDiscount() {
        // Stored independently of totalServiceCharge and never recomputed from it.
        return totalServiceChargeWithDiscount;
    }

    /**
     * @param totalServiceChargeWithDiscount The totalServiceChargeWithDiscount
     */
    public void setTotalServiceChargeWithDiscount(double totalServiceChargeWithDiscount) {
        this.totalServiceChargeWithDiscount = totalServiceChargeWithDiscount;
    }

    public SalCart withTotalServiceChargeWithDiscount(double totalServiceChargeWithDiscount) {
        this.totalServiceChargeWithDiscount = totalServiceChargeWithDiscount;
        return this;
    }

    /**
     * @return The totalRedeemedOwnPoints
     */
    public Object getTotalRedeemedOwnPoints() {
        // Null when absent. Numeric payload values come back as Double.
        return totalRedeemedOwnPoints;
    }

    /**
     * @param totalRedeemedOwnPoints The totalRedeemedOwnPoints
     */
    public void setTotalRedeemedOwnPoints(Object totalRedeemedOwnPoints) {
        this.totalRedeemedOwnPoints = totalRedeemedOwnPoints;
    }

    public SalCart withTotalRedeemedOwnPoints(Object totalRedeemedOwnPoints) {
        this.totalRedeemedOwnPoints = totalRedeemedOwnPoints;
        return this;
    }

    /**
     * @return The cartId
     */
    public String getCartId() {
        // Null after the no-argument constructor until the payload or a setter provides an id.
        // Code keying carts by id must handle null.
        return cartId;
    }

    /**
     * @param cartId The cartId
     */
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public SalCart withCartId(String cartId) {
        this.cartId = cartId;
        return this;
    }

    /**
     * @return The payInStoreSelected
     */
    public Object getPayInStoreSelected() {
        // Object-typed, while payInStoreEligibleInd is a String. A JSON true here becomes
        // Boolean.TRUE, not the text "true".
        return payInStoreSelected;
    }

    /**
     * @param payInStoreSelected The payInStoreSelected
     */
    public void setPayInStoreSelected(Object payInStoreSelected) {
        this.payInStoreSelected = payInStoreSelected;
    }

    public SalCart withPayInStoreSelected(Object payInStoreSelected) {
        this.payInStoreSelected = payInStoreSelected;
        return this;
    }

    /**
     * @return The totalRedeemedSurpriseDollarAmount
     */
    public Object getTotalRedeemedSurpriseDollarAmount() {
        // Null or a Double for a number. No code here ties it to balanceSurpriseDollarAmount.
        return totalRedeemedSurpriseDollarAmount;
    }

    /**
     * @param totalRedeemedSurpriseDollarAmount The totalRedeemedSurpriseDollarAmount
     */
    public void setTotalRedeemedSurpriseDollarAmount(Object totalRedeemedSurpriseDollarAmount) {
        this.totalRedeemedSurpriseDollarAmount = totalRedeemedSurpriseDollarAmount;
    }

    public SalCart withTotalRedeemedSurpriseDollarAmount(Object totalRedeemedSurpriseDollarAmount) {
        this.totalRedeemedSurpriseDollarAmount = totalRedeemedSurpriseDollarAmount;
        return this;
    }

    /**
     * @return The saveForLaterListExists
     */
    public boolean isSaveForLaterListExists() {
        // This is the only boolean field. A null or absent key leaves it false, so false means
        // either no list or no information. Gson's boolean reading also accepts the JSON string
        // "true" and stores true.
        return saveForLaterListExists;
    }

    /**
     * @param saveForLaterListExists The saveForLaterListExists
     */
    public void setSaveForLaterListExists(boolean saveForLaterListExists) {
        this.saveForLaterListExists = saveForLaterListExists;
    }

    public SalCart withSaveForLaterListExists(boolean saveForLaterListExists) {
        this.saveForLaterListExists = saveForLaterListExists;
        return this;
    }

    /**
     * @return The memberChoiceInstance
     */
    public Object getMemberChoiceInstance() {
        // An opaque value kept exactly as the payload supplied it.
        return memberChoiceInstance;
    }

    /**
     * @param memberChoiceInstance The memberChoiceInstance
     */
    public void setMemberChoiceInstance(Object memberChoiceInstance) {
        this.memberChoiceInstance = memberChoiceInstance;
    }

    public SalCart withMemberChoiceInstance(Object memberChoiceInstance) {
        this.memberChoiceInstance = memberChoiceInstance;
        return this;
    }

    /**
     * @return The payInStoreEligibleInd
     */
    public String getPayInStoreEligibleInd() {
        // Text, not a boolean. An absent key gives null rather than false.
        return payInStoreEligibleInd;
    }

    /**
     * @param payInStoreEligibleInd The payInStoreEligibleInd
     */
    public void setPayInStoreEligibleInd(String payInStoreEligibleInd) {
        this.payInStoreEligibleInd = payInStoreEligibleInd;
    }

    public SalCart withPayInStoreEligibleInd(String payInStoreEligibleInd) {
        this.payInStoreEligibleInd = payInStoreEligibleInd;
        return this;
    }

    /**
     * @return The totalDeliveryCharge
     */
    public double getTotalDeliveryCharge() {
        // A double, while the discounted delivery total is a float. Subtracting them mixes the two
        // precisions.
        return totalDeliveryCharge;
    }

    /**
     * @param totalDeliveryCharge The totalDeliveryCharge
     */
    public void setTotalDeliveryCharge(double totalDeliveryCharge) {
        this.totalDeliveryCharge = totalDeliveryCharge;
    }

    public SalCart withTotalDeliveryCharge(double totalDeliveryCharge) {
        this.totalDeliveryCharge = totalDeliveryCharge;
        return this;
    }

    /**
     * @return The totalDisposalFee
     */
    public String getTotalDisposalFee() {
        // Text even though the name suggests an amount. A payload value of 15 becomes "15".
        return totalDisposalFee;
    }

    /**
     * @param totalDisposalFee The totalDisposalFee
     */
    public void setTotalDisposalFee(String totalDisposalFee) {
        this.totalDisposalFee = totalDisposalFee;
    }

    public SalCart withTotalDisposalFee(String totalDisposalFee) {
        this.totalDisposalFee = totalDisposalFee;
        return this;
    }

    @Expose
    @SerializedName("addresses")
    private List<Address> addresses = new ArrayList<Address>();
    /**
     * Gson reads the element type from the List<CartItem> declaration, so each JSON element
     * becomes a CartItem rather than a map. Changing the declared element type changes what Gson
     * builds.
     */
    @Expose
    @SerializedName("cartItems")
    private List<CartItem> cartItems = new ArrayList<CartItem>();
    @Expose
    @SerializedName("cartId")
    private String cartId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("cartSubTotal")
    private double cartSubTotal;
    @Expose
    @SerializedName("merchandiseSubTotal")
    private double merchandiseSubTotal;
    @Expose
    @SerializedName("estimatedPreTaxTotal")
    private double estimatedPreTaxTotal;
    @Expose
    @SerializedName("taxAmount")
    private double taxAmount;
    @Expose
    @SerializedName("totalAmount")
    private double totalAmount;
    @Expose
    @SerializedName("totalPromotionAmount")
    private double totalPromotionAmount;
    @Expose
    @SerializedName("storeLocationId")
    private String storeLocationId;
    /**
     * Declaring a field as Object lets Gson choose the Java type from the JSON shape when reading.
     * When writing, Gson serializes whatever runtime object is stored.
     */
    @Expose
    @SerializedName("storeAssociateId")
    private Object storeAssociateId;
    @Expose
    @SerializedName("amountDue")
    private double amountDue;
    @Expose
    @SerializedName("amountPaid")
    private double amountPaid;
    @Expose
    @SerializedName("maxSywrTotal")
    private double maxSywrTotal;
    @Expose
    @SerializedName("memberSavings")
    private double memberSavings;
    @Expose
    @SerializedName("totalFulfillmentCharge")
    private double totalFulfillmentCharge;
    @Expose
    @SerializedName("totalFulfillmentTax")
    private double totalFulfillmentTax;
    @Expose
    @SerializedName("totalDeliveryCharge")
    private double totalDeliveryCharge;
    @Expose
    @SerializedName("totalServiceCharge")
    private double totalServiceCharge;
    @Expose
    @SerializedName("craftsmanClubSavings")
    private double craftsmanClubSavings;
    @Expose
    @SerializedName("shippingChargeTotal")
    private double shippingChargeTotal;
    @Expose
    @SerializedName("totalFulfillmentDiscountAmount")
    private double totalFulfillmentDiscountAmount;
    @Expose
    @SerializedName("cartPromotions")
    private Object cartPromotions;
    @Expose
    @SerializedName("payments")
    private Object payments;
    @Expose
    @SerializedName("validationResults")
    private Object validationResults;
    @Expose
    @SerializedName("paymentsRequired")
    private Object paymentsRequired;
    @Expose
    @SerializedName("maxRedeemableDollarValue")
    private Object maxRedeemableDollarValue;
    @Expose
    @SerializedName("maxRedeemablePoints")
    private Object maxRedeemablePoints;
    @Expose
    @SerializedName("totalAvailableRewardPoints")
    private Object totalAvailableRewardPoints;
    @Expose
    @SerializedName("nonMemberSavings")
    private double nonMemberSavings;
    @Expose
    @SerializedName("cartRegularPriceTotal")
    private double cartRegularPriceTotal;
    @Expose
    @SerializedName("bonusPoints")
    private Object bonusPoints;
    /**
     * Gson reads a float field by parsing the JSON number as a double and then narrowing it. A
     * value such as 1234567.89 loses its cents on the way in.
     */
    @Expose
    @SerializedName("totalHaulAwayCharge")
    private float totalHaulAwayCharge;
    /**
     * Declared with the nested class type, so Gson builds that class from the JSON object.
     * Object-typed fields get generic maps instead.
     */
    @Expose
    @SerializedName("sywrMemberOnlySavings")
    private SywrMemberOnlySavings_ sywrMemberOnlySavings;
    @Expose
    @SerializedName("earnPointsSummary")
    private EarnPointsSummary_ earnPointsSummary;
    @Expose
    @SerializedName("priceMatchSavings")
    private Object priceMatchSavings;
    @Expose
    @SerializedName("omsOrderId")
    private Object omsOrderId;
    @Expose
    @SerializedName("maxRedeemableOwnDollarValue")
    private Object maxRedeemableOwnDollarValue;
    @Expose
    @SerializedName("maxRedeemableOwnPoints")
    private Object maxRedeemableOwnPoints;
    @Expose
    @SerializedName("maxRedeemableSupriseDollarValue")
    private Object maxRedeemableSupriseDollarValue;
    @Expose
    @SerializedName("maxRedeemableSuprisePoints")
    private Object maxRedeemableSuprisePoints;
    @Expose
    @SerializedName("totalAvailableSuprisePoints")
    private Object totalAvailableSuprisePoints;
    @Expose
    @SerializedName("totalRedeemedOwnPoints")
    private Object totalRedeemedOwnPoints;
    @Expose
    @SerializedName("totalRedeemedOwnDollarAmount")
    private Object totalRedeemedOwnDollarAmount;
    @Expose
    @SerializedName("totalRedeemedSurprisePoints")
    private Object totalRedeemedSurprisePoints;
    @Expose
    @SerializedName("totalRedeemedSurpriseDollarAmount")
    private Object totalRedeemedSurpriseDollarAmount;
    @Expose
    @SerializedName("balancePoints")
    private Object balancePoints;
    @Expose
    @SerializedName("balanceAmount")
    private Object balanceAmount;
    @Expose
    @SerializedName("balanceSuprisePoints")
    private Object balanceSuprisePoints;
    @Expose
    @SerializedName("balanceSurpriseDollarAmount")
    private Object balanceSurpriseDollarAmount;
    @Expose
    @SerializedName("registerId")
    private Object registerId;
    @Expose
    @SerializedName("merchantId")
    private String merchantId;
    @Expose
    @SerializedName("billingAddresses")
    private Object billingAddresses;
    @Expose
    @SerializedName("totalGiftWrapCharge")
    private float totalGiftWrapCharge;
    @Expose
    @SerializedName("expressCheckoutEligibleInd")
    private String expressCheckoutEligibleInd;
    @Expose
    @SerializedName("status")
    private Object status;
    /**
     * Gson creates an ArrayList for this concrete type and fills it with BundleCartItem elements
     * taken from the generic parameter. With no initializer, the field stays null when the key is
     * absent.
     */
    @Expose
    @SerializedName("bundleCartItems")
    private ArrayList<BundleCartItem> bundleCartItems;
    @Expose
    @SerializedName("totalProtectionCharge")
    private float totalProtectionCharge;
    @Expose
    @SerializedName("totalAccessoryCharge")
    private float totalAccessoryCharge;
    @Expose
    @SerializedName("cartMapInd")
    private String cartMapInd;
    @Expose
    @SerializedName("pointsCardOffers")
    private Object pointsCardOffers;
    @Expose
    @SerializedName("totalMfgCouponDiscount")
    private Object totalMfgCouponDiscount;
    /**
     * The name begins with "is" but the field is a String. Gson binds fields directly by key and
     * ignores accessors, so this maps to the isRNPOrder key whatever its getter is called.
     */
    @Expose
    @SerializedName("isRNPOrder")
    private String isRNPOrder;
    @Expose
    @SerializedName("deliveryFee")
    private double deliveryFee;
    @Expose
    @SerializedName("premiumDeliveryFee")
    private double premiumDeliveryFee;
    @Expose
    @SerializedName("weekendDeliveryFee")
    private double weekendDeliveryFee;
    @Expose
    @SerializedName("paypalEligibleInd")
    private String paypalEligibleInd;
    @Expose
    @SerializedName("cartOnlinePromotions")
    private Object cartOnlinePromotions;
    @Expose
    @SerializedName("nextDayDeliveryFee")
    private double nextDayDeliveryFee;
    @Expose
    @SerializedName("associateLdapId")
    private Object associateLdapId;
    @Expose
    @SerializedName("totalDeliveryChargeWithDiscount")
    private float totalDeliveryChargeWithDiscount;
    @Expose
    @SerializedName("payInStoreEligibleInd")
    private String payInStoreEligibleInd;
    @Expose
    @SerializedName("payInStoreSelected")
    private Object payInStoreSelected;
    /**
     * A primitive, so a JSON null cannot clear it. Gson leaves false in place when the value is
     * null.
     */
    @Expose
    @SerializedName("saveForLaterListExists")
    private boolean saveForLaterListExists;
    @Expose
    @SerializedName("mrmOfferId")
    private Object mrmOfferId;
    @Expose
    @SerializedName("financeCode")
    private Object financeCode;
    @Expose
    @SerializedName("totalDiscountWithoutShipDiscount")
    private double totalDiscountWithoutShipDiscount;
    @Expose
    @SerializedName("totalRecyclingFee")
    private double totalRecyclingFee;
    @Expose
    @SerializedName("totalElectronicWasteFee")
    private double totalElectronicWasteFee;
    @Expose
    @SerializedName("layawayStatus")
    private Object layawayStatus;
    @Expose
    @SerializedName("additionalCharges")
    private Object additionalCharges;
    /**
     * Writing this back through Gson emits a JSON string. A value that arrived as the number 12.5
     * therefore goes out as "12.5", with quotes.
     */
    @Expose
    @SerializedName("totalRebateAmount")
    private String totalRebateAmount;
    @Expose
    @SerializedName("aprPromotion")
    private String aprPromotion;
    @Expose
    @SerializedName("aprPoints")
    private String aprPoints;
    @Expose
    @SerializedName("memberChoiceInstance")
    private Object memberChoiceInstance;
    @Expose
    @SerializedName("rebateEligibilityInd")
    private Object rebateEligibilityInd;
    @Expose
    @SerializedName("totalDisposalFee")
    private String totalDisposalFee;
    @Expose
    @SerializedName("ocaSalesId")
    private Object ocaSalesId;
    @Expose
    @SerializedName("totalServiceChargeWithDiscount")
    private double totalServiceChargeWithDiscount;
    @Expose
    @SerializedName("splitCharge")
    private Object splitCharge;
    @Expose
    @SerializedName("cvvRequired")
    private String cvvRequired;
    /**
     * Typed as its own class, so Gson builds that class here rather than a map. It is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("lastCompletedOrderDetails")
    private LastCompletedOrderDetails lastCompletedOrderDetails;
    /**
     * Being the last field has no effect on binding, since Gson matches by key name rather than
     * position. Inserting new fields anywhere leaves JSON reading unchanged, but it does change
     * the class's derived serialization version.
     */
    @Expose
    @SerializedName("lastCompletedOrderPayment")
    private Object lastCompletedOrderPayment;

}
