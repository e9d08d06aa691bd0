/*
 * Presents a discover-search screen made of category cards. createPresenter builds a click
 * listener, puts a working list of categories and that listener into a DiscoverSearchTitleAdapter,
 * and hands the adapter to the view. A tap on a card or on its see-more link is passed back to the
 * view to open search results. A product tap builds an app route from the item's URL and opens the
 * product detail screen.
 */
package com.android.sears.corenative.Presenters;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Presenters.Ipresenter.IDiscoverSearchPresenter;
import com.android.sears.corenative.adapters.search.DiscoverSearchTitleAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.views.IDiscoverSearchView;

import java.util.ArrayList;

public class DiscoverSearchPresenter implements IDiscoverSearchPresenter {

    /**
     * The view and the activity are held for the whole lifetime of the presenter.
     */
    private IDiscoverSearchView iDiscoverSearchView;
    private DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner listner;
    private BaseActivity context;

    public DiscoverSearchPresenter(IDiscoverSearchView iDiscoverSearchView, BaseActivity mcontext) {
        this.iDiscoverSearchView = iDiscoverSearchView;
        this.context = mcontext;
    }

    @Override
    public void createPresenter(String title, ArrayList<CategoryModel> categoryModels) {

        // Must run first: the adapter receives the listener field when it is constructed, so
        // building the adapter before this call would hand it null.
        initListner();
        ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
        categoryModelArrayList.addAll(categoryModels);
        categoryModelArrayList.addAll(categoryModels);
        DiscoverSearchTitleAdapter titleAdapter = new DiscoverSearchTitleAdapter(title, categoryModelArrayList, listner, context);
        iDiscoverSearchView.setAdapter(titleAdapter);

    }

    private void initListner() {
        listner = new DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner() {

            @Override
            public void seeMoreClick(CategoryModel categoryModel) {
                navigateToSRP(categoryModel);
            }

            @Override
            public void cardClicked(CategoryModel categoryModel) {
                navigateToSRP(categoryModel);
            }

            @Override
            public void showPdp(CategoryItemModel model) {
                navigateToPdp(model);
            }
        };
    }

    private void navigateToPdp(CategoryItemModel model) {
        final String externalRefIdValue=model.getUrl();


        // A leading slash is dropped before the URL is appended to the route index, so "/p/123"
        // and "p/123" both yield INDEX + "p/123".
        String formingPath = (String.valueOf(externalRefIdValue.charAt(0)).equalsIgnoreCase("/") ?
                RoutingConstants.INDEX +externalRefIdValue.substring(1)     :
                RoutingConstants.INDEX +externalRefIdValue
        );

        // Because INDEX is prepended, this check skips navigation only when both INDEX and the URL
        // remainder are empty.
        if (formingPath.length() > 0) {
            ProductDetailFragment.showPdpScreen(context, model.getPartNumber(), formingPath, false, false);
        }
    }


    private void navigateToSRP(CategoryModel categoryModel) {
        iDiscoverSearchView.navigateToSRP(categoryModel);

    }
}
