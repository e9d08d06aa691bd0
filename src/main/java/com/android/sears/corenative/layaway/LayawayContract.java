/*
 * Holds one layaway contract as Gson maps it from a JSON response. Each field names its JSON key
 * in @SerializedName and is marked @Expose, so Gson still reads and writes it when set to skip
 * unexposed fields. The class does no parsing or checking: dates stay as raw strings, totals and
 * counts stay as boxed numbers, and nested items, installments, customer, payment and pickup data
 * use their own model types. A key missing from the JSON leaves its field null, so callers must be
 * ready for null from every getter.
 */
package com.android.sears.corenative.layaway;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LayawayContract {

    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds here: a String, a Double for
     * any number, a map for an object or a list for an array.
     */
    @SerializedName("sywrNumber")
    @Expose
    private Object sywrNumber;
    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;
    @SerializedName("contractId")
    @Expose
    private String contractId;
    @SerializedName("contractNumber")
    @Expose
    private String contractNumber;
    @SerializedName("siteName")
    @Expose
    private String siteName;
    /**
     * Boxed so an absent total stays null; unboxing it into a double without a check throws
     * NullPointerException.
     */
    @SerializedName("grandTotal")
    @Expose
    private Double grandTotal;
    /**
     * Kept as the server's text with no date format applied or checked, as are the contract start
     * and end dates.
     */
    @SerializedName("purchaseDate")
    @Expose
    private String purchaseDate;
    @SerializedName("lcmId")
    @Expose
    private String lcmId;
    @SerializedName("contractStartDate")
    @Expose
    private String contractStartDate;
    @SerializedName("contractEndDate")
    @Expose
    private String contractEndDate;
    @SerializedName("contractStatus")
    @Expose
    private String contractStatus;
    /**
     * Boxed like grandTotal, so null means the key was absent, not zero installments.
     */
    @SerializedName("noOfInstallments")
    @Expose
    private Integer noOfInstallments;
    @SerializedName("orderType")
    @Expose
    private String orderType;
    /**
     * Starts null rather than empty, so a response without this array leaves null, not an empty
     * list; the installment lists below behave the same way.
     */
    @SerializedName("orderItems")
    @Expose
    private List<OrderItem> orderItems = null;
    @SerializedName("customerDetails")
    @Expose
    private CustomerDetails customerDetails;
    @SerializedName("paymentInfo")
    @Expose
    private PaymentInfo paymentInfo;
    @SerializedName("paidInstallments")
    @Expose
    private List<PaidInstallment> paidInstallments = null;
    @SerializedName("pickupLocation")
    @Expose
    private PickupLocation pickupLocation;
    @SerializedName("unpaidInstallments")
    @Expose
    private List<UnpaidInstallment> unpaidInstallments = null;
    /**
     * Untyped like sywrNumber; a JSON object here arrives as a generic map, not a model class.
     */
    @SerializedName("shippingAndDeliveryDetails")
    @Expose
    private Object shippingAndDeliveryDetails;
    @SerializedName("origStore")
    @Expose
    private String origStore;
    @SerializedName("origStoreType")
    @Expose
    private String origStoreType;
    @SerializedName("fulfillmentMethod")
    @Expose
    private String fulfillmentMethod;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Callers must check the runtime type before casting, since it depends on the JSON value
     * received.
     */
    public Object getSywrNumber() {
        return sywrNumber;
    }

    public void setSywrNumber(Object sywrNumber) {
        this.sywrNumber = sywrNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getLcmId() {
        return lcmId;
    }

    public void setLcmId(String lcmId) {
        this.lcmId = lcmId;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public void setContractStartDate(String contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getFulfillmentMethod() {
        return fulfillmentMethod;
    }

    public void setFulfillmentMethod(String fulfillmentMethod) {
        this.fulfillmentMethod = fulfillmentMethod;
    }

    public Integer getNoOfInstallments() {
        return noOfInstallments;
    }

    public void setNoOfInstallments(Integer noOfInstallments) {
        this.noOfInstallments = noOfInstallments;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getOrderItems;
     * the other list setters do the same.
     */
    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public List<PaidInstallment> getPaidInstallments() {
        return paidInstallments;
    }

    public void setPaidInstallments(List<PaidInstallment> paidInstallments) {
        this.paidInstallments = paidInstallments;
    }

    public PickupLocation getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(PickupLocation pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    /**
     * Returns null when the response held no unpaidInstallments key.
     */
    public List<UnpaidInstallment> getUnpaidInstallments() {
        return unpaidInstallments;
    }

    public void setUnpaidInstallments(List<UnpaidInstallment> unpaidInstallments) {
        this.unpaidInstallments = unpaidInstallments;
    }

    public Object getShippingAndDeliveryDetails() {
        return shippingAndDeliveryDetails;
    }

    public void setShippingAndDeliveryDetails(Object shippingAndDeliveryDetails) {
        this.shippingAndDeliveryDetails = shippingAndDeliveryDetails;
    }

    public String getOrigStore() {
        return origStore;
    }

    public void setOrigStore(String origStore) {
        this.origStore = origStore;
    }

    public String getOrigStoreType() {
        return origStoreType;
    }

    public void setOrigStoreType(String origStoreType) {
        this.origStoreType = origStoreType;
    }
}
