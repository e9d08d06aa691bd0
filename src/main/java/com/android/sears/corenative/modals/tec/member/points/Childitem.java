/*
 * Maps one JSON object of offer data onto a flat bean. Gson matches each key named in
 * @SerializedName to a field, and every method is a plain getter or setter with no checks or
 * conversion. Strategyitem holds a list of these, and PointsModel.getUICards reads six of the text
 * fields to build coupon cards, so renaming or retyping those six changes the cards. Most values
 * stay as raw strings, dates and point counts included; only offerCode and viewed are Integer, and
 * the two list fields start out empty.
 */
package com.android.sears.corenative.modals.tec.member.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so Java's implicit no-argument one runs and the list initializers
 * below apply to each new instance.
 */
public class Childitem {

    /**
     * Gson matches these keys case-sensitively, so a key spelled "AbTest" in the response would
     * leave this field null.
     */
    @SerializedName("abTest")
    @Expose
    private String abTest;
    /**
     * The numbered action URL and call-to-action fields are independent strings; nothing here
     * links actionUrl2 to callToAction2 or requires lower numbers to be filled first.
     */
    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;
    @SerializedName("actionUrl2")
    @Expose
    private String actionUrl2;
    @SerializedName("actionUrl3")
    @Expose
    private String actionUrl3;
    @SerializedName("actionUrl4")
    @Expose
    private String actionUrl4;
    @SerializedName("callToAction")
    @Expose
    private String callToAction;
    @SerializedName("callToAction2")
    @Expose
    private String callToAction2;
    @SerializedName("callToAction3")
    @Expose
    private String callToAction3;
    @SerializedName("callToAction4")
    @Expose
    private String callToAction4;
    /**
     * Declared as List<Object>, so Gson hands back nested JSON objects here as generic maps rather
     * than Childitem instances, and callers must check each element's type before using it.
     */
    @SerializedName("childitems")
    @Expose
    private List<Object> childitems = new ArrayList<Object>();
    @SerializedName("clickUrl")
    @Expose
    private String clickUrl;
    @SerializedName("cso")
    @Expose
    private String cso;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    /**
     * Kept as the raw response string with no date parsing, so any format check or comparison
     * falls to the caller; getUICards passes it to the card unchanged.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("legalCopy")
    @Expose
    private String legalCopy;
    @SerializedName("loadCoupon")
    @Expose
    private String loadCoupon;
    @SerializedName("mobileBodyLine")
    @Expose
    private String mobileBodyLine;
    @SerializedName("mobileHeadLine")
    @Expose
    private String mobileHeadLine;
    /**
     * Integer rather than int, so an absent key leaves null; a value Gson cannot read as an
     * integer makes the whole response parse fail instead of leaving this null.
     */
    @SerializedName("offerCode")
    @Expose
    private Integer offerCode;
    @SerializedName("offerSource")
    @Expose
    private String offerSource;
    @SerializedName("offerType")
    @Expose
    private String offerType;
    @SerializedName("reasoning")
    @Expose
    private String reasoning;
    /**
     * Starts as an empty list, so the getter returns an empty list when the key is missing, though
     * an explicit JSON null or setRedemptionChannels(null) still makes it null.
     */
    @SerializedName("redemptionChannels")
    @Expose
    private List<String> redemptionChannels = new ArrayList<>();
    @SerializedName("surpriseOfferQualifier")
    @Expose
    private String surpriseOfferQualifier;
    /**
     * Point values are strings, so Gson stores a numeric JSON value as its text and callers must
     * parse before doing arithmetic; getUICards uses only the worth value.
     */
    @SerializedName("surprisePoints")
    @Expose
    private String surprisePoints;
    @SerializedName("surprisePointsWorth")
    @Expose
    private String surprisePointsWorth;
    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("trackingURL")
    @Expose
    private String trackingURL;
    @SerializedName("updateDateTime")
    @Expose
    private String updateDateTime;
    /**
     * Boxed like offerCode, so a missing key reads back as null, not zero.
     */
    @SerializedName("viewed")
    @Expose
    private Integer viewed;
    @SerializedName("xROfferMultiplier")
    @Expose
    private String xROfferMultiplier;

    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl2() {
        return actionUrl2;
    }

    public void setActionUrl2(String actionUrl2) {
        this.actionUrl2 = actionUrl2;
    }

    public String getActionUrl3() {
        return actionUrl3;
    }

    public void setActionUrl3(String actionUrl3) {
        this.actionUrl3 = actionUrl3;
    }

    public String getActionUrl4() {
        return actionUrl4;
    }

    public void setActionUrl4(String actionUrl4) {
        this.actionUrl4 = actionUrl4;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getCallToAction2() {
        return callToAction2;
    }

    public void setCallToAction2(String callToAction2) {
        this.callToAction2 = callToAction2;
    }

    public String getCallToAction3() {
        return callToAction3;
    }

    public void setCallToAction3(String callToAction3) {
        this.callToAction3 = callToAction3;
    }

    public String getCallToAction4() {
        return callToAction4;
    }

    public void setCallToAction4(String callToAction4) {
        this.callToAction4 = callToAction4;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this object.
     */
    public List<Object> getChilditems() {
        return childitems;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and later
     * getChilditems calls return null.
     */
    public void setChilditems(List<Object> childitems) {
        this.childitems = childitems;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCso() {
        return cso;
    }

    public void setCso(String cso) {
        this.cso = cso;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * Returns whatever string Gson read, or null if the key was absent; no format is guaranteed.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLegalCopy() {
        return legalCopy;
    }

    public void setLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
    }

    public String getLoadCoupon() {
        return loadCoupon;
    }

    public void setLoadCoupon(String loadCoupon) {
        this.loadCoupon = loadCoupon;
    }

    public String getMobileBodyLine() {
        return mobileBodyLine;
    }

    public void setMobileBodyLine(String mobileBodyLine) {
        this.mobileBodyLine = mobileBodyLine;
    }

    public String getMobileHeadLine() {
        return mobileHeadLine;
    }

    public void setMobileHeadLine(String mobileHeadLine) {
        this.mobileHeadLine = mobileHeadLine;
    }

    /**
     * May return null; unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(Integer offerCode) {
        this.offerCode = offerCode;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public void setOfferSource(String offerSource) {
        this.offerSource = offerSource;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getReasoning() {
        return reasoning;
    }

    public void setReasoning(String reasoning) {
        this.reasoning = reasoning;
    }

    public List<String> getRedemptionChannels() {
        return redemptionChannels;
    }

    public void setRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
    }

    public String getSurpriseOfferQualifier() {
        return surpriseOfferQualifier;
    }

    public void setSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
    }

    public String getSurprisePoints() {
        return surprisePoints;
    }

    public void setSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
    }

    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    public void setSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Integer getViewed() {
        return viewed;
    }

    /**
     * Accepts null, which puts the field back in the same state as a missing JSON key.
     */
    public void setViewed(Integer viewed) {
        this.viewed = viewed;
    }

    public String getXROfferMultiplier() {
        return xROfferMultiplier;
    }

    /**
     * Gson writes the field directly by reflection, so this setter only matters for Java callers
     * and is not involved in parsing.
     */
    public void setXROfferMultiplier(String xROfferMultiplier) {
        this.xROfferMultiplier = xROfferMultiplier;
    }

}
