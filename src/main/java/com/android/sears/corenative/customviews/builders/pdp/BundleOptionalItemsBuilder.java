/*
 * Builds the optional-items section of a bundle product page. The constructor inflates a container
 * that stays hidden. setOptionalBundleProducts later shows it, takes the controller's map of
 * optional groups to products and rebuilds one accordion per group. Each accordion row shows a
 * product's image, rating and price or "Included" state; ticking its checkbox has the controller
 * recompute the included products and the bundle page builder refresh the price, while tapping the
 * row opens that item's detail screen. setOptionalBundleProducts must run before any checkbox is
 * clicked, because the controller is null until then.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;

public class BundleOptionalItemsBuilder {

  private PDPBundlePricingController controller;
  private Context context;
  private final BundlePDPViewBuilder bundlePDPBuilder;
  private LinearLayout bundleProductLayout;
  private View optionalBundleProductView;
  /**
   * Holds the controller's own map, not a copy, so init shows whatever that map contains when it
   * runs.
   */
  private HashMap<BundleGroup, ArrayList<BundleGroupProduct>> optionalGroupAndProductCollection;
  TextView bundleCountText;

  public BundleOptionalItemsBuilder(Context context, BundlePDPViewBuilder bundlePDPBuilder) {
    this.context = context;
    this.bundlePDPBuilder = bundlePDPBuilder;
    optionalBundleProductView = LayoutInflater.from(context).inflate(R.layout.core_bundle_item,
        null);

    // Hidden until setOptionalBundleProducts runs, so the page can hold the container before any
    // optional data exists.
    optionalBundleProductView.setVisibility(View.GONE);
    bundleCountText = (TextView) optionalBundleProductView.findViewById(R.id.bundlecount);
    // The shared bundle layout has a required-items label, which this optional section hides.
    optionalBundleProductView.findViewById(R.id.required_text).setVisibility(View.GONE);
    bundleProductLayout =
        (LinearLayout) optionalBundleProductView.findViewById(R.id.requiredBundleLayout);
  }


  /**
   * will initialize all views in bundle, set the optional group count and add an accordion per group
   */
  private void init() {

    // Clearing first lets setOptionalBundleProducts run again without stacking duplicate
    // accordions.
    bundleProductLayout.removeAllViews();
    // The header count is the number of groups, not products. A map with two groups of three
    // products each formats 2 into the string, and an empty map gives 0 with no accordions below
    // it.
    bundleCountText.setText(String.format(
        context.getString(R.string.select_optional_bundle_items_required),
        optionalGroupAndProductCollection.size()));
    // Groups appear in HashMap key order, which is not defined and need not match the order in
    // which they were added.
    ArrayList<BundleGroup> keyList = new ArrayList<BundleGroup>(optionalGroupAndProductCollection.keySet());
    for (BundleGroup group : keyList) {
      View bundleGroupView = LayoutInflater.from(context).inflate(R.layout.pdp_bundle_optional_group_item,
              null);
      OptionalItemAccordion optionalItemAccordion = new OptionalItemAccordion(context, bundleGroupView, group, optionalGroupAndProductCollection.get(group));
      bundleProductLayout.addView(optionalItemAccordion.getAccordionView());
    }
  }

  public View getRequiredItemView() {
    return optionalBundleProductView;
  }


  /**
   * bind optional product
   *
   */
  public void setOptionalBundleProducts(PDPBundlePricingController bundleController) {

    optionalBundleProductView.setVisibility(View.VISIBLE);
    this.controller = bundleController;
    optionalGroupAndProductCollection = bundleController.optionalGroupAndProductCollection;
    init();
  }

  /**********************************
   *Accordion for showing optional items
   ***********************************/
  private class OptionalItemAccordion extends CustomHeaderAccordion {
    private BundleGroup mGroup;
    private ArrayList<BundleGroupProduct> bundleGroupProductList;
    /**
     * Refers to b_GroupLayout, which initAccordion assigns during construction.
     */
    Accordion.IAccordionListener accordionListener = new Accordion.IAccordionListener() {
      @Override
      public boolean onAccordionFirstOpen(LinearLayout accordion_children_view) {

        return false;
      }

      @Override
      public void onAccordionOpen(LinearLayout accordion_children_view) {
        // While the accordion is open, the header group layout is hidden and the toggle is shown
        // with a "close" subtitle.
        b_GroupLayout.setVisibility(View.GONE);
        getAccordionView().findViewById(R.id.accToggle).setVisibility(View.VISIBLE);
        setAccSubTitle("close");
      }

      @Override
      public void onAccordionClose(LinearLayout accordion_children_view) {
        getAccordionView().findViewById(R.id.accToggle).setVisibility(View.GONE);
        // On close the subtitle shows the product count; three products give the more-options
        // string formatted with 3. With a null list the subtitle is left as it was.
        if (bundleGroupProductList != null)
          setAccSubTitle(BundleOptionalItemsBuilder.this.context
              .getString(R.string.pdp_bundle_more_options, bundleGroupProductList.size()));
      }
    };
    private View b_GroupLayout;
    private final View headerView;

    public OptionalItemAccordion(Context context, View view, BundleGroup bundleGroup, ArrayList<BundleGroupProduct> productList) {
      super(context, view);
      this.mGroup = bundleGroup;
      this.bundleGroupProductList = productList;
      setAccordianListener(accordionListener);
      this.headerView = view;
      initAccordion();
    }

    private void initAccordion() {
      TextView bundleTitle = (TextView) headerView.findViewById(R.id.lbl_title);
      // The title combines the group name with the lowest selling price from getLowerPriceProduct,
      // which is 0 when no product in the group has a price.
      bundleTitle.setText(String.format(
          BundleOptionalItemsBuilder.this.context.getResources().getString(R.string.bundle_optional_title), mGroup.getGroupName(), getLowerPriceProduct()));


      getAccordionView().findViewById(R.id.accToggle).setVisibility(View.GONE);
      b_GroupLayout = headerView.findViewById(R.id.bundle_group_layout);
      b_GroupLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onAccordionClick();
        }
      });

      setViewToBeHidden(b_GroupLayout);

      LinearLayout requiredBundleProductGroupList = new LinearLayout(BundleOptionalItemsBuilder.this.context);
      requiredBundleProductGroupList.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);

      requiredBundleProductGroupList.setLayoutParams(layoutParams);
      // The empty container is inserted first, and the product rows are added to it inside the
      // loop.
      super.insertView(requiredBundleProductGroupList);
      for (final BundleGroupProduct bundleProduct : bundleGroupProductList) {

        // A product counts as available only when both its stock flag and its web-status flag are
        // true; the result is written onto the shared model object.
        if (bundleProduct.isStockInd() && bundleProduct.isWebStatusInd())
          bundleProduct.isAvailable = true;
        else
          bundleProduct.isAvailable = false;

        //Inflate the child view
        View childView = LayoutInflater.from(BundleOptionalItemsBuilder.this.context).inflate(R.layout.bundle_product_item_with_checkbox, null);
        final ImageView imagev = (ImageView) childView.findViewById(R.id.iv_image);
        TextView productName = (TextView) childView.findViewById(R.id.lbl_title);
        RatingBar ratingBar = (RatingBar) childView.findViewById(R.id.b_product_ratingbar);

        TextView includedTV = (TextView) childView.findViewById(R.id.product_price_text);
        final CheckBox isIncludedCB = (CheckBox) childView.findViewById(R.id.select_product);

        // Util.appendWidthHeightToImageUrl asks for a 200 by 200 image, and Picasso loads it into
        // the row asynchronously.
        Picasso.get().load(Util.appendWidthHeightToImageUrl(bundleProduct.getImgUrl(), 200, 200))
            .into(imagev);
        if (!bundleProduct.isAvailable) {
          childView.findViewById(R.id.notavailable_text).setVisibility(View.VISIBLE);
          childView.findViewById(R.id.pickup_pipe).setVisibility(View.INVISIBLE);
          // INVISIBLE rather than GONE keeps the checkbox's space, so unavailable rows line up
          // with available ones while the user cannot tick them.
          isIncludedCB.setVisibility(View.INVISIBLE);
        } else {
          childView.findViewById(R.id.notavailable_text).setVisibility(View.GONE);
          childView.findViewById(R.id.pickup_pipe).setVisibility(View.VISIBLE);
          isIncludedCB.setVisibility(View.VISIBLE);
        }
        productName.setText(bundleProduct.getProductDescriptionName());

        productName.setTextColor(BundleOptionalItemsBuilder.this.context.getResources().getColor(R.color.black));
        if (bundleProduct.getRating() != null) {
          // Float.parseFloat throws NumberFormatException for an empty or non-numeric rating
          // string; only null is checked here.
          float rate = Float.parseFloat(bundleProduct.getRating());
          ratingBar.setVisibility(View.VISIBLE);
          ratingBar.setRating(rate);
        } else {
          ratingBar.setVisibility(View.GONE);
        }
        // Included products start checked, labelled "Included" in black with the checkmark shown;
        // the rest start unchecked with their price text in green.
        if (bundleProduct.isIncluded()) {

          includedTV.setText("Included");
          includedTV.setTextColor(BundleOptionalItemsBuilder.this.context.getResources().getColor(R.color.black));
          isIncludedCB.setChecked(true);
          childView.findViewById(R.id.checkmark_icon).setVisibility(View.VISIBLE);
        } else {
          isIncludedCB.setChecked(false);
          includedTV.setTextColor(BundleOptionalItemsBuilder.this.context.getResources().getColor(R.color.green));
          includedTV.setText(bundleProduct.getPriceText());
          childView.findViewById(R.id.checkmark_icon).setVisibility(View.GONE);
        }

        // CheckBox toggles its state before it calls this listener, so isChecked() already holds
        // the new value that is passed to the controller.
        isIncludedCB.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // The progress dialog is shown only when the context is a BaseActivity.
            if (BundleOptionalItemsBuilder.this.context instanceof BaseActivity) {
              ((BaseActivity) BundleOptionalItemsBuilder.this.context).showNonCancelableBaseProgressDialog();
            }
            // The controller call comes before setPrice, so the price is recomputed after the
            // group's included products have changed.
            controller.resetAllIncludedProducts(mGroup, bundleProduct, false, isIncludedCB.isChecked());
            bundlePDPBuilder.setPrice();
          }
        });
        childView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Unlike the checkbox listener, this casts the context to BaseActivity without
            // checking, so the builder must be created with one. It opens the item's screen with
            // the parent bundle's detail and the item's part number.
            ProductDetailFragment.showBundleItemPdpScreen(((BaseActivity) BundleOptionalItemsBuilder.this.context), bundlePDPBuilder.productDetailFragment.getProductDetail(), bundleProduct.getProductPartNum());
          }
        });

        requiredBundleProductGroupList.addView(childView);

        // Logs one line per row at error level with the group name, the group size and the product
        // name.
        Logger.e("bundle required + " + mGroup.getGroupName() + " " + bundleGroupProductList.size(), "item " + bundleProduct.getProductDescriptionName());
      }

    }


    /**
     * find the lower price product among all products of the group
     * @return double price of Lower Priced product
     */
    private double getLowerPriceProduct() {
      double lowerPrice = 0;
      boolean hasPrice = false;

      // Skips null or empty prices and returns the smallest of the rest. For "25.00", "", "19.99"
      // it seeds 25.0, skips the blank entry and lowers the result to 19.99. With no prices it
      // returns 0, and a non-numeric price makes parseDouble throw.
      for (int i = 0; i < bundleGroupProductList.size(); i++) {
        BundleGroupProduct product = bundleGroupProductList.get(i);
        double sellingPrice;
        if(product.getSellingPrice()!=null && product.getSellingPrice().length()>0) {
          sellingPrice = Double.parseDouble(product.getSellingPrice());
          // hasPrice lets the first real price seed the minimum, since a minimum that starts at 0
          // would never be lowered.
          if(!hasPrice) {
            lowerPrice = sellingPrice;
            hasPrice = true;
          }
          if(lowerPrice>sellingPrice){
            lowerPrice = sellingPrice;
          }
        }
      }
      return lowerPrice;
    }


  }


}
