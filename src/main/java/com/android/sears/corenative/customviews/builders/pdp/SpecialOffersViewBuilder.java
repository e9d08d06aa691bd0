/*
 * Builds the product page's special-offers panel. setSpecialOffers clears the container, takes an
 * offer id from the shared PdpViewBuilder instance's product detail, builds a query URL and
 * fetches offers asynchronously. On success, the first stack group of the first display group
 * becomes the accordion header, every other stack group fills the collapsible body, and the
 * response count drives the "more offers" subtitle. Each "see details" link opens a details
 * dialog, or a free-shipping dialog when the stored preference flag is set and the title mentions
 * free shipping. The container from getSpecialOfferView stays empty when there is no offer id, the
 * request fails, or no groups are returned.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.builders.pdp.datasource.SpecialOfferDataSource;
import com.android.sears.corenative.fragment.InstoreFreeShippingDetailsDialog;
import com.android.sears.corenative.modals.pdp.CitiSpecialOffer;
import com.android.sears.corenative.modals.pdp.DisplayGroup;
import com.android.sears.corenative.modals.pdp.Offers;
import com.android.sears.corenative.modals.pdp.PromoList;
import com.android.sears.corenative.modals.pdp.StackGroup;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ResponseCallback;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Response;

/**
 * This View is built for PDP Screen
 */

public class SpecialOffersViewBuilder{

    private final String TAG = "SpecialOffersViewBuilder";

    private Context context;
    /**
     * Recreated on every successful fetch.
     */
    private CustomAccordian accordionView;
    private List<DisplayGroup> displayGroupList;
    private LinearLayout specialOfferView;
    /**
     * Taken from the response. The subtitle reports offerCount - 1 hidden offers, so a count of 4
     * reads as 3 more.
     */
    private int offerCount;
    /**
     * Read once in the constructor from the default shared preferences, defaulting to false.
     * Changes made later are not seen by this builder.
     */
    private boolean transitionStatus;


    public SpecialOffersViewBuilder(Context context) {
        this.context = context;
        init();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        transitionStatus = sp.getBoolean("GEOFENCE_TRANSITION_ENTER", false);
    }

    private void init() {
        specialOfferView = new LinearLayout(context);
        specialOfferView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        specialOfferView.setOrientation(LinearLayout.VERTICAL);
    }

    public View getSpecialOfferView() {
        return specialOfferView;
    }


    public void setSpecialOffers(Offers offers, String pid) {
        // Clearing first keeps repeated calls from stacking panels.
        specialOfferView.removeAllViews();
        String offerSkuId = null;
        // When the price is non-null, only its offer id is used, and the special offer is never
        // consulted even if that id is null. The special offer's promo id is used only when there
        // is no price and the promo applies to all offers.
        if (PdpViewBuilder.getInstance() != null) {
            if (PdpViewBuilder.getInstance().productDetail.getPrice() != null) {
                if (PdpViewBuilder.getInstance().productDetail.getPrice().getOffer() != null) {
                    offerSkuId = PdpViewBuilder.getInstance().productDetail.getPrice().getOffer();
                }
            } else if (PdpViewBuilder.getInstance().productDetail.getSpecialOffer() != null) {
                if (PdpViewBuilder.getInstance().productDetail.getSpecialOffer().isPromoAppliesToAllOffers()) {
                    offerSkuId = PdpViewBuilder.getInstance().productDetail.getSpecialOffer().getPromoOfferId();
                }
            }
        }

        // With no id no request is made and the container stays empty.
        if(offerSkuId == null){
            return;
        }

        // Joins the API index, endpoint and offer id with query parameters for the store, member
        // status and zip code, plus fixed flags passed as they stand.
        String endPoint = RoutingConstants.getApiIndex()
                + SALServiceEndpoints.CITI_SPECIAL_OFFERS
                + offerSkuId
                + "?site=" + context.getResources().getString(R.string.store)
                + "&memberType=" + Util.getMemberStatus(context)
                + "&zipCode=" + Util.getZipCode(context)
                + "&dealSetting=2"
                + "&priceMatch=Y"
                + "&urgencyDeal=N";
        SpecialOfferDataSource offerDataSource = new SpecialOfferDataSource();
        offerDataSource.getSpecialOffers(endPoint)
                .listener(new ResponseCallback<CitiSpecialOffer>() {
                    @Override
                    public void onSuccess(CitiSpecialOffer responseData) {
                        // Runs later on the callback. offerCount is stored before the empty check,
                        // so it is updated even when nothing is shown.
                        offerCount = responseData.getCount();
                        displayGroupList = responseData.getDisplayGroup();

                        if (null == displayGroupList || displayGroupList.size() <= 0) {
                            return;
                        }
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.pdp_special_offers_layout, null);

                        // The header comes from the first display group's first stack group, which
                        // must exist here. getDropDownView skips that same group so it is not
                        // shown twice.
                        accordionView = new CustomAccordian(context, getHeaderView(displayGroupList.get(0).getStackGroup().get(0)));
                        // The accordion listens to itself, so its own open and close callbacks
                        // update the subtitle.
                        accordionView.setAccordianListener(accordionView);
                        // Sets the initial subtitle and toggle now that offerCount holds the
                        // response count.
                        accordionView.showClosePanel();
                        accordionView.insertView(getDropDownView(displayGroupList));
                        LinearLayout specialOfferLayout = view.findViewById(R.id.special_offer_layout);
                        specialOfferLayout.addView(accordionView.getAccordionView());
                        specialOfferView.addView(specialOfferLayout);
                        // Updates the params that init set, giving 10/3/10/10 dp margins.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) specialOfferView.getLayoutParams();
                        params.setMargins(Util.dpToPixelUnit(context, 10), Util.dpToPixelUnit(context, 3), Util.dpToPixelUnit(context, 10), Util.dpToPixelUnit(context, 10));
                        specialOfferView.setLayoutParams(params);

                    }

                    @Override
                    public void onFailure(String errorCode, Response<CitiSpecialOffer> response) {
                    }
                });
    }

    /**
     * An inner class so it can read the builder's offerCount and context.
     */
    public class CustomAccordian extends Accordion implements Accordion.IAccordionListener {
        public CustomAccordian(Context context, View defaultHeader) {
            super(context, defaultHeader);
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout accordionLayout) {
            onAccordionOpen(accordionLayout);
            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout accordionLayout) {
            setAccSubTitle(context.getString(R.string.accordion_view_less));
        }

        @Override
        public void onAccordionClose(LinearLayout accordionLayout) {
            // With offerCount 2 this shows the singular string with "1"; with 5 it shows the
            // plural string with "4".
            setAccSubTitle(context.getString(offerCount - 1 == 1 ? R.string.pdp_spsl_one_offer_more : R.string.pdp_spsl_offer_more, Integer.toString(offerCount - 1)));
        }

        public void showClosePanel() {

            View accTogg = getAccordionView().findViewById(R.id.accToggle);
            // The toggle shows only when there is more than one offer. With 0 or 1 offers it is
            // hidden and no subtitle is set.
            if (offerCount > 1) {

                if(offerCount-1 == 1)
                    setAccSubTitle(context.getString(R.string.pdp_spsl_one_offer_more, Integer.toString(offerCount - 1)));
                else
                    setAccSubTitle(context.getString(R.string.pdp_spsl_offer_more, Integer.toString(offerCount - 1)));
                accTogg.setVisibility(View.VISIBLE);
            } else {
                accTogg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one item per promo in the stack group. With 3 promos, items 0 and 1 get the "OR"
     * separator and item 2 does not. The image appears only on the first item.
     */
    private View getHeaderView(StackGroup stackGroup) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int i = 0;
        for (PromoList promoList : stackGroup.getPromoList()) {

            View view = inflater.inflate(R.layout.pdp_special_offers_item, null);
            ImageView appIcon = (ImageView) view.findViewById(R.id.icon);
            TextViewOpenSansRegular specialOfferHeader = (TextViewOpenSansRegular) view.findViewById(R.id.accTitle);
            TextViewOpenSansBold or_text = (TextViewOpenSansBold) view.findViewById(R.id.tv_or_separator);
            TextViewOpenSansRegular tv_see_details = (TextViewOpenSansRegular) view.findViewById(R.id.tv_see_details);
            TextViewOpenSansRegular tv_expiry = (TextViewOpenSansRegular) view.findViewById(R.id.tv_expiry);
            View accDivider = view.findViewById(R.id.accDivider);

            if (i == 0 && stackGroup.getPromotionImage() != null) {
                appIcon.setVisibility(View.VISIBLE);
                // The image path is given an "https:" scheme prefix before loading.
                String url = "https:" + stackGroup.getPromotionImage();
                Picasso.get().load(url).into(appIcon);
            }

            // API 24 and above pass an explicit mode; older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                specialOfferHeader.setText(Html.fromHtml(promoList.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                specialOfferHeader.setText(Html.fromHtml(promoList.getTitle()));
            }

            tv_see_details.setText(R.string.lowercase_see_details);
            tv_expiry.setText(promoList.getExpiryText());
            if (i != stackGroup.getPromoList().size() - 1) {
                or_text.setText("OR");
                or_text.setVisibility(View.VISIBLE);
            }

            tv_see_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickViewMore(promoList);
                }
            });

            // Every header item gets the blue background.
            view.setBackgroundColor(context.getResources().getColor(R.color.special_offer_blue_bg));
            linearLayout.addView(view);
            i++;
        }
        return linearLayout;
    }

    /**
     * j indexes display groups, i stack groups and k promos. Every stack group except the header's
     * (j 0, i 0) becomes rows here.
     */
    private View getDropDownView(List<DisplayGroup> displayGroupList) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int j = 0;
        for (DisplayGroup displayGroup : displayGroupList) {
            View view = null;
            int i = 0;
            for (StackGroup stackGroup : displayGroup.getStackGroup()) {
                if (j == 0 && i == 0) {
                    // i is still incremented so the next stack group in the first display group is
                    // numbered 1.
                    i++;
                    continue;
                }
                int k = 0;
                for (PromoList promoList : stackGroup.getPromoList()) {
                    // view always holds the latest item, so after the promo loop it is that stack
                    // group's last item.
                    view = inflater.inflate(R.layout.pdp_special_offers_item, null);
                    TextViewOpenSansRegular specialOfferHeader = (TextViewOpenSansRegular) view.findViewById(R.id.accTitle);
                    TextViewOpenSansBold or_text = (TextViewOpenSansBold) view.findViewById(R.id.tv_or_separator);
                    TextViewOpenSansRegular tv_see_details = (TextViewOpenSansRegular) view.findViewById(R.id.tv_see_details);
                    TextViewOpenSansRegular tv_expiry = (TextViewOpenSansRegular) view.findViewById(R.id.tv_expiry);

                    // shrink superscript text
                    String title = promoList.getTitle();
                    // Wraps superscript content in two small tags so it renders smaller, for
                    // example "<sup>99</sup>" becomes
                    // "<sup><small><small>99</small></small></sup>".
                    if(promoList.getTitle().contains("<sup>"))
                        title = promoList.getTitle().replace( "<sup>" , "<sup><small><small>").replace("</sup>","</small></small></sup>");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        specialOfferHeader.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        specialOfferHeader.setText(Html.fromHtml(title));
                    }
                    tv_see_details.setText(R.string.lowercase_see_details);
                    tv_expiry.setText(promoList.getExpiryText());
                    // Every item gets "OR" here, and the last item of each stack group has it
                    // hidden after the loop.
                    or_text.setText("OR");
                    or_text.setVisibility(View.VISIBLE);
                    tv_see_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickViewMore(promoList);
                        }
                    });
                    linearLayout.addView(view);
                    // Items in even-indexed display groups (0, 2, ...) get the blue background, so
                    // display groups alternate in colour.
                    if (j % 2 == 0 && view != null) {
                        view.setBackgroundColor(context.getResources().getColor(R.color.special_offer_blue_bg));
                    }
                    // Marks the first body row, which is the first promo of the stack group right
                    // after the header.
                    if(j==0 && i==1 && k==0) view.findViewById(R.id.dotted_line).setVisibility(View.VISIBLE);
                    // Only the first promo of a stack group shows that group's image.
                    if (stackGroup.getPromotionImage() != null && k == 0) {
                        view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                        String url = "https:" + stackGroup.getPromotionImage();
                        ImageView appIcon = (ImageView) view.findViewById(R.id.icon);
                        Picasso.get().load(url).into(appIcon);
                    }

                    k++;
                }
                // The last item of each stack group loses its "OR" and gains a divider, so stack
                // groups are separated by dividers.
                if (null != view) {
                    view.findViewById(R.id.tv_or_separator).setVisibility(View.GONE);
                    view.findViewById(R.id.accDivider).setVisibility(View.VISIBLE);
                }
                i++;
            }
            j++;
            // After every display group except the last, that group's final divider is hidden
            // again. With 2 display groups, group 0's last item loses its divider and group 1's
            // keeps it.
            if (null != view && j < displayGroupList.size())
                view.findViewById(R.id.accDivider).setVisibility(View.GONE);
        }
        return linearLayout;
    }

    private void onClickViewMore(PromoList promoList) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pdp_sepcial_offers_dialog, null);
        if (null != promoList) {

            // The tag handler is passed so the details HTML can use tags that the standard parser
            // leaves out.
            if (promoList.getDetails() != null) {
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = HtmlCompat.fromHtml(promoList.getDetails(), HtmlCompat.FROM_HTML_MODE_LEGACY
                            , null, new HTMLTagHandler());
                } else {
                    spanned = Html.fromHtml(promoList.getDetails(), null, new HTMLTagHandler());
                }
                ((TextView) view.findViewById(R.id.contents_text_view)).setText(spanned);
            }

            // The expiry line appears only when both the details and the expiry text are present.
            if (promoList.getDetails() != null && promoList.getExpiryText() != null) {
                TextView tvExpireDate = view.findViewById(R.id.special_offer_expire_date_textview);
                tvExpireDate.setText(Html.fromHtml(promoList.getExpiryText()));
                tvExpireDate.setVisibility(View.VISIBLE);
            }

            Dialog dialog = new Dialog();
            // The generic dialog is built even when the free-shipping branch below is the one
            // shown.
            dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, "Offer Details");

            // The title match is case-sensitive on "Free shipping". The free-shipping dialog uses
            // the support fragment manager, while the generic dialog uses the platform one. Both
            // require the context to be a BaseActivity.
            if(transitionStatus && promoList.getTitle() != null &&promoList.getTitle().contains("Free shipping") ) {
                InstoreFreeShippingDetailsDialog dialogFsLayer = new InstoreFreeShippingDetailsDialog();
                dialogFsLayer.show(((BaseActivity)context).getSupportFragmentManager(), "freeShippingDetailsDialog");
            }
            else
                dialog.show(((BaseActivity) context).getFragmentManager(), "Special Offer Dialog");
        }
    }
}
