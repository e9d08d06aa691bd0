/*
 * A category's title, image link, click link and rank as public strings; asapUrl is reachable only
 * through its getter and setter.
 */
package com.android.sears.corenative.modals.home;

public class SuggestedCategoryModel {
    public String title;
    public String imageUrl;
    public String clickUrl;
    public String hpRank;
    private  String asapUrl;

    public void setAsapUrl(String asapUrl) {
        this.asapUrl = asapUrl;
    }

    public String getAsapUrl() {
        return asapUrl;
    }
}
