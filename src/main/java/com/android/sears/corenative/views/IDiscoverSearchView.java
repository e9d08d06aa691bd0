/*
 * Declares the two callbacks a discover-search screen implements: one receives the title adapter,
 * the other opens search results for a category.
 */
package com.android.sears.corenative.views;

import com.android.sears.corenative.adapters.search.DiscoverSearchTitleAdapter;
import com.android.sears.corenative.modals.search.CategoryModel;

public interface IDiscoverSearchView {
    void setAdapter(DiscoverSearchTitleAdapter searchTitleAdapter);
    void navigateToSRP (CategoryModel categoryModel);
}
