/*
 * Forms the base for builders that assemble a product detail page as a stack of views in one
 * vertical LinearLayout. The constructor takes the activity, inflater, store and part number from
 * the hosting fragment and then calls init. After that, subclasses fill the page through
 * buildPdpView or its mini and donation variants, together with the setPdpData overloads. The
 * class implements the callback interfaces of the variant, list, cart, gift-registry,
 * other-offers, layaway, data-loading and in-store fulfillment components, so one builder instance
 * receives events from all of them.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.builders.GiftRegistryViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.pdp.IDataLoadingCallback;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

import java.util.HashMap;

public abstract class BasePDPViewBuilder implements VariantViewBuilder.IVariantsCallBack, ListPresenter.IAddToListsCallback,
        BaseAddToCartBuilder.IAddToCartCallback, GiftRegistryViewBuilder.IGiftRegistryCallBack, OtherOffersViewBuilder.IOtherOffersSelectionCallback,
        LayawayViewBuilder.IAddToLayawayCallBack, IDataLoadingCallback, FulfillmentViewBuilder.IFulfillmentInStoreCallBack {

    protected LinearLayout pdpMainLayout;
    protected LayoutInflater inflater;
    protected BaseActivity mBaseActivity;
    protected StoreLocationModel mStore;
    protected final String mPartNumber;
    protected AddToListsPdpBuilder addToListsPdpBuilder;
    /**
     * Left to subclasses to assign; getBaseAddToCartBuilder returns null until one does.
     */
    protected BaseAddToCartBuilder baseAddToCartBuilder;
    protected ProductDetailFragment productDetailFragment;

    public BaseAddToCartBuilder getBaseAddToCartBuilder(){ return baseAddToCartBuilder; }

    public BasePDPViewBuilder(ProductDetailFragment parent, LinearLayout pdpMainLayout, StoreLocationModel store, String partNumber) {

        // The fragment must already be attached to a BaseActivity here, because its activity is
        // cast and then used at once to get the inflater.
        mBaseActivity = (BaseActivity) parent.getActivity();
        this.productDetailFragment = parent;
        this.inflater = (LayoutInflater) mBaseActivity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        this.pdpMainLayout = pdpMainLayout;
        this.mStore = store;
        this.mPartNumber = partNumber;
        // init runs inside this constructor, before a subclass's own field initializers and
        // constructor body. Any field it assigns that also has an initializer in the subclass is
        // therefore overwritten afterwards, and init cannot rely on such fields yet.
        init();
    }

    public void setPdpMainLayout(LinearLayout pdpMainLayout) {
        this.pdpMainLayout = pdpMainLayout;
    }

    protected abstract void init();

    public abstract void buildPdpView();

    public abstract void buildMiniPdpView();

    public abstract void buildDonationPdpView();

    /**
     * Appends the view at the bottom of the page, so the order of calls sets the order on screen.
     * Null is ignored, and the view's layout params are replaced with full width, wrapped height
     * and the standard margins.
     */
    public void addToPdpView(View view){
        if(view != null) {
            // A view that still has a parent cannot be added to another ViewGroup (addView throws
            // IllegalStateException), so it is detached first; this also lets a view be moved to
            // the end of the page.
            if (view.getParent() != null) {
                ViewGroup parentViewGroup = (ViewGroup) view.getParent();
                parentViewGroup.removeView(view);
            }
            setMarginToView(mBaseActivity, view);
            pdpMainLayout.addView(view);
        }
    }

    public void addCrossSellToPdpView(View view){
        if(view != null) {
            if (view.getParent() != null) {
                ViewGroup parentViewGroup = (ViewGroup) view.getParent();
                parentViewGroup.removeView(view);
            }
            //the height of this view is fixed at 452dp
            float heightFactor = mBaseActivity.getResources().getDisplayMetrics().density;
            // Converts the fixed 452dp height to pixels: at density 2.0 that is 904 px, and the
            // cast truncates any fraction.
            float height = heightFactor * 452;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
            int padding = (int) mBaseActivity.getResources().getDimension(R.dimen.dimen_3dp);
            int padding10dp = (int) mBaseActivity.getResources().getDimension(R.dimen.dimen_10dp);
            // Uses the same 10dp side and 3dp top and bottom margins as setMarginToView, but keeps
            // the fixed height instead of wrapping the content.
            layoutParams.setMargins(padding10dp, padding, padding10dp, padding);
            view.setLayoutParams(layoutParams);

            pdpMainLayout.addView(view);
        }
    }

    public void removeAllPdpViews(){
        if(pdpMainLayout != null){
            pdpMainLayout.removeAllViews();
        }
    }

    /**
     * ViewGroup.removeView does nothing when the view is not a child of the page layout.
     */
    public void removeFromPdpView(View view){
        if(view != null){
            pdpMainLayout.removeView(view);
        }
    }

    /**
     * Replaces the view's existing layout params with full width, wrapped height, 10dp left and
     * right margins and 3dp top and bottom margins. getDimension returns pixels as a float, which
     * the casts truncate.
     */
    public static void setMarginToView(Context context, View viewToSet) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = (int) context.getResources().getDimension(R.dimen.dimen_3dp);
        int padding10dp = (int) context.getResources().getDimension(R.dimen.dimen_10dp);
        layoutParams.setMargins(padding10dp, padding, padding10dp, padding);
        viewToSet.setLayoutParams(layoutParams);
    }

    /**
     * will destroy all listeners
     */
    public abstract void destroyListeners();

    public abstract void setMiniPdp(boolean isTrue);

    /**
     * will return the type of product
     */
    protected abstract String getItemType();
    /**
     * will set the data required for product
     * @param softhardModel
     * @param responseCatalogEntryView
     * @param miniPdp
     * @param otherProductPartNumbers
     * @param selectedVariant
     * @param priceNode
     */
    public abstract void setPdpData(SofthardProductdetail softhardModel, JsonObject responseCatalogEntryView, Boolean miniPdp, HashMap<String, String> otherProductPartNumbers, VariantDetails selectedVariant, JsonObject priceNode);
    /**
     * will set the data required for a collection product.
     */
    public abstract void setPdpData(CollectionProductDetail collectionModel);

    /**
     * Empty default, so only subclasses that need to compare leasing prices override it.
     */
    @Override
    public void compareLeasingPrices(String currentPrice) {

    }

    /**
     * Empty default; a subclass overrides it to react to in-store lease price updates.
     */
    @Override
    public void onInstoreLeasePriceUpdate(LeasingOnlinePriceModal leasingOnlinePriceModal) {

    }
}
