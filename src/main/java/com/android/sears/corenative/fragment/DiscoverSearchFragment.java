/*
 * Shows the category titles found for a search term, leaving the adapter to be built by a
 * presenter. onCreate reads the term and category list from the arguments and creates the
 * presenter. onCreateView asks the presenter to build, and the presenter supplies the adapter
 * through setAdapter. navigateToSRP swaps this screen for search results limited to one category.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.Presenters.DiscoverSearchPresenter;
import com.android.sears.corenative.Presenters.Ipresenter.IDiscoverSearchPresenter;
import com.android.sears.corenative.adapters.search.DiscoverSearchTitleAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.views.IDiscoverSearchView;
import com.brivatia.android.R;

import java.util.ArrayList;

public class DiscoverSearchFragment extends Fragment implements IDiscoverSearchView {
    private RecyclerView titleRecyclerView ;
    private IDiscoverSearchPresenter iDiscoverSearchPresenter;
    private String mSearchString ;
    private ArrayList<CategoryModel> mCategoryModelArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the presenter exists before onCreateView calls createPresenter.
        iDiscoverSearchPresenter = new DiscoverSearchPresenter(this,(BaseActivity)getActivity());
        Bundle bundle = getArguments();
        // Without arguments, both fields stay null and are passed to the presenter as null.
        if(bundle!=null){
            mSearchString =  bundle.getString("SearchString");
            mCategoryModelArrayList = bundle.getParcelableArrayList("CategoryList");

        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.discover_search_landing_fragment, container, false);
        titleRecyclerView = v.findViewById(R.id.disc_cat_title_rc);
        // Called after titleRecyclerView is found, because setAdapter needs it.
        iDiscoverSearchPresenter.createPresenter(mSearchString,mCategoryModelArrayList);
        return v;
    }



    @Override
    public void setAdapter(DiscoverSearchTitleAdapter discoverSearchTitleAdapter) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        titleRecyclerView.setLayoutManager(manager);
        titleRecyclerView.setAdapter(discoverSearchTitleAdapter);
    }

    @Override
    public void navigateToSRP(CategoryModel categoryModel) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        SearchResultFragment mfrag = new SearchResultFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("SearchString", mSearchString);
        bundle.putInt("SearchType", 0);
        // The category's group ID and path narrow the keyword search, which searchWithInCategory
        // marks as scoped.
        bundle.putString("CatGroupId", categoryModel.getCatGroupId());
        bundle.putString("CatGroupPath", categoryModel.getCatGroupPath());
        bundle.putString("PageType", "keyword");
        bundle.putString("flow", "CategorySearch");
        bundle.putBoolean("searchWithInCategory",true);
        mfrag.setArguments(bundle);
        // Replaces the container's content and adds a back stack entry, so back returns here.
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        fragmentTransaction.replace(R.id.container_fragment, mfrag, FragmentsTags.SEARCH_RESULT_SCREEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
