package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category of a search response (productHierarchy), also used by the refine screen for its
 * sort and rating rows. categoryName is the full category path as the API takes it, with levels
 * joined by "|"; the display name is its last level. count stays the string sent.
 */
public class SearchProductHierarchy implements Serializable {

    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("count")
    private String count;

    public boolean isSelected;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The path the search API takes for catGroupPath.
     */
    public String getCategoryNameApi() {
        return categoryName;
    }

    /**
     * The last level of the path, e.g. "Tools|Hand Tools" gives "Hand Tools". A name without "|"
     * is returned as it is.
     */
    public String getDisplayCategoryName() {
        if (categoryName == null) {
            return null;
        }
        return categoryName.substring(categoryName.lastIndexOf('|') + 1);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
