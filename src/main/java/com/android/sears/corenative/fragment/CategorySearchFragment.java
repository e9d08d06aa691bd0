/*
 * Lists search matches grouped by category, using the search string and category list passed in
 * its arguments. Tapping an item opens its product page through ProductDetailFragment, and
 * view-more opens SearchResultFragment limited to that category's path. A back-stack record is
 * added in onCreate and removed in onDestroy. The progress bar is hidden on create and the app
 * message on each resume.
 */
package com.android.sears.corenative.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.search.CategorySearchAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.brivatia.android.R;

import java.util.ArrayList;

public class CategorySearchFragment extends Fragment {

    private String searchString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity mcontext = (BaseActivity) getActivity();
        // The host must be a BaseActivity; its progress bar is hidden as this screen is created.
        mcontext.hideProgressBar();
        NavigationHelper.addbackStackRecord(FragmentsTags.SEARCH_RESULT_CATEGORY_SCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.SEARCH_RESULT_CATEGORY_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search_category, container, false);

        // The arguments must hold SearchString and CategoryList; a missing list fails when its
        // size is read for the count text.
        Bundle bundle = getArguments();
        searchString = bundle.getString("SearchString");
        ArrayList<CategoryModel> categoryModelArrayList = bundle.getParcelableArrayList("CategoryList");

        TextView tvCount = rootView.findViewById(R.id.tv_count);
        // The count shown is the number of categories, not of items.
        tvCount.setText(getString(R.string.categorySearchCount, categoryModelArrayList.size()));
        RecyclerView recyclerViewCategories = rootView.findViewById(R.id.categoryRecyclerView);
        recyclerViewCategories.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCategories.setLayoutManager(layoutManager);

        CategorySearchAdapter adapter = new CategorySearchAdapter(getActivity(), searchString, categoryModelArrayList);
        adapter.setOnCategoryElementClickListener(new CategorySearchAdapter.IonCategoryElementClickListener() {
            @Override
            public void onItemClick(CategoryItemModel categoryItemModel) {

                // Builds a routable URL by prefixing RoutingConstants.INDEX and dropping one
                // leading slash, so /p/123 and p/123 both become INDEX followed by p/123. The
                // first character is read before any check, so the URL must be non-empty.
                String url = categoryItemModel.getUrl();

                String firstCharOfUrl = String.valueOf(url.charAt(0));

                if (firstCharOfUrl.equalsIgnoreCase("/")) {
                    url = RoutingConstants.INDEX + url.substring(1);
                } else {
                    url = RoutingConstants.INDEX + url;
                }

                if (url != null && url.length() > 0) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    ProductDetailFragment.showPdpScreen(baseActivity, null, url, false, false);
                }
            }

            @Override
            public void onViewMoreClick(CategoryModel categoryModel) {

                // Opens a keyword search for the same string limited to the chosen category:
                // SearchType 0, CatGroupPath from the category, flow CategorySearch and
                // searchWithInCategory true.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                SearchResultFragment searchResultFragment = new SearchResultFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundleList = new Bundle();
                bundleList.putString("SearchString", searchString);
                bundleList.putInt("SearchType", 0);
                bundleList.putString("CatGroupPath", categoryModel.getCatGroupPath());
                bundleList.putString("PageType", "keyword");
                bundleList.putString("flow", "CategorySearch");
                bundleList.putBoolean("searchWithInCategory", true);
                searchResultFragment.setArguments(bundleList);
                transaction.replace(R.id.container_fragment, searchResultFragment, FragmentsTags.SEARCH_RESULT_SCREEN);
                // Added to the back stack without a name so Back returns to this category list.
                // commitAllowingStateLoss lets the commit go through after state has been saved.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

            }
        });

        recyclerViewCategories.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        // Hides the app message each time the screen returns to the foreground; the host must be a
        // MenuDrawerActivity.
        super.onResume();
        ((MenuDrawerActivity) getActivity()).hideAppMessage();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
