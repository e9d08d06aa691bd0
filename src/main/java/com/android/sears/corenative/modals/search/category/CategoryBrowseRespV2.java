/*
 * Carries the V2 category browse payload: the navigation tree under globalNavigation, which
 * CategoryBrowseModel.getNumberCat walks, plus path strings and a navigation config. Gson fills
 * each field from the key in its SerializedName.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryBrowseRespV2 {

    @SerializedName("globalNavigation")
    @Expose
    private GlobalNavigation_ globalNavigation;

    public GlobalNavigation_ getGlobalNavigation() {
        return globalNavigation;
    }

    public void setGlobalNavigation(GlobalNavigation_ globalNavigation) {
        this.globalNavigation = globalNavigation;
    }

    @SerializedName("productHierarchy")
    @Expose
    private String productHierarchy;

    public String getProductHierarchy() {
        return productHierarchy;
    }

    public void setProductHierarchy(String productHierarchy) {
        this.productHierarchy = productHierarchy;
    }

    /**
     * Typed Object, so Gson keeps whatever JSON it finds: a string as String, a number as Double,
     * an object as a map, and null if the key is absent.
     */
    @SerializedName("canonicalUrl")
    @Expose
    private Object canonicalUrl;

    public Object getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(Object canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    @SerializedName("primaryPath")
    @Expose
    private String primaryPath;

    public String getPrimaryPath() {
        return primaryPath;
    }

    public void setPrimaryPath(String primaryPath) {
        this.primaryPath = primaryPath;
    }

    /**
     * Nested object that is left null when the response has no "navigationConfig" key, so it needs
     * a null check before its flags are read.
     */
    @SerializedName("navigationConfig")
    @Expose
    private NavigationConfig navigationConfig;

    public NavigationConfig getNavigationConfig() {
        return navigationConfig;
    }

    public void setNavigationConfig(NavigationConfig navigationConfig) {
        this.navigationConfig = navigationConfig;
    }
}
