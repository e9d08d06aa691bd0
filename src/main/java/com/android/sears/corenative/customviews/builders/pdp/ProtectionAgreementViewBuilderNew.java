/*
 * Builds the protection-agreement row of a product page. The constructor inflates the layout.
 * setProtectionAgreement shows or hides the row for a product; when agreements exist it fills a
 * subtitle with the lowest parseable sale price and makes a tap open a help dialog. The dialog
 * reports choices through onAgreementSelection, which stores the chosen agreement in the static
 * ProtectionAgreementViewContainer.selectedPA and rewrites the subtitle.
 * getProtectionAgreementObjParams later turns that shared selection into a JSON object.
 * setProtectionAgreement must run before a tap or a selection, because both read productDetail.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.pdp.JewelryCareHelpFragment;
import com.android.sears.corenative.fragment.pdp.ProtectionAgreementHelpFragment;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtectionAgreementViewBuilderNew extends AbstractPAViewBuilder
        implements ProtectionAgreementHelpFragment.AgreementSelectionListener {
    /**
     * One more than the list index of the chosen agreement, or 0 when none is chosen. It is handed
     * to the help dialog as its starting index, so position 2 is stored and sent as 3.
     */
    private int currentSelectedPosition = 0;
    private TextView mPASubTitleTxt;
    private View mProtectionAgreementDataView;
    private LayoutInflater mInflater;
    private TextView paTitleTextView;
    private SofthardProductdetail productDetail;
    /**
     * Lowest parsed sale price across the agreements; it stays at Double.MAX_VALUE when none of
     * them parses.
     */
    double lowPrice;
    private String subTitle;
    private final BaseActivity context;

    public ProtectionAgreementViewBuilderNew(BaseActivity context) {
        // The superclass gets an empty string, and this builder keeps its own reference to the
        // activity for inflating, reading resources and reaching the fragment manager.
        super(context, "");
        this.context = context;
        init();
    }

    private void init() {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once per builder with no parent, so every getProtectionAgreementView call
        // returns this same view object, and the caller attaches it.
        mProtectionAgreementDataView = mInflater
                .inflate(R.layout.pdp_protection_agreement_new, null);
        mPASubTitleTxt = mProtectionAgreementDataView.findViewById(R.id.description);
        paTitleTextView = mProtectionAgreementDataView.findViewById(R.id.accSubTitle);
    }

    @Override
    public View getProtectionAgreementView() {
        return mProtectionAgreementDataView;
    }

    @Override
    public void setProtectionAgreement(SofthardProductdetail productDetail) {
        // selectedPA is static and shared, so loading a product first clears any agreement chosen
        // before, along with the remembered position.
        ProtectionAgreementViewContainer.selectedPA = null;
        currentSelectedPosition = 0;
        this.productDetail = productDetail;
        // The row is shown only when the product has a non-empty agreement list; a null product,
        // holder or list, or an empty list, hides it.
        if (productDetail != null && productDetail.getProtectionAgreement() != null
                && this.productDetail.getProtectionAgreement().getProtectionAgreements() != null
                && this.productDetail.getProtectionAgreement().getProtectionAgreements().size() > 0) {
            mProtectionAgreementDataView.setVisibility(View.VISIBLE);
            initAccView();
        } else
            if (mProtectionAgreementDataView != null) {
                mProtectionAgreementDataView.setVisibility(View.GONE);
            }
    }

    private void initAccView() {
        try {
            ProtectionAgreement protectionAgreement = productDetail.getProtectionAgreement();
            if (protectionAgreement != null) {
                List<ProtectionAgreement_> protectionAgreements = protectionAgreement.getProtectionAgreements();
                if (protectionAgreements != null && protectionAgreements.size() > 0) {
                    // The first agreement seeds the minimum and the loop starts at index 1. For
                    // sale prices "19.99", "" and "9.99" the result is 9.99.
                    ProtectionAgreement_ protectionAgreement_ = protectionAgreements.get(0);
                    // Finds the lowest sale price across all agreements for the subtitle. A sale
                    // price that is empty or not a number is left out of it, and with no price at
                    // all there is no subtitle; the click handler is set either way.
                    lowPrice = salePrice(protectionAgreement_);

                    for (int i = 1; i < protectionAgreements.size(); i++) {
                        protectionAgreement_ = protectionAgreements.get(i);
                        double salePrice = salePrice(protectionAgreement_);
                        if (salePrice < lowPrice)
                            lowPrice = salePrice;
                    }
                    if (lowPrice < Double.MAX_VALUE)
                        setInitialDescription();

                    // After the loop this holds the last agreement in the list (the only one when
                    // the list has one), so the care title and the dialog type follow that
                    // agreement's name.
                    final String name = protectionAgreement_.getName();
                    // A null name throws here and the catch below ends the method, which leaves
                    // the view with no click listener.
                    if(name.toLowerCase().contains("care")) {
                        paTitleTextView.setText(R.string.care_plan_title);
                    }
                    // Each tap builds a fresh dialog, passes it the whole agreement holder and the
                    // current position, and registers this builder so the dialog's choice comes
                    // back through onAgreementSelection.
                    mProtectionAgreementDataView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProtectionAgreementHelpFragment agreementHelpFragment = null;
                            if(name.toLowerCase().contains("care")) {
                               agreementHelpFragment = new JewelryCareHelpFragment();
                            } else {
                                agreementHelpFragment = new ProtectionAgreementHelpFragment();
                            }
                            Bundle extras = new Bundle();
                            extras.putSerializable("extra_protection_agreement", productDetail.getProtectionAgreement());
                            extras.putInt("extra_current_selected_index", currentSelectedPosition);
                            agreementHelpFragment.setArguments(extras);
                            agreementHelpFragment.setAgreementSelectionListener(ProtectionAgreementViewBuilderNew.this);
                            agreementHelpFragment.show(context.getSupportFragmentManager(),
                                    agreementHelpFragment.getClass().getSimpleName());
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure while filling the view is printed and otherwise ignored, so the row
            // stays visible with whatever was set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * The agreement's sale price, or Double.MAX_VALUE when it is empty or not a number, so that it
     * is never the lowest.
     */
    private static double salePrice(ProtectionAgreement_ protectionAgreement_) {
        try {
            // Double.parseDouble throws NullPointerException for a null price and
            // NumberFormatException for empty or non-numeric text, and both are caught below.
            return Double.parseDouble(protectionAgreement_.getSalePrice());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * The container calls this right after setProtectionAgreement, and this builder does not keep
     * the callback.
     */
    @Override
    public void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback addToCartCallback) {
//Don't remove this overridden method
    }

    /**
     * Returns null for a null agreement. Otherwise it returns the description, the name, the
     * trimmed part number, the price and the fixed type "PA".
     */
    private JSONObject createJSONObjParam(ProtectionAgreement_ protectionAgreement_) {

        JSONObject jsonReqDescribeParam = null;
        if (protectionAgreement_ != null) {
            jsonReqDescribeParam = new JSONObject();
            try {
                jsonReqDescribeParam.put("description",
                        protectionAgreement_.getShortDescription());
                // org.json's put removes the key when the value is null, so duration, haulAwayType
                // and variantOptions never appear in the output.
                jsonReqDescribeParam.put("duration", null);
                jsonReqDescribeParam.put("haulAwayType", null);
                jsonReqDescribeParam.put("name", protectionAgreement_.getName());
                // A null part number throws NullPointerException inside getPartNum, and the
                // JSONException catch below does not handle that.
                jsonReqDescribeParam.put("partNum", getPartNum(protectionAgreement_.getPartNum()));
                // The price falls back from the sale price to the regular price to an empty
                // string; a sale price of "" with a regular price of "59.99" gives "59.99".
                if (!TextUtils.isEmpty(protectionAgreement_.getSalePrice())) {
                    jsonReqDescribeParam.put("price", protectionAgreement_.getSalePrice());
                } else if (!TextUtils.isEmpty(protectionAgreement_.getRegularPrice())) {
                    jsonReqDescribeParam.put("price", protectionAgreement_.getRegularPrice());
                } else {
                    jsonReqDescribeParam.put("price", "");
                }
                jsonReqDescribeParam.put("type", "PA");
                jsonReqDescribeParam.put("variantOptions", null);
            } catch (JSONException ex) {
                // On a JSONException the partly filled object is still returned.
                ex.printStackTrace();
            }
        }
        return jsonReqDescribeParam;
    }

    /**
     * A part number that ends in "P" is cut to the text before its first "P", so "12345P" becomes
     * "12345". Other values pass through unchanged.
     */
    private String getPartNum(String input) {
        if (input.endsWith("P")) {
            input = input.split("P")[0];
        }
        return input;
    }

    private void setInitialDescription() {
        // The double becomes text through Java's default formatting, so 9.99 shows as "9.99" and
        // 10 shows as "10.0", with no rounding to cents.
        subTitle = context.getString(R.string.pa_subtitle_new, ""+lowPrice);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subTitle);
        int dollarIndex = subTitle.indexOf("$");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bold runs from the first "$" in the formatted string to its end, which covers the price.
        spannableStringBuilder.setSpan(boldSpan, dollarIndex, subTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPASubTitleTxt.setText(spannableStringBuilder);
    }

    private void setSelectedPADescription(String price, String name) {
        // The name argument receives the duration text extracted in onAgreementSelection, giving
        // for example "X: $49.99". The whole line is bold, and the part from "$" onward is also
        // red.
        subTitle = name + ": $" + price;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subTitle);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(boldSpan, 0, subTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getColor(R.color.DarkRed));
        spannableStringBuilder.setSpan(fcs, subTitle.indexOf("$"), subTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPASubTitleTxt.setText(spannableStringBuilder);

    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        // Null means nothing was chosen in the dialog, or the choice was cleared by a new product
        // or by a negative position.
        if(ProtectionAgreementViewContainer.selectedPA == null)
            return null;
        return createJSONObjParam(ProtectionAgreementViewContainer.selectedPA);
    }

    @Override
    public void onAgreementSelection(int position) {
        // Stored before the branch, so position -1 gives 0 (no selection) and position 2 gives 3.
        currentSelectedPosition = position + 1;
        if(position >= 0) {
            // The position indexes the product's agreement list as loaded by
            // setProtectionAgreement.
            ProtectionAgreementViewContainer.selectedPA = productDetail
                    .getProtectionAgreement().getProtectionAgreements().get(position);
            String duration = Util.extractAggreementDurationFromName(ProtectionAgreementViewContainer.selectedPA.getName());
            setSelectedPADescription(ProtectionAgreementViewContainer.selectedPA.getSalePrice(), duration);
        } else {
            // A negative position clears the shared choice and restores the lowest-price subtitle.
            ProtectionAgreementViewContainer.selectedPA = null;
            setInitialDescription();
        }
    }
}
