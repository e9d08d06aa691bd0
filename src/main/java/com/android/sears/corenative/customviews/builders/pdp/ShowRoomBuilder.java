package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.ShowRoomFragment;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.brivatia.android.R;

/**
 * This class used to Build Will call Show Room banner UI builder
 * <p>
 * Show Room banner is displayed only when it is available and the store is Sears.
 */
public class ShowRoomBuilder {

    private LinearLayout showRoomView;

    private BaseActivity mContext;

    /**
     * The container exists even without a banner, so getShowRoomView() never returns null.
     */
    public ShowRoomBuilder(BaseActivity context) {
        this.mContext = context;
        showRoomView = new LinearLayout(context);
        showRoomView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param showRoomAvailable show Room Availability status
     * @param productPartNumber product part number
     * @param productDetail     current product data passed to the show room page
     */
    public void setShowRooms(Boolean showRoomAvailable, String productPartNumber, SofthardProductdetail productDetail) {
        // showRoomAvailable is unboxed, so a null value throws NullPointerException. The store
        // name match ignores case.
        if (showRoomAvailable && AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View showRoomLayout = inflater.inflate(R.layout.pdp_show_room_layout, null);
            showRoomView.addView(showRoomLayout);
            showRoomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // move user to the show room store finder page
                    ShowRoomFragment showRoomFragment = new ShowRoomFragment();
                    Bundle bundle = new Bundle();
                    // The product travels as a Serializable under "ProductDetail"; the fragment
                    // must read the same key.
                    bundle.putSerializable("ProductDetail", productDetail);
                    showRoomFragment.setArguments(bundle);
                    FragmentTransaction transaction = mContext.getSupportFragmentManager().beginTransaction();
                    // replace() removes the current screen from the container. The back stack
                    // entry brings it back on Back.
                    transaction.replace(R.id.container_fragment, showRoomFragment, FragmentsTags.STORE_FINDER);
                    transaction.addToBackStack("ShowRoomStoreFinder");
                    transaction.commitAllowingStateLoss();
                }
            });
        }
    }

    public View getShowRoomView() {
        return showRoomView;
    }
}
