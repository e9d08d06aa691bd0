/*
 * Shows the required groups of a bundle as a list of accordions, each holding the products a
 * shopper can choose within that group. setRequiredBundleProducts must be called before anything
 * appears, because it reveals the hidden container, keeps the controller and rebuilds the list
 * through init. Each group's header summarises its included product. Expanding the accordion hides
 * that summary and lists every product with a radio button. Choosing a product hands the change to
 * the controller and asks the parent BundlePDPViewBuilder to reprice. Tapping a row or the header
 * opens that product's detail screen.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.CustomHeaderAccordion;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.BundleGroup;
import com.android.sears.corenative.modals.pdp.BundleGroupProduct;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Owns one container view created hidden. Its accordions are rebuilt from the controller's
 * required-group map each time data is set.
 */
public class BundleRequiredItemsBuilder {
    private View coreRequiredBundleProductView;
    private Context context;
    private LinearLayout bundleProductLayout;
    TextView bundleCountText;
    private PDPBundlePricingController controller;
    private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> requiredGroupAndProductCollection;
    private final BundlePDPViewBuilder bundlePDPBuilder;

    public BundleRequiredItemsBuilder(Context context,BundlePDPViewBuilder bundlePDPBuilder) {
        this.context = context;
        this.bundlePDPBuilder=bundlePDPBuilder;
        coreRequiredBundleProductView = LayoutInflater.from(context).inflate(R.layout.core_bundle_item, null);
        coreRequiredBundleProductView.setVisibility(View.GONE);
        bundleCountText = (TextView) coreRequiredBundleProductView.findViewById(R.id.bundlecount);
        bundleProductLayout = (LinearLayout) coreRequiredBundleProductView.findViewById(R.id.requiredBundleLayout);
    }

    /**
     * Clears old accordions first, so repeated calls replace the list instead of appending to it.
     * Groups are laid out in the map's key order.
     */
    private void init() {
        bundleProductLayout.removeAllViews();
        // The count placeholder receives the number of required groups, not the number of
        // products; for example, three groups fill in 3.
        bundleCountText.setText(String.format(context.getString(R.string.edit_core_bundle_items_required) + " ",
                requiredGroupAndProductCollection.size()));
        ArrayList<BundleGroup> bundleGroupArrayList = new ArrayList<>(requiredGroupAndProductCollection.keySet());
        for (BundleGroup group : bundleGroupArrayList) {
            View bundleGroupItemView = LayoutInflater.from(context).inflate(R.layout.pdp_bundle_group_item, null);
            RequiredItemAccordion accordion = new RequiredItemAccordion(context, bundleGroupItemView,
                    group, requiredGroupAndProductCollection.get(group)
            );
            bundleProductLayout.addView(accordion.getAccordionView());
        }
    }

    public View getRequiredItemView(){
        return coreRequiredBundleProductView;
    }
    /**
     * Each call shows the container and rebuilds it from the controller's current required-group
     * map, so the views are refreshed after a selection changes.
     */
    public void setRequiredBundleProducts(PDPBundlePricingController pdpBundlePricingController) {
        coreRequiredBundleProductView.setVisibility(View.VISIBLE);
        this.controller = pdpBundlePricingController;
        requiredGroupAndProductCollection = controller.requiredGroupAndProductCollection;
        init();
    }

    /**
     * One accordion per required group. The header carries the group name and a summary of the
     * included product, and the body lists every product in the group.
     */
    private class RequiredItemAccordion extends CustomHeaderAccordion {
        private final View headerView;
        private BundleGroup mGroup;
        private ArrayList<BundleGroupProduct> bundleGroupProductList;
        private View b_GroupLayout;

        public RequiredItemAccordion(Context context, View headerView, BundleGroup bundleGroup,
                                     ArrayList<BundleGroupProduct> bundleRequiredProductPanelList) {
            // Field initialisers run right after super returns, so accordionListener is already
            // set when the next line registers it.
            super(context, headerView);
            this.mGroup = bundleGroup;
            this.bundleGroupProductList = bundleRequiredProductPanelList;
            this.headerView = headerView;
            setAccordianListener(accordionListener);
            initAccordion();
            // Starts collapsed, with the subtitle showing how many options the group has.
            showClosePanel();
        }

        private void initAccordion() {

            ((TextView) headerView.findViewById(R.id.tv_header)).setText(mGroup.getGroupName());
            b_GroupLayout = headerView.findViewById(R.id.bundle_group_layout);

            // The included-product summary in the header is handed to the accordion to hide, so it
            // is visible only while the panel is closed.
            setViewToBeHidden(b_GroupLayout);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            super.insertView(layout);
            for (final BundleGroupProduct bundleProduct : bundleGroupProductList) {
                // Availability is recomputed on every build from the web-status flag, and the
                // result is written back onto the shared product object.
                if (bundleProduct.isWebStatusInd()) {
                    bundleProduct.isAvailable = true;
                } else {
                    bundleProduct.isAvailable = false;
                }
                View bundleProductView = LayoutInflater.from(context).inflate(R.layout.bundle_product_item_with_radiobutton, null);
                ImageView productImageView = (ImageView) bundleProductView.findViewById(R.id.iv_image);
                TextView productName = (TextView) bundleProductView.findViewById(R.id.lbl_title);
                RatingBar ratingBar = (RatingBar) bundleProductView.findViewById(R.id.b_product_ratingbar);
                TextView productPrice = (TextView) bundleProductView.findViewById(R.id.product_price_text);
                RadioButton radioButton = (RadioButton) bundleProductView.findViewById(R.id.select_product);
                Picasso.get()
                        .load(Util.appendWidthHeightToImageUrl(bundleProduct.getImgUrl(), 200, 200))
                        .into(productImageView);
                // Unavailable products show a not-available label and hide their radio button, so
                // they cannot be chosen.
                if (!bundleProduct.isAvailable) {
                    bundleProductView.findViewById(R.id.notavailable_text).setVisibility(View.VISIBLE);
                    bundleProductView.findViewById(R.id.pickup_pipe).setVisibility(View.INVISIBLE);
                    radioButton.setVisibility(View.INVISIBLE);
                } else {
                    bundleProductView.findViewById(R.id.notavailable_text).setVisibility(View.GONE);
                    bundleProductView.findViewById(R.id.pickup_pipe).setVisibility(View.VISIBLE);
                    radioButton.setVisibility(View.VISIBLE);
                }
                String s_title = null;
                try {
                    // The name is URL-decoded and then rendered as HTML. Encoding errors and
                    // malformed % escapes fall back to the raw name. A null name throws.
                    s_title = URLDecoder.decode(bundleProduct.getProductDescriptionName(), "UTF-8");
                    productName.setText(Html.fromHtml(s_title));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    productName.setText(bundleProduct.getProductDescriptionName());
                }

                // A non-null rating that is not a valid float throws NumberFormatException; a null
                // rating hides the bar.
                if (bundleProduct.getRating() != null) {
                    float rating_p = Float.parseFloat(bundleProduct.getRating());
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(rating_p);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }

                // The included product shows "Included" and a checked radio button, and it also
                // fills the header summary through initGroupData.
                if (bundleProduct.isIncluded()) {
                    productPrice.setText("Included");
                    productPrice.setTextColor(context.getResources().getColor(R.color.black));
                    radioButton.setChecked(true);
                    bundleProductView.findViewById(R.id.checkmark_icon).setVisibility(View.VISIBLE);
                    initGroupData(bundleProduct);
                } else {
                    radioButton.setChecked(false);
                    productPrice.setTextColor(context.getResources().getColor(R.color.green));
                    productPrice.setText(bundleProduct.getPriceText());
                    bundleProductView.findViewById(R.id.checkmark_icon).setVisibility(View.GONE);
                }
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The blocking progress dialog is shown only when the context is a
                        // BaseActivity, and the repricing runs either way.
                        if (context instanceof BaseActivity){
                            ((BaseActivity)context).showNonCancelableBaseProgressDialog();
                        }
                        // The controller applies the new choice for this group, and setPrice then
                        // reprices the whole bundle from that state.
                        controller.resetAllIncludedProducts(mGroup, bundleProduct, true, true);
                        bundlePDPBuilder.setPrice();
                    }
                });

                bundleProductView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context must be a BaseActivity for this cast; the screen opens for
                        // this row's product part number within the parent product's detail.
                        ProductDetailFragment.showBundleItemPdpScreen((BaseActivity) context, bundlePDPBuilder.productDetailFragment.getProductDetail(), bundleProduct.getProductPartNum());
                    }
                });
                // The header tap opens the included product that the header shows.
                if (bundleProduct.isIncluded()) {
                    b_GroupLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductDetailFragment.showBundleItemPdpScreen((BaseActivity) context, bundlePDPBuilder.productDetailFragment.getProductDetail(), bundleProduct.getProductPartNum());
                        }
                    });
                }
                layout.addView(bundleProductView);
                // Logs the group name, group size and product name for each row through the
                // error-level logger.
                Logger.e("bundle required + " + mGroup.getGroupName() + " " + bundleGroupProductList.size(),
                        "item " + bundleProduct.getProductDescriptionName());

            }

        }

        /**
         * Fills the header summary with the same image, decoded title and rating steps as a row.
         * The difference is that it writes into the header layout rather than a new row.
         */
        private void initGroupData(BundleGroupProduct bundleProduct) {
            ImageView productImageView = (ImageView) b_GroupLayout.findViewById(R.id.iv_image);
            TextView productName = (TextView) b_GroupLayout.findViewById(R.id.lbl_title);
            RatingBar ratingBar = (RatingBar) b_GroupLayout.findViewById(R.id.b_product_ratingbar);
            TextView productPrice = (TextView) b_GroupLayout.findViewById(R.id.product_price_text);
            Picasso.get()
                    .load(Util.appendWidthHeightToImageUrl(bundleProduct.getImgUrl(), 200, 200))
                    .into(productImageView);

            String s_title = null;
            try {
                s_title = URLDecoder.decode(bundleProduct.getProductDescriptionName(), "UTF-8");
                productName.setText(Html.fromHtml(s_title));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                productName.setText(bundleProduct.getProductDescriptionName());
            }
            if (bundleProduct.getRating() != null) {
                float rating_p = Float.parseFloat(bundleProduct.getRating());
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(rating_p);
            } else {
                ratingBar.setVisibility(View.GONE);
            }

            // Callers pass only included products, so in practice this branch shows "Included" and
            // the checkmark.
            if (bundleProduct.isIncluded()) {
                productPrice.setText("Included");
                b_GroupLayout.findViewById(R.id.checkmark_icon).setVisibility(View.VISIBLE);
            } else {
                b_GroupLayout.findViewById(R.id.checkmark_icon).setVisibility(View.GONE);
            }
        }

        /**
         * A null product list hides the toggle; otherwise the subtitle reports the option count
         * through a formatted string resource.
         */
        public void showClosePanel() {

            View accToggleView = getAccordionView().findViewById(R.id.accToggle);
            if (bundleGroupProductList != null) {
                setAccSubTitle(context.getString(R.string.pdp_bundle_more_options, bundleGroupProductList.size()));
                accToggleView.setVisibility(View.VISIBLE);
            } else {
                accToggleView.setVisibility(View.GONE);
            }

        }

        /**
         * Opening hides the header summary and sets the subtitle to "close"; closing restores the
         * option-count subtitle.
         */
        Accordion.IAccordionListener accordionListener = new Accordion.IAccordionListener() {
            @Override
            public void onAccordionOpen(LinearLayout accordionContainer) {
                b_GroupLayout.setVisibility(View.GONE);
                setAccSubTitle("close");
            }

            @Override
            public void onAccordionClose(LinearLayout accordionContainer) {
                if (bundleGroupProductList != null) {
                    setAccSubTitle(context.getString(R.string.pdp_bundle_more_options, bundleGroupProductList.size()));
                }
            }

            @Override
            public boolean onAccordionFirstOpen(LinearLayout accordionContainer) {
                // Returns false for the first open and does nothing else.
                return false;
            }
        };

    }
}
