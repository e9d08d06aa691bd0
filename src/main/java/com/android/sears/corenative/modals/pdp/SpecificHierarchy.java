/*
 * Gson-mapped, Serializable node with an id, a name and an SEO URL, set either through setters or
 * through chainable with* methods.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecificHierarchy implements Serializable {

    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("seoURL")
    @Expose
    private Object seoURL;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SpecificHierarchy() {
    }

    public SpecificHierarchy(double id, String name, Object seoURL) {
        super();
        this.id = id;
        this.name = name;
        this.seoURL = seoURL;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    /**
     * Changes this instance and returns it rather than a copy, which lets calls be chained.
     */
    public SpecificHierarchy withId(double id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpecificHierarchy withName(String name) {
        this.name = name;
        return this;
    }

    public Object getSeoURL() {
        return seoURL;
    }

    public void setSeoURL(Object seoURL) {
        this.seoURL = seoURL;
    }

    public SpecificHierarchy withSeoURL(Object seoURL) {
        this.seoURL = seoURL;
        return this;
    }

}
