/*
 * Shows a mini cart dialog after an add-to-cart: it reads the serialized cart model from its
 * arguments, picks a single-item or bundle layout, and fills in the item, the unit count and the
 * pre-tax total less shipping. For the single-item layout it also lets the user pick protection
 * agreement ("PA"), smart plan ("S") and protection plan ("PP") options. Each pick sends a
 * MiniCartPAOptionsTask request, and a successful answer rebuilds the total from the opening cart
 * plus every checked option. The counting methods must run before anything is drawn, because they
 * choose the current item and may clear showCartPrice. Each option list is index-aligned with its
 * button list, and every count change is pushed to the host activity, the shared preferences and
 * the web view.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.BaseAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.BundleSubItemViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.CCILAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.ProtectionAgreementViewBuilder;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.cart.AvailableOption;
import com.android.sears.corenative.modals.cart.CartItem;
import com.android.sears.corenative.modals.cart.Option;
import com.android.sears.corenative.modals.cart.SalCart;
import com.android.sears.corenative.modals.pdp.bundle_products.AttachedBundleCartItem;
import com.android.sears.corenative.modals.pdp.bundle_products.BundleCartItem;
import com.android.sears.corenative.tasks.sal.cart.MiniCartPAOptionsTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own remove listener: a remove link opens RemoveCartItemDialogFragment, which calls
 * itemRemoved back here, and only then is the count lowered and the dialog closed.
 */
public class CCILMiniCartDialogFragment extends DialogFragment
        implements RemoveCartItemDialogFragment.IRemoveItemListener {

    /**
     * Options of type PA, PP and S for the current item, filled when each section is built. Each
     * list is in the same order as its button list (mPAViewList, mPPViewList, mSViewList), so
     * checkedOptionsPrice can pair an option and its button by index.
     */
    private ArrayList<AvailableOption> mPAOptions, mPPOptions, mSOptions;
    private AddItemsToCartModel mCartModel;
    private TextView mRemoveLink;
    private TextView mTotalCartAmount, mTotalCartItemText, mContinueChkOutLabel;
    private ImageView mProductImage;
    /**
     * Set by getCartTotalCount when a cart item's id matches the model's cart item id, ignoring
     * case. It stays null in the bundle layout or when nothing matches, and then no option section
     * is built.
     */
    private CartItem mCurrentCartItem;
    /**
     * Set by getBundleCartTotalCount to the bundle whose id matches the model's bundle id,
     * ignoring case.
     */
    private BundleCartItem mBundleCurrentCartItem;
    private ImageView mBundleImage;
    private TextView mBundleName;
    private TextView mStoreName;
    private TextView mBundleCost;
    private TextView mIncludedItems;
    private TextView mBundleProductAmount;
    private TextView mBundleProductQuantity;
    private TextView mBundleRemoveLink;
    private LinearLayout subItemContainerLayout;
    private BundleSubItemViewBuilder bundleSubItemViewBuilder;
    private TextView mCartSubTotal;
    private LinearLayout mSelectedPAContainer;
    private TextView mProductName, mProductAmount, mProductQuantity;
    private LinearLayout mProtectionAgreementMainContainer, mPAContainer, mProtectionPlanMainContainer;
    private LinearLayout mProtectionSmartPlanContainer, mSPContainer;
    /**
     * Total units across plain items and attached bundle items. It is recomputed on each view
     * build, lowered in itemRemoved and published by setCartCount.
     */
    private int mTotalCartCount;
    private CCILAddToCartBuilder mAddtoCartBuilder;
    /**
     * Read from the arguments and handed unchanged to the cart redirect when the user continues to
     * the cart.
     */
    private boolean isLeasingSelected;
    private ArrayList<RadioButton> mPAViewList;
    private ArrayList<RadioButton> mSViewList;
    private ArrayList<CheckBox> mPPViewList;
    /**
     * Set to true at the start of each view build. A counting method sets it to false when any
     * item carries map rule 2, 5 or 8, and from then on prices are struck through or replaced by a
     * go-to-checkout text.
     */
    private boolean showCartPrice;
    private DecimalFormat decimalFormat;
    /**
     * mNoThanksRadioButton is the "no thanks" choice of the PA section and mNoThanksRB that of the
     * smart plan section. Both start checked, and neither is part of its section's button list.
     */
    private RadioButton mNoThanksRadioButton, mNoThanksRB;
    /**
     * Holds only the most recent options request, so onDestroyView can cancel it. Earlier requests
     * are no longer referenced once a new one starts.
     */
    private MiniCartPAOptionsTask miniCartOptionsTask;
    private TextView mPASubTitleTxt;
    private TextView mSPSubtitletext;
    /**
     * Attached only to the PA "no thanks" button. The id check matches because that button is a
     * copy of the option row layout and uses the same radio id.
     */
    private View.OnClickListener paClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rb_protection_agreement_item) {
                if (mPAViewList != null && mPAViewList.size() > 0) {
                    for (RadioButton rb : mPAViewList) {
                        rb.setChecked(false);
                    }
                }
                // Base total is the estimated pre-tax total less shipping. For example, 120.49
                // minus 9.99 gives 110.50.
                double preTaxTotal = mCartModel.getSalCart().getEstimatedPreTaxTotal();
                preTaxTotal = preTaxTotal - mCartModel.getSalCart().getShippingChargeTotal();
                // The base total is shown at once, before the server answers. A successful
                // response then sets it again, with the options of the other kinds still checked.
                mTotalCartAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(preTaxTotal)));
                // The loop above does not reach the "no thanks" button, so it is checked here,
                // which leaves exactly one PA choice selected.
                mNoThanksRadioButton.setChecked(true);
                updateProtectionAgreement(null, "PA");

            }

        }
    };
    private View.OnClickListener spClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Attached to mNoThanksRB only, so this id check passes for the smart plan "no thanks"
            // button.
            if (v.getId() == R.id.rb_no_thanks) {
                if (mSViewList != null && mSViewList.size() > 0) {
                    for (RadioButton rb : mSViewList) {
                        rb.setChecked(false);
                    }
                }
                double preTaxTotal = mCartModel.getSalCart().getEstimatedPreTaxTotal();
                preTaxTotal = preTaxTotal - mCartModel.getSalCart().getShippingChargeTotal();
                mTotalCartAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(preTaxTotal)));
                mNoThanksRB.setChecked(true);
                // A null option means that, on success, the total shown has no smart plan price
                // added.
                updateProtectionAgreement(null, "S");
            }

        }
    };
    /**
     * Shared by the back button, the continue button and both remove links. Which layout is
     * showing decides which of these ids can arrive.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    // dismissAllowingStateLoss closes the dialog even after the host has saved its
                    // state, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    break;
                case R.id.continuetocart_btn:
                    dismissAllowingStateLoss();
                    OmnitureUtils.trackBasicClick("Mini Cart > Continue To Cart");
                    // Builds the cart redirect from the current item's unit subtotal, fulfillment
                    // method, quantity and part number, so mCurrentCartItem must be set by the
                    // time this button is tapped.
                    CCILAddToCartBuilder.getCcilAddToCartBuilder().
                            redirectToWLCCFromMiniCart(getActivity(),
                                    BaseAddToCartBuilder.WLCC_VIEW_OPTION.CART,
                                    mCurrentCartItem.getUnitSubtotalPrice().toString(),
                                    mCurrentCartItem.getFulfillmentMethod(),
                                    mCurrentCartItem.getQuantity(),
                                    mCurrentCartItem.getPartNum(),
                                    isLeasingSelected);
                    break;

                // The single-item and bundle layouts each have their own remove link. Both lead to
                // the same confirmation dialog, and nothing is counted until itemRemoved is called
                // back.
                case R.id.removelink:
                    removeCartItem();
                    break;

                case R.id.remove_id:
                    removeCartItem();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the model under "additemstocart" and the lease flag under "isLeaseSelected". onCreate
     * reads both back, and keeping them in the arguments lets them survive a recreation of the
     * fragment.
     */
    public static CCILMiniCartDialogFragment newInstance(AddItemsToCartModel response, boolean isleaseOptionSelected) {
        CCILMiniCartDialogFragment cCILMiniCartDialogFragment = new CCILMiniCartDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("additemstocart", response);
        bundle.putBoolean("isLeaseSelected", isleaseOptionSelected);
        cCILMiniCartDialogFragment.setArguments(bundle);
        return cCILMiniCartDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is called here in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        if (getArguments().getSerializable("additemstocart") != null) {
            mCartModel = (AddItemsToCartModel) getArguments().getSerializable("additemstocart");
        }

        if (getArguments() != null) {
            isLeasingSelected = getArguments().getBoolean("isLeaseSelected", false);
        }
        // The "0.00" pattern forces two fraction digits, and the maximum keeps the output from
        // ever showing more.
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setMaximumFractionDigits(2);
        // Formatting always shows two decimals and rounds half up. For example, 12.349 shows as
        // "12.35", 12.999 as "13.00", 5 as "5.00" and -1.239 as "-1.24".
        // Every price in this dialog goes through this formatter.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reset before the layout is chosen, so a rule seen during an earlier build cannot hide
        // prices in this one.
        showCartPrice = true;

        View view;
        // A non-null bundle id picks the bundle layout. Each populate method first binds its views
        // and then fills them, because the fill methods write into those fields.
        if (mCartModel.getBundleId() != null) {
            view = inflater.inflate(R.layout.minicart_bundle_layout, container, false);
            populateBundleView(view);
        } else {
            view = inflater.inflate(R.layout.minicart_layout, container, false);
            populateNonBundleView(view);
        }
        OmnitureUtils.trackBasicPageView("Mini Cart", "Mini Cart");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the latest options request when the views go away, since its result handler
        // writes into mTotalCartAmount.
        if (miniCartOptionsTask != null)
            miniCartOptionsTask.cancel(true);
    }


    /**
     * Binds the single-item views, hides the option and selected-PA sections until the cart data
     * decides what to show, and checks both "no thanks" buttons. setDataToView is called last
     * because it needs every field bound here.
     */
    private void populateNonBundleView(View view) {
        showCartPrice = true;
        mProductImage = (ImageView) view.findViewById(R.id.productimage);
        mProductName = (TextView) view.findViewById(R.id.productname);
        mProductAmount = (TextView) view.findViewById(R.id.prdamount);

        mProductQuantity = (TextView) view.findViewById(R.id.quantity);
        mRemoveLink = (TextView) view.findViewById(R.id.removelink);
        mTotalCartAmount = (TextView) view.findViewById(R.id.totalamounttext);
        mTotalCartItemText = (TextView) view.findViewById(R.id.totalitemtext);
        mContinueChkOutLabel = (TextView) view.findViewById(R.id.continue_chk_out_to_see_price);
        mContinueChkOutLabel.setVisibility(View.GONE);
        mSelectedPAContainer = (LinearLayout) view.findViewById(R.id.selected_pa_container);
        mSelectedPAContainer.setVisibility(View.GONE);


        mProtectionAgreementMainContainer = (LinearLayout) view.findViewById(R.id.protection_agreement_container);
        mPAContainer = (LinearLayout) view.findViewById(R.id.pa_container);
        mProtectionAgreementMainContainer.setVisibility(View.GONE);
        mProtectionSmartPlanContainer = (LinearLayout) view.findViewById(R.id.protection_smartplan_container);
        mSPContainer = (LinearLayout) view.findViewById(R.id.sp_container);
        mProtectionSmartPlanContainer.setVisibility(View.GONE);
        // The smart plan "no thanks" button is looked up inside mSPContainer. The smart plan
        // option rows are added to mProtectionSmartPlanContainer.
        mNoThanksRB = (RadioButton) mSPContainer.findViewById(R.id.rb_no_thanks);
        mNoThanksRB.setChecked(true);
        mNoThanksRB.setOnClickListener(spClickListener);
        mSPSubtitletext = (TextView) view.findViewById(R.id.tv_sp_subTitle);


        mProtectionPlanMainContainer = (LinearLayout) view.findViewById(R.id.protection_plan_container);
        mProtectionPlanMainContainer.setVisibility(View.GONE);
        // The PA "no thanks" entry reuses the option row layout. Its label is set to the "no
        // thanks" text and its price message is hidden, so only the radio and the label show.
        mNoThanksRadioButton = (RadioButton) view.findViewById(R.id.no_thanks).findViewById(R.id.rb_protection_agreement_item);
        mNoThanksRadioButton.setChecked(true);
        mNoThanksRadioButton.setOnClickListener(paClickListener);
        ((TextView) view.findViewById(R.id.no_thanks).findViewById(R.id.tv_protection_agreement_item)).setText(R.string.no_thanks);
        ((TextView) view.findViewById(R.id.no_thanks).findViewById(R.id.tv_pa_message)).setVisibility(View.GONE);
        mRemoveLink.setOnClickListener(clickListener);
        view.findViewById(R.id.back_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.continuetocart_btn).setOnClickListener(clickListener);
        mPASubTitleTxt = (TextView) view.findViewById(R.id.tv_pa_subTitle);

        setDataToView();
    }

    /**
     * Binds the bundle layout views, wires the remove, back and continue buttons, and fills them
     * through setDataToBundleView. No option sections exist in this layout.
     */
    private void populateBundleView(View view) {
        showCartPrice = true;
        mCartSubTotal = (TextView) view.findViewById(R.id.cart_subtotal);
        mBundleImage = (ImageView) view.findViewById(R.id.bundle_image);
        mBundleName = (TextView) view.findViewById(R.id.bundle_name);
        mStoreName = (TextView) view.findViewById(R.id.bundle_store_name);
        mBundleCost = (TextView) view.findViewById(R.id.bundle_cost);
        mIncludedItems = (TextView) view.findViewById(R.id.included_items);
        subItemContainerLayout = (LinearLayout) view.findViewById(R.id.bundle_subitems_container);
        mBundleProductAmount = (TextView) view.findViewById(R.id.prdamount);
        mBundleRemoveLink = (TextView) view.findViewById(R.id.remove_id);
        mBundleRemoveLink.setOnClickListener(clickListener);
        mContinueChkOutLabel = (TextView) view.findViewById(R.id.continue_chk_out_to_see_bundle_price);
        mContinueChkOutLabel.setVisibility(View.GONE);
        view.findViewById(R.id.back_btn).setOnClickListener(clickListener);
        view.findViewById(R.id.continuetocart_btn).setOnClickListener(clickListener);
        setDataToBundleView();
    }

    private void setDataToView() {

        // Reset first. If the model or its cart is null, nothing is drawn and setCartCount is not
        // called, so the published count is left as it was.
        mTotalCartCount = 0;

        if (mCartModel != null && mCartModel.getSalCart() != null) {
            // Must come before the reads below: this call sets mCurrentCartItem and may clear
            // showCartPrice.
            mTotalCartCount = getCartTotalCount(mCartModel.getSalCart());
            setCartCount();
            if (mCurrentCartItem != null) {
                // Parsed without a guard here, unlike the counting methods, which count a
                // non-numeric quantity as 0.
                int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                // When prices are hidden, the regular price total is shown struck through.
                // Otherwise the unit subtotal price is shown as is.
                if (!showCartPrice) {
                    mProductAmount.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format(mCurrentCartItem.getRegularPriceTotal())));
                    mProductAmount.setPaintFlags(mProductAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mProductAmount.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format(mCurrentCartItem.getUnitSubtotalPrice())));
                }
                String titleText = setProductTitle(mCurrentCartItem.getBrandName(), mCurrentCartItem.getDescription());
                // The title is rendered as HTML, so markup in the brand or description takes
                // effect.
                mProductName.setText(Html.fromHtml(titleText));
                // Picasso loads the image asynchronously, at the URL that Util builds for a 200 by
                // 200 size.
                Picasso.get()
                        .load(Util.appendWidthHeightToImageUrl(mCurrentCartItem.getImageId(), 200, 200))
                        .into(mProductImage);
                mProductQuantity.setText(String.format(getString(R.string.prd_qty), "" + quantity));
            }

            if (!showCartPrice) {
                mTotalCartItemText.setText(getString(R.string.go_to_checkout_to_see_price));
                mTotalCartAmount.setText("");
                mContinueChkOutLabel.setVisibility(View.VISIBLE);
            } else {
                mContinueChkOutLabel.setVisibility(View.GONE);
                // Only a count above 1 picks the plural text. For example, 3 gives the plural
                // text, while 1 and 0 both give the singular.
                String tempItem = getString((mTotalCartCount > 1 ? R.string.cart_subtotal_items : R.string.cart_subtotal_item));
                mTotalCartItemText.setText(String.format(tempItem, mTotalCartCount));
                SalCart salCart = mCartModel.getSalCart();
                double preTaxTotal = salCart.getEstimatedPreTaxTotal();
                preTaxTotal = preTaxTotal - salCart.getShippingChargeTotal();
                mTotalCartAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(preTaxTotal)));
            }

            // Without a matching cart item, no option section is built and the sections stay
            // hidden.
            if (mCurrentCartItem == null) {
                return;
            }

            // Sections are built in the order protection plan, protection agreement, smart plan.
            // The PA branch below depends on whether the item already carries a PA option.
            showProtectionPlanContainer();

            // The first option of type "PA" on the item wins. If one exists, the picker stays
            // hidden and a summary shows the formatted price, a space and the option's name.
            // Otherwise the picker is offered.
            if (mCurrentCartItem.getOptions() != null && mCurrentCartItem.getOptions().size() > 0) {
                Option paOption = null;
                for (Option availOption : mCurrentCartItem.getOptions()) {
                    if (availOption.getType().equalsIgnoreCase("PA")) {
                        paOption = availOption;
                        break;
                    }
                }

                if (paOption != null) {
                    mProtectionAgreementMainContainer.setVisibility(View.GONE);
                    mSelectedPAContainer.setVisibility(View.VISIBLE);
                    ((TextView) mSelectedPAContainer.findViewById(R.id.tv_selected_pa)).setText(String.format(getActivity().getString(R.string.dollar), decimalFormat.format(paOption.getUnitSubtotalPrice())) + " " + paOption.getName());
                } else {
                    showProtectionAgreementContainer();
                }
            } else {
                showProtectionAgreementContainer();
            }

            showSmartPlanContainer();

        }
    }

    /**
     * Joins brand and description without repeating the brand. For example, brand "Zeta" with
     * description "Zeta Drill" gives "Zeta Drill", and with "Drill" gives "Zeta Drill". With only
     * one of them set, that one alone is returned, and with both empty the result is null.
     */
    private String setProductTitle(String brandName, String prodDescription) {
        String title = null;
        if (!TextUtils.isEmpty(prodDescription) && !TextUtils.isEmpty(brandName)) {
            if (prodDescription.startsWith(brandName)) {
                title = prodDescription;
            } else {
                title = brandName + " " + prodDescription;
            }
        } else if (!TextUtils.isEmpty(brandName)) {
            title = brandName;
        } else if (!TextUtils.isEmpty(prodDescription)) {
            title = prodDescription;
        }
        return title;
    }

    /**
     * Fills the bundle layout. The counting call comes first because it sets
     * mBundleCurrentCartItem and may clear showCartPrice.
     */
    private void setDataToBundleView() {

        mTotalCartCount = 0;
        if (mCartModel != null && mCartModel.getSalCart() != null) {
            SalCart salCart = mCartModel.getSalCart();
            mTotalCartCount = getBundleCartTotalCount(salCart);
            setCartCount();

            if (mBundleCurrentCartItem != null) {
                if (!showCartPrice) {
                    // Hidden prices show the bundle regular price struck through. Otherwise the
                    // bundle sale price is shown.
                    mBundleCost.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format(mBundleCurrentCartItem.getBundleRegularPrice())));
                    mBundleCost.setPaintFlags(mBundleCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mBundleCost.setText(String.format(getString(R.string.dollar), "" + decimalFormat.format(mBundleCurrentCartItem.getBundleSalePrice())));
                }
                mBundleName.setText(mBundleCurrentCartItem.getBundleDescription());

                Picasso.get().load(Util.appendWidthHeightToImageUrl(mBundleCurrentCartItem.getBundleImageId(), 200, 200))
                        .into(mBundleImage);
                // The included count is the number of attached items, not the sum of their
                // quantities. Each attached item then gets one sub-item row.
                mIncludedItems.setText(String.format(getString(R.string.bundle_cart_included_items), mBundleCurrentCartItem.getAttachedBundleCartItems().size()));
                for (AttachedBundleCartItem attachedBundleCartItem : mBundleCurrentCartItem.getAttachedBundleCartItems()) {
                    inflateBundleSubItems(attachedBundleCartItem.getBrandName(), attachedBundleCartItem.getDescription(), attachedBundleCartItem.getImageId());
                }
            }


            double preTaxTotal = salCart.getEstimatedPreTaxTotal();
            preTaxTotal = preTaxTotal - salCart.getShippingChargeTotal();

            if (!showCartPrice) {
                // The subtotal line always uses the plural text. When prices are hidden, the
                // dollar format wraps the go-to-checkout text where the amount would be.
                mCartSubTotal.setText(String.format(getString(R.string.cart_subtotal_items), mTotalCartCount) + String.format(getString(R.string.dollar), getString(R.string.go_to_checkout_to_see_price)));
                mContinueChkOutLabel.setVisibility(View.VISIBLE);
            } else {
                mContinueChkOutLabel.setVisibility(View.GONE);
                mCartSubTotal.setText(String.format(getString(R.string.cart_subtotal_items), mTotalCartCount) + String.format(getString(R.string.dollar), decimalFormat.format(preTaxTotal)));
            }
            // The sold-by line shows the cart's merchant id.
            mStoreName.setText(String.format(getString(R.string.pdp_other_offers_soldby), salCart.getMerchantId()));


        }
    }

    /**
     * Sums the quantities of plain cart items and of every item attached to a bundle, counting a
     * non-numeric quantity as 0. For example, one item with "2" and a bundle with attached "1" and
     * "3" give 6. Along the way it clears showCartPrice on any map rule 2, 5 or 8 and picks the
     * current bundle.
     */
    private int getBundleCartTotalCount(SalCart mCart) {
        int count = 0;
        // A null or empty list is skipped, so an empty cart gives 0.
        if (mCart.getCartItems() != null && mCart.getCartItems().size() > 0) {
            for (CartItem product : mCart.getCartItems()) {
                int productQuantity = 0;
                try {
                    productQuantity = Integer.parseInt(product.getQuantity());
                } catch (NumberFormatException e) {

                }
                count = count + productQuantity;
                // map rules 2, 5 and 8 hide the price until checkout
                if (product.getMapRuleForItem() != null && (product.getMapRuleForItem().equals("2") || product.getMapRuleForItem().equals("5") || product.getMapRuleForItem().equals("8"))) {
                    showCartPrice = false;
                }
            }
        }

        if (mCart.getBundleCartItems() != null && mCart.getBundleCartItems().size() > 0) {
            int productQuantity = 0;
            for (BundleCartItem bundleCartItem : mCart.getBundleCartItems()) {
                if (bundleCartItem.getAttachedBundleCartItems() != null && bundleCartItem.getAttachedBundleCartItems().size() > 0) {
                    for (AttachedBundleCartItem bundleItem : bundleCartItem.getAttachedBundleCartItems()) {
                        if (bundleItem.getMapRuleForItem() != null && (bundleItem.getMapRuleForItem().equals("2") || bundleItem.getMapRuleForItem().equals("5") || bundleItem.getMapRuleForItem().equals("8"))) {
                            showCartPrice = false;
                        }
                        productQuantity = 0;
                        try {
                            productQuantity = Integer.parseInt(bundleItem.getQuantity());
                        } catch (NumberFormatException e) {

                        }
                        count = count + productQuantity;
                        // The matching bundle is assigned once for each of its attached items,
                        // which gives the same result each time. A bundle with no attached items
                        // is never chosen.
                        if (bundleCartItem.getBundleItemId().equalsIgnoreCase(mCartModel.getBundleId())) {
                            mBundleCurrentCartItem = bundleCartItem;
                        }
                    }


                }
            }
        }
        return count;
    }

    /**
     * Same sum as getBundleCartTotalCount, but it picks the current plain item instead of a
     * bundle. The cart item list must be non-null here, because it is iterated without a check.
     */
    private int getCartTotalCount(SalCart mCart) {
        int count = 0;
        for (CartItem product : mCart.getCartItems()) {
            int productQuantity = 0;
            try {
                productQuantity = Integer.parseInt(product.getQuantity());
            } catch (NumberFormatException e) {

            }
            count = count + productQuantity;
            // There is no break, so if two items match, the later one becomes the current item.
            if (product.getCartItemId().equalsIgnoreCase(mCartModel.getCartItemId())) {
                mCurrentCartItem = product;
            }
            // map rules 2, 5 and 8 hide the price until checkout
            if (product.getMapRuleForItem() != null && (product.getMapRuleForItem().equals("2") || product.getMapRuleForItem().equals("5") || product.getMapRuleForItem().equals("8"))) {
                showCartPrice = false;
            }
        }

        if (mCart.getBundleCartItems() != null && mCart.getBundleCartItems().size() > 0) {
            int productQuantity = 0;
            for (BundleCartItem bundleCartItem : mCart.getBundleCartItems()) {
                if (bundleCartItem.getAttachedBundleCartItems() != null && bundleCartItem.getAttachedBundleCartItems().size() > 0) {
                    for (AttachedBundleCartItem bundleItem : bundleCartItem.getAttachedBundleCartItems()) {
                        if (bundleItem.getMapRuleForItem() != null && (bundleItem.getMapRuleForItem().equals("2") || bundleItem.getMapRuleForItem().equals("5") || bundleItem.getMapRuleForItem().equals("8"))) {
                            showCartPrice = false;
                        }
                        productQuantity = 0;
                        try {
                            productQuantity = Integer.parseInt(bundleItem.getQuantity());
                        } catch (NumberFormatException e) {

                        }
                        count = count + productQuantity;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Builds one sub-item row per call and appends it to the container. The field keeps only the
     * last builder. The name is brand, a space, then description.
     */
    private void inflateBundleSubItems(String brandName, String prodDescription, String imgId) {
        bundleSubItemViewBuilder = new BundleSubItemViewBuilder(getActivity());
        bundleSubItemViewBuilder.setProductName(brandName + " " + prodDescription);
        bundleSubItemViewBuilder.setProductImage(imgId);
        subItemContainerLayout.addView(bundleSubItemViewBuilder.getBundleSubItemView());

    }

    /**
     * Builds one radio row per PA option, and only when the model lists available options. With no
     * PA options, the section is hidden.
     */
    private void showProtectionAgreementContainer() {
        if (mCartModel.getAvailableOptions() != null) {
            mSelectedPAContainer.setVisibility(View.GONE);
            mPAOptions = new ArrayList<>();
            for (AvailableOption availOption : mCartModel.getAvailableOptions()) {
                if (availOption.getType().equalsIgnoreCase("PA")) {
                    mPAOptions.add(availOption);
                }
            }

            if (mPAOptions.size() > 0) {
                mPAViewList = new ArrayList<>();
                mProtectionAgreementMainContainer.setVisibility(View.VISIBLE);
                // Tracks the lowest price for the subtitle. For example, prices 49.99 and 29.99
                // with quantity 2 give a subtitle amount of 59.98.
                double minPrice = mPAOptions.get(0).getPrice();
                int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                for (final AvailableOption option : mPAOptions) {
                    double tempPrice = option.getPrice();
                    if (tempPrice < minPrice) {
                        minPrice = tempPrice;
                    }
                    // Each row is inflated without a parent and appended to mPAContainer once its
                    // texts are set. The option name is kept as its tag.
                    View inflatedView = getActivity().getLayoutInflater().inflate(R.layout.pdp_mini_cart_radio_item, null);
                    inflatedView.setTag(option.getName());
                    ((TextView) inflatedView.findViewById(R.id.tv_protection_agreement_item)).setText(option.getName());
                    String paMessage = null;
                    // The message is built from the price times the quantity and the numeric value
                    // of the name's first character. For example, a name starting with "3" passes
                    // 3.
                    paMessage = ProtectionAgreementViewBuilder.getPAMessage(option.getPrice() * quantity, Character.getNumericValue(option.getName().charAt(0)));

                    // A null message leaves the message line empty rather than showing the
                    // previous text.
                    if (paMessage != null) {
                        ((TextView) (inflatedView.findViewById(R.id.tv_pa_message))).setText(Html.fromHtml("<b>add </b>" + paMessage));
                    } else {
                        ((TextView) (inflatedView.findViewById(R.id.tv_pa_message))).setText("");
                    }
                    mPAContainer.addView(inflatedView);
                    // Buttons are added in the same order as mPAOptions, which keeps the indexes
                    // aligned for checkedOptionsPrice.
                    RadioButton currentRB = (RadioButton) inflatedView.findViewById(R.id.rb_protection_agreement_item);
                    mPAViewList.add(currentRB);
                    // Each button gets a listener bound to its own option, so the request carries
                    // the option that was tapped.
                    currentRB.setOnClickListener(new PAChangeClickListener(option));
                }
                mPASubTitleTxt.setText(getActivity().getString(R.string.pa_subtitle, decimalFormat.format(minPrice * quantity)));

            } else {
                mProtectionAgreementMainContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Checks the smart plan "no thanks" first, then builds one radio row per option of type "S",
     * in the same way as the PA section. With no such options, the section is hidden.
     */
    private void showSmartPlanContainer() {
        mNoThanksRB.setChecked(true);
        if (mCartModel.getAvailableOptions() != null) {
            mSOptions = new ArrayList<>();
            for (AvailableOption availOption : mCartModel.getAvailableOptions()) {
                if (availOption.getType().equalsIgnoreCase("S")) {
                    mSOptions.add(availOption);
                }
            }

            if (mSOptions.size() > 0) {
                mSViewList = new ArrayList<>();
                mProtectionSmartPlanContainer.setVisibility(View.VISIBLE);
                double minPrice = mSOptions.get(0).getPrice();
                int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                for (final AvailableOption option : mSOptions) {
                    double tempPrice = option.getPrice();
                    if (tempPrice < minPrice) {
                        minPrice = tempPrice;
                    }

                    String paMessage = null;
                    View inflatedView = getActivity().getLayoutInflater().inflate(R.layout.pdp_mini_cart_radio_item, null);
                    inflatedView.setTag(option.getName());
                    ((TextView) inflatedView.findViewById(R.id.tv_protection_agreement_item)).setText(option.getName());

                    paMessage = ProtectionAgreementViewBuilder.getPAMessage(option.getPrice() * quantity, Character.getNumericValue(option.getName().charAt(0)));
                    if (paMessage != null) {
                        ((TextView) (inflatedView.findViewById(R.id.tv_pa_message))).setText(Html.fromHtml("<b>add </b>" + paMessage));
                    } else {
                        ((TextView) (inflatedView.findViewById(R.id.tv_pa_message))).setText("");
                    }

                    // Rows are appended to mProtectionSmartPlanContainer in mSOptions order,
                    // matching mSViewList.
                    mProtectionSmartPlanContainer.addView(inflatedView);
                    RadioButton currentRB = (RadioButton) inflatedView.findViewById(R.id.rb_protection_agreement_item);
                    mSViewList.add(currentRB);
                    currentRB.setOnClickListener(new SPChangeClickListener(option));
                }
                mSPSubtitletext.setText(getActivity().getString(R.string.pa_subtitle, decimalFormat.format(minPrice * quantity)));
            } else {
                mProtectionSmartPlanContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one checkbox row per option of type "PP". Unlike the radio sections, any number of
     * these can be checked at once.
     */
    private void showProtectionPlanContainer() {
        if (mCartModel.getAvailableOptions() != null) {
            mPPOptions = new ArrayList<>();
            for (AvailableOption availOption : mCartModel.getAvailableOptions()) {
                if (availOption.getType().equalsIgnoreCase("PP")) {
                    mPPOptions.add(availOption);
                }
            }

            if (mPPOptions.size() > 0) {
                mPPViewList = new ArrayList<>();
                mProtectionPlanMainContainer.setVisibility(View.VISIBLE);
                double minPrice = mPPOptions.get(0).getPrice();

                for (final AvailableOption option : mPPOptions) {
                    double tempPrice = option.getPrice();
                    if (tempPrice < minPrice) {
                        minPrice = tempPrice;
                    }
                    View inflatedView = getActivity().getLayoutInflater().inflate(R.layout.pdp_mini_cart_pp_checkbox, null);
                    inflatedView.setTag(option.getName());
                    CheckBox ppCheckBox = (CheckBox) inflatedView.findViewById(R.id.mini_cart_checkbox);
                    TextView tv_pptext = (TextView) inflatedView.findViewById(R.id.pptext);
                    // The quantity is re-parsed for each row, and the shown amount is the per-unit
                    // price times it.
                    int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                    // For example, a name "Plan" with a price of 12.50 and quantity 2 shows
                    // "Plan", then a bold "add $25.00" on the next line.
                    tv_pptext.setText(Html.fromHtml(option.getName() + "<br><B>add $" + decimalFormat.format(option.getPrice() * quantity) + "</B>"));
                    ((LinearLayout) mProtectionPlanMainContainer.findViewById(R.id.pp_container)).addView(inflatedView);
                    mPPViewList.add(ppCheckBox);
                    // Unchecked before the listener is attached, so setting up the box does not
                    // send a request.
                    ppCheckBox.setChecked(false);
                    ppCheckBox.setOnCheckedChangeListener(new PPChangeClickListener(option));
                    ((TextView) mProtectionPlanMainContainer.findViewById(R.id.tv_pp_subTitle)).setText(getActivity().getString(R.string.pa_subtitle, decimalFormat.format(minPrice * quantity)));
                }
            } else {
                mProtectionPlanMainContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Starts a new options request of the given type, "PA", "S" or "PP". A null option is sent on
     * a "no thanks" or an unchecked box. The field is replaced with each call, so only the newest
     * request can be cancelled.
     */
    private void updateProtectionAgreement(final AvailableOption option, String type) {
        miniCartOptionsTask = new MiniCartPAOptionsTask(getActivity(), option, mCartModel.getCartItemId(), type) {
            @Override
            protected void onPreExecute() {
                // The progress dialog cannot be cancelled, which blocks further taps until the
                // answer arrives.
                super.onPreExecute();
                ((BaseActivity) CCILMiniCartDialogFragment.this.getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                ((BaseActivity) CCILMiniCartDialogFragment.this.getActivity()).dismissBaseProgressDialog();
                // On a null or non-200 answer, only the progress dialog goes away, and the total
                // stays as it was before the request, for example the base total a "no thanks"
                // set.
                if (response != null && response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The new total is rebuilt from the cart as it was when the dialog opened,
                    // plus every option checked now, of each kind. For example, base 110.50 plus
                    // options at 19.99 and 5.00 with quantity 2 shows 160.48.
                    double preTaxTotal = mCartModel.getSalCart().getEstimatedPreTaxTotal();
                    preTaxTotal = preTaxTotal - mCartModel.getSalCart().getShippingChargeTotal();
                    // The option prices are per unit, so they are multiplied by the current item's
                    // quantity.
                    int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
                    preTaxTotal = preTaxTotal + checkedOptionsPrice(mPAViewList, mPAOptions, quantity)
                            + checkedOptionsPrice(mSViewList, mSOptions, quantity) + checkedOptionsPrice(mPPViewList, mPPOptions, quantity);
                    mTotalCartAmount.setText(String.format(CCILMiniCartDialogFragment.this.getString(R.string.dollar), decimalFormat.format(preTaxTotal)));
                }

            }
        };
        miniCartOptionsTask.execute();
    }

    /**
     * The price, times the quantity, of the options whose buttons are checked. The buttons were
     * made in the order of the options, so the same index names both.
     */
    private double checkedOptionsPrice(List<? extends CompoundButton> buttons, List<AvailableOption> options, int quantity) {
        // For example, two buttons with only the second checked, a price of 5.00 and quantity 3
        // give 15.00.
        double price = 0;
        // A null button list means that section was never built, so it adds 0.
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            if (buttons.get(i).isChecked()) {
                price = price + (options.get(i).getPrice() * quantity);
            }
        }
        return price;
    }

    /**
     * Opens the remove confirmation with the whole model and this dialog as its listener. The
     * actual count change happens in itemRemoved.
     */
    private void removeCartItem() {
        RemoveCartItemDialogFragment removeCartItemDialog = RemoveCartItemDialogFragment.newInstance(mCartModel);
        removeCartItemDialog.setmIRemoveItemListener(this);
        removeCartItemDialog.show(getActivity().getSupportFragmentManager(), FragmentsTags.REMOVE_CART_SREEN);
    }

    public CCILAddToCartBuilder getAddtoCartBuilder() {
        return mAddtoCartBuilder;
    }

    public void setAddtoCartBuilder(CCILAddToCartBuilder addtoCartBuilder) {
        mAddtoCartBuilder = addtoCartBuilder;
    }

    /**
     * For a plain item, its quantity is subtracted from the count. For example, 6 units with a
     * current quantity of 2 leave 4. For a bundle, the quantities of its attached items are summed
     * and subtracted instead.
     */
    @Override
    public void itemRemoved() {
        if (mCurrentCartItem != null) {
            int quantity = Integer.parseInt(mCurrentCartItem.getQuantity());
            mTotalCartCount = mTotalCartCount - quantity;
        } else if (mBundleCurrentCartItem != null) {
            int quantity = 0;
            for (AttachedBundleCartItem attachedBundleCartItem : mBundleCurrentCartItem.getAttachedBundleCartItems()) {
                quantity += Integer.parseInt(attachedBundleCartItem.getQuantity());
            }
            mTotalCartCount = mTotalCartCount - quantity;
        }

        // The count is published before the dialog closes, while getActivity still returns the
        // host.
        setCartCount();
        dismissAllowingStateLoss();
    }

    /**
     * Pushes mTotalCartCount to three places: the menu drawer activity's count, the "cartCount"
     * preference as a string, and the web view's localStorage key 'countCart'. For a count of 4,
     * the script sets 'countCart' to '4'.
     */
    public void setCartCount() {

        if (getActivity() instanceof MenuDrawerActivity) {
            ((MenuDrawerActivity) getActivity()).cartCountReceived(mTotalCartCount + "");
        }

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // commit writes the preference synchronously before returning.
        sharedPrefs.edit().putString("cartCount", mTotalCartCount + "").commit();
        if (getActivity() instanceof MenuDrawerActivity) {
            ((MenuDrawerActivity) getActivity()).webView.loadUrl("javascript:localStorage.setItem('countCart', '" + mTotalCartCount + "');");
        }
    }

    /**
     * Sends a PP request on every change of its box, including changes made from code. A check
     * sends this box's option and an uncheck sends null.
     */
    private class PPChangeClickListener implements CompoundButton.OnCheckedChangeListener {

        AvailableOption selectedOption;

        public PPChangeClickListener(AvailableOption selectedOption) {
            this.selectedOption = selectedOption;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Protection plan boxes are independent of each other. Unchecking one sends a null
            // option, and the shown total then leaves out that box's price.
            if (isChecked) {
                updateProtectionAgreement(selectedOption, "PP");
            } else {
                updateProtectionAgreement(null, "PP");
            }

        }
    }

    /**
     * Makes the tapped smart plan row the only checked one, then sends its option. The buttons are
     * kept exclusive here by hand, by clearing "no thanks" and every row before checking the
     * tapped one.
     */
    private class SPChangeClickListener implements View.OnClickListener {

        AvailableOption selectedOption;

        public SPChangeClickListener(AvailableOption selectedOption) {
            this.selectedOption = selectedOption;
        }


        @Override
        public void onClick(View v) {
            mNoThanksRB.setChecked(false);
            if (mSViewList != null && mSViewList.size() > 0) {
                for (RadioButton rb : mSViewList) {
                    rb.setChecked(false);
                }
            }

            ((RadioButton) v).setChecked(true);
            updateProtectionAgreement(selectedOption, "S");
        }
    }

    /**
     * Same as the smart plan listener, but for PA rows: it clears the PA "no thanks" button and
     * every PA row, checks the tapped row and sends its option with type "PA".
     */
    private class PAChangeClickListener implements View.OnClickListener {

        AvailableOption selectedOption;

        public PAChangeClickListener(AvailableOption selectedOption) {
            this.selectedOption = selectedOption;
        }


        @Override
        public void onClick(View v) {
            mNoThanksRadioButton.setChecked(false);
            if (mPAViewList != null && mPAViewList.size() > 0) {
                for (RadioButton rb : mPAViewList) {
                    rb.setChecked(false);
                }
            }
            ((RadioButton) v).setChecked(true);
            updateProtectionAgreement(selectedOption, "PA");
        }
    }

}
