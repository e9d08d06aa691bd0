/*
 * Shows a frameless full-screen dialog of product warning text, choosing between two layouts based
 * on the product detail passed in the fragment arguments. onCreate reads the product detail, and
 * onCreateView checks its disclaimer's warning text. Non-empty text is shown with every URL found
 * in it made tappable. Empty or null text falls back to fixed category warnings from
 * Prop65Message. Both paths embolden the "WARNING" keyword with an asset font picked by store name
 * and send link taps to onUrlclicked, which opens the URL with an ACTION_VIEW intent; the back
 * view dismisses the dialog through the shared click listener.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.Prop65Message;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Every font here is loaded from assets through getContext() each time a view is built, so the
 * view builders and span helpers only work while the fragment is attached.
 */
public class CAProp65Fragment extends DialogFragment {

    /**
     * Set once in onCreate from the arguments and read by onCreateView and getDynamicPropView;
     * nothing else assigns it.
     */
    SofthardProductdetail productDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run in onCreate, before the dialog is built; calling it later leaves the
        // frame and theme unchanged.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        NavigationHelper.addbackStackRecord(FragmentsTags.CAPROP65_SCREEN);

        // The caller must put a SofthardProductdetail under the "productdetail" key, because
        // onCreateView calls getDisclaimer() on it without a null check.
        productDetail =  (SofthardProductdetail) getArguments().getSerializable("productdetail");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // TextUtils.isEmpty treats null as empty, so a missing warning text also takes the generic
        // branch.
        if(!TextUtils.isEmpty(productDetail.getDisclaimer().getProp65WarningText()))
            return getDynamicPropView(inflater, container);
         else
            return getGenericPropView(inflater, container);


    }

    private View getDynamicPropView(LayoutInflater inflater, ViewGroup container){

        final View layout = inflater.inflate(R.layout.ca_prop65_fragment, container, false);
        final TextView subtitle = layout.findViewById(R.id.tv_ca_subtitle);
        final TextView back = layout.findViewById(R.id.tv_back);
        back.setOnClickListener(onClickListener);
        final TextView warningtext = layout.findViewById(R.id.warningmessage);
        // The subtitle font depends on STORE_NAME, compared ignoring case; any store name other
        // than the one tested gets the narrow bold font.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }
        String prop65Text = productDetail.getDisclaimer().getProp65WarningText();
        final SpannableString warningTextMessage = new SpannableString(prop65Text);
        // Each string returned is located with indexOf, so it must appear in prop65Text exactly as
        // returned for the span offsets to land on it.
        ArrayList<String> listLinks = Util.retrieveLinks(prop65Text);

        if (listLinks!=null && listLinks.size()>0)
        {
            for (int j=0;j<listLinks.size();j++)
            {
                String url = listLinks.get(j);
                // Offsets are in prop65Text coordinates. For example, a 12-character URL starting
                // at index 20 gives spans over 20..32 of warningTextMessage, which holds the same
                // characters.
                int startIndexUrl = prop65Text.indexOf(url);
                int length = url.length();
                int endIndexUrl = startIndexUrl+length;
                warningTextMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")),startIndexUrl,endIndexUrl,0);
                // Each ClickableSpan captures the URL from its own iteration, so each link opens
                // its own address.
                final String link = url;
                warningTextMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {// override updateDrawState
                        ds.setColor(ds.linkColor); // you can use custom color
                        ds.setUnderlineText(false); // this remove the underline
                    }
                    @Override
                    public void onClick(View widget) {
                        onUrlclicked(link);
                    }
                },startIndexUrl,endIndexUrl,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }


        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod; without it
        // the links are coloured but do nothing when tapped.
        warningtext.setMovementMethod(LinkMovementMethod.getInstance());
        // The label is joined in front as a separate spannable, so the URL offsets stay valid
        // inside warningTextMessage. The nine leading spaces place "WARNING" at index 9, which
        // makes makeWarninglablebold style characters 9..16.
        warningtext.setText(TextUtils.concat(makeWarninglablebold("         WARNING: "),warningTextMessage));


        return layout;
    }

    private View getGenericPropView(LayoutInflater inflater, ViewGroup container){

        // The generic layout has one TextView per product category, and each is filled from fixed
        // message constants instead of product data.
        final View layout = inflater.inflate(R.layout.ca_prop_category_warning, container, false);
        final TextView subtitle = layout.findViewById(R.id.tv_ca_subtitle);
        final TextView back = layout.findViewById(R.id.tv_back);
        final TextView csmessage = layout.findViewById(R.id.leadacidbatterywarningmessage);
        final TextView foodmessage = layout.findViewById(R.id.cannedfoodswarningmessage);
        final TextView powertoolsmessage = layout.findViewById(R.id.powertoolswarningmessage);
        final TextView leadcrystalmessage = layout.findViewById(R.id.leadcrystalwarningmessage);
        final TextView beautymessage = layout.findViewById(R.id.beautyskinproductswarningmessage);
        final TextView fashionmessage = layout.findViewById(R.id.fashionaccessorieswarningmessage);
        final TextView hardplasticmessage = layout.findViewById(R.id.hardplasticwarningmessage);
        final TextView tiffanylapmsmessage = layout.findViewById(R.id.tiffanylampswarningmessage);
        final TextView gardeninghosesmessage = layout.findViewById(R.id.gardeninghoseswarningmessage);
        final TextView pvccoatedmessage = layout.findViewById(R.id.pvccoatedwarningmessage);
        final TextView ceramicwaremessage = layout.findViewById(R.id.ceramicwarningmessage);
        final TextView ceramicwarearningnessage = layout.findViewById(R.id.ceramicsecondwarningmessage);

        // Each category message uses a bold "WARNING" keyword (when present) followed by a fully
        // bold-italic hand-washing line.
        ceramicwaremessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_CERAMICWARE_MESSAGE),makeWarninglabelBoldItalic(Prop65Message.GENERIC_WASH_HAND)));


        final SpannableString watermarktriangle = makeWarninglablebold(Prop65Message.GENERIC_CERAMIC_NOTICE);
        final ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#F7B313"));
        // "triangle symbol" is 15 characters long, so startIndex + 16 skips it and the character
        // after it. The one-character span from +16 to +17 is drawn in the icon font and the
        // accent colour.
        int startIndex = Prop65Message.GENERIC_CERAMIC_NOTICE.indexOf("triangle symbol");
        // The icon font comes from the asset root, not from the fonts/ folder that the other
        // typefaces use.
        Typeface sears_font = Typeface.createFromAsset(getContext().getAssets(), "shc-enterprise-icons.ttf");
        int startIndexbold1 = startIndex + 16;
        int endIndexbold1 = startIndex + 17;
        watermarktriangle.setSpan(new CustomTypefaceSpan("", sears_font), startIndexbold1, endIndexbold1, 0);
        watermarktriangle.setSpan(color, startIndexbold1, endIndexbold1, 0);

        ceramicwarearningnessage.setMovementMethod(LinkMovementMethod.getInstance());
        ceramicwarearningnessage.setText(watermarktriangle);


        final TextView ceramicwaresubtitle = layout.findViewById(R.id.ceramicsubtitle);
        final TextView ceramicarningnesssubtitle = layout.findViewById(R.id.ceramicsecondsubtitle);


        ceramicwaresubtitle.setText(makeWarninglablebold(Prop65Message.GENERIC_CERAMIC_TITLE));
        ceramicarningnesssubtitle.setText(makeWarninglablebold(Prop65Message.GENERIC_CERAMIC_NOTICE_TITLE));

        back.setOnClickListener(onClickListener);
        final TextView warningtext = layout.findViewById(R.id.warningmessage);
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }

        warningtext.setMovementMethod(LinkMovementMethod.getInstance());
        warningtext.setText(makeWarninglablebold(Prop65Message.GENERIC_SUBTITLE_MESSAGE));
        csmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_LEAD_ACID_BATTERY_MESSAGE),makeWarninglabelBoldItalic(Prop65Message.GENERIC_WASH_HAND)));
        // TextUtils.concat accepts plain Strings as well, so the last part keeps the TextView's
        // default style and has no span.
        leadcrystalmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_LEAD_CRYSTAL),makeWarninglabelBoldItalic(Prop65Message.GENERIC_LEAD_CRYSTAL_ADDITIONAL_MESSAGE),Prop65Message.GENERIC_LEAD_CRYSTAL_ADTIONAL_MESSAGE2));
        powertoolsmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_POWER_TOOLS_MESSAGE),Prop65Message.GENERIC_POWER_TOOLS_SAFETY_MESSAGE));
        beautymessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_BEAUTY_SKIN_PRODUCTS),Prop65Message.GENERIC_BEAUTY_SKIN_PRODUCTS_SAFETY_MESSAGE));
        fashionmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_FASHION_ACCESSORIES),Prop65Message.GENERIC_FASHION_ACCESSORIES_SAFETY_MESSAGE));
        pvccoatedmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_PVC_COATED),makeWarninglabelBoldItalic(Prop65Message.GENERIC_WASH_HAND)));
        gardeninghosesmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_GARDENING_HOSES),makeWarninglabelBoldItalic(Prop65Message.GENERIC_GARDENING_SAFETY_MESSAGE)));
        tiffanylapmsmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_TIFFANY_LAMPS),Prop65Message.GENERIC_TIFFANY_LAMPS_SAFETY_MESSAGE));

        final SpannableString madetextwithlink = new SpannableString(Prop65Message.GENERIC_CANNED_FOODS_LINK);
        madetextwithlink.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), 0, Prop65Message.GENERIC_CANNED_FOODS_LINK.length(), 0);
        final String link = "http://" + Prop65Message.GENERIC_CANNED_FOODS_LINK;
        // The span covers the whole address, from 0 to its length, because this text holds nothing
        // else.
        madetextwithlink.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ds.linkColor); // you can use custom color
                ds.setUnderlineText(false); // this remove the underline
            }

            @Override
            public void onClick(View widget) {
                onUrlclicked(link);
            }
        }, 0, Prop65Message.GENERIC_CANNED_FOODS_LINK.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
        // The food and hard plastic messages both need LinkMovementMethod because they end with
        // the same clickable address.
        foodmessage.setMovementMethod(LinkMovementMethod.getInstance());
        foodmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_CANNED_FOODS_MESSAGE),madetextwithlink));

        hardplasticmessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The same madetextwithlink instance is appended here, so both messages link to the canned
        // foods address.
        hardplasticmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_HARD_PLASTC),madetextwithlink));

        return layout;
    }

    /**
     * One listener serves both layouts. Only the tv_back id does anything, and any other view id
     * falls through to default with no effect.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    // dismissAllowingStateLoss dismisses even after the host has saved its state,
                    // where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    break;
                default:
                    break;
            }

        }
    };

    private void onUrlclicked(String url){
        String completeUrl = null;
        if (!url.contains("https") && !url.contains("http"))
        {
            completeUrl = "https://" + url;
        }
        else
        {
            completeUrl = url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(completeUrl));
        // getActivity() has to be non-null here, which holds only while the fragment is attached.
        getActivity().startActivity(i);
    }


    /**
     * Only the first "WARNING" in text is styled, from its index to index + 7 (the word's length).
     * Text without the word comes back with no span at all. The bold font is chosen by store name,
     * like the subtitle typeface.
     */
    private SpannableString makeWarninglablebold(String text) {
        SpannableString pt_sans_bold = new SpannableString(text);
        if (text.contains("WARNING")) {
            Typeface sears_font;
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
                sears_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf");
            } else {
                sears_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/helvetica-bold.ttf");
            }
            int startIndexbold1 = text.indexOf("WARNING");
            int endIndexbold1 = startIndexbold1 + 7;
            pt_sans_bold.setSpan(new CustomTypefaceSpan("", sears_font), startIndexbold1, endIndexbold1, 0);
        }
        return pt_sans_bold;
    }


    /**
     * Unlike the bold helper, this applies the italic font to the whole text and does not look for
     * a keyword.
     */
    private SpannableString makeWarninglabelItalic(String text) {
        SpannableString pt_sans_bold = new SpannableString(text);
        Typeface sears_font;
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            sears_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        } else {
            sears_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-italic.ttf");
        }
        pt_sans_bold.setSpan(new CustomTypefaceSpan("", sears_font), 0, text.length(), 0);
        return pt_sans_bold;
    }

    /**
     * Styles the whole text bold italic with SPAN_EXCLUSIVE_EXCLUSIVE, so characters inserted at
     * either edge would not take on the font.
     */
    private SpannableString makeWarninglabelBoldItalic(String text) {
        SpannableString pt_sans_bold_italic = new SpannableString(text);
        Typeface sears_font;
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            sears_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-BoldItalic.ttf");
        } else {
            sears_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-bold-italic.ttf");
        }
        pt_sans_bold_italic.setSpan(new CustomTypefaceSpan("", sears_font), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return pt_sans_bold_italic;
    }
}
