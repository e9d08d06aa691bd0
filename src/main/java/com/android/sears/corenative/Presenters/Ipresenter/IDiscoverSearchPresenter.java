/*
 * Declares the single call a discover-search presenter offers: building its list from a title and
 * categories.
 */
package com.android.sears.corenative.Presenters.Ipresenter;

import com.android.sears.corenative.modals.search.CategoryModel;

import java.util.ArrayList;

public interface IDiscoverSearchPresenter {

    void createPresenter(String title, ArrayList<CategoryModel> categoryModels);

}
