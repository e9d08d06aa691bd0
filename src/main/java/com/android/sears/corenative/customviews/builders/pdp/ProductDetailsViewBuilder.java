/*
 * Builds the product-details accordion panel of a product page. The constructor inserts an
 * inflated details layout with clicks off, and setProductDetails stores the item, turns clicks on
 * and registers this object as its own accordion listener. populateAccordion fills the panel
 * lazily, either on first open or from showClosePanel, and the populated flag makes it run at most
 * once. showClosePanel also shows a seller-description link; tapping it fetches the long
 * description through EbayLongDescTask and shows it in a web-view dialog, or an error alert if the
 * fetch fails. The click handlers and the task callbacks cast the context to BaseActivity or
 * MenuDrawerActivity, so the context must be such an activity or those casts throw.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.fragment.pdp.SellerTermsAndCondsDialog;
import com.android.sears.corenative.fragment.pdp.WebViewDialogFragment;
import com.android.sears.corenative.modals.pdp.LongDescModal;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.pdp.EbayLongDescTask;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.android.sears.corenative.utils.Util;
import com.google.gson.internal.LinkedTreeMap;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductDetailsViewBuilder extends Accordion implements Accordion.IAccordionListener {

    /**
     * Holds the details layout inserted into the accordion; showClosePanel and populateAccordion
     * look up the seller-description link in it.
     */
    private View productDetailsView;
    private SofthardProductdetail item;
    private Context context;
    /**
     * Set on the first fill so that a later call from the other entry point does not add the
     * highlight and footer views a second time.
     */
    private boolean populated;

    public ProductDetailsViewBuilder(final Context context) {
        super(context, context.getString(R.string.prd_details));

        this.productDetailsView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pdp_product_details, null);
        this.context = context;

        //Clicks stay disabled until the product data is set
        this.setEnableClicks(false);

        super.insertView(productDetailsView);
    }


    /**
     * Must come before the panel can open: clicks stay off until here, and populateAccordion
     * returns early while item is null, leaving populated false so a later call can still fill it.
     */
    public void setProductDetails(SofthardProductdetail item) {
        this.item = item;
        this.setEnableClicks(true);
        setAccordianListener(this);
    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout accCollapse) {
        // Returns true whether or not populateAccordion added anything.
        this.populateAccordion(accCollapse);
        return true;
    }

    /**
     * Adds highlight, energy guide and terms views to the given panel. If no item has been set,
     * or the panel has already been filled, nothing is added. It is reached both from the
     * first-open callback and from showClosePanel.
     */
    private void populateAccordion(LinearLayout accCollapse) {

        if (this.item == null || populated)
            return;
        populated = true;

        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        //Item no
        ((TextView) accCollapse.findViewById(R.id.prdItemNo)).setText(context.getString(R.string.item_no, item.getPartNum()));

        //Model name
        ((TextView) accCollapse.findViewById(R.id.prdModelName)).setText(context.getString(R.string.model_name, item.getMfgPartNum()));

        //short description
        final TextView prdShortDesc = (TextView) accCollapse.findViewById(R.id.prdShortDesc);
        // Markup in the description is rendered as styled text, and tags that Html does not handle
        // go to HTMLTagHandler; an empty value leaves the view as the layout sets it.
        if (this.item.getShortDescription() != null && !TextUtils.isEmpty(this.item.getShortDescription())) {
            prdShortDesc.setText(Html.fromHtml(this.item.getShortDescription(), null, new HTMLTagHandler()));
        }

        //long description
        final TextView prdLongDesc = (TextView) accCollapse.findViewById(R.id.prdLongDesc);
        final LinearLayout sub_pdfView = (LinearLayout) accCollapse.findViewById(R.id.sub_pdf);;

        if (this.item.getLongDescription() != null
                && !TextUtils.isEmpty(this.item.getLongDescription())) {
            // The long description view is made visible only when there is text; otherwise its
            // visibility stays as the layout declares it.
            final String longDesc = this.item.getLongDescription();
                prdLongDesc.setVisibility(View.VISIBLE);
                prdLongDesc.setText(Html.fromHtml(longDesc, null, new HTMLTagHandler()));
        }

            // The subscription row shows only when the flag reads "true" in any letter case, so
            // "TRUE" shows it and "yes" hides it.
            if (this.item.getSubscrptnElig().equalsIgnoreCase("true")) {
                sub_pdfView.setVisibility(View.VISIBLE);

            } else {
                sub_pdfView.setVisibility(View.GONE);
            }

        // The listener is attached even when the row is hidden; a tap opens the fixed PDF address
        // with ACTION_VIEW in whatever app handles it.
        sub_pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://content.example/is/content/Store/forms/Points_Request_Form.pdf"));
                context.startActivity(browserIntent);
            }
        });




        //View All highlights
        View prdAllHighlights = layoutInflater.inflate(R.layout.pdp_prd_view_all_highligts, null);

        //Product Highlights
        if (this.item.getProductHighlights() != null) {

            // Highlights arrive as raw Gson LinkedTreeMap entries, read by the keys "type", "url",
            // "title" and "copy".
            ArrayList productHighLights = (ArrayList) this.item.getProductHighlights();
            final View[] prdHighlightsView = new View[productHighLights.size()];
            for (int i = 0; i < productHighLights.size(); i++) {
                prdHighlightsView[i] = layoutInflater.inflate(R.layout.pdp_product_highlights, null);

                //Image
                ImageView hightLightImage = (ImageView) prdHighlightsView[i].findViewById(R.id.prdHighlightImg);
                // Entries of type "Video & Copy" hide the image, and the rest load their url with
                // a size query appended, so "…/pic" becomes "…/pic?hei=200&wid=200".
                if (((LinkedTreeMap) productHighLights.get(i)).get("type") != null && ((LinkedTreeMap) productHighLights.get(i)).get("type").toString().equalsIgnoreCase("Video & Copy"))
                    hightLightImage.setVisibility(View.GONE);
                else
                    Picasso.get().load(((LinkedTreeMap)productHighLights.get(i)).get("url") + "?hei=200&wid=200").into(hightLightImage);

                //Title
                TextView titleView = (TextView) prdHighlightsView[i].findViewById(R.id.prdHighlightTitle);
                // Concatenating with "" turns a missing title into the text "null" rather than
                // throwing.
                titleView.setText(Html.fromHtml("" + ((LinkedTreeMap) productHighLights.get(i)).get("title")));

                //Description
                TextView desView = (TextView) prdHighlightsView[i].findViewById(R.id.prdHighLightDesc);
                desView.setText(Html.fromHtml("" + ((LinkedTreeMap) productHighLights.get(i)).get("copy")));

                //Show only the first three highlights and hide the rest
                if (i > 2)
                    prdHighlightsView[i].setVisibility(View.GONE);

                //adding to the parent layout
                accCollapse.addView(prdHighlightsView[i]);
            }

            // The array is final so the click handler can reveal indexes 3 and up; the link hides
            // itself after one tap.
            if (productHighLights.size() > 3) {
                //Show View All link if there are more than 3 product highlights
                TextView viewAllHighLights = (TextView) prdAllHighlights.findViewById(R.id.viewAllHighlights);
                viewAllHighLights.setVisibility(View.VISIBLE);
                viewAllHighLights.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        for (int i = 3; i < prdHighlightsView.length; i++) {
                            prdHighlightsView[i].setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // The energy-guide row is checked only inside the highlights branch, so it never shows
            // when the item has no highlight list.
            if (this.item.getEnergyGuideURL() != null) {
                final String url = (String) this.item.getEnergyGuideURL();
                if(!url.isEmpty()) {
                    final View viewEnergyAction = prdAllHighlights.findViewById(R.id.prdEnergyGuideContainer);
                    viewEnergyAction.setVisibility(View.VISIBLE);
                    viewEnergyAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MenuDrawerActivity) context).loadWebView(url);
                        }
                    });
                }
            }

            // On a first fill reached through showClosePanel, this hides the link that method has
            // just made visible, so the link ends up hidden whenever highlights exist.
            TextView ebay_product_shop_description = (TextView) this.productDetailsView.findViewById(R.id.ebay_product_shop_description);

            ebay_product_shop_description.setVisibility(View.GONE);

            accCollapse.addView(prdAllHighlights);

        }

        //Terms and conditions
        if(this.item.isTermsAndCondInd()) {
            View prdTermsAndConditions = prdAllHighlights.findViewById(R.id.prdTermsAndConditionsContainer);
            prdTermsAndConditions.setVisibility(View.VISIBLE);
            prdTermsAndConditions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SellerTermsAndCondsDialog dialog = SellerTermsAndCondsDialog.newInstance(item.getDefaultSeller().getSellerId());
                    dialog.setContext((BaseActivity) context);
                    dialog.show(((BaseActivity) context).getSupportFragmentManager(), ProductDetailsViewBuilder.class.getSimpleName());
                }
            });
            //The view may already have been added with the highlights
            if (prdAllHighlights.getParent() == null) {
                accCollapse.addView(prdAllHighlights);
            }
        }
    }

    /**
     * Passes empty strings, so the link text is cleared and a tap requests the long description
     * for an empty part number.
     */
    public void showClosePanel() {
        showClosePanel("", "");
    }

    /**
     * Sets up the seller link, then opens the panel directly (visibility, slide animation,
     * up-arrow icon) instead of through an accordion click, and finally fills it.
     */
    public void showClosePanel(String sellerDescription, final String partnum) {
        final TextView ebay_product_shop_description = (TextView) this.productDetailsView.findViewById(R.id.ebay_product_shop_description);
        if (TextUtils.isEmpty(sellerDescription)) {
            ebay_product_shop_description.setText("");
        } else {
            // The description is formatted into the seller_prod_desc string and the whole result
            // is underlined; a 20-character result gets a span from 0 to 20.
            String strippedContent = String.format(context.getResources().getString(R.string.seller_prod_desc), sellerDescription);
            SpannableString ss = new SpannableString(strippedContent);
            ss.setSpan(new UnderlineSpan(), 0, strippedContent.length(), 0);
            ebay_product_shop_description.setText(ss);
        }
        ebay_product_shop_description.setVisibility(View.VISIBLE);
        ebay_product_shop_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLongDescription(partnum);
            }
        });
        View accCollapse = this.getAccordionView().findViewById(R.id.accCollapse);
        accCollapse.setVisibility(View.VISIBLE);
        Util.slide_down(context,accCollapse);
        ((TextView) this.getAccordionView().findViewById(R.id.accArrow)).setText(context.getString(R.string.arrowup_font_icon));
        populateAccordion(getAccCollapseView());
    }

    @Override
    public void onAccordionOpen(LinearLayout accCollapse) {

    }

    @Override
    public void onAccordionClose(LinearLayout accCollapse) {
    }

    /**
     * The progress dialog shown before the request is dismissed on every completion; only a
     * non-null result with response code 200 is cast to LongDescModal and shown, and anything else
     * brings up the error alert.
     */
    private void getLongDescription(String partNum){
        EbayLongDescTask task = new EbayLongDescTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) context).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel longDescModal) {
                super.onPostExecute(longDescModal);
                ((BaseActivity) context).dismissBaseProgressDialog();
                if (longDescModal != null && longDescModal.getResponseCode() == 200) {
                    LongDescModal longDescription = (LongDescModal) longDescModal;
                    displayOfferView(longDescription.getDescription());
                } else {
                    errorAlert();
                }
            }
        };
        task.execute(partNum);
    }

    /**
     * Passes the fetched text to WebViewDialogFragment with the label "Description", shown through
     * the activity's fragment manager.
     */
    private void displayOfferView(String description) {
        FragmentManager manager = ((BaseActivity) context).getSupportFragmentManager();
        WebViewDialogFragment dialog = WebViewDialogFragment.newInstance(null, "Description", description);
        dialog.show(manager, WebViewDialogFragment.class.getName());
    }

    /**
     * A plain alert with the verification_failed message whose OK button only cancels it.
     */
    private void errorAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.verification_failed)
                .setTitle("Sorry!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

}
