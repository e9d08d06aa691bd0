/*
 * One filter group from the eco rebates response, holding its type, display label and a list of
 * ChoiceStat entries, all set by Gson from keys of the same names.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Filter implements Serializable {


    /**
     * Null when the key is absent, since the initializer is null; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("choiceStats")
    @Expose
    private List<ChoiceStat> choiceStats = null;

   
    @SerializedName("filterType")
    @Expose
    private String filterType;

    @SerializedName("label")
    @Expose
    private String label;

    public List<ChoiceStat> getChoiceStats() {
        return choiceStats;
    }

    public void setChoiceStats(List<ChoiceStat> choiceStats) {
        this.choiceStats = choiceStats;
    }


    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
