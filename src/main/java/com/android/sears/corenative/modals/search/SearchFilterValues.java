/*
 * Gson-filled value of a search filter that screen code also edits in place. Eight string fields
 * map to JSON keys; each has a setter so code can build or adjust values, but only id, label,
 * count and colorSwatchUrl have getters here. Serializable, so a list of these can be written with
 * Java serialization along with its SearchFilters.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One selectable value of a search filter (SearchFilters.values). count stays the string sent by
 * the server. isSelected is screen state only, set by the refine screen's adapters.
 */
public class SearchFilterValues implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("index")
    private String index;
    @Expose
    @SerializedName("catalogId")
    private String catalogId;
    @Expose
    @SerializedName("storeId")
    private String storeId;
    @Expose
    @SerializedName("colorSwatchName")
    private String colorSwatchName;
    @Expose
    @SerializedName("colorSwatchUrl")
    private String colorSwatchUrl;

    /**
     * Plain public field with no JSON annotations; it starts false, any holder can flip it, and
     * being non-transient, Java serialization keeps its current value.
     */
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setColorSwatchName(String colorSwatchName) {
        this.colorSwatchName = colorSwatchName;
    }

    public String getColorSwatchUrl() {
        return colorSwatchUrl;
    }

    public void setColorSwatchUrl(String colorSwatchUrl) {
        this.colorSwatchUrl = colorSwatchUrl;
    }
}
