/*
 * Inflates a single location TextView for the product page and hands it out. updateLocationView
 * fills it through HomeViewBuilder.getPricingAndAvailabilityView, passing the fragment in several
 * argument roles. openZipCodeDialog opens a zip dialog preset to the stored zip code, with the
 * fragment as its store-change listener, so a chosen store flows back to the page.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class LocationViewBuilder {
    private BaseActivity mBaseActivity;
    private ProductDetailFragment productDetailFragment;
    TextView tvLocation;

    public LocationViewBuilder(ProductDetailFragment productDetailFragment, BaseActivity mBaseActivity) {
        this.productDetailFragment = productDetailFragment;
        this.mBaseActivity = mBaseActivity;
        // The layout root must be a TextView or this cast throws. Because it is inflated with a
        // null parent, the root's XML layout params are not applied until a caller adds the view
        // somewhere.
        tvLocation = (TextView) LayoutInflater.from(productDetailFragment.getActivity()).inflate(R.layout.pdp_location_view, null);
    }

    public View getLocationView() {
        return tvLocation;
    }

    public void updateLocationView() {
        HomeViewBuilder.getPricingAndAvailabilityView(productDetailFragment.getActivity(), productDetailFragment, tvLocation, false
                , productDetailFragment, productDetailFragment);
    }

    public void openZipCodeDialog() {
        ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(Util.getZipCode(mBaseActivity),productDetailFragment);
        zipCodeDialogFragment.setStoreChangeListener(productDetailFragment);
        // The dialog is shown through the fragment's manager under the tag "zipCode".
        zipCodeDialogFragment.show(productDetailFragment.getFragmentManager(), "zipCode");
    }
}
