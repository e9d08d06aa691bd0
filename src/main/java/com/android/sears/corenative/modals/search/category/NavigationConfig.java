/*
 * Holds navigation settings for the V2 payload: a landing page path of any JSON type and two
 * Boolean switches, each mapped by Gson from the key in its SerializedName.
 */
package com.android.sears.corenative.modals.search.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigationConfig {

    @SerializedName("landingPgPath")
    @Expose
    private Object landingPgPath;

    public Object getLandingPgPath() {
        return landingPgPath;
    }

    public void setLandingPgPath(Object landingPgPath) {
        this.landingPgPath = landingPgPath;
    }

    /**
     * Boolean wrappers stay null for an absent key, so callers must handle null before unboxing;
     * Boolean.TRUE.equals(x) treats null as false.
     */
    @SerializedName("isViewAllEnabled")
    @Expose
    private Boolean isViewAllEnabled;

    public Boolean getIsViewAllEnabled() {
        return isViewAllEnabled;
    }

    public void setIsViewAllEnabled(Boolean isViewAllEnabled) {
        this.isViewAllEnabled = isViewAllEnabled;
    }

    @SerializedName("isLandingPgMapped")
    @Expose
    private Boolean isLandingPgMapped;

    public Boolean getIsLandingPgMapped() {
        return isLandingPgMapped;
    }

    public void setIsLandingPgMapped(Boolean isLandingPgMapped) {
        this.isLandingPgMapped = isLandingPgMapped;
    }
}
