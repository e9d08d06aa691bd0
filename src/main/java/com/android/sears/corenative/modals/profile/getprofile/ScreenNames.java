/*
 * Holds one screen name together with its site id, both plain strings mapped by Gson from keys of
 * the same names, with no checks on either.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScreenNames {
    @SerializedName("screenName")
    @Expose
    private String screenName;
    @SerializedName("siteId")
    @Expose
    private String siteId;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

}
