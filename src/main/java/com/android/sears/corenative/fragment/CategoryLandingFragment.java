/*
 * Shows a category landing page built by CategoryLandingPageViewBuilder and keeps its own history
 * of visited category ASAP URLs, so Back steps through earlier categories before leaving the
 * fragment. setCategoryInfo sets the category and resets the builder before the view is created.
 * onCreateView then builds or repoints the builder and loads the ASAP view and top products. A
 * member message is scheduled three seconds after each resume while the appMessaging flag is on.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.CategoryLandingPageViewBuilder;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.brivatia.android.R;

import java.util.ArrayList;

public class CategoryLandingFragment extends Fragment {

    private String categoryId;
    private String mCategoryName;
    private View categoryLandingView;

    /**
     * Visit history, newest last. onBackPressed walks it and onDestroyView clears it, so it lasts
     * only as long as the view.
     */
    private ArrayList<CategoryModel> arrayListUrl = new ArrayList<>();
    private String asapUrl;
    private WebView webView;

    protected CategoryLandingPageViewBuilder categoryLandingPageViewBuilder;
    private String mcategoryNameCurrentNode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationHelper.addbackStackRecord(FragmentsTags.CATEGORY_LANDING_SREEN);
        MenuDrawerActivity activity = (MenuDrawerActivity) this.getActivity();
        activity.hideAppMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryLandingView = inflater.inflate(R.layout.category_landing_fragment, container, false);

        webView = categoryLandingView.findViewById(R.id.asapWebView);

        // A builder that still exists is reused and only pointed at the new view. setCategoryInfo
        // nulls it, so a new category always gets a fresh builder.
        if (categoryLandingPageViewBuilder == null){
            categoryLandingPageViewBuilder = new CategoryLandingPageViewBuilder(getActivity(), categoryLandingView);
        }else {
            categoryLandingPageViewBuilder.setView(categoryLandingView);
        }

        // The ASAP section is filled only when a URL was supplied; top products load either way.
        if (asapUrl != null) {
            categoryLandingPageViewBuilder.populateAsapView(asapUrl);
        }

        categoryLandingPageViewBuilder.loadTopProductsLayout(mCategoryName, categoryId);
        return categoryLandingView;
    }


    final Handler mhandler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            showMemberMessage();
        }
    }

    Runnable memberMessagingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached()) {
                new MemberMessagingHelper(getActivity(), (MenuDrawerActivity) getActivity(), "false", mcategoryNameCurrentNode).memberMessagingModel("category");
            }
        }
    };

    public void showMemberMessage() {
        mhandler.postDelayed(memberMessagingRunnable, 3000);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        arrayListUrl.clear();
        // Cancels a pending member message so it cannot fire after the view is gone.
        mhandler.removeCallbacks(memberMessagingRunnable);

    }

    /**
     * Sets the category info and records the asap url for back navigation
     * unless it matches the last recorded one.
     */
    public void setCategoryInfo(String categoryData, String categoryName, String asapUrl, String mcategoryNameCurrentNode) {
        this.categoryId = categoryData;
        this.asapUrl = asapUrl;
        this.mCategoryName = categoryName;
        this.mcategoryNameCurrentNode = mcategoryNameCurrentNode;
        categoryLandingPageViewBuilder = null;
        // Appends only when the URL differs, ignoring case, from the last entry: setting A, A,
        // then B leaves [A, B]. A null URL records nothing.
        if (asapUrl != null) {
            if (arrayListUrl == null || arrayListUrl.isEmpty()) {
                arrayListUrl.add(new CategoryModel(categoryName, null, categoryData, asapUrl, null));
            } else if (!arrayListUrl.get(arrayListUrl.size() - 1).getCatGroupPath().equalsIgnoreCase(asapUrl)) {
                arrayListUrl.add(new CategoryModel(categoryName, null, categoryData, asapUrl, null));
            }
        }

    }


    public void onBackPressed() {
        // With history [A, B], Back removes B and asks the activity to show A. With one entry or
        // none, the fragment itself is popped.
        if (arrayListUrl.size() > 1) {
            arrayListUrl.remove(arrayListUrl.size() - 1);
            CategoryModel model = arrayListUrl.get(arrayListUrl.size() - 1);
            ((MenuDrawerActivity) getActivity()).showCategoryLandingPage(model.getCatGroupId(), model.getName(), model.getCatGroupPath(), null);
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
