/*
 * Holds two lists of SuggestedCategoryModel entries, both starting empty.
 */
package com.android.sears.corenative.modals.home;

import java.util.ArrayList;

public class HomeSuggestedDapModel {
    public ArrayList<SuggestedCategoryModel> suggestedCategoryModels = new ArrayList<>();
    public ArrayList<SuggestedCategoryModel> daps = new ArrayList<>();

    /**
     * Appends the other model's entries after the current ones, keeping duplicates and sharing the
     * same element objects rather than copying them.
     */
    public void copy(HomeSuggestedDapModel model)
    {
        suggestedCategoryModels.addAll(model.suggestedCategoryModels);
        daps.addAll(model.daps);
    }

}
