/*
 * Maps a PDPViewType constant to the page builder that fits it. Softline/hardline products get a
 * PdpViewBuilder and bundles get a BundlePDPViewBuilder. Both are built from the same fragment,
 * content container, store location and zip code. Any other int returns null, so callers must
 * check the result.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PDPViewBuilderFactory {

    /**
     * With SOURCE retention the IntDef serves only lint checks on int arguments; at runtime the
     * values are plain ints 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PDPViewType.PDP_SOFTHARDLINE_TYPE, PDPViewType.PDP_BUNDLE_TYPE})
    public @interface PDPViewType {
        int PDP_SOFTHARDLINE_TYPE = 0;
        int PDP_BUNDLE_TYPE = 1;
    }

    public static BasePDPViewBuilder getPDPdpViewBuilder(@PDPViewType int pdpViewType, final ProductDetailFragment productDetailFragment, LinearLayout contentView, StoreLocationModel location, String zipcode) {
        switch (pdpViewType) {
            case PDPViewType.PDP_SOFTHARDLINE_TYPE:
                return new PdpViewBuilder(productDetailFragment, contentView, location, zipcode);
            case PDPViewType.PDP_BUNDLE_TYPE:
                return new BundlePDPViewBuilder(productDetailFragment, contentView, location, zipcode);
            default:
                return null;
        }
    }

}
