package com.android.sears.home;

/**
 * One product card of the home suggestion row: its title and image.
 */
public class ProductSuggestionModel {

    private String title;
    private String imageURL;

    public ProductSuggestionModel(String title, String imageURL) {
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
