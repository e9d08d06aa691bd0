/*
 * Shows coupons already loaded, leaving the building of each row to a CouponCenterHelper.
 * loadFragmentData must be called before the view is created, because onCreateView passes the
 * stored helper and list straight on. The fragment adds a NavigationHelper back-stack record in
 * onCreate and removes it in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.deals.Offer;
import com.brivatia.android.R;

import java.util.List;

public class LoadedCouponsFragment extends Fragment {

    private Context mBaseactivity;
    CouponCenterHelper mCouponCenterHelper;
    List<Offer> mLoadedOfferList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_CENTER_LOADED_COUPONS_SCREEN);
    }

    /**
     * Only stores the references; nothing is drawn until onCreateView, so a call made after that
     * point shows nothing until the view is recreated.
     */
    public void loadFragmentData(CouponCenterHelper couponCenterHelper, List<Offer> downloadedCoupons) {
        mLoadedOfferList = downloadedCoupons;
        this.mCouponCenterHelper = couponCenterHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View loadedCouponsView = inflater.inflate(R.layout.loaded_coupons_layout, container, false);
        LinearLayout loadedCouponsList = (LinearLayout) loadedCouponsView.findViewById(R.id.dataArea);
        // mCouponCenterHelper is null unless loadFragmentData ran first, and then this call throws
        // NullPointerException.
        mCouponCenterHelper.displayLoadedCoupons(mLoadedOfferList, loadedCouponsList, (LinearLayout) loadedCouponsView.findViewById(R.id.coupon_error_text_layout));
        return loadedCouponsView;
    }

}
