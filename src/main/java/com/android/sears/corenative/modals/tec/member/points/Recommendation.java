/*
 * Maps one recommendation widget from the points response: plain string fields plus a list of
 * Strategyitem objects, with each method only reading or replacing a field. PointsModel holds a
 * list of these, and each Strategyitem holds Childitem entries, so this class sits between the
 * top-level response and the items that become coupon cards.
 */
package com.android.sears.corenative.modals.tec.member.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recommendation {
    @SerializedName("asset")
    @Expose
    private String asset;
    /**
     * Starts empty, so a response without "strategyitems" gives an empty list from the getter; an
     * explicit JSON null still sets it to null.
     */
    @SerializedName("strategyitems")
    @Expose
    private List<Strategyitem> strategyitems = new ArrayList<>();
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
    /**
     * Held as a string, so any numeric ordering needs parsing first: compared as text, "10" comes
     * before "9".
     */
    @SerializedName("widgetRank")
    @Expose
    private String widgetRank;

    public String getWidgetRank() {
        return widgetRank;
    }

    public void setWidgetRank(String widgetRank) {
        this.widgetRank = widgetRank;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public String getWidgettitle() {
        return widgettitle;
    }

    public void setWidgettitle(String widgettitle) {
        this.widgettitle = widgettitle;
    }

    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    /**
     * Returns the live list, so changes made through it are seen by later callers.
     */
    public List<Strategyitem> getStrategyitems() {
        return strategyitems;
    }

    public void setStrategyitems(List<Strategyitem> childitems) {
        this.strategyitems = childitems;
    }
}
