/*
 * Holds the fourteen String fields of one member message item, mapped by Gson from keys such as
 * actionUrl, title, endDateTime and templateId. Gson fills them through the no-argument
 * constructor. Code can also build an item through the fourteen-argument constructor, or start
 * from an empty instance and chain the with-methods. As a Parcelable it writes all fourteen
 * strings in declaration order, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberMessageChildItems implements Parcelable {
    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;

    @SerializedName("callToAction")
    @Expose
    private String callToAction;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;

    /**
     * endDate, like endTime and endDateTime, is kept as the raw String from the JSON with no
     * parsing here. Any format check or date comparison happens in callers.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("legalCopy")
    @Expose
    private String legalCopy;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("trackingURL")
    @Expose
    private String trackingURL;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("endDateTime")
    @Expose
    private String endDateTime;

    @SerializedName("surpriseOfferQualifier")
    @Expose
    private String surpriseOfferQualifier;

    /**
     * surprisePoints and surprisePointsWorth are Strings, not numbers. Arithmetic needs an
     * explicit parse such as Integer.parseInt, which throws NumberFormatException for null or
     * non-numeric text.
     */
    @SerializedName("surprisePoints")
    @Expose
    private String surprisePoints;

    @SerializedName("surprisePointsWorth")
    @Expose
    private String surprisePointsWorth;

    /**
     * templateId is copied as-is from the JSON; nothing in this class checks it against any set of
     * known values.
     */
    @SerializedName("templateId")
    @Expose
    private String templateId;

    /**
     * No args constructor for use in serialization
     */
    public MemberMessageChildItems() {
    }

    /**
     * Argument order matches both field declaration and parcel order. Because every parameter is a
     * String, swapping two arguments still compiles and silently stores each value in the wrong
     * field.
     */
    public MemberMessageChildItems(String actionUrl, String callToAction, String description, String disclaimer, String endDate, String legalCopy, String title, String trackingURL, String endTime, String endDateTime, String surpriseOfferQualifier, String surprisePoints, String surprisePointsWorth, String templateId) {
        this.actionUrl = actionUrl;
        this.callToAction = callToAction;
        this.description = description;
        this.disclaimer = disclaimer;
        this.endDate = endDate;
        this.legalCopy = legalCopy;
        this.title = title;
        this.trackingURL = trackingURL;
        this.endTime = endTime;
        this.endDateTime = endDateTime;
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        this.surprisePoints = surprisePoints;
        this.surprisePointsWorth = surprisePointsWorth;
        this.templateId = templateId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * Each with-method assigns one field and returns this. An item can be built as new
     * MemberMessageChildItems().withTitle(t).withActionUrl(u), and these calls mutate the receiver
     * rather than copying it.
     */
    public MemberMessageChildItems withActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public MemberMessageChildItems withCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MemberMessageChildItems withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public MemberMessageChildItems withEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getLegalCopy() {
        return legalCopy;
    }

    public void setLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
    }

    public MemberMessageChildItems withLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MemberMessageChildItems withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * This is the fluent counterpart of setEndTime, called as withTEndTime; withTEndDateTime does
     * the same for endDateTime.
     */
    public MemberMessageChildItems withTEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public MemberMessageChildItems withTEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
        return this;
    }

    public String getSurpriseOfferQualifier() {
        return surpriseOfferQualifier;
    }

    public void setSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
    }

    public MemberMessageChildItems withSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        return this;
    }

    public String getSurprisePoints() {
        return surprisePoints;
    }

    public void setSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
    }

    public MemberMessageChildItems withSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
        return this;
    }

    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    public void setSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
    }

    public MemberMessageChildItems withSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
        return this;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public MemberMessageChildItems withTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }


    /**
     * Zero, because only Strings are written, so no file descriptors travel in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All fourteen fields go out in declaration order, null values included, since
     * Parcel.writeString accepts null. This order is the format the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(actionUrl);
        parcel.writeString(callToAction);
        parcel.writeString(description);
        parcel.writeString(disclaimer);
        parcel.writeString(endDate);
        parcel.writeString(legalCopy);
        parcel.writeString(title);
        parcel.writeString(trackingURL);
        parcel.writeString(endTime);
        parcel.writeString(endDateTime);
        parcel.writeString(surpriseOfferQualifier);
        parcel.writeString(surprisePoints);
        parcel.writeString(surprisePointsWorth);
        parcel.writeString(templateId);


    }

    /**
     * Reads the fourteen strings back in exactly the order writeToParcel wrote them. If a read
     * were dropped or inserted on one side only, every later value would shift; dropping the
     * legalCopy read, for example, would make title receive the legalCopy text.
     */
    public MemberMessageChildItems(Parcel parcel) {
        actionUrl = parcel.readString();
        callToAction = parcel.readString();
        description = parcel.readString();
        disclaimer = parcel.readString();
        endDate = parcel.readString();
        legalCopy = parcel.readString();
        title = parcel.readString();
        trackingURL = parcel.readString();
        endTime = parcel.readString();
        endDateTime = parcel.readString();
        surpriseOfferQualifier = parcel.readString();
        surprisePoints = parcel.readString();
        surprisePointsWorth = parcel.readString();
        templateId = parcel.readString();
    }

    /**
     * Android uses this required public static CREATOR field to unmarshal instances.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed array
     * of the given size.
     */
    public static final Creator<MemberMessageChildItems> CREATOR = new Creator<MemberMessageChildItems>() {
        @Override
        public MemberMessageChildItems createFromParcel(Parcel source) {
            return new MemberMessageChildItems(source);
        }

        @Override
        public MemberMessageChildItems[] newArray(int size) {
            return new MemberMessageChildItems[size];
        }
    };
}
