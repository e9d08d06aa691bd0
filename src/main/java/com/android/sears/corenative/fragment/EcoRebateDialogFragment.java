/*
 * Builds a full-screen rebate dialog from an EcoRebate passed in the fragment arguments, with
 * header totals and one inflated row per mail-in rebate program. onCreateView reads the arguments
 * and wires the close, details and terms views, then calls addMailRebatesView, which branches on
 * the rebate it has just read. With no rebate, a not-found message is shown in which the zip code
 * is a clickable span that opens ZipCodeDialogFragment. A changed zip code goes back through the
 * ReloadEcoRebate callback taken from the arguments. Row links use one shared listener that reads
 * each row's program from the view's tag and opens its home URL.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.sears.corenative.modals.eco_rebates.EcoRebate;
import com.android.sears.corenative.modals.eco_rebates.PGMSet;
import com.android.sears.corenative.modals.eco_rebates.RebatePGMResponse;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ZipCodeChangeListener so the clickable zip span can hand this fragment to
 * ZipCodeDialogFragment as its callback.
 */
public class EcoRebateDialogFragment extends DialogFragment implements View.OnClickListener, ZipCodeDialogFragment.ZipCodeChangeListener {

    EcoRebate ecoRebate;
    LinearLayout ecoRebateContainer, ecoRebateNotFoundConatiner;
    double instantRebateVal;
    /**
     * Holds the first program set's grand-total maximum amount, with a "$" added when missing; the
     * mail-in title and the email subject and body built in frameEmailContent both read it.
     */
    String mailRebateVal;
    /**
     * One listener serves every row, so it holds no per-row state; each row's program is read from
     * the clicked view's tag.
     */
    MailThisClickListener mailThisClickListener;
    ReloadEcoRebate reloadEcoRebateInterface;
    /**
     * Name of the first program response; frameEmailContent writes it into the email body.
     */
    String shortname;
    String partnum;
    LinearLayout ecoRebateMainConatainer;
    /**
     * Creates the shared row listener here so it already exists when addMailRebatesView attaches
     * it during onCreateView.
     */
    public EcoRebateDialogFragment() {
        // Required empty public constructor
        mailThisClickListener = new MailThisClickListener();
    }

    /**
     * The rebate goes into the arguments as a Serializable and the callback as a Parcelable;
     * onCreateView reads them back with the same two keys, so the keys must match in both places.
     */
    public static EcoRebateDialogFragment newInstance(EcoRebate eco,ReloadEcoRebate reloadEcoRebateInterface) {
        EcoRebateDialogFragment  ecoRebateDialogFragment = new EcoRebateDialogFragment() ;
        Bundle args = new Bundle();
        args.putSerializable("ecorebate", eco);
        args.putParcelable("reloadEcoRebateInterface",reloadEcoRebateInterface);
        ecoRebateDialogFragment.setArguments(args);
        return ecoRebateDialogFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless dialog with the LeaseSlideAnimation style.
        setStyle(STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_eco_rebate_dialog, container, false);
        ecoRebateContainer = (LinearLayout)view.findViewById(R.id.eco_rebate_container);
        ecoRebateNotFoundConatiner = (LinearLayout)view.findViewById(R.id.eco_rebate_not_found_container);
        Bundle args = getArguments();
        // Without arguments or these keys, the fields stay null, and addMailRebatesView then takes
        // its not-found branch because ecoRebate is null.
        if (args != null && args.containsKey("ecorebate")) {
            ecoRebate = (EcoRebate) args.getSerializable("ecorebate");
        }
        if (args != null && args.containsKey("reloadEcoRebateInterface")) {
            reloadEcoRebateInterface = (ReloadEcoRebate)args.getParcelable("reloadEcoRebateInterface");
        }
        TextView closebtn = (TextView)(view.findViewById(R.id.close_eco_rebate));
        closebtn.setOnClickListener(this);
        TextView instantRebate = (TextView)(view.findViewById(R.id.instant_rebate_see_details));
        instantRebate.setOnClickListener(this);
        TextView termsCondtn = (TextView)(view.findViewById(R.id.eco_rebate_terms_cond));
        termsCondtn.setOnClickListener(this);
        // Must run after ecoRebate is read above, because its first branch tests that field.
        addMailRebatesView(view);
        return view;
    }
    /**
     * Fills either the rebate content or the not-found message. When the rebate exists but has no
     * response or program set, it only hides the not-found container.
     */
    private void addMailRebatesView(View view){
        LinearLayout mailRebates  = (LinearLayout) view.findViewById(R.id.mail_rebate_inner_layout);
        if(ecoRebate!=null){
            ecoRebateNotFoundConatiner.setVisibility(View.GONE);
            if(ecoRebate.getRebateResponse()!=null && ecoRebate.getRebateResponse().getPgmSet()!=null) {


                if(ecoRebate.getRebateResponse().getPgmSet()!=null && ecoRebate.getRebateResponse().getPgmSet().size()>0){
                    ArrayList<PGMSet > pgmSetList =(ArrayList<PGMSet >) ecoRebate.getRebateResponse().getPgmSet();
                    if(pgmSetList!=null && pgmSetList.size()>0){
                        TextView instantHeaderTxt = (TextView)view.findViewById(R.id.instant_rebate_header_txt);
                        // The instant header is set only when the first program set's grand total
                        // carries a maximum amount.
                        if(pgmSetList.get(0).getGrandTtl().getMaxAmt()!=null){
                            String instantVal = String.valueOf(instantRebateVal);
                            instantHeaderTxt.setText( getRupeeFormatSpanText("Instant rebate:",Util.currencyDecimalFormat(instantVal),"today"));
                        }
                    }
                }
                if(ecoRebate.getRebatePGMResponse()!=null && ecoRebate.getRebatePGMResponse().size()>0) {
                    ArrayList<RebatePGMResponse> rebatePGMResponseList = (ArrayList<RebatePGMResponse>) ecoRebate.getRebatePGMResponse();
                    if (rebatePGMResponseList != null && rebatePGMResponseList.size() > 0) {
                        if(rebatePGMResponseList.get(0).getName()!=null){
                            // Keeps the first program's name for the email text; later programs do
                            // not overwrite it.
                            shortname = rebatePGMResponseList.get(0).getName();
                        }
                        if(ecoRebate.getRebateResponse().getPgmSet()!=null && ecoRebate.getRebateResponse().getPgmSet().size()>0){

                            ArrayList<PGMSet > pgmSetList =(ArrayList<PGMSet >) ecoRebate.getRebateResponse().getPgmSet();
                            TextView mailInrebateTitle = (TextView)view.findViewById(R.id.mail_rebate_title_txt);
                            if(pgmSetList.get(0).getGrandTtl().getMaxAmt()!=null){
                                mailRebateVal = pgmSetList.get(0).getGrandTtl().getMaxAmt();
                                // Normalises the amount, for example "" becomes "$0.0", "150"
                                // becomes "$150", and "$150" stays as it is.
                                if(TextUtils.isEmpty(mailRebateVal))
                                {
                                    mailRebateVal = "$0.0";
                                }
                                String mailRebateText = mailRebateVal;
                                if(!mailRebateText.contains("$"))
                                {
                                    mailRebateText = "$" + mailRebateText;
                                }
                                // With an empty third part the text ends in a space, for example
                                // title + " $150 ", and only "$150" is coloured red.
                                mailInrebateTitle.setText(getRupeeFormatSpanText(getActivity().getString(R.string.mailin_rebate_title), mailRebateText,""));
                            }

                        }

                    }
                    // This default is shown only if a maximum amount is found below; otherwise the
                    // save-up-to view keeps its layout text.
                    String saveupTxt = "$0.0";
                    TextView saveUptoTxt = (TextView)view.findViewById(R.id.eco_rebate_save_upto_txt);
                    if(ecoRebate.getRebateResponse().getPgmSet()!=null && ecoRebate.getRebateResponse().getPgmSet().size()>0){

                        ArrayList<PGMSet > pgmSetList =(ArrayList<PGMSet >) ecoRebate.getRebateResponse().getPgmSet();
                        if(pgmSetList.get(0).getGrandTtl().getMaxAmt()!=null){
                            saveupTxt = pgmSetList.get(0).getGrandTtl().getMaxAmt();
                            if(TextUtils.isEmpty(saveupTxt))
                            {
                                saveupTxt = "$0.0";
                            }
                            if(!saveupTxt.contains("$"))
                            {
                                saveupTxt = "$" + saveupTxt;
                            }
                            String stringTitle = getActivity().getString(R.string.save_upto_zipcode);
                            // The save_upto_zipcode resource is a format string taking the amount;
                            // getZipCodeSpanText then appends the current zip code as a tappable
                            // span.
                            String saveuptozip = String.format(stringTitle, saveupTxt);
                            saveUptoTxt.setText( getZipCodeSpanText(saveuptozip, Util.getZipCode(getContext()),""));
                            // ClickableSpan taps reach the span only when the TextView has a
                            // LinkMovementMethod.
                            saveUptoTxt.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                    }
                    if(ecoRebate.getRebatePGMResponse()!=null && ecoRebate.getRebatePGMResponse().size()>0) {
                        rebatePGMResponseList = (ArrayList<RebatePGMResponse>) ecoRebate.getRebatePGMResponse();
                        if (rebatePGMResponseList != null && rebatePGMResponseList.size() > 0) {
                            for(RebatePGMResponse list: rebatePGMResponseList) {
                                // Inflated without a parent, so the row is attached only by the
                                // addView call at the end of the loop.
                                View child = ((LayoutInflater) getActivity().getSystemService(
                                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ecorebate_mail_inner_layout, null);

                                TextView rebateVal = (TextView)child.findViewById(R.id.rebate_value);
                                // Each row field is hidden when its data is empty, so a program
                                // with no amount label shows no value line.
                                if(list.getAmtLabel()!=null && list.getAmtLabel().length()!=0) {
                                    rebateVal.setText(String.format(getActivity().getString(R.string.rebate_val),""+(list.getAmtLabel())));
                                }else{
                                    rebateVal.setVisibility(View.GONE);
                                }
                                TextView rebateProgram = (TextView)child.findViewById(R.id.rebate_program);
                                if(list.getName()!=null && list.getName().length()!=0) {
                                    rebateProgram.setText(String.format(getActivity().getString(R.string.rebate_program),""+(list.getName())));
                                }else{
                                    rebateProgram.setVisibility(View.GONE);
                                }


                                TextView rebateDuration = (TextView)child.findViewById(R.id.rebate_duration);
                                // When purchase dates are absent the duration view is left as
                                // inflated; it is hidden only when the dates object exists but a
                                // date is blank.
                                if(list.getPurchaseDts()!=null) {
                                    String start = list.getPurchaseDts().getStart();
                                    String end = list.getPurchaseDts().getEnd();
                                    if(start!=null && end!=null && start.length()!=0 && end.length()!=0) {
                                        // Start "1/1" and end "2/1" yield "1/1 and 2/1", filled
                                        // into the rebate_purchase_between format.
                                        rebateDuration.setText(getActivity().getString(R.string.rebate_purchase_between,""+start + " and " + end));
                                    }else{
                                        rebateDuration.setVisibility(View.GONE);
                                    }
                                }
                                TextView rebateClaim = (TextView)child.findViewById(R.id.rebate_claimBy);
                                String claimBy = list.getClaimBy();
                                if(claimBy !=null && claimBy.length()!=0) {
                                    rebateClaim.setText(getActivity().getString(R.string.rebate_claim_by,""+claimBy));
                                }else{
                                    rebateClaim.setVisibility(View.GONE);
                                }
                                TextView rebateForm = (TextView)child.findViewById(R.id.rebate_email_this_form);
                                  // Every row shares the listener; the row's own program rides
                                  // in its tag.
                                  rebateForm.setTag(list);
                                  rebateForm.setOnClickListener(mailThisClickListener);
                                  mailRebates.addView(child);
                            }
                        }
                    }

                }
            }
        }else{
            // No rebate object: hide the rebate content and offer a different location through the
            // clickable zip code.
            ecoRebateContainer.setVisibility(View.GONE);
            TextView rebateNotFound = (TextView)(view.findViewById(R.id.rebate_not_found_txt));
            String stringTitle = getActivity().getString(R.string.sorry_no_rebate_found);
            String stringTitle2 = getActivity().getString(R.string.please_try_diff_loc);
            // The message reads sorry-text, zip code, then try-another-location text, with only
            // the zip part clickable.
            rebateNotFound.setText(getZipCodeSpanText(stringTitle,Util.getZipCode(getContext()),stringTitle2));
            rebateNotFound.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Handles the three views registered in onCreateView; row links use MailThisClickListener
     * instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_eco_rebate:
                dismiss();
                break;
            case R.id.instant_rebate_see_details:
                FragmentManager fragmentmanager = getActivity().getSupportFragmentManager();
                // Passes this fragment's instantRebateVal field to the details dialog.
                InstantRebateDetailDialog instantRebateDetailDialog = InstantRebateDetailDialog.newInstance(instantRebateVal);
                instantRebateDetailDialog.show(fragmentmanager, InstantRebateDetailDialog.class.getName());
                break;

            case R.id.eco_rebate_terms_cond:
                // The terms URL comes from a string resource and opens in whatever app handles
                // ACTION_VIEW.
                String url = getString(R.string.eco_rebate_terms_and_cond_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;

        }
    }


    /**
     * Shared by all rows. Works only on views whose tag was set to a RebatePGMResponse, as
     * addMailRebatesView does for each row's form link.
     */
    class MailThisClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The tapped row's program, set as the row's tag.
            RebatePGMResponse rebate = (RebatePGMResponse) view.getTag();
            // Nothing happens when the program has no URL or no home link.
            if(rebate.getUrl()!=null && rebate.getUrl().getHome()!=null){
                String urlVal= rebate.getUrl().getHome();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(urlVal));
                startActivity(i);

            }
        }
    }

    /**
     * Joins the three parts with spaces and colours the middle part red.
     *
     * @return SpannableString
     */
    private SpannableString getRupeeFormatSpanText(String subTextFirst, String subTextSecond, String subTextThird) {
        // The red span is placed with indexOf, so it covers the first occurrence of the middle
        // text; e.g. "Title" plus "$150" gives "Title $150 " with the span over 6..10.
        String finalText = subTextFirst +" "+ subTextSecond + " "+subTextThird ;
        SpannableString spannableString = new SpannableString(finalText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red_brivatia));
        spannableString.setSpan(foregroundColorSpan, finalText.indexOf(subTextSecond), finalText.indexOf(subTextSecond)
                + subTextSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Joins the parts with spaces and makes the zip code tappable, located by its first
     * occurrence; e.g. "Sorry" and "12345" put the span over 6..11.
     */
    private SpannableString getZipCodeSpanText(String subTextFirst, String zipCode, String subTextThird) {
        String finalText = subTextFirst +" "+ zipCode + " "+subTextThird ;
        SpannableString spannableString = new SpannableString(finalText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Let the user change the zip code
                ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(Util.getZipCode(getContext()), EcoRebateDialogFragment.this);
                zipCodeDialogFragment.show(getFragmentManager(), "zipCode");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Styles the link without an underline, in blue, using a semibold font loaded from
                // assets each time the draw state is updated.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.blue_sears));
                ds.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
            }
        };

        spannableString.setSpan(clickableSpan, finalText.indexOf(zipCode), finalText.indexOf(zipCode) + zipCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Nothing needs to happen when the zip dialog opens.
     */
    @Override
    public void onZipCodeDialogShown() {

    }

    @Override
    public void onZipCodeChanged() {
        // A zip change delegates to the callback from the arguments, which stays null if none was
        // supplied.
        reloadEcoRebateInterface.reloadRebates();
    }
    /**
     * Extends Parcelable so newInstance can store the callback in the arguments Bundle.
     */
    public interface ReloadEcoRebate extends Parcelable{
        public void reloadRebates();
    }

    /**
     * Builds a plain-text email listing each program. It reads mailRebateVal and shortname, so it
     * depends on addMailRebatesView having set them.
     */
    private void frameEmailContent(List<RebatePGMResponse> rebatePGMResponseList) {

        if (rebatePGMResponseList != null && rebatePGMResponseList.size() > 0) {
            String subject = mailRebateVal + " off in rebate" + " - " + "Rediscover Sears";
            StringBuilder bodyText = new StringBuilder("Thanks for shopping with us!");
            bodyText.append("\n\n Below are the rebates available for " + shortname);
            bodyText.append("\n\n you can mail in your rebate forms after completing your purchase.");
            bodyText.append("Copy and paste the URLs below into your browser to access the forms on the utility company's website.");
            bodyText.append("\n\n Get up to " + mailRebateVal + " in Mail-in Rebates");
            for (RebatePGMResponse rebatePGMResponse : rebatePGMResponseList) {
                bodyText.append("\n\nRebate value :" + rebatePGMResponse.getAmtLabel());
                bodyText.append("\n Program: " + rebatePGMResponse.getName());
                    // Purchase dates and claim-by are written only for programs whose claim-by is
                    // present.
                    if (rebatePGMResponse.getClaimBy() != null) {
                        bodyText.append("\n Purchase Between: " + rebatePGMResponse.getPurchaseDts().getStart() + "and" + rebatePGMResponse.getPurchaseDts().getEnd());
                        bodyText.append("\n ClaimBy: " + rebatePGMResponse.getClaimBy());
                    }
                bodyText.append("\n\n Copy and paste URL into your browser to open the form");
                bodyText.append("\n" + rebatePGMResponse.getUrl().getClaimForm());
            }
            bodyText.append("\n\n Powered by EcoRebates");
            bodyText.append("\n Rebates may vary by location");
            bodyText.append("\n see " + getString(R.string.eco_rebate_terms_and_cond_url));
            bodyText.append("\n\n Customers are subject to the terms and conditions of the utility program, ");
            bodyText.append("which may include request to inspect or verify product installation. ");
            bodyText.append("For full guidelines, please visit the utility's website.");
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{""});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText.toString());
            // Lets the user pick the sending app through a chooser instead of launching one
            // directly.
            startActivity(Intent.createChooser(emailIntent, ""));

        }
    }
}
