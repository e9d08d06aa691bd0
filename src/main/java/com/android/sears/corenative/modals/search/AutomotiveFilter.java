/*
 * Holds one automotive filter group as Gson reads it from JSON, a key plus its list of values, and
 * converts it into the app's generic SearchFilters form. toSearchFilters copies the single key
 * string into id, kind and name, and passes the value list to AutomotiveFilterValues for
 * element-by-element conversion. totoSearchFiltersArray applies that conversion to a whole list of
 * groups.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomotiveFilter implements Serializable {

    /**
     * The only identifying text a group has, so it fills three separate SearchFilters fields in
     * toSearchFilters.
     */
    @Expose
    @SerializedName("FilterKey")
    String filterKey;

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }


    public ArrayList<AutomotiveFilterValues> getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(ArrayList<AutomotiveFilterValues> filterValues) {
        this.filterValues = filterValues;
    }

    @Expose
    @SerializedName("FilterValues")
    ArrayList<AutomotiveFilterValues> filterValues;

    /**
     * A null filterValues list makes the value conversion throw NullPointerException, because its
     * for-each loop has no null check.
     */
    public static SearchFilters toSearchFilters(AutomotiveFilter filterModel){
        SearchFilters searchFilters = new SearchFilters();
        searchFilters.setId(filterModel.getFilterKey());
        searchFilters.setKind(filterModel.getFilterKey());
        searchFilters.setName(filterModel.getFilterKey());
        searchFilters.setValues(AutomotiveFilterValues.toSearchFilterValuesArray(filterModel.getFilterValues()));

        return searchFilters;
    }

    /**
     * Output order follows input order. An empty input gives an empty list, and a null input
     * throws NullPointerException at the loop.
     */
    public static  ArrayList<SearchFilters> totoSearchFiltersArray(ArrayList<AutomotiveFilter> filtersArrayModel){
        ArrayList<SearchFilters> searchFilterList = new ArrayList<>();
        for(AutomotiveFilter filter: filtersArrayModel){
            searchFilterList.add(toSearchFilters(filter));
        }
        return searchFilterList;
    }
}
