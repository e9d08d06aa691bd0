/*
 * Holds one recommendation record that Gson fills from JSON, using the keys named in the
 * annotations, and that Android passes between components as a Parcelable. Gson builds it through
 * the no-args constructor and sets the fields directly. The Parcel constructor and writeToParcel
 * must handle the same nine values in the same order, with the strategy item list last, read back
 * through Strategyitem's CREATOR. Each with-method sets one field and returns the same instance,
 * so calls can be chained.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Recommendation implements Parcelable {

    @SerializedName("widgetRank")
    @Expose
    private String widgetRank;
    @SerializedName("asset")
    @Expose
    private String asset;
    @SerializedName("campaign")
    @Expose
    private String campaign;
    @SerializedName("widget")
    @Expose
    private String widget;
    @SerializedName("widgettitle")
    @Expose
    private String widgettitle;
    @SerializedName("abTest")
    @Expose
    private String abTest;
    @SerializedName("trackingURL")
    @Expose
    private String trackingURL;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Starts as an empty list, so an object made by the no-args constructor has a non-null list
     * until a setter, the full constructor or parsed data replaces it.
     */
    @SerializedName("strategyitems")
    @Expose
    private ArrayList<Strategyitem> strategyitems = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     */
    public Recommendation() {
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up here; passing null leaves strategyitems null.
     */
    public Recommendation(String widgetRank, String asset, String campaign, String widget, String widgettitle, String abTest, String trackingURL, String imageUrl, ArrayList<Strategyitem> strategyitems) {
        this.widgetRank = widgetRank;
        this.asset = asset;
        this.campaign = campaign;
        this.widget = widget;
        this.widgettitle = widgettitle;
        this.abTest = abTest;
        this.trackingURL = trackingURL;
        this.imageUrl = imageUrl;
        this.strategyitems = strategyitems;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later value into the wrong field.
     */
    protected Recommendation(Parcel in) {
        widgetRank = in.readString();
        asset = in.readString();
        campaign = in.readString();
        widget = in.readString();
        widgettitle = in.readString();
        abTest = in.readString();
        trackingURL = in.readString();
        imageUrl = in.readString();
        strategyitems = in.createTypedArrayList(Strategyitem.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. Containing classes also use it when
     * they read a typed list of recommendations.
     */
    public static final Creator<Recommendation> CREATOR = new Creator<Recommendation>() {
        @Override
        public Recommendation createFromParcel(Parcel in) {
            return new Recommendation(in);
        }

        @Override
        public Recommendation[] newArray(int size) {
            return new Recommendation[size];
        }
    };

    public String getWidgetRank() {
        return widgetRank;
    }

    public void setWidgetRank(String widgetRank) {
        this.widgetRank = widgetRank;
    }

    /**
     * Unlike setWidgetRank, this changes the current object and then returns it, so several
     * with-calls can be chained in one expression.
     */
    public Recommendation withWidgetRank(String widgetRank) {
        this.widgetRank = widgetRank;
        return this;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public Recommendation withAsset(String asset) {
        this.asset = asset;
        return this;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public Recommendation withCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public Recommendation withWidget(String widget) {
        this.widget = widget;
        return this;
    }

    public String getWidgettitle() {
        return widgettitle;
    }

    public void setWidgettitle(String widgettitle) {
        this.widgettitle = widgettitle;
    }

    public Recommendation withWidgettitle(String widgettitle) {
        this.widgettitle = widgettitle;
        return this;
    }

    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public Recommendation withAbTest(String abTest) {
        this.abTest = abTest;
        return this;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public Recommendation withTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
        return this;
    }

    /**
     * Returns imageUrl, the value stored by setimageUrl, withImageUrl and the constructors.
     */
    public String getimageUrlL() {
        return imageUrl;
    }

    public void setimageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Recommendation withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Returns the live list, so a caller that adds or removes items changes this object's
     * contents.
     */
    public ArrayList<Strategyitem> getStrategyitems() {
        return strategyitems;
    }

    public void setStrategyitems(ArrayList<Strategyitem> strategyitems) {
        this.strategyitems = strategyitems;
    }

    public Recommendation withStrategyitems(ArrayList<Strategyitem> strategyitems) {
        this.strategyitems = strategyitems;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order.
        parcel.writeString(widgetRank);
        parcel.writeString(asset);
        parcel.writeString(campaign);
        parcel.writeString(widget);
        parcel.writeString(widgettitle);
        parcel.writeString(abTest);
        parcel.writeString(trackingURL);
        parcel.writeString(imageUrl);
        // writeTypedList writes the list size and then each item through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(strategyitems);
    }

    @Override
    public String toString() {
        // Prints every field. The list is shown with ArrayList's own toString, which calls
        // toString on each Strategyitem.
        return "Recommendation{" +
                "widgetRank='" + widgetRank + '\'' +
                ", asset='" + asset + '\'' +
                ", campaign='" + campaign + '\'' +
                ", widget='" + widget + '\'' +
                ", widgettitle='" + widgettitle + '\'' +
                ", abTest='" + abTest + '\'' +
                ", trackingURL='" + trackingURL + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", strategyitems=" + strategyitems +
                '}';
    }
}
