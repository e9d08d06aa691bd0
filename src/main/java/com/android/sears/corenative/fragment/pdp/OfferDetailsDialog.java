/*
 * Shows a full-screen dialog with the details of one seller offer: formatted price, item
 * condition, comments, seller, an optional storefront link and an optional photo. onCreate reads
 * the selected offer, the condition and a price string from the arguments. onCreateView colors the
 * top and border bars by the configured store name and then calls setView to fill every field. The
 * storefront link opens in the host activity's web view and closes the dialog, while the photo
 * link opens ShowImageDialog with the image address.
 */
package com.android.sears.corenative.fragment.pdp;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.otheroffers.Condition;
import com.brivatia.android.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * It opens Offer details in new dialog
 */
public class OfferDetailsDialog extends DialogFragment {

    /**
     * All three fields are filled from the arguments in onCreate and read in setView.
     */
    private Seller mSelectedOffer;
    private Condition mCondition;
    private String mPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OffersTheme);
        // Arguments must be set before the dialog is created: "selectedOffer" and "price" are used
        // without null checks, while "itemcondition" may be missing.
        final Bundle data = getArguments();
        mSelectedOffer = (Seller) data.getSerializable("selectedOffer");
        mCondition = (Condition) data.getSerializable("itemcondition");
        mPrice = data.getString("price");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pdp_offer_details_dialog, null);
        RelativeLayout bar = view.findViewById(R.id.borderlayout);

        // The top bar and the border both take the store-specific color, chosen by comparing the
        // store name constant without regard to case.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_brivatia));

            bar.setBackgroundColor(getActivity().getResources().getColor(R.color.red_brivatia));
        } else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));
            bar.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_sears));
        }
        TextView textView = view.findViewById(R.id.tv_header);
        textView.setText(getString(R.string.pdp_offer_details));
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Fills the views only after inflation, using the fields that onCreate has already set.
        setView(view);
        return view;
    }

    private void setView(View view) {

        RadioButton radioButton = ((RadioButton) view.findViewById(R.id.radioButton));
        TextView price = (TextView) view.findViewById(R.id.tv_offer_price);
        TextView shipping = (TextView) view.findViewById(R.id.tv_shipping_price);
        TextView condition = (TextView) view
                .findViewById(R.id.tv_condition);
        TextView description = (TextView) view
                .findViewById(R.id.tv_description);
        TextView seePhoto = (TextView) view
                .findViewById(R.id.tv_see_photo);


        TextView sold = (TextView) view
                .findViewById(R.id.tv_sold_by);

        final View preferredImg = view.findViewById(R.id.iv_preferred);
        View preferred = view.findViewById(R.id.tv_preferred);
        final View seller_url = view.findViewById(R.id.tv_seller_url);
        View line = view.findViewById(R.id.line);


        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // The dollar sign and commas are stripped so BigDecimal can parse the price. For example,
        // "$1,299.5" becomes "1299.5", is formatted with "#.00" as "1299.50" and is shown as
        // "$1299.50". The format adds no grouping, and a value below one such as "0.5" is shown as
        // "$.50".
        mPrice = mPrice.replace("$", "");
        mPrice = mPrice.replace(",", "");
        price.setText("$"
                + decimalFormat.format(new BigDecimal(mPrice)));

        Typeface tfBold = Typeface.createFromAsset(getActivity()
                .getAssets(), "fonts/OpenSans-Semibold.ttf");
        // Underscores in the condition become spaces (for example "A_B" becomes "A B"). The text
        // is prefixed with the condition label, and the first 10 characters of the combined text
        // are set in the semibold font.
        if (mSelectedOffer.getItemCondition() != null) {
            String cond = mSelectedOffer.getItemCondition()
                    .replaceAll("_", " ");
            cond = getActivity().getString(R.string.pdp_other_offers_condition) + cond;
            SpannableStringBuilder str = new SpannableStringBuilder(
                    cond);
            str.setSpan(new CustomTypefaceSpan("", tfBold), 0, 10,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            condition.setText(str);
        }

        // Comments are shown with the description label prefix and the first 12 characters in
        // bold; with no condition or no comments, the view is hidden.
        if (mCondition != null && mCondition.getComments() != null) {
            description.setText(mCondition.getComments());
            String desc = getActivity().getString(R.string.description) + " " + mCondition.getComments();
            SpannableStringBuilder str = new SpannableStringBuilder(
                    desc);
            str.setSpan(new CustomTypefaceSpan("", tfBold), 0, 12,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            description.setText(str);
        } else {
            description.setVisibility(View.GONE);
        }


        // The preferred-seller image and label are always hidden in this dialog.
        preferredImg.setVisibility(View.GONE);
        preferred.setVisibility(View.GONE);

        // When the seller id matches the store name (ignoring case), the divider and seller link
        // are hidden and the store name is shown as the seller. Otherwise the offer's soldBy name
        // is shown with the divider. In both cases the first 7 characters are bold.
        if (mSelectedOffer.getSellerId() != null && mSelectedOffer.getSellerId().equalsIgnoreCase(AndroidConstants.STORE_NAME)) {
            sold.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            seller_url.setVisibility(View.GONE);
            String soldByText = getActivity().getString(R.string.pdp_other_offers_soldby) + AndroidConstants.STORE_NAME;
            SpannableStringBuilder str = new SpannableStringBuilder(
                    soldByText);
            str.setSpan(new CustomTypefaceSpan("", tfBold), 0, 7,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sold.setText(str);
        } else {
            sold.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            String soldByText = getActivity().getString(R.string.pdp_other_offers_soldby) + mSelectedOffer.getSoldBy();
            SpannableStringBuilder str = new SpannableStringBuilder(
                    soldByText);
            str.setSpan(new CustomTypefaceSpan("", tfBold), 0, 7,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sold.setText(str);
        }
        // Runs after the seller branch above, so the storefront name alone decides whether the
        // link is finally visible, even when the seller is the store itself.
        if (mSelectedOffer.getStoreFrontUrlName() == null) {
            seller_url.setVisibility(View.GONE);
        } else {
            seller_url.setVisibility(View.VISIBLE);
        }
        seller_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String index = RoutingConstants.INDEX;
                // Removes one trailing slash from INDEX when the storefront name starts with a
                // slash, so that, for example, an INDEX ending in "/" joined with "/shop" has a
                // single slash between them.
                if (mSelectedOffer.getStoreFrontUrlName() != null && mSelectedOffer.getStoreFrontUrlName().startsWith("/") && index.endsWith("/")) {
                    index = index.substring(0, index.length() - 1);
                }
                ((BaseActivity) getActivity()).loadWebView(index + mSelectedOffer.getStoreFrontUrlName());
                dismissAllowingStateLoss();
            }
        });
        // The SDK level is parsed from the Build.VERSION.SDK string; button tinting needs API 21
        // or later.
        if (Integer.valueOf(Build.VERSION.SDK) >= 21) {
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
                radioButton.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red_brivatia));
            } else {
                radioButton.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.blue_sears));
            }
        }
        // The radio button only marks this offer as the one shown; nothing reads its state.
        radioButton.setChecked(true);

        // The photo link is shown only when the condition has an image; the click handler below
        // reads that image without checking it again.
        if (mCondition != null && mCondition.getImg() != null) {
            seePhoto.setVisibility(View.VISIBLE);
        } else {
            seePhoto.setVisibility(View.GONE);
        }

        seePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageDialog profileContactDialog = new ShowImageDialog();
                Bundle args = new Bundle();
                // Passes the image source address to ShowImageDialog under the "MainUrl" key.
                args.putString("MainUrl", mCondition.getImg().getSrc());
                profileContactDialog.setArguments(args);
                profileContactDialog
                        .show(getActivity().getSupportFragmentManager(),
                                profileContactDialog.getClass()
                                        .getSimpleName());
            }
        });
    }
}
