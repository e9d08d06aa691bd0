/*
 * Holds one offer or message entry parsed from JSON by Gson, with each field bound to the JSON key
 * named in its annotation, and lets that entry be passed between Android components as a
 * Parcelable. Gson fills an instance through the no-argument constructor and field reflection, so
 * the two list fields keep their empty-list initializers when their keys are absent. Other code
 * reads and changes values through the get, set and with methods; the with methods return the same
 * instance so calls can be chained. writeToParcel flattens the fields into a Parcel in a fixed
 * sequence, and CREATOR rebuilds a copy through the protected Parcel constructor by reading them
 * back in exactly that sequence, so the two lists of calls must always change together.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances are mutable and the getters return the stored objects themselves, so a caller that
 * edits the list from getChilditems() or getRedemptionChannels(), or the object from
 * getAttributes(), changes this item directly.
 */
public class Strategyitem implements Parcelable {

    @Expose
    @SerializedName("abTest")
    private String abTest;
    @Expose
    @SerializedName("actionUrl")
    private String actionUrl;
    @Expose
    @SerializedName("actionUrl2")
    private String actionUrl2;
    @Expose
    @SerializedName("actionUrl3")
    private String actionUrl3;
    @Expose
    @SerializedName("actionUrl4")
    private String actionUrl4;
    @Expose
    @SerializedName("callToAction")
    private String callToAction;
    @Expose
    @SerializedName("callToAction2")
    private String callToAction2;
    @Expose
    @SerializedName("callToAction3")
    private String callToAction3;
    @Expose
    @SerializedName("callToAction4")
    private String callToAction4;
    /**
     * Declared with raw Map elements, so Gson turns each JSON object in the array into a generic
     * map whose numbers arrive as Double, for example 3 becomes 3.0; the initializer supplies an
     * empty list when the key is missing, and the Parcel constructor relies on that list existing
     * because it reads into it.
     */
    @Expose
    @SerializedName("childitems")
    private List<Map> childitems = new ArrayList<Map>();
    @Expose
    @SerializedName("clickUrl")
    private String clickUrl;
    @Expose
    @SerializedName("cso")
    private String cso;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("disclaimer")
    private String disclaimer;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("legalCopy")
    private String legalCopy;
    @Expose
    @SerializedName("loadCoupon")
    private String loadCoupon;
    @Expose
    @SerializedName("mobileBodyLine")
    private String mobileBodyLine;
    @Expose
    @SerializedName("mobileHeadLine")
    private String mobileHeadLine;
    /**
     * A primitive int, so a missing JSON key leaves it at 0 and a JSON value that is not a whole
     * number makes Gson fail the parse; it is one of the two fields parceled with writeInt instead
     * of writeString.
     */
    @Expose
    @SerializedName("offerCode")
    private int offerCode;
    @Expose
    @SerializedName("offerSource")
    private String offerSource;
    @Expose
    @SerializedName("offerType")
    private String offerType;
    @Expose
    @SerializedName("reasoning")
    private String reasoning;
    /**
     * Starts as an empty list like childitems, but the Parcel constructor replaces this reference
     * outright with a new list instead of filling the existing one.
     */
    @Expose
    @SerializedName("redemptionChannels")
    private List<String> redemptionChannels = new ArrayList<String>();
    @Expose
    @SerializedName("surpriseOfferQualifier")
    private String surpriseOfferQualifier;
    @Expose
    @SerializedName("surprisePoints")
    private String surprisePoints;
    @Expose
    @SerializedName("surprisePointsWorth")
    private String surprisePointsWorth;
    @Expose
    @SerializedName("templateId")
    private String templateId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("trackingURL")
    private String trackingURL;
    @Expose
    @SerializedName("updateDateTime")
    private String updateDateTime;
    /**
     * The second primitive int; it stays 0 when the key is absent and is parceled with writeInt at
     * its own fixed position after updateDateTime.
     */
    @Expose
    @SerializedName("viewed")
    private int viewed;
    @Expose
    @SerializedName("xROfferMultiplier")
    private String xROfferMultiplier;

    @Expose
    @SerializedName("introductoryText")
    private String introductoryText;
    @Expose
    @SerializedName("printDisclaimer")
    private String printDisclaimer;
    /**
     * A nested JSON object that Gson maps onto MemberMessageAttributes; it is the only field
     * parceled with writeValue and readValue, which store a type tag ahead of the data, and the
     * class loader passed to readValue is the one used to resolve the stored type.
     */
    @Expose
    @SerializedName("attributes")
    private MemberMessageAttributes attributes;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("endDateTime")
    private String endDateTime;
    @Expose
    @SerializedName("offerEndsMsg")
    private String offerEndsMsg;
    @Expose
    @SerializedName("ruleId")
    private String ruleId;
    @Expose
    @SerializedName("buCode")
    private String buCode;
    /**
     * Bound from JSON like the other fields and otherwise set only through the full constructor or
     * setGenericError.
     */
    @Expose
    @SerializedName("genericError")
    private String genericError;

    /**
     * No args constructor for use in serialization
     *
     */
    public Strategyitem() {
    }

    /**
     * Rebuilds an instance for CREATOR by reading each value back in the order writeToParcel wrote
     * it; Parcel values carry no names, so adding, removing or reordering one read shifts all
     * later ones, e.g. dropping the cso read would put the description string into cso, misalign
     * every following string, and make the later int reads land on string data.
     */
    protected Strategyitem(Parcel in) {
        abTest = in.readString();
        actionUrl = in.readString();
        actionUrl2 = in.readString();
        actionUrl3 = in.readString();
        actionUrl4 = in.readString();
        callToAction = in.readString();
        callToAction2 = in.readString();
        callToAction3 = in.readString();
        callToAction4 = in.readString();
        // readList adds into the list it is given, so this depends on the field initializer having
        // already set childitems to a new empty ArrayList, which Java runs before this constructor
        // body.
        in.readList(childitems, List.class.getClassLoader());
        clickUrl = in.readString();
        cso = in.readString();
        description = in.readString();
        disclaimer = in.readString();
        endDate = in.readString();
        imageUrl = in.readString();
        legalCopy = in.readString();
        loadCoupon = in.readString();
        mobileBodyLine = in.readString();
        mobileHeadLine = in.readString();
        // offerCode is read as an int here because writeToParcel writes it with writeInt between
        // mobileHeadLine and offerSource; reading anything else at this point would misread every
        // later value.
        offerCode = in.readInt();
        offerSource = in.readString();
        offerType = in.readString();
        reasoning = in.readString();
        // Unlike childitems, this builds a fresh list from the data writeStringList produced and
        // discards the initializer's empty list; the two calls are a matched pair.
        redemptionChannels = in.createStringArrayList();
        surpriseOfferQualifier = in.readString();
        surprisePoints = in.readString();
        surprisePointsWorth = in.readString();
        templateId = in.readString();
        title = in.readString();
        trackingURL = in.readString();
        updateDateTime = in.readString();
        // viewed is the second int, written with writeInt between updateDateTime and
        // xROfferMultiplier, so it must be read at this exact spot.
        viewed = in.readInt();
        xROfferMultiplier = in.readString();
        introductoryText = in.readString();
        printDisclaimer = in.readString();
        // readValue returns Object, hence the cast; it must mirror the writeValue call for
        // attributes, and the cast throws ClassCastException if the stored value is of another
        // type.
        attributes = (MemberMessageAttributes)in.readValue(MemberMessageAttributes.class.getClassLoader());
        endTime = in.readString();
        endDateTime = in.readString();
        offerEndsMsg = in.readString();
        ruleId = in.readString();
        // buCode is the last value written and so the last one read; a new parceled field has to
        // be added at the same point in both this constructor and writeToParcel.
        buCode = in.readString();
    }

    /**
     *
     * @param abTest
     * @param actionUrl
     * @param actionUrl2
     * @param actionUrl3
     * @param actionUrl4
     * @param callToAction
     * @param callToAction2
     * @param callToAction3
     * @param callToAction4
     * @param childitems
     * @param clickUrl
     * @param cso
     * @param description
     * @param disclaimer
     * @param endDate
     * @param imageUrl
     * @param legalCopy
     * @param loadCoupon
     * @param mobileBodyLine
     * @param mobileHeadLine
     * @param offerCode
     * @param offerSource
     * @param offerType
     * @param reasoning
     * @param redemptionChannels
     * @param surpriseOfferQualifier
     * @param surprisePoints
     * @param surprisePointsWorth
     * @param templateId
     * @param title
     * @param trackingURL
     * @param updateDateTime
     * @param viewed
     * @param xROfferMultiplier
     * @param introductoryText
     * @param printDisclaimer
     * @param attributes
     * @param endTime
     * @param endDateTime
     * @param offerEndsMsg
     * @param ruleId
     * @param buCode
     * @param genericError
     */
    public Strategyitem(String abTest, String actionUrl, String actionUrl2, String actionUrl3, String actionUrl4, String callToAction, String callToAction2, String callToAction3, String callToAction4, List<Map> childitems, String clickUrl, String cso, String description, String disclaimer, String endDate, String imageUrl, String legalCopy, String loadCoupon, String mobileBodyLine, String mobileHeadLine, int offerCode, String offerSource, String offerType, String reasoning, List<String> redemptionChannels, String surpriseOfferQualifier, String surprisePoints, String surprisePointsWorth, String templateId, String title, String trackingURL, String updateDateTime, int viewed, String xROfferMultiplier, String introductoryText, String printDisclaimer, MemberMessageAttributes attributes, String endTime, String endDateTime, String offerEndsMsg, String ruleId, String buCode, String genericError) {
        // Stores each argument as given with no checks and no copies, so a null argument leaves
        // that field null, including the two lists, which then lose their empty-list defaults, and
        // a passed list is shared with the caller.
        super();
        this.abTest = abTest;
        this.actionUrl = actionUrl;
        this.actionUrl2 = actionUrl2;
        this.actionUrl3 = actionUrl3;
        this.actionUrl4 = actionUrl4;
        this.callToAction = callToAction;
        this.callToAction2 = callToAction2;
        this.callToAction3 = callToAction3;
        this.callToAction4 = callToAction4;
        this.childitems = childitems;
        this.clickUrl = clickUrl;
        this.cso = cso;
        this.description = description;
        this.disclaimer = disclaimer;
        this.endDate = endDate;
        this.imageUrl = imageUrl;
        this.legalCopy = legalCopy;
        this.loadCoupon = loadCoupon;
        this.mobileBodyLine = mobileBodyLine;
        this.mobileHeadLine = mobileHeadLine;
        this.offerCode = offerCode;
        this.offerSource = offerSource;
        this.offerType = offerType;
        this.reasoning = reasoning;
        this.redemptionChannels = redemptionChannels;
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        this.surprisePoints = surprisePoints;
        this.surprisePointsWorth = surprisePointsWorth;
        this.templateId = templateId;
        this.title = title;
        this.trackingURL = trackingURL;
        this.updateDateTime = updateDateTime;
        this.viewed = viewed;
        this.xROfferMultiplier = xROfferMultiplier;
        this.introductoryText = introductoryText;
        this.printDisclaimer = printDisclaimer;
        this.attributes = attributes;
        this.endTime = endTime;
        this.endDateTime = endDateTime;
        this.offerEndsMsg = offerEndsMsg;
        this.ruleId = ruleId;
        this.buCode = buCode;
        this.genericError = genericError;
    }

    /**
     *
     * @return
     * The abTest
     */
    public String getAbTest() {
        // Getters and setters return and store values unchanged, with no trimming, parsing or
        // validation, so a blank or null string from JSON reaches callers as is.
        return abTest;
    }

    /**
     *
     * @param abTest
     * The abTest
     */
    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    /**
     * Each with method sets its field exactly as the matching setter does but returns this, so
     * calls chain, e.g. new Strategyitem().withAbTest(a).withTitle(t) yields one object with both
     * values set.
     */
    public Strategyitem withAbTest(String abTest) {
        this.abTest = abTest;
        return this;
    }

    /**
     *
     * @return
     * The actionUrl
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     *
     * @param actionUrl
     * The actionUrl
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public Strategyitem withActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    /**
     *
     * @return
     * The actionUrl2
     */
    public String getActionUrl2() {
        return actionUrl2;
    }

    /**
     *
     * @param actionUrl2
     * The actionUrl2
     */
    public void setActionUrl2(String actionUrl2) {
        this.actionUrl2 = actionUrl2;
    }

    public Strategyitem withActionUrl2(String actionUrl2) {
        this.actionUrl2 = actionUrl2;
        return this;
    }

    /**
     *
     * @return
     * The actionUrl3
     */
    public String getActionUrl3() {
        return actionUrl3;
    }

    /**
     *
     * @param actionUrl3
     * The actionUrl3
     */
    public void setActionUrl3(String actionUrl3) {
        this.actionUrl3 = actionUrl3;
    }

    public Strategyitem withActionUrl3(String actionUrl3) {
        this.actionUrl3 = actionUrl3;
        return this;
    }

    /**
     *
     * @return
     * The actionUrl4
     */
    public String getActionUrl4() {
        return actionUrl4;
    }

    /**
     *
     * @param actionUrl4
     * The actionUrl4
     */
    public void setActionUrl4(String actionUrl4) {
        this.actionUrl4 = actionUrl4;
    }

    public Strategyitem withActionUrl4(String actionUrl4) {
        this.actionUrl4 = actionUrl4;
        return this;
    }

    /**
     *
     * @return
     * The callToAction
     */
    public String getCallToAction() {
        return callToAction;
    }

    /**
     *
     * @param callToAction
     * The callToAction
     */
    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public Strategyitem withCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    /**
     *
     * @return
     * The callToAction2
     */
    public String getCallToAction2() {
        return callToAction2;
    }

    /**
     *
     * @param callToAction2
     * The callToAction2
     */
    public void setCallToAction2(String callToAction2) {
        this.callToAction2 = callToAction2;
    }

    public Strategyitem withCallToAction2(String callToAction2) {
        this.callToAction2 = callToAction2;
        return this;
    }

    /**
     *
     * @return
     * The callToAction3
     */
    public String getCallToAction3() {
        return callToAction3;
    }

    /**
     *
     * @param callToAction3
     * The callToAction3
     */
    public void setCallToAction3(String callToAction3) {
        this.callToAction3 = callToAction3;
    }

    public Strategyitem withCallToAction3(String callToAction3) {
        this.callToAction3 = callToAction3;
        return this;
    }

    /**
     *
     * @return
     * The callToAction4
     */
    public String getCallToAction4() {
        return callToAction4;
    }

    /**
     *
     * @param callToAction4
     * The callToAction4
     */
    public void setCallToAction4(String callToAction4) {
        this.callToAction4 = callToAction4;
    }

    public Strategyitem withCallToAction4(String callToAction4) {
        this.callToAction4 = callToAction4;
        return this;
    }

    /**
     *
     * @return
     * The childitems
     */
    public List<Map> getChilditems() {
        // Returns the stored list itself, not a copy, so edits made through the result are what
        // writeToParcel and toString later see.
        return childitems;
    }

    /**
     *
     * @param childitems
     * The childitems
     */
    public void setChilditems(List<Map> childitems) {
        // Replaces the list reference rather than copying entries, so the caller's list is shared
        // with this object from then on.
        this.childitems = childitems;
    }

    public Strategyitem withChilditems(List<Map> childitems) {
        this.childitems = childitems;
        return this;
    }

    /**
     *
     * @return
     * The clickUrl
     */
    public String getClickUrl() {
        return clickUrl;
    }

    /**
     *
     * @param clickUrl
     * The clickUrl
     */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public Strategyitem withClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    /**
     *
     * @return
     * The cso
     */
    public String getCso() {
        return cso;
    }

    /**
     *
     * @param cso
     * The cso
     */
    public void setCso(String cso) {
        this.cso = cso;
    }

    public Strategyitem withCso(String cso) {
        this.cso = cso;
        return this;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public Strategyitem withDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     *
     * @return
     * The disclaimer
     */
    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     *
     * @param disclaimer
     * The disclaimer
     */
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public Strategyitem withDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
        return this;
    }

    /**
     *
     * @return
     * The endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     *
     * @param endDate
     * The endDate
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Strategyitem withEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     *
     * @return
     * The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @param imageUrl
     * The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Strategyitem withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     *
     * @return
     * The legalCopy
     */
    public String getLegalCopy() {
        return legalCopy;
    }

    /**
     *
     * @param legalCopy
     * The legalCopy
     */
    public void setLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
    }

    public Strategyitem withLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
        return this;
    }

    /**
     *
     * @return
     * The loadCoupon
     */
    public String getLoadCoupon() {
        return loadCoupon;
    }

    /**
     *
     * @param loadCoupon
     * The loadCoupon
     */
    public void setLoadCoupon(String loadCoupon) {
        this.loadCoupon = loadCoupon;
    }

    public Strategyitem withLoadCoupon(String loadCoupon) {
        this.loadCoupon = loadCoupon;
        return this;
    }

    /**
     *
     * @return
     * The mobileBodyLine
     */
    public String getMobileBodyLine() {
        return mobileBodyLine;
    }

    /**
     *
     * @param mobileBodyLine
     * The mobileBodyLine
     */
    public void setMobileBodyLine(String mobileBodyLine) {
        this.mobileBodyLine = mobileBodyLine;
    }

    public Strategyitem withMobileBodyLine(String mobileBodyLine) {
        this.mobileBodyLine = mobileBodyLine;
        return this;
    }

    /**
     *
     * @return
     * The mobileHeadLine
     */
    public String getMobileHeadLine() {
        return mobileHeadLine;
    }

    /**
     *
     * @param mobileHeadLine
     * The mobileHeadLine
     */
    public void setMobileHeadLine(String mobileHeadLine) {
        this.mobileHeadLine = mobileHeadLine;
    }

    public Strategyitem withMobileHeadLine(String mobileHeadLine) {
        this.mobileHeadLine = mobileHeadLine;
        return this;
    }

    /**
     *
     * @return
     * The offerCode
     */
    public int getOfferCode() {
        // Returns 0 when offerCode was never set, since that is the int field's default, so an
        // unset code cannot be told apart from a real code of 0.
        return offerCode;
    }

    /**
     *
     * @param offerCode
     * The offerCode
     */
    public void setOfferCode(int offerCode) {
        this.offerCode = offerCode;
    }

    public Strategyitem withOfferCode(int offerCode) {
        this.offerCode = offerCode;
        return this;
    }

    /**
     *
     * @return
     * The offerSource
     */
    public String getOfferSource() {
        return offerSource;
    }

    /**
     *
     * @param offerSource
     * The offerSource
     */
    public void setOfferSource(String offerSource) {
        this.offerSource = offerSource;
    }

    public Strategyitem withOfferSource(String offerSource) {
        this.offerSource = offerSource;
        return this;
    }

    /**
     *
     * @return
     * The offerType
     */
    public String getOfferType() {
        return offerType;
    }

    /**
     *
     * @param offerType
     * The offerType
     */
    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Strategyitem withOfferType(String offerType) {
        this.offerType = offerType;
        return this;
    }

    /**
     *
     * @return
     * The reasoning
     */
    public String getReasoning() {
        return reasoning;
    }

    /**
     *
     * @param reasoning
     * The reasoning
     */
    public void setReasoning(String reasoning) {
        this.reasoning = reasoning;
    }

    public Strategyitem withReasoning(String reasoning) {
        this.reasoning = reasoning;
        return this;
    }

    /**
     *
     * @return
     * The redemptionChannels
     */
    public List<String> getRedemptionChannels() {
        // Returns the live list: after unparceling it is the new list from createStringArrayList,
        // otherwise the initializer's list, the one Gson built, or whatever was set last.
        return redemptionChannels;
    }

    /**
     *
     * @param redemptionChannels
     * The redemptionChannels
     */
    public void setRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
    }

    public Strategyitem withRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
        return this;
    }

    /**
     *
     * @return
     * The surpriseOfferQualifier
     */
    public String getSurpriseOfferQualifier() {
        return surpriseOfferQualifier;
    }

    /**
     *
     * @param surpriseOfferQualifier
     * The surpriseOfferQualifier
     */
    public void setSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
    }

    public Strategyitem withSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        return this;
    }

    /**
     *
     * @return
     * The surprisePoints
     */
    public String getSurprisePoints() {
        return surprisePoints;
    }

    /**
     *
     * @param surprisePoints
     * The surprisePoints
     */
    public void setSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
    }

    public Strategyitem withSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
        return this;
    }

    /**
     *
     * @return
     * The surprisePointsWorth
     */
    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    /**
     *
     * @param surprisePointsWorth
     * The surprisePointsWorth
     */
    public void setSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
    }

    public Strategyitem withSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
        return this;
    }

    /**
     *
     * @return
     * The templateId
     */
    public String getTemplateId() {
        return templateId;
    }

    /**
     *
     * @param templateId
     * The templateId
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Strategyitem withTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Strategyitem withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     *
     * @return
     * The trackingURL
     */
    public String getTrackingURL() {
        return trackingURL;
    }

    /**
     *
     * @param trackingURL
     * The trackingURL
     */
    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public Strategyitem withTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
        return this;
    }

    /**
     *
     * @return
     * The updateDateTime
     */
    public String getUpdateDateTime() {
        return updateDateTime;
    }

    /**
     *
     * @param updateDateTime
     * The updateDateTime
     */
    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Strategyitem withUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
        return this;
    }

    /**
     *
     * @return
     * The viewed
     */
    public int getViewed() {
        // Returns the int as stored, which is 0 both for an absent JSON key and for an explicit 0.
        return viewed;
    }

    /**
     *
     * @param viewed
     * The viewed
     */
    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public Strategyitem withViewed(int viewed) {
        this.viewed = viewed;
        return this;
    }

    /**
     *
     * @return
     * The xROfferMultiplier
     */
    public String getXROfferMultiplier() {
        return xROfferMultiplier;
    }

    /**
     *
     * @param xROfferMultiplier
     * The xROfferMultiplier
     */
    public void setXROfferMultiplier(String xROfferMultiplier) {
        this.xROfferMultiplier = xROfferMultiplier;
    }

    public Strategyitem withXROfferMultiplier(String xROfferMultiplier) {
        this.xROfferMultiplier = xROfferMultiplier;
        return this;
    }

    /**
     *
     * @return
     * The introductoryText
     */
    public String getIntroductoryText() {
        return introductoryText;
    }

    /**
     *
     * @param introductoryText
     * The introductoryText
     */
    public void setIntroductoryText(String introductoryText) {
        this.introductoryText = introductoryText;
    }

    /**
     * Sets introductoryText the same way setIntroductoryText does and returns this for chaining,
     * like the other with methods.
     */
    public Strategyitem withTIntroductoryText(String introductoryText) {
        this.introductoryText = introductoryText;
        return this;
    }

    /**
     *
     * @return
     * The printDisclaimer
     */
    public String getPrintDisclaimer() {
        return printDisclaimer;
    }

    /**
     *
     * @param printDisclaimer
     * The printDisclaimer
     */
    public void setPrintDisclaimer(String printDisclaimer) {
        this.printDisclaimer = printDisclaimer;
    }

    public Strategyitem withTPrintDisclaimer(String printDisclaimer) {
        this.printDisclaimer = printDisclaimer;
        return this;
    }

    /**
     *
     * @return
     * The attributes
     */
    public MemberMessageAttributes getAttributes() {
        // Returns the nested object by reference, so changing it alters this item too; it is null
        // when the JSON had no attributes key and nothing set it.
        return attributes;
    }

    /**
     *
     * @param attributes
     * The attributes
     */
    public void setAttributes(MemberMessageAttributes attributes) {
        this.attributes = attributes;
    }

    public Strategyitem withTAttributes(MemberMessageAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     *
     * @return
     * The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param endTime
     * The endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Strategyitem withTEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     *
     * @return
     * The endDateTime
     */
    public String getEndDateTime() {
        return endDateTime;
    }

    /**
     *
     * @param endDateTime
     * The endDateTime
     */
    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public Strategyitem withTEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
        return this;
    }

    /**
     *
     * @return
     * The offerEndsMsg
     */
    public String getOfferEndsMsg() {
        return offerEndsMsg;
    }

    /**
     *
     * @param offerEndsMsg
     * The offerEndsMsg
     */
    public void setOfferEndsMsg(String offerEndsMsg) {
        this.offerEndsMsg = offerEndsMsg;
    }

    public Strategyitem withTOfferEndsMsg(String offerEndsMsg) {
        this.offerEndsMsg = offerEndsMsg;
        return this;
    }


    /**
     *
     * @return
     * The ruleId
     */
    public String getRuleId() {
        return ruleId;
    }

    /**
     *
     * @param ruleId
     * The ruleId
     */
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public Strategyitem withTRuleId(String ruleId) {
        this.ruleId = ruleId;
        return this;
    }

    /**
     *
     * @return
     * The buCode
     */
    public String getBuCode() {
        return buCode;
    }

    /**
     *
     * @param buCode
     * The buCode
     */
    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    public Strategyitem withTBuCode(String buCode) {
        this.buCode = buCode;
        return this;
    }


    /**
     * Flattens the fields into dest in a fixed order that the Parcel constructor reads back one
     * for one; flags is not consulted. Strings use writeString, the two ints writeInt, the lists
     * and attributes their own calls, and each must keep its slot, e.g. moving offerCode after
     * offerSource would make the reader take offerSource's string data as an int.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abTest);
        dest.writeString(actionUrl);
        dest.writeString(actionUrl2);
        dest.writeString(actionUrl3);
        dest.writeString(actionUrl4);
        dest.writeString(callToAction);
        dest.writeString(callToAction2);
        dest.writeString(callToAction3);
        dest.writeString(callToAction4);
        // writeList stores the size and then each map through Parcel's generic value writer, which
        // handles the String, Double, Boolean, List and Map values Gson puts in these maps; a
        // value of a type it cannot write makes the call throw.
        dest.writeList(childitems);
        dest.writeString(clickUrl);
        dest.writeString(cso);
        dest.writeString(description);
        dest.writeString(disclaimer);
        dest.writeString(endDate);
        dest.writeString(imageUrl);
        dest.writeString(legalCopy);
        dest.writeString(loadCoupon);
        dest.writeString(mobileBodyLine);
        dest.writeString(mobileHeadLine);
        dest.writeInt(offerCode);
        dest.writeString(offerSource);
        dest.writeString(offerType);
        dest.writeString(reasoning);
        // Paired with createStringArrayList in the Parcel constructor; changing one of the two
        // calls without the other breaks reading.
        dest.writeStringList(redemptionChannels);
        dest.writeString(surpriseOfferQualifier);
        dest.writeString(surprisePoints);
        dest.writeString(surprisePointsWorth);
        dest.writeString(templateId);
        dest.writeString(title);
        dest.writeString(trackingURL);
        dest.writeString(updateDateTime);
        dest.writeInt(viewed);
        dest.writeString(xROfferMultiplier);
        dest.writeString(introductoryText);
        dest.writeString(printDisclaimer);
        // writeValue writes a type tag before the object's data so readValue can rebuild it; it is
        // paired with the readValue call for attributes and needs a type that Parcel can write.
        dest.writeValue(attributes);
        dest.writeString(endTime);
        dest.writeString(endDateTime);
        dest.writeString(offerEndsMsg);
        dest.writeString(ruleId);
        dest.writeString(buCode);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this bit mask
     * can flag.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR when unparceling the class,
     * so renaming it or making it non-static breaks reading instances back from a Parcel.
     */
    public static final Parcelable.Creator<Strategyitem> CREATOR = new Parcelable.Creator<Strategyitem>() {
        @Override
        public Strategyitem createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the values in
            // writeToParcel's order.
            return new Strategyitem(in);
        }

        @Override
        public Strategyitem[] newArray(int size) {
            // Allocates an array of the requested size for Parcelable array handling; each slot
            // starts as null.
            return new Strategyitem[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string with each String and attributes in single quotes and the ints and
        // lists printed bare; a null String shows as the text null inside quotes, e.g. abTest null
        // and offerCode 7 give abTest='null' and offerCode=7, and an empty redemptionChannels
        // prints as redemptionChannels=[].
        return "Strategyitem{" +
                "abTest='" + abTest + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionUrl2='" + actionUrl2 + '\'' +
                ", actionUrl3='" + actionUrl3 + '\'' +
                ", actionUrl4='" + actionUrl4 + '\'' +
                ", callToAction='" + callToAction + '\'' +
                ", callToAction2='" + callToAction2 + '\'' +
                ", callToAction3='" + callToAction3 + '\'' +
                ", callToAction4='" + callToAction4 + '\'' +
                ", childitems=" + childitems +
                ", clickUrl='" + clickUrl + '\'' +
                ", cso='" + cso + '\'' +
                ", description='" + description + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", endDate='" + endDate + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", legalCopy='" + legalCopy + '\'' +
                ", loadCoupon='" + loadCoupon + '\'' +
                ", mobileBodyLine='" + mobileBodyLine + '\'' +
                ", mobileHeadLine='" + mobileHeadLine + '\'' +
                ", offerCode=" + offerCode +
                ", offerSource='" + offerSource + '\'' +
                ", offerType='" + offerType + '\'' +
                ", reasoning='" + reasoning + '\'' +
                ", redemptionChannels=" + redemptionChannels +
                ", surpriseOfferQualifier='" + surpriseOfferQualifier + '\'' +
                ", surprisePoints='" + surprisePoints + '\'' +
                ", surprisePointsWorth='" + surprisePointsWorth + '\'' +
                ", templateId='" + templateId + '\'' +
                ", title='" + title + '\'' +
                ", trackingURL='" + trackingURL + '\'' +
                ", updateDateTime='" + updateDateTime + '\'' +
                ", viewed=" + viewed +
                ", xROfferMultiplier='" + xROfferMultiplier + '\'' +
                ", introductoryText='" + introductoryText + '\'' +
                ", printDisclaimer='" + printDisclaimer + '\'' +
                ", attributes='" + attributes + '\'' +
                ", endTime='" + endTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", offerEndsMsg='" + offerEndsMsg + '\'' +
                ", ruleId='" + ruleId + '\'' +
                ", buCode='" + buCode + '\'' +
                '}';
    }

    /**
     * Returns genericError as bound from JSON or set through the full constructor or
     * setGenericError; unlike most fields it has no with method.
     */
    public String getGenericError() {
        return genericError;
    }

    /**
     * Replaces genericError and returns nothing, so it cannot be chained the way the with methods
     * can.
     */
    public void setGenericError(String genericError) {
        this.genericError = genericError;
    }

}
