package com.android.sears.home.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home screen's suggested departments, read from sdCategories.json
 * (android / store name / departments) by SuggestedCategoriesDeserializer.
 */
public class SuggestedCategories {

    private List<Category> topCategories;

    public List<Category> getTopCategories() {
        return topCategories;
    }

    public void setTopCategories(List<Category> topCategories) {
        this.topCategories = topCategories;
    }

    /**
     * One department tile: title, image, the page it opens and its ASAP layout URL.
     */
    public static class Category {
        @SerializedName("title")
        private String title;
        @SerializedName(value = "image", alternate = {"imageUrl"})
        private String image;
        @SerializedName("clickUrl")
        private String clickUrl;
        @SerializedName("asapUrl")
        private String asapUrl;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String getAsapUrl() {
            return asapUrl;
        }
    }
}
