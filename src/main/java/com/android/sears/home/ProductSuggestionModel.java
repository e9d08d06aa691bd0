package com.android.sears.home;

/**
 * One product card of the home suggestion row: its title and image.
 */
public class ProductSuggestionModel extends CategoriesModel {

    public ProductSuggestionModel(String title, String imageURL) {
        super(title, imageURL);
    }
}
