/*
 * Holds one selectable value of an automotive filter as Gson reads it from JSON, and maps it onto
 * the generic SearchFilterValues. toSearchFilterValues copies each field across, renaming
 * FilterIndex to index, Name to label and ContentCount to count. toSearchFilterValuesArray
 * converts a whole list in order, and AutomotiveFilter.toSearchFilters calls it once per filter
 * group.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a String, including the index and the count, so neither this class nor its
 * conversion parses any numbers.
 */
public class AutomotiveFilterValues implements Serializable {

    @Expose
    @SerializedName("Category")
    String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getColorSwatchName() {
        return colorSwatchName;
    }

    public void setColorSwatchName(String colorSwatchName) {
        this.colorSwatchName = colorSwatchName;
    }

    @Expose
    @SerializedName("Name")
    String name;

    @Expose
    @SerializedName("ColorSwatchName")
    String colorSwatchName;

    public String getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(String filterIndex) {
        this.filterIndex = filterIndex;
    }


    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    @Expose
    @SerializedName("Id")
    String id;

    @Expose
    @SerializedName("FilterIndex")
    String filterIndex;

    /**
     * Copied to SearchFilterValues.count as text. A value such as 12 arrives and leaves as the
     * string "12".
     */
    @Expose
    @SerializedName("ContentCount")
    String contentCount;

    @Expose
    @SerializedName("StoreId")
    String storeId;

    @Expose
    @SerializedName("CatalogId")
    String catalogId;

    /**
     * The JSON has no swatch URL, so colorSwatchUrl is set to null explicitly while the swatch
     * name is carried over. A null argument throws NullPointerException at the first getter call.
     */
    public static SearchFilterValues toSearchFilterValues(AutomotiveFilterValues filterValues){

        SearchFilterValues searchFilterValues = new SearchFilterValues();
        searchFilterValues.setCatalogId(filterValues.getCatalogId());
        searchFilterValues.setColorSwatchName(filterValues.getColorSwatchName());
        searchFilterValues.setColorSwatchUrl(null);
        searchFilterValues.setId(filterValues.getId());
        searchFilterValues.setIndex(filterValues.getFilterIndex());
        searchFilterValues.setLabel(filterValues.getName());
        searchFilterValues.setCount(filterValues.getContentCount());
        searchFilterValues.setStoreId(filterValues.getStoreId());

        return searchFilterValues;
    }

    /**
     * The result has exactly one entry per input element, in the same order. A null list throws at
     * the loop, and a null element throws inside toSearchFilterValues.
     */
    public static ArrayList<SearchFilterValues> toSearchFilterValuesArray(ArrayList<AutomotiveFilterValues> filterValuesModel){
        ArrayList<SearchFilterValues> filterValuesList = new ArrayList<>();

        for(AutomotiveFilterValues filterValue: filterValuesModel){
            filterValuesList.add(toSearchFilterValues(filterValue));
        }
        return filterValuesList;
    }
}
