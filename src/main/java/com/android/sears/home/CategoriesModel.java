package com.android.sears.home;

/**
 * One suggested-category card of the home grid: its title and image.
 */
public class CategoriesModel {

    private String title;
    private String imageURL;

    public CategoriesModel(String title, String imageURL) {
        this.title = title;
        this.imageURL = imageURL;
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }
}
