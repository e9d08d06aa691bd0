/*
 * Gson model for a promo block with hero banners read from "heros" and secondary banners from
 * "OFFERS". Both setters build a new list that keeps only the banners whose isAndroid returns
 * true, and they store that list instead of the one passed in.
 */
package com.android.sears.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class MobilePromo {

    @SerializedName("heros")
    @Expose
    private List<HomeBanner> heroBanners;

    public List<HomeBanner> getBanners() {
        return heroBanners;
    }

    public void setHeroBanners(List<HomeBanner>  banners) {
        // Filters into a fresh list, e.g. three banners with platforms "android", "ios" and ""
        // keep the first and third; a null argument throws in the loop.
        List<HomeBanner> bars = new ArrayList<>();
        for (HomeBanner banner  : banners) {
            if (banner.isAndroid()) {
                bars.add(banner);
            }
        }
        this.heroBanners = bars;
    }
    @SerializedName("OFFERS")
    @Expose
    private List<HomeBanner> secondaryBanners;

    public List<HomeBanner> getSecondaryBanners() {
        return secondaryBanners;
    }

    public void setSecondaryBanners(List<HomeBanner> banners) {
        List<HomeBanner> bars = new ArrayList<>();
        for (HomeBanner banner  : banners) {
            if (banner.isAndroid()) {
                bars.add(banner);
            }
        }
        this.secondaryBanners = bars;
    }

}
