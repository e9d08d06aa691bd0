/*
 * Maps one offer entry inside a Recommendation. Gson fills each field from the JSON key named in
 * its @SerializedName, and every method is a plain getter or setter with no checks or conversion.
 * It repeats Childitem's field set and adds printDisclaimer, ruleId and buCode. Unlike in
 * Childitem, its childitems list is typed, so Gson builds real Childitem objects there, which is
 * the list shape PointsModel.getUICards expects. Text, dates and point values stay as raw strings;
 * only offerCode and viewed are Integer.
 */
package com.android.sears.corenative.modals.tec.member.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one runs for each instance and the
 * empty-list initializers apply before Gson sets any field.
 */
public class Strategyitem {

    @SerializedName("abTest")
    @Expose
    private String abTest;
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
    /**
     * The numbered call-to-action and action URL strings are stored independently; nothing here
     * requires them to be filled together or in order.
     */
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
     * Typed as List<Childitem>, so Gson converts each nested object into a Childitem and ignores
     * keys that Childitem does not declare; a non-object element in this array makes the parse
     * fail.
     */
    @SerializedName("childitems")
    @Expose
    private List<Childitem> childitems = new ArrayList<Childitem>();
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
     * printDisclaimer, ruleId and buCode have no counterpart in Childitem, and getUICards reads
     * only Childitem fields, so these values never reach a card by that path.
     */
    @SerializedName("printDisclaimer")
    @Expose
    private String printDisclaimer;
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
     * Boxed Integer: null when the key is absent, while a value Gson cannot read as an int fails
     * the whole response parse.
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
     * Begins empty; only an explicit JSON null or setRedemptionChannels(null) makes the getter
     * return null.
     */
    @SerializedName("redemptionChannels")
    @Expose
    private List<String> redemptionChannels = new ArrayList<>();
    @SerializedName("surpriseOfferQualifier")
    @Expose
    private String surpriseOfferQualifier;
    /**
     * Point counts arrive as text; a numeric JSON value is stored in string form, so callers must
     * parse it before doing arithmetic.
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
    @SerializedName("viewed")
    @Expose
    private Integer viewed;
    @SerializedName("xROfferMultiplier")
    @Expose
    private String xROfferMultiplier;
    /**
     * Field order has no effect on Gson's key matching, so these two can sit after the rest while
     * their accessors come first.
     */
    @SerializedName("ruleId")
    @Expose
    private String ruleId;
    @SerializedName("buCode")
    @Expose
    private String buCode;

    /**
     * Returns null when the response carried no "ruleId" key.
     */
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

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
     * Returns the live list; handed to getUICards, it yields one card per element in list order.
     */
    public List<Childitem> getChilditems() {
        return childitems;
    }

    /**
     * Keeps the given reference without copying; a null argument makes later getUICards calls on
     * this list throw NullPointerException.
     */
    public void setChilditems(List<Childitem> childitems) {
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
     * May return null; nothing here falls back to the plain disclaimer when it is absent.
     */
    public String getPrintDisclaimer() {
        return printDisclaimer;
    }

    public void setPrintDisclaimer(String printDisclaimer) {
        this.printDisclaimer = printDisclaimer;
    }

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
     * Unboxing the result to int throws NullPointerException when the key was missing.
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

    /**
     * Returns the same list object each time, so callers that modify it change this item.
     */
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

    /**
     * Returns the text exactly as received, for example "500" stays a String, with no number
     * formatting applied here.
     */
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

    /**
     * Null rather than zero when the response left out "viewed".
     */
    public Integer getViewed() {
        return viewed;
    }

    public void setViewed(Integer viewed) {
        this.viewed = viewed;
    }

    /**
     * Gson reaches the field directly by reflection, so renaming this getter does not affect
     * parsing, but the "xROfferMultiplier" key string must keep its exact case.
     */
    public String getXROfferMultiplier() {
        return xROfferMultiplier;
    }

    /**
     * Accepts any string, including null, with no validation.
     */
    public void setXROfferMultiplier(String xROfferMultiplier) {
        this.xROfferMultiplier = xROfferMultiplier;
    }

}
