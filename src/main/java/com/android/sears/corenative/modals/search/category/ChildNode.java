/*
 * Describes one child category entry with string ids, names and two URLs, each mapped by Gson from
 * the JSON key in its SerializedName. Any key missing from the response leaves its field null.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildNode {

    /**
     * Kept as a String, so ids are compared as text, not as numbers.
     */
    @SerializedName("catgroupId")
    @Expose
    private String catgroupId;

    public String getCatgroupId() {
        return catgroupId;
    }

    public void setCatgroupId(String catgroupId) {
        this.catgroupId = catgroupId;
    }

    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @SerializedName("seoNodeName")
    @Expose
    private String seoNodeName;

    public String getSeoNodeName() {
        return seoNodeName;
    }

    public void setSeoNodeName(String seoNodeName) {
        this.seoNodeName = seoNodeName;
    }

    @SerializedName("experienceName")
    @Expose
    private String experienceName;

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Stored as the raw string from the response; nothing here builds or checks the URL.
     */
    @SerializedName("seoURL")
    @Expose
    private String seoURL;

    public String getSeoURL() {
        return seoURL;
    }

    public void setSeoURL(String seoURL) {
        this.seoURL = seoURL;
    }

    /**
     * The annotation, not the field name, ties this to the JSON key "asapURL", whose
     * capitalisation differs from the asapUrl field and accessors.
     */
    @SerializedName("asapURL")
    @Expose
    private String asapUrl;

    public void setAsapUrl(String asapUrl) {
        this.asapUrl = asapUrl;
    }

    public String getAsapUrl() {
        return asapUrl;
    }
}
