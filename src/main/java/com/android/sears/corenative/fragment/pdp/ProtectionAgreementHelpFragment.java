/*
 * Shows a frameless dialog that explains protection agreement benefits, with two grids of
 * agreements to pick from and a native page of accordions that can switch to an embedded web view
 * for the terms. The arguments supply the agreements and the preselected index. Whether the first
 * agreement's name contains "Repair" picks the repair or the standard titles, tiles and
 * accordions. The native scroll view and the web view container take turns on screen: a terms link
 * shows the web view, and backPressed walks back through web history, then returns to the native
 * page, and finally dismisses the dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.SpaceItemDecoration;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProtectionAgreementHelpFragment extends DialogFragment {
    public static final String EXTRA_PA = "extra_protection_agreement";
    public static final String EXTRA_CURRENT_SELECTED_PA_INDEX = "extra_current_selected_index";
    /**
     * Read only once, in onCreateView, when the adapter is built, so a listener set after that
     * never reaches the adapter.
     */
    private AgreementSelectionListener agreementSelectionListener;
    /**
     * Stays false unless the first received agreement's name contains "Repair"; setTitle and
     * initView both read it, so it must be decided before they run.
     */
    private boolean isRepairFlow;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Shown in place of paNativeView when a terms link is tapped; while it is visible, back
     * navigates the web view instead of dismissing.
     */
    private View webViewContainer;
    /**
     * The same view as scrollView (both are pa_scroll); it is hidden while the web view container
     * is shown.
     */
    View paNativeView;
    NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog exists; onCreateDialog passes getTheme() to the
        // Dialog so this frameless slide style reaches it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
        // Calls playPauseCarousalVideo on the shared PdpViewBuilder only when an instance exists,
        // so a missing builder is skipped.
        if (PdpViewBuilder.getInstance() != null)
            PdpViewBuilder.getInstance().playPauseCarousalVideo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog has already been built by onCreateDialog at this point, so getDialog()
        // returns it and its window can take the window animation.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides back on the dialog itself so the system back key goes through backPressed and
        // does not always close the dialog.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
    }

    /**
     * Three outcomes: with the web view showing and history available it goes back one page; with
     * the web view showing and no history it swaps back to the native page; otherwise it
     * dismisses, allowing state loss.
     */
    private void backPressed(){
        if(webView != null && webViewContainer.getVisibility() == View.VISIBLE){
            if(webView.canGoBack()){
                webView.goBack();
            }else{
                webViewContainer.setVisibility(View.GONE);
                paNativeView.setVisibility(View.VISIBLE);
            }
        }else{
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog window supplies the frame.
        View view = inflater.inflate(R.layout.protection_agreement_help, null);
        RecyclerView available_agreement_list = view.findViewById(R.id.available_agreement_list);
        RecyclerView available_agreement_list1 = view.findViewById(R.id.available_agreement_list1);
        // Each RecyclerView gets its own three-column GridLayoutManager because one layout manager
        // can be attached to only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);

        available_agreement_list.setLayoutManager(gridLayoutManager);
        available_agreement_list1.setLayoutManager(gridLayoutManager2);

        ProtectionAgreementAdapter protectionAgreementAdapter = null;
        // The list always starts with a blank ProtectionAgreement_ at position 0, so received
        // agreements sit at positions 1 to n; for example, two received agreements give a list of
        // size 3. defaultIndex is passed to the adapter unchanged.
        List<ProtectionAgreement_> allAgreements = new ArrayList();
        allAgreements.add(new ProtectionAgreement_());
        int defaultIndex = 0;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            ProtectionAgreement agreement = (ProtectionAgreement) bundle.get(EXTRA_PA);
            // getInt returns 0 when the key is absent.
            defaultIndex = bundle.getInt(EXTRA_CURRENT_SELECTED_PA_INDEX);
            if (agreement != null && agreement.getProtectionAgreements() != null) {
                allAgreements.addAll(agreement.getProtectionAgreements());
                // Only the first received agreement's name is checked, and only when the list is
                // non-empty.
                if(!agreement.getProtectionAgreements().isEmpty() && agreement.getProtectionAgreements().get(0).getName().contains("Repair")){
                    isRepairFlow = true;
                }

            }
        }

        scrollView = view.findViewById(R.id.pa_scroll);
        Button backToTop = view.findViewById(R.id.backtotop);
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls fling with zero velocity before smoothly scrolling back to the top of the
                // native page.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });

        webView = view.findViewById(R.id.pa_webview);
        progressBar = view.findViewById(R.id.progressBar);
        webViewContainer =  view.findViewById(R.id.pa_webview_container);
        // These web view and native page fields must be assigned before initView, because the
        // terms spans created there use them when clicked.
        paNativeView = view.findViewById(R.id.pa_scroll);
        setupWebView();
        setTitle(view);

        // The same adapter instance and the same decoration go to both grids, so both show one
        // shared data set and selection.
        protectionAgreementAdapter = new ProtectionAgreementAdapter(agreementSelectionListener, defaultIndex);
        protectionAgreementAdapter.setData(allAgreements);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        SpaceItemDecoration decoration = new SpaceItemDecoration(spacing);
        available_agreement_list.addItemDecoration(decoration);
        available_agreement_list.setAdapter(protectionAgreementAdapter);

        available_agreement_list1.addItemDecoration(decoration);
        available_agreement_list1.setAdapter(protectionAgreementAdapter);
        LinearLayout mainContainer = view.findViewById(R.id.main_container);
        initView(inflater, mainContainer);
        TextView goBack = view.findViewById(R.id.go_back);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });
        return view;
    }

    protected void setTitle(View view){
        // Only the repair flow changes the titles; otherwise the layout's own title text stays.
        if(isRepairFlow){
            TextView t1 = view.findViewById(R.id.title);
            TextView t2 = view.findViewById(R.id.title1);
            t1.setText(R.string.repair_protection_agreement_title);
            t2.setText(R.string.repair_protection_agreement_title);
        }
    }

    /**
     * Turns the text from the first "Terms" through the end of the first "Conditions" into a link;
     * for "See Terms and Conditions" the start is 4 and the end is 14 + 10 = 24. The text is set
     * as SPANNABLE so getText can be cast to Spannable, and LinkMovementMethod is what makes the
     * span receive clicks.
     */
    public void termsCondition(String fullText, TextView textView){
        int startIndex = fullText.indexOf("Terms");
        int endIndex = fullText.indexOf("Conditions");
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(fullText, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) textView.getText();
        // Clicking "Terms ... Conditions" opens the agreement page in the embedded web view
        ClickableSpan myClickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                webViewContainer.setVisibility(View.VISIBLE);
                paNativeView.setVisibility(View.GONE);
                webView.loadUrl(NetworkUrls.PROTECTION_AGREEMENT_URL);
            }
            @Override
            public void updateDrawState(TextPaint textPaint)
            {
                // Each time the span is drawn it is colored blue and underlined, in place of the
                // default link look.
                textPaint.setColor(getContext().getResources().getColor(R.color.blue));
                textPaint.setUnderlineText(true);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        mySpannable.setSpan(myClickableSpan, startIndex, endIndex + "Conditions".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected void initView(LayoutInflater inflater, LinearLayout container){
        // Because a root is passed, the layout is attached to container and the returned view is
        // container itself, so every lookup below searches the whole container.
        View super_container = inflater.inflate(R.layout.repair_protection_agreement_help, container);
        ImageView imageView1 = super_container.findViewById(R.id.imageview1);
        int  screenWidth = Util.getScreenWidth(getContext());
        // A target height of 0 with the screen width lets Picasso scale each banner to full width
        // while keeping its aspect ratio.
        Picasso.get().load("https://images.store.example/is/image/Store/PA_Image_Replace%20What%20We%20Cant%20Fix2x").resize(screenWidth, 0).into(imageView1);

        ImageView imageView2 = super_container.findViewById(R.id.imageView2);
        Picasso.get().load("https://images.store.example/is/image/Store/PA%5FImage%5FEvery%20Job%20Done%20Right2x").resize(screenWidth, 0).into(imageView2);

        ImageView imageView3 = super_container.findViewById(R.id.imageView3);
        Picasso.get().load("https://images.store.example/is/image/Store/PA%5FImage%5FWe%20Cover%20All%20Repairs2x").resize(screenWidth, 0).into(imageView3);

        ImageView imageView4 = super_container.findViewById(R.id.imageView4);
        Picasso.get().load("https://images.store.example/is/image/Store/PA%5FImage%5FAdditional%20Benefits2x").resize(screenWidth, 0).into(imageView4);

        TextView tv1 = super_container.findViewById(R.id.terms_and_condition);
        // One string feeds both terms views, and each call adds its own clickable span.
        String termsText = getContext().getResources().getString(R.string.pa_url);
        termsCondition(termsText, tv1);

        TextView tv2 = super_container.findViewById(R.id.terms_and_condition1);
        termsCondition(termsText, tv2);

        LinearLayout annualpreventHolder = super_container.findViewById(R.id.annual_preventive_accordion_holder);
        LinearLayout ethanalDamage = super_container.findViewById(R.id.ethanol_damage);
        RelativeLayout savingOnConsumablePart = super_container.findViewById(R.id.saving_on_consumable_part);
        RelativeLayout serviceDuringWarranty = super_container.findViewById(R.id.service_during_warranty);
        RelativeLayout searsHomeService = super_container.findViewById(R.id.sears_home_service);
        RelativeLayout noLemon = super_container.findViewById(R.id.no_lemon);
        TextView tt1 = super_container.findViewById(R.id.text1_title);
        TextView d1 = super_container.findViewById(R.id.text1_desc);
        ImageView img1 = super_container.findViewById(R.id.icon5);
        TextView tt2 = super_container.findViewById(R.id.text2_title);
        TextView d2 = super_container.findViewById(R.id.text2_desc);
        ImageView img2 = super_container.findViewById(R.id.icon4);

        // The repair flow hides home service, cosmetic defects and annual preventive maintenance,
        // and adds the defects and ethanol accordions; the two feature tiles show the same texts
        // and icons as the standard flow, but in the opposite order.
        if(isRepairFlow){
            searsHomeService.setVisibility(View.GONE);
            View cosmeticDefects = super_container.findViewById(R.id.cosmetic_defects);
            cosmeticDefects.setVisibility(View.GONE);

            annualpreventHolder.setVisibility(View.GONE);
            ProtectionAgreementAccordion accordDefects = new ProtectionAgreementAccordion(getContext(), new SpannableString("Manufacturer's Defects"));
            LinearLayout manufacturerDefectAccordHolder = super_container.findViewById(R.id.manufacturer_defect_accord);
            manufacturerDefectAccordHolder.addView(accordDefects.getAccordionView());
            accordDefects.setAccSubTitle("We'll repair defects the warranty doesn't cover");
            accordDefects.setLongDescriptionText("The warranty only covers defects in material and workmanship. Our Protection Agreements cover items that can wear out from everyday use, including filters, belts, light bulbs, etc.");

            tt1.setText("Power Surge Protection");
            d1.setText("We'll repair electrical damage due to storms or blackouts.");
            img1.setImageResource(R.drawable.lightning_bolt);
            tt2.setText("Normal Wear and Tear");
            d2.setText("We'll cover the cost of repairs needed to maintain your product due to everyday use");
            img2.setImageResource(R.drawable.settings_icon_pa);

            ProtectionAgreementAccordion accordEthanolDamage = new ProtectionAgreementAccordion(getContext(), new SpannableString("Ethanol Damage"));

            ethanalDamage.addView(accordEthanolDamage.getAccordionView());
            accordEthanolDamage.setAccSubTitle("We'll cover the cost to fix mower and tractor engines damaged by ethanol");
            accordEthanolDamage.setLongDescriptionText("While ethanol can improve gas mileage, it can also be tough on rubber and plastic parts and eventually lead to the corrosion of essential engine parts.");
        }else{
            // The standard flow hides the consumable parts block, shows no-lemon and
            // service-during-warranty, and adds the annual preventive accordion in place of the
            // ethanol one.
            savingOnConsumablePart.setVisibility(View.GONE);
            noLemon.setVisibility(View.VISIBLE);
            serviceDuringWarranty.setVisibility(View.VISIBLE);
            ProtectionAgreementAccordion accordAnnualPreventive = new ProtectionAgreementAccordion(getContext(), new SpannableString("Annual Preventive Maintenance"));
            annualpreventHolder.addView(accordAnnualPreventive.getAccordionView());
            accordAnnualPreventive.setAccSubTitle("We'll fix small problems before they become big ones.");
            accordAnnualPreventive.setLongDescriptionText("We'll cover one Sears Repair preventative maintenance check-up, at your request, during each year of your Agreement.");

            tt1.setText("Normal Wear and Tear");
            d1.setText("We'll cover the cost of repairs needed to maintain your product due to everyday use");
            img1.setImageResource(R.drawable.settings_icon_pa);
            tt2.setText("Power Surge Protection");
            d2.setText("We'll repair electrical damage due to storms or blackouts.");
            img2.setImageResource(R.drawable.lightning_bolt);

            ethanalDamage.setVisibility(View.GONE);
        }

        // Accordions show in the order they are added here: the repair flow puts batteries first,
        // and the standard flow inserts food reimbursement after risk-free cancellation.
        LinearLayout accordContainer = super_container.findViewById(R.id.risk_free_cancellation);
        if(isRepairFlow) {
            ProtectionAgreementAccordion accordionReplacementBatteries = new ProtectionAgreementAccordion(getContext(), new SpannableString("Replacement Batteries, Belt & Tires"));
            accordContainer.addView(accordionReplacementBatteries.getAccordionView());
            accordionReplacementBatteries.setAccSubTitle("We'll cover the cost of essential parts needed to keep your product working");
            accordionReplacementBatteries.setLongDescriptionText("Items such as tractor batteries, rechargeable camcorder and digital camera batteries, micro-display lamps and refrigerator LED bulbs are all covered.");
            Util.setMarginToView(getContext(), accordionReplacementBatteries.getAccordionView());
        }

        ProtectionAgreementAccordion accordRiskFree = new ProtectionAgreementAccordion(getContext(), new SpannableString("Risk-Free Cancellation"));
        accordContainer.addView(accordRiskFree.getAccordionView());
        accordRiskFree.setAccSubTitle("You may cancel your contract at any time.");
        // The description is rendered through Html.fromHtml, so each <br> becomes a line break and
        // the newline characters render only as spaces.
        accordRiskFree.setLongDescriptionText("During any time within the full manufacturer’s warranty period (parts & labor) you will receive a 100% refund of the purchase price paid for this Agreement. During the first sixty (60) days of the term you will receive a 100% refund of the purchase price paid for this Agreement.<br>\n" +
                "After the first sixty (60) days of the term or after the expiration of the full manufacturer’s warranty for the Covered Product (whichever occurs last), excluding warranties covering component parts of the Covered Product, we will refund the purchase price allocable to the remainder of the Term of this Agreement prorated on a monthly basis, less any claims paid.<br>\n" +
                "Cancellation provision varies by state.");
        Util.setMarginToView(getContext(), accordRiskFree.getAccordionView());

        if(!isRepairFlow){
            ProtectionAgreementAccordion accordUpToFoodReimbursement = new ProtectionAgreementAccordion(getContext(), new SpannableString("Up to $300 Food Reimbursement"));
            accordContainer.addView(accordUpToFoodReimbursement.getAccordionView());
            accordUpToFoodReimbursement.setAccSubTitle("We'll pay for your spoiled food.");
            accordUpToFoodReimbursement.setLongDescriptionText("We'll give you up to $300 per incident for spoiled food caused by a covered refrigerator or freezer mechanical failure. Once the mechanical failure has been verified, file a claim within 14 days. To file your claim, visit \n" +
                    "www.pabenefits.example.");
            Util.setMarginToView(getContext(), accordUpToFoodReimbursement.getAccordionView());
        }
        ProtectionAgreementAccordion accordServicePromise = new ProtectionAgreementAccordion(getContext(), new SpannableString("Service Promise "));
        accordContainer.addView(accordServicePromise.getAccordionView());
        // An empty subtitle is passed, so this accordion shows only its title and its long
        // description.
        accordServicePromise.setAccSubTitle("");
        accordServicePromise.setLongDescriptionText("If we can’t repair your kitchen or laundry appliance on our first attempt and you can’t use your product as a result, we’ll provide up to a $50 rental reimbursement or allowance.");
        Util.setMarginToView(getContext(), accordServicePromise.getAccordionView());

        ProtectionAgreementAccordion accordSaveOnNonCovered = new ProtectionAgreementAccordion(getContext(), new SpannableString("Save 25% On Non-Covered Parts and Repairs"));
        accordContainer.addView(accordSaveOnNonCovered.getAccordionView());
        accordSaveOnNonCovered.setAccSubTitle("Spend less on accessories like water filters and more");
        // The font tag is kept through Html.fromHtml, so the address shows in blue.
        accordSaveOnNonCovered.setLongDescriptionText("We'll reimburse you for 25% of the price of non-covered parts like water filters, refrigerator coil brushes and dryer brushes purchased from any Sears in-home technician, Sears or Sears affiliated store. Make sure to keep your receipt and visit <br>\n" +
                "<font color=\"blue\">www.pabenefits.example.</font><br><br>\n" +
                "You'll also receive a 25% discount off the price paid on any service performed or related parts provided by Sears Repair that isn't covered by this agreement.");
        Util.setMarginToView(getContext(), accordSaveOnNonCovered.getAccordionView());

        ProtectionAgreementAccordion accordTransferableToNewOwner = new ProtectionAgreementAccordion(getContext(), new SpannableString("Transferrable to a New Owner"));
        accordTransferableToNewOwner.setAccSubTitle("Coverage may be transferred to the new product owner by contacting 1-800-555-0100.");
        accordTransferableToNewOwner.setLongDescriptionText("Moving and leaving your appliances behind? The Protection Agreement may be transferred to the new owner.");
        accordContainer.addView(accordTransferableToNewOwner.getAccordionView());
    }

    /**
     * An accordion built on the CUSTOM type, whose layout comes from getCustomLayout. The
     * constructor finds the close, description and icon views, takes the description from the
     * collapse view and the other two from the accordion view, and registers itself as its own
     * listener. Its open and close callbacks do nothing.
     */
    public class ProtectionAgreementAccordion extends Accordion implements Accordion.IAccordionListener {
        final Context context;
        TextView closeTextView, longDescription;
        ImageView iconImageView;

        public ProtectionAgreementAccordion(Context context, SpannableString spanableText) {
            super(context, spanableText, Accordion.ACCORDION_TYPE.CUSTOM);
            this.context = context;
            closeTextView = (TextView) getAccordionView().findViewById(R.id.close_action);
            longDescription = (TextView) getAccCollapseView().findViewById(R.id.long_description);
            iconImageView = (ImageView) getAccordionView().findViewById(R.id.accordian_icon);
            setAccordianListener(this);
        }

        public void setLongDescriptionText(String description) {
            // Html.fromHtml lets callers pass <br> and <font> markup in descriptions.
            longDescription.setText(Html.fromHtml(description));
        }

        public void setIcon(int drawable) {
            iconImageView.setImageResource(drawable);
        }

        @Override
        protected int getCustomLayout() {
            return R.layout.protection_agreement_accordian;
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout column) { return false; }

        @Override
        public void onAccordionOpen(LinearLayout column) {}

        @Override
        public void onAccordionClose(LinearLayout column) {}
    }

    /**
     * Receives the index of the agreement currently selected; it reaches the shared adapter at
     * construction.
     */
    public interface AgreementSelectionListener {
        void onAgreementSelection(int currentSelectedIndex);
    }

    /**
     * Call this before the view is created; onCreateView passes the listener to the adapter only
     * once.
     */
    public void setAgreementSelectionListener(AgreementSelectionListener agreementSelectionListener) {
        this.agreementSelectionListener = agreementSelectionListener;
    }

    /**
     * Applies the shared settings and chrome client, then overview mode with a wide viewport so
     * pages fit the screen width; a hardware layer is used from KitKat on and a software layer
     * below it.
     */
    private void setupWebView(){
        SetUpUtils.setupWebViewSettings(webView.getSettings());
        SetUpUtils.setWebChromeClient(webView, getContext());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new WebViewClient_21() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown when a page starts and hidden on finish or on any of
                // the error callbacks below.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whether a URL is handled outside the web view is decided entirely by SetUpUtils.
                return SetUpUtils.setUpShouldURLOverride(url, getContext(), getActivity());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Every error variant hides the progress bar so it does not keep spinning after a
                // failed load.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
