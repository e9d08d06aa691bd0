/*
 * Gson wrapper for the "mobilePromo" object that forwards hero and secondary banner lookups to it;
 * both getters throw NullPointerException when that object was never set.
 */
package com.android.sears.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileProms {

    @SerializedName("mobilePromo")
    @Expose
    private MobilePromo mobilePromo;

    public List<HomeBanner> getSecondaryBanners() {
        return mobilePromo.getSecondaryBanners();
    }
    public List<HomeBanner> getHeroBanners() {
        return mobilePromo.getBanners();
    }

}
