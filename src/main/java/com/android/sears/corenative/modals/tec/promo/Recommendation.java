/*
 * Holds one recommendation block decoded from JSON by Gson: descriptive strings for the asset,
 * campaign, widget, title, test label and rank, plus a list of strategy items. Every value is
 * stored as received, and the getters return the stored references unchanged.
 */
package com.android.sears.corenative.modals.tec.promo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recommendation {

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
    /**
     * The rank is text, so sorting blocks by it compares strings, where "10" comes before "2",
     * unless the caller parses it first.
     */
    @SerializedName("widgetRank")
    @Expose
    private String widgetRank;
    /**
     * The list starts empty, so a new object returns an empty list rather than null.
     * setStrategyitems can still replace it with null.
     */
    @SerializedName("strategyitems")
    @Expose
    private List<Strategyitem> strategyitems = new ArrayList<>();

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

    /**
     * Returns the live list, so adding to or removing from the result changes this object.
     */
    public List<Strategyitem> getStrategyitems() {
        return strategyitems;
    }

    public void setStrategyitems(List<Strategyitem> strategyitems) {
        this.strategyitems = strategyitems;
    }

}
