/*
 * Gson-filled filter group: its id, kind and name, plus the list of SearchFilterValues to pick
 * from. Every field has a setter, so code can also build or rewrite a group after parsing; values
 * is null when the key is absent.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter group of a search response (metadata.filters). filterNameToDisplay is not sent by the
 * server; the refine screen derives it from name.
 */
public class SearchFilters implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("kind")
    private String kind;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("values")
    private ArrayList<SearchFilterValues> values;

    /**
     * Carries no Expose annotation, unlike the other fields; it is null until
     * setFilterNameToDisplay is called, and Java serialization keeps it with the group.
     */
    private String filterNameToDisplay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SearchFilterValues> getValues() {
        return values;
    }

    public void setValues(ArrayList<SearchFilterValues> values) {
        this.values = values;
    }

    public String getFilterNameToDisplay() {
        return filterNameToDisplay;
    }

    public void setFilterNameToDisplay(String filterNameToDisplay) {
        this.filterNameToDisplay = filterNameToDisplay;
    }
}
