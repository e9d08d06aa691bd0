/*
 * Wraps a response that lists coupon offers. Gson binds the session, customer and reference
 * identifiers, a count, a success flag, a tracker and the offers themselves from the keys named in
 * @SerializedName. Because it extends SALResponseModel, Gson also fills any fields that superclass
 * declares. Apart from message, each field has a getter and a setter that only read or write it.
 */
package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OffersModel extends SALResponseModel {
    @SerializedName("interactionSessionId")
    @Expose
    private String interactionSessionId;
    @SerializedName("customerUuid")
    @Expose
    private String customerUuid;
    @SerializedName("referenceUuid")
    @Expose
    private String referenceUuid;
    /**
     * count and success are wrapper types and stay null when their keys are missing; count is
     * stored as received and is never compared with offers.size().
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("tracker")
    @Expose
    private CouponTracker tracker;
    /**
     * Starts as an empty list, so a response without an offers key still iterates safely.
     * setOffers may replace it with null or with a List that is not an ArrayList, while
     * Offer.getUICards requires an ArrayList.
     */
    @SerializedName("offers")
    @Expose
    private List<Offer> offers = new ArrayList<>();
    private String message;


    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public String getInteractionSessionId() {
        return interactionSessionId;
    }

    public void setInteractionSessionId(String interactionSessionId) {
        this.interactionSessionId = interactionSessionId;
    }

    public String getCustomerUuid() {
        return customerUuid;
    }

    public void setCustomerUuid(String customerUuid) {
        this.customerUuid = customerUuid;
    }

    public String getReferenceUuid() {
        return referenceUuid;
    }

    public void setReferenceUuid(String referenceUuid) {
        this.referenceUuid = referenceUuid;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public CouponTracker getTracker() {
        return tracker;
    }

    public void setTracker(CouponTracker tracker) {
        this.tracker = tracker;
    }

    public String getMessage() {
        return message;
    }
}
