/*
 * Holds one recommendation widget read from JSON. Gson fills the four descriptive strings and a
 * list of StrategyItem entries by the keys named in @SerializedName, and callers read them back
 * through plain getters and setters. No field is checked or derived here.
 */
package com.android.sears.corenative.modals.pdp.productcarousal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Recommendation {
    @Expose
    @SerializedName("strategy")
    private String strategy;
    @Expose
    @SerializedName("widget")
    private String widget;
    @Expose
    @SerializedName("widgetTitle")
    private String widgetTitle;
    @Expose
    @SerializedName("format")
    private String format;
    /**
     * Every new instance starts with an empty list, so a response without this key leaves it empty
     * rather than null. setStrategyItems can still store null.
     */
    @Expose
    @SerializedName("strategyItems")
    private ArrayList<StrategyItem> strategyItems = new ArrayList<>();

    /**
     * @return strategy
     */
    public String getStrategy() {
        return strategy;
    }

    /**
     * @param strategy
     */
    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    /**
     * @return widget
     */
    public String getWidget() {
        return widget;
    }

    /**
     * @param widget
     */
    public void setWidget(String widget) {
        this.widget = widget;
    }

    /**
     * @return widgetTitle
     */
    public String getWidgetTitle() {
        return widgetTitle;
    }

    /**
     * @param widgetTitle
     */
    public void setWidgetTitle(String widgetTitle) {
        this.widgetTitle = widgetTitle;
    }

    /**
     * @return format
     */
    public String getFormat() {
        return format;
    }

    /**
     * @param format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * @return strategyItems
     */
    public ArrayList<StrategyItem> getStrategyItems() {
        // Returns the stored list itself, so adding or removing items through it changes this
        // object.
        return strategyItems;
    }

    /**
     * @param strategyItems
     */
    public void setStrategyItems(ArrayList<StrategyItem> strategyItems) {
        this.strategyItems = strategyItems;
    }

}
