/*
 * Lazily shows a deals banner on the product page: a ViewStub is created up front and handed out
 * by getDealHeistView, and setDealHeist inflates it only for an eligible product, wiring the icon
 * to open the deals page in a web view. The stub must be in a parent layout before setDealHeist
 * runs, since a parentless ViewStub cannot inflate.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.view.ViewStub;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.brivatia.android.R;

public class DealHeistBuilder {

    private final ViewStub dealHeistViewStub;

    private BaseActivity context;
    private View dealHeistView;

    public DealHeistBuilder(BaseActivity context) {
        this.context = context;
        dealHeistViewStub = new ViewStub(context, R.layout.pdp_deal_heist);
    }


    /**
     * The null check keeps inflation to one call, as a ViewStub inflates only once.
     */
    private void inflateDealHeistView() {
        if(dealHeistView==null){
            dealHeistView = dealHeistViewStub.inflate();
            init();
        }
    }


    private void init() {

        dealHeistView.findViewById(R.id.deal_heist_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.loadWebView(RoutingConstants.API_INDEX + "promos/deals-of-the-day");
            }
        });
    }

    public void setDealHeist(SofthardProductdetail productdetail) {
        if (productdetail.isDodEligibleInd()) {
            inflateDealHeistView();
        }
    }

    /**
     * Returns the stub, which on inflation replaces itself in its parent with the banner.
     */
    public View getDealHeistView() {
        return dealHeistViewStub;
    }
}
