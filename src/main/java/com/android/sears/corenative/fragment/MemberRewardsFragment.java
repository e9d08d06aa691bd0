/*
 * Builds the member rewards screen as a fragment. onCreateView inflates the layout and, for a
 * logged-in member, fills the points, surprise points, tier, ID and associate sections from values
 * already stored in default SharedPreferences. It also starts several AsyncTasks whose
 * onPostExecute callbacks update the same views later: profile lookup, associate discount lookup
 * and submission, MAX details, club upgrade, verification resend, and store-wide and pharmacy
 * messages. Views those callbacks need are kept in fields or captured as final locals. The host
 * activity is cast to MenuDrawerActivity or BaseActivity throughout, so the fragment only works
 * inside such an activity.
 */
package com.android.sears.corenative.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.profile.AssociateInfoModal;
import com.android.sears.corenative.modals.profile.MemberAssociateDiscountModal;
import com.android.sears.corenative.modals.profile.SywMaxModel;
import com.android.sears.corenative.modals.profile.lookup.Affinity;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.tasks.sal.profile.MemberAssociateDiscountTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.SywMaxTask;
import com.android.sears.corenative.tasks.sal.profile.UpgradeCraftmanMemberTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyEmailTask;
import com.android.sears.corenative.tasks.tec.SurprisePtsTellurideTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.sears.android.enterprisepattern.TextViews.EnterpriseTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Lifecycle order: onCreate records the host and the back-stack tag, onCreateView builds and wires
 * every view and starts the network tasks, and onDestroy removes the tag again. Many fields are
 * assigned only in onCreateView, so every listener and task callback that reads them assumes the
 * view has already been created.
 */
public class MemberRewardsFragment extends Fragment {

    /**
     * Host activity cached in onCreate. Later code uses it as the Context for preferences, strings
     * and colors, and casts it to MenuDrawerActivity or BaseActivity to reach navigation, the web
     * view and the progress bar.
     */
    private Context mBaseactivity;
    private TextView invalidNumber;
    private LinearLayout discountId;
    private Button feeback_submit_btn;
    /**
     * Associate discount number entry. Its length controls the submit button's opacity and whether
     * a submission is sent. getMemberAssociateInfo may prefill it from the server.
     */
    private EditText member_discount_number;
    View craftsmanJoinDivider;
    View craftsmanJoinLayout;
    Button joinCraftsmanBtn;
    EnterpriseTextView craftsmanDescriptionTextView;
    private String userName;
    private String memberID;
    private String pin;
    private String memberSinceDate;
    /**
     * Whole-point balance, set only in onCreateView's no-points branch. It is written through
     * this.availablePoints because a local String of the same name shadows the field there.
     */
    int availablePoints = 0;
    /**
     * Tier labels handed to HorizontalAdapter. The adapter looks up stored tier names in this list
     * by exact uppercase match, so the spelling and order here matter.
     */
    private List<String> data;
    HorizontalAdapter horizontalAdapter;
    /**
     * Becomes true when the profile lookup finds the club affiliation or the upgrade task returns
     * 200. No shown code sets it back to false. It decides whether the club link runs a search or
     * toggles the join area.
     */
    private boolean isCraftsmanMember;
    /**
     * Written by memberLookUp's callback and passed to loadSignUpModule. It is true only for a
     * member who fails the verified-or-early-joiner check and whose status is "P".
     */
    private boolean showMemberSignupModule = false;
    /**
     * Loaded in onCreateView. hideUnhideCraftmanArea and updateCraftmanAffilation play them when
     * the join layout expands or collapses.
     */
    private Animation animShow, animHide;
    private RelativeLayout accordion_rl;
    private LinearLayout lost_ll;
    private LinearLayout rlAccordion;
    private TextView lostOrStolenTv;
    private View accDividerView;
    Button redeemButton;
    private TextView assocaiteDiscount;
    EnterpriseTextView maxMember;
    EnterpriseTextView showCraftmanLink;
    /**
     * Accordion body inflated by getDropDownView. It is kept in this field after being handed to
     * the accordion.
     */
    private View instoreModeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is cached before onCreateView runs, so every later method shares this one
        // reference as its Context.
        mBaseactivity = getActivity();
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MEMBER_REWARDS_PAGE, OmnitureConstants.OMN_MEMBER_REWARDS_CHANNEL);
        // Pushes this screen's tag onto NavigationHelper's record. onDestroy pops the same tag, so
        // the two calls must stay paired.
        NavigationHelper.addbackStackRecord(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen and hides the host's app message. The cast fails if
        // the host is not a MenuDrawerActivity.
        super.onResume();
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.member_rewards_layout, container, false);
        RecyclerView horizontal_recycler_view = (RecyclerView) rootView.findViewById(R.id.horizontal_recycler_view);
        // The five tier labels fill a horizontal RecyclerView. HorizontalAdapter sizes each item
        // to one fifth of the RecyclerView's measured width, so all tiers fit side by side.
        data = memberStatusDataList();
        horizontalAdapter = new HorizontalAdapter(data, mBaseactivity);
        horizontal_recycler_view.setLayoutManager(new LinearLayoutManager(mBaseactivity, LinearLayoutManager.HORIZONTAL, false));
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        final EnterpriseTextView shopYourWayTitle = (EnterpriseTextView) rootView.findViewById(R.id.shopyour_way_title);
        final EnterpriseTextView welcomeMessageText = (EnterpriseTextView) rootView.findViewById(R.id.welcomemessage);
        EnterpriseTextView offerDetailsLink = (EnterpriseTextView) rootView.findViewById(R.id.offer_details_link);
        EnterpriseTextView associateText = (EnterpriseTextView) rootView.findViewById(R.id.assosicate_text);
        EnterpriseTextView memberMaxDetails = (EnterpriseTextView) rootView.findViewById(R.id.member_max_details);
        showCraftmanLink = (EnterpriseTextView) rootView.findViewById(R.id.craftsman_club_join);
        joinCraftsmanBtn = (Button) rootView.findViewById(R.id.join_craftsman_btn);
        craftsmanJoinDivider = rootView.findViewById(R.id.craftsman_join_divider);
        craftsmanDescriptionTextView = (EnterpriseTextView) rootView.findViewById(R.id.craftsman_club_description_text);
        craftsmanJoinLayout = rootView.findViewById(R.id.join_craftsman_layout);
        LinearLayout assosicateDetails = (LinearLayout) rootView.findViewById(R.id.assosicate_details);
        EnterpriseTextView spendNextTier = (EnterpriseTextView) rootView.findViewById(R.id.spend_next_tier);
        ImageView memberCouponsImage = (ImageView) rootView.findViewById(R.id.member_coupons_image);
        EnterpriseTextView membershipDetailsText = (EnterpriseTextView) rootView.findViewById(R.id.membership_details_text);
        TextView redeemPoints = (TextView) rootView.findViewById(R.id.redeem_points);
        EnterpriseTextView memberIdText = (EnterpriseTextView) rootView.findViewById(R.id.member_id);
        EnterpriseTextView memberPinText = (EnterpriseTextView) rootView.findViewById(R.id.member_pin);
        EnterpriseTextView memberSinceText = (EnterpriseTextView) rootView.findViewById(R.id.member_since_date);
        maxMember = (EnterpriseTextView) rootView.findViewById(R.id.member_max);
        LinearLayout welcomeMessageLayout = (LinearLayout) rootView.findViewById(R.id.welcome_message_layout);
        TextView welcomeMessage = (TextView) rootView.findViewById(R.id.welcome_message);

        final TextView textHeader = (TextView) rootView.findViewById(R.id.text_header);
        TextView textPoints = (TextView) rootView.findViewById(R.id.text_points);
        TextView getBackLaterText = (TextView) rootView.findViewById(R.id.get_back_later_text);

        LinearLayout newPointsLayout = (LinearLayout) rootView.findViewById(R.id.new_points_layout);

        RelativeLayout pointsHistoryLayout = (RelativeLayout) rootView.findViewById(R.id.member_benefits);
        TextView membershipDetails = (TextView) rootView.findViewById(R.id.membership_details);
        TextView pointsAvailable = (TextView) rootView.findViewById(R.id.points_available);
        final TextView pointsAvailableText = (TextView) rootView.findViewById(R.id.points_available_text);
        TextView pointsExpiringDate = (TextView) rootView.findViewById(R.id.points_expiring_date);
        TextView points_avialable_decimal = (TextView) rootView.findViewById(R.id.points_avialable_decimal);

        final LinearLayout freeCashPointsLayout = (LinearLayout) rootView.findViewById(R.id.free_cash_points_layout);
        TextView freecash_text_header = (TextView) rootView.findViewById(R.id.freecash_text_header);
        TextView freecash_points_available_text = (TextView) rootView.findViewById(R.id.freecash_points_available_text);
        TextView freecash_no_points_text = (TextView) rootView.findViewById(R.id.freecash_no_points_text);
        TextView freecash_see_details = (TextView) rootView.findViewById(R.id.free_cash_see_details);

        final LinearLayout pointsLayout = (LinearLayout) rootView.findViewById(R.id.points_layout);

        final LinearLayout shopYourWaySignUp = (LinearLayout) rootView.findViewById(R.id.resend_verification_module);
        final TextView emailTextView = (TextView) rootView.findViewById(R.id.email_text);
        final TextView emailDescriptionTextView = (TextView) rootView.findViewById(R.id.verify_email_text);
        final LinearLayout verification_email_module = (LinearLayout) rootView.findViewById(R.id.verification_email_module);
        final TextView resend_verification_email = (TextView) rootView.findViewById(R.id.resend_verification_email);
        final TextView verification_sent_text = (TextView) rootView.findViewById(R.id.verification_sent_text);
        final TextView resend_verification_message = (TextView) rootView.findViewById(R.id.resend_verification_message);
        final TextView modalClose = (TextView) rootView.findViewById(R.id.modal_close);
        final TextView pharmacyHeader = (TextView) rootView.findViewById(R.id.pharmacy_header);
        final TextView pharmacyText = (TextView) rootView.findViewById(R.id.pharmacy_text);
        final TextView storeWideHeader = (TextView) rootView.findViewById(R.id.store_wide_header);
        final TextView storeWideText = (TextView) rootView.findViewById(R.id.store_wide_text);
        final LinearLayout storeWideLayout = (LinearLayout) rootView.findViewById(R.id.store_wide_layout);
        final LinearLayout pharmacyLayout = (LinearLayout) rootView.findViewById(R.id.pharmacy_layout);
        final TextView pharmacyLink = (TextView) rootView.findViewById(R.id.pharmacy_action_url);
        final TextView storewideLink = (TextView) rootView.findViewById(R.id.storewide_action_url);
        final View storeWideView = rootView.findViewById(R.id.store_wide_view);
        final View pharmacyView = rootView.findViewById(R.id.pharmacy_view);


        // The confirmation module starts hidden. Only a successful resend in sendVerificationEmail
        // or sendVerificationMessage shows it.
        verification_email_module.setVisibility(View.GONE);

        // load the animation
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        // Both animations must be loaded before any listener that calls hideUnhideCraftmanArea or
        // updateCraftmanAffilation can run.
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);

        redeemButton = (Button) rootView.findViewById(R.id.redeem_button);
        lostOrStolenTv = (TextView) rootView.findViewById(R.id.lost_or_stolen_tv);
        lost_ll = (LinearLayout) rootView.findViewById(R.id.lost_ll);
        // The lost-or-stolen area starts hidden. MemberRewardsAccordion shows it when opened and
        // hides it when closed.
        lost_ll.setVisibility(View.GONE);
        accDividerView = rootView.findViewById(R.id.accDivider);

        member_discount_number = (EditText) rootView.findViewById(R.id.info_edit_email);

        feeback_submit_btn = (Button)rootView.findViewById(R.id.feeback_submit_btn);

        invalidNumber = (TextView)rootView.findViewById(R.id.invalid_number);

        assocaiteDiscount = (TextView)rootView.findViewById(R.id.associateDiscount);

        discountId = (LinearLayout)rootView.findViewById(R.id.discount_id);

        rlAccordion = (LinearLayout) rootView.findViewById(R.id.rl_accordion);

        // Only onTextChanged does work. It reads the field's full current text rather than the
        // changed range, so pasting and prefilling are handled the same way as typing.
        member_discount_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // More than 10 characters counts as a possible number. At 11 characters the button
                // is fully opaque. At 10 or fewer it is dimmed to half and any earlier error is
                // cleared, so the error vanishes as soon as the user edits below the threshold.
                if(member_discount_number.getText().toString().length()>10){
                    feeback_submit_btn.setAlpha(1.0f);
                }
                else{
                    feeback_submit_btn.setAlpha(0.5F);
                    if(invalidNumber != null)
                        invalidNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button stays clickable while dimmed, so this listener repeats the watcher's length
        // threshold before sending anything.
        feeback_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing. Input of 11 or more characters is sent to
                // getMemberAssociateDiscountNumber. Input of 1 to 10 characters shows the inline
                // error without making a network call.
                if(!member_discount_number.getText().toString().isEmpty()) {
                    if (member_discount_number.getText().toString().length() > 10) {
                        String discount_number = String.valueOf(member_discount_number.getText());
                        getMemberAssociateDiscountNumber(discount_number);
                    } else {
                        invalidNumber.setVisibility(View.VISIBLE);
                        invalidNumber.setText("invalid number");
                    }
                }
            }

        });
        // Both lookups run only for a logged-in member. Their callbacks fill the verification
        // banner, the club state and the discount field when the responses arrive, which can be
        // after this method has returned the view.
        if(IRPSessionUtils.isMemberLoggedIn()) {
            memberLookUp(shopYourWaySignUp, emailTextView, emailDescriptionTextView);
            getMemberAssociateInfo();
        }

        // Close hides both the sign-up prompt and any confirmation already shown.
        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verification_email_module.setVisibility(View.GONE);
                shopYourWaySignUp.setVisibility(View.GONE);
            }
        });
        // Choosing email hides the message option and the description text. sendVerificationEmail
        // then swaps the prompt for the confirmation on success.
        resend_verification_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
                resend_verification_message.setVisibility(View.GONE);
                emailDescriptionTextView.setVisibility(View.GONE);
                sendVerificationEmail(verification_email_module, shopYourWaySignUp, emailTextView, resend_verification_email, verification_sent_text);
            }
        });
        // Mirrors the email option: it hides the email option and the description, then calls
        // sendVerificationMessage. That method receives this message view through its parameter
        // named resend_verification_email.
        resend_verification_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
                resend_verification_email.setVisibility(View.GONE);
                emailDescriptionTextView.setVisibility(View.GONE);
                sendVerificationMessage(verification_email_module, shopYourWaySignUp, emailTextView, resend_verification_message, verification_sent_text);
            }
        });
        // The welcome and associate sections start hidden. The logged-in block below may show the
        // associate views again.
        welcomeMessageLayout.setVisibility(View.GONE);
        welcomeMessage.setVisibility(View.GONE);
        associateText.setVisibility(View.GONE);
        assosicateDetails.setVisibility(View.GONE);
        shopYourWayTitle.setText(mBaseactivity.getString(R.string.shop_your_way_title));
        membershipDetailsText.setText(mBaseactivity.getString(R.string.membership_text));
        // The points help link opens NativeDialogFragment with "LearnMore" as both its argument
        // and its fragment tag, and records an analytics click.
        redeemPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeDialogFragment nativeDialogFragment = new NativeDialogFragment(mBaseactivity, "LearnMore");
                nativeDialogFragment.show(getActivity().getSupportFragmentManager(), "LearnMore");
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_CALCUATE_POINTS);
            }
        });
        // A one-element array lets the redeem listener created below read the dollar value
        // computed after the array is declared. A plain local would have to be effectively final
        // to be captured.
        final float[] points = {0};
        // Everything in this block reads values stored earlier in default SharedPreferences.
        // Missing strings default to empty and the API status flag defaults to true.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
            userName = preferences.getString("FIRST_NAME", "");
            String lastName = preferences.getString("LAST_NAME", "");
            memberID = preferences.getString("SYWR_NUMBER", "");
            pin = preferences.getString("pin", "");
            memberSinceDate = preferences.getString("membersincedate", "");
            String pointbalance = preferences.getString("points", "");
            String availabledollars = preferences.getString("availableDollars", "");
            final String availablePoints = preferences.getString("availablePoints", "");
            String availablepointsdecimal = preferences.getString("availablePointsDecimal", "");
            String pointswillExpire = preferences.getString("pointsToExpire", "");
            String pointsexpiredate = preferences.getString("pointsExpiration", "");
            String surprisePoints = preferences.getString("surpisePoints", "");
            String surprisepointscount = preferences.getString("surpirsePointsCount", "");
            String SpendNextTier = preferences.getString("Spend Next Tier Level", "");
            // When this flag is stored as false, the points area shows the error state. True,
            // which is also the default, lets the normal points or no-points display run.
            Boolean apiFailureStatus = preferences.getBoolean("apiErrorStatus", true);
            String isAssociate = preferences.getString("shc associate", "");
            String VIP_tier=preferences.getString("viptier","");

            // The dollar value takes priority. Only when none is stored are points converted at
            // 1000 per dollar, so "2500" becomes 2.5. With neither value stored, the result stays
            // 0.
            if (!TextUtils.isEmpty(availabledollars)) {
                points[0] = Float.valueOf(availabledollars);
            } else if (!TextUtils.isEmpty(availablePoints)) {
                // 1000 points make one dollar
                points[0] = Float.valueOf(availablePoints) / 1000.0F;

            }

            // At least one cent shows the redeem button and logs the balance; for example, 0.005
            // hides it. The listener passes the dollar value, not the points, to
            // redeemButtonClick.
            if (points[0] >= 0.01) {
                String pointdata = "HP > Shop Eligible Items > " + availablePoints + " > " + availabledollars;
                OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MEMBER_REWARDS_PAGE, OmnitureConstants.OMN_MEMBER_REWARDS_PAGE, true, points[0], pointdata);
                redeemButton.setClickable(true);
                redeemButton.setVisibility(View.VISIBLE);
                redeemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redeemButtonClick(points[0]);
                    }
                });
            } else {
                redeemButton.setVisibility(View.GONE);
            }

            membershipDetails.setText(mBaseactivity.getResources().getString(R.string.points_history));

            // Points history opens in the host's web view at the route from FetchRoute, and the
            // click is logged.
            pointsHistoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MenuDrawerActivity) mBaseactivity).loadWebView(FetchRoute.getPointsHistory());
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_VIEW_POINTS_HISTORY);
                }
            });

            // The stored point balance chooses between the points display and the no-points
            // message. An empty string leaves it at 0 and so selects the no-points branch.
            float pointValue = 0;
            if (!TextUtils.isEmpty(pointbalance)) {
                pointValue = Float.parseFloat(pointbalance);
            }
            getBackLaterText.setVisibility(View.GONE);


            // Error state: replaces the header and text, asks the user to come back later and
            // hides the points figures. Both branches below require the flag to be true, so they
            // are skipped.
            if (!apiFailureStatus) {
                textHeader.setText(mBaseactivity.getString(R.string.points_error));
                textPoints.setVisibility(View.VISIBLE);
                textPoints.setText(mBaseactivity.getString(R.string.points_api_failure_error));
                getBackLaterText.setVisibility(View.VISIBLE);
                getBackLaterText.setText("Please check back later.");
                pointsLayout.setVisibility(View.GONE);
            }


            // With a positive balance, the decimal part is hidden once dollars exceed 1000.99. For
            // example, "1500" shows only the whole figure, while "12" keeps its decimals beside
            // it.
            if (pointValue > 0 && apiFailureStatus) {
                if (!TextUtils.isEmpty(availabledollars)) {
                    if ((Double.valueOf(Double.parseDouble(availabledollars))) > 1000.99) {
                        points_avialable_decimal.setVisibility(View.GONE);
                    } else {
                        points_avialable_decimal.setVisibility(View.VISIBLE);
                    }
                }
                pointsLayout.setVisibility(View.VISIBLE);
                textHeader.setText(mBaseactivity.getString(R.string.points_header));
                // The dollar figure and its decimal part are shown exactly as stored. No rounding
                // or formatting is done here.
                pointsAvailable.setText(availabledollars);
                points_avialable_decimal.setText(availablepointsdecimal);
                pointsAvailableText.setText(mBaseactivity.getResources().getString(R.string.points_text_available));
            } else if (apiFailureStatus) {
                if (!TextUtils.isEmpty(availablePoints)) {
                    this.availablePoints = Integer.parseInt(availablePoints);
                }

                textHeader.setText(mBaseactivity.getString(R.string.no_points_header));
                textPoints.setVisibility(View.VISIBLE);
                String text = getActivity().getString(R.string.earn_points_description);
                Spannable spannable = new SpannableString(text);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                int cashBackStart = text.indexOf("CASHBACK");
                int cashBackEnd = cashBackStart + 8;
                spannable.setSpan(bold, cashBackStart, cashBackEnd, 0);
                textPoints.setText(spannable);

                pointsLayout.setVisibility(View.GONE);
            }

            // The expiry date is written only when an amount to expire is stored. Otherwise the
            // view keeps its layout text.
            if (pointswillExpire != null && !pointswillExpire.isEmpty()) {

                pointsExpiringDate.setText(pointsexpiredate);

            }
            // Three cases. A non-zero count shows the stored count text with "FREECASH" in bold (8
            // characters) plus a details link. "0" shows the no-points text with the same word in
            // bold and no link. An empty value leaves the area as the layout defines it.
            if (!TextUtils.isEmpty(surprisePoints) && !surprisePoints.equals("0")) {

                String text = surprisepointscount;

                Spannable spannable = new SpannableString(text);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                int cashBackStart = text.indexOf("FREECASH");
                int cashBackEnd = cashBackStart + 8;
                spannable.setSpan(bold, cashBackStart, cashBackEnd, 0);

                rootView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.GONE);
                freeCashPointsLayout.setVisibility(View.VISIBLE);
                freecash_text_header.setText(mBaseactivity.getResources().getString(R.string.free_cash_header));
                freecash_points_available_text.setText(spannable);
                freecash_no_points_text.setVisibility(View.GONE);
                freecash_points_available_text.setVisibility(View.VISIBLE);
                freecash_see_details.setText(mBaseactivity.getResources().getString(R.string.see_details));

                // The details link hands off to the host's surprise points screen. The cast
                // requires a BaseActivity host.
                freecash_see_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) mBaseactivity).showSurprisePointsLandingFragment();

                    }
                });
            } else if (!TextUtils.isEmpty(surprisePoints) && surprisePoints.equals("0")) {

                String text = mBaseactivity.getString(R.string.freecash_no_point_text1);
                Spannable spannable = new SpannableString(text);
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                int cashBackStart = text.indexOf("FREECASH");
                int cashBackEnd = cashBackStart + 8;
                spannable.setSpan(bold, cashBackStart, cashBackEnd, 0);

                freeCashPointsLayout.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.VISIBLE);
                freecash_points_available_text.setVisibility(View.GONE);
                freecash_no_points_text.setVisibility(View.VISIBLE);
                freecash_text_header.setText(mBaseactivity.getResources().getString(R.string.free_cash_header));
                freecash_no_points_text.setText(spannable);
                freecash_see_details.setVisibility(View.GONE);
            }

            // The next-tier distance appears only when no VIP tier is stored. A stored "50" reads
            // as being $50 away.
            if(VIP_tier.isEmpty()) {
                spendNextTier.setText("You are $" + SpendNextTier + " away from VIP status");
            }


            // An associate ("Yes" in any case) sees the associate section. A non-associate who is
            // not flagged as retired gets the discount entry and the accordion instead. A retired
            // non-associate gets neither, so the associate views stay hidden from the earlier
            // reset.
            if(isAssociate.equalsIgnoreCase("Yes")){
                associateText.setVisibility(View.VISIBLE);
                assosicateDetails.setVisibility(View.VISIBLE);
            }

            if(!ActivityUtils.retiredEmployee && !isAssociate.equalsIgnoreCase("Yes")){
                associateText.setVisibility(View.GONE);
                assosicateDetails.setVisibility(View.GONE);
                assocaiteDiscount.setVisibility(View.VISIBLE);
                discountId.setVisibility(View.VISIBLE);
                rlAccordion.setVisibility(View.VISIBLE);

            }


            offerDetailsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MenuDrawerActivity) mBaseactivity).loadWebView(FetchRoute.getLinkCard());
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_LINKACARD);
                }
            });

            memberCouponsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MenuDrawerActivity) mBaseactivity).showCouponCenterFragment();
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_MEMBER_COUPONS);
                }
            });

            // The same link either searches or toggles the join area, depending on
            // isCraftsmanMember at click time, so it follows an upgrade made while the screen is
            // open.
            showCraftmanLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleCraftsmanLinkClicked();
                }
            });

            // The join button starts disabled and is enabled only while the terms box is checked.
            joinCraftsmanBtn.setEnabled(false);
            joinCraftsmanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upgradeUserToCraftsmanMember();
                }
            });

            CheckBox cbTerms = ((CheckBox) rootView.findViewById(R.id.join_craftsman_terms_check));
            cbTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    joinCraftsmanBtn.setEnabled(isChecked);
                }
            });

            // Each line is a bold label followed by the stored value. The membership date is
            // reformatted by formateMemberShipDate, which yields an empty string when parsing
            // fails.
            memberIdText.setText(Html.fromHtml("<strong> Member ID: </strong> ") + memberID);
            memberPinText.setText(Html.fromHtml("<strong> PIN: </strong> ") + pin);
            memberSinceText.setText(Html.fromHtml("<strong> Member Since: </strong> ") + formateMemberShipDate(memberSinceDate));
            // Starts the MAX lookup, which fills these two views when its response arrives.
            getSywrMaxDetails(maxMember,memberMaxDetails);
            welcomeMessageText.setText(userName + " " + lastName);
            // Store-wide and pharmacy messages are requested only when the store name matches this
            // literal, ignoring case. Otherwise those layouts stay as inflated.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
                setTIContinuityStatus(pharmacyHeader, pharmacyText, storeWideHeader, storeWideText, storeWideLayout, pharmacyLayout, pharmacyLink, storewideLink, storeWideView, pharmacyView);
            }


        }
        // The help accordion is built for every user, logged in or not. It wraps the inflated
        // drop-down view, starts closed with its toggle visible, and is then added to the
        // placeholder layout.
        accordion_rl = (RelativeLayout) rootView.findViewById(R.id.accordion_relativeLayout);
        MemberRewardsAccordion accMRewards = new MemberRewardsAccordion(getContext(), new SpannableString(""));
        // The accordion's constructor already registers it as its own listener, so this call
        // repeats that registration.
        accMRewards.setAccordianListener(accMRewards);
        accMRewards.insertView(getDropDownView());
        accMRewards.getAccordionView().findViewById(R.id.accToggle).setVisibility(View.VISIBLE);
        accMRewards.showClosePanel();
        accMRewards.getAccordionView().findViewById(R.id.accDivider);

        // The help text carries a ClickableSpan. LinkMovementMethod must be set for the span to
        // receive taps.
        TextView spnTextView= (TextView)accMRewards.getAccordionView().findViewById(R.id.spannable_text);
        spnTextView.setText(getSpnTxt());

        spnTextView.setLinksClickable(true);
        spnTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // ACTION_DIAL opens the dialer with the number filled in but not dialed, so no call
        // permission is needed.
        TextView call_button= (TextView)accMRewards.getAccordionView().findViewById(R.id.call_button);
        call_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18005550100"));
                startActivity(intent);
            }
        });


        accordion_rl.addView(accMRewards.getAccordionView());
        return rootView;
    }


    /**
     * Returns the help address as text with one ClickableSpan over its whole length.
     * positionTermsLabel is 0 because the searched string equals the builder's content, and 15 is
     * that content's length, so changing the literal requires changing both values.
     */
    public SpannableStringBuilder getSpnTxt(){
        SpannableStringBuilder builder = new SpannableStringBuilder("www.faq.example");

        String stringTermsLabel = builder.toString();
        int positionTermsLabel = stringTermsLabel.indexOf("www.faq.example");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The click builds the address with an explicit http scheme and fires ACTION_VIEW,
                // letting the system choose an app to open it.
                String url = "www.faq.example";
                Uri storedData = Uri.parse(url);
                url = "http://www.faq.example";
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(viewIntent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTextSize(Util.dpToPixelUnit(mBaseactivity, 12));
                ds.setColor(ContextCompat.getColor(mBaseactivity, R.color.oxford_blue));
                ds.setTypeface(Typeface.createFromAsset(mBaseactivity.getAssets(),"fonts/OpenSans-Regular.ttf"));

            }
        }, positionTermsLabel, positionTermsLabel + 15, 0);

        return builder;
    }
    /**
     * Inflates the drop-down view shown inside the accordion.
     * @return: the inflated drop-down layout
     */
    private View getDropDownView() {
        // Inflated with a null parent, so no parent layout params are applied to the root until
        // the accordion adds the view elsewhere.
        LayoutInflater inflaterIrp = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        instoreModeView = inflaterIrp.inflate(R.layout.member_associate_accordion_view, null);
        return instoreModeView;
    }


    /**
     * Builds a free-shipping search URL whose price filter is based on the member's dollar value,
     * extracts the search term from it, and opens the host's search results.
     */
    private void redeemButtonClick(float availablePoints) {

        // Disables further taps before navigating and raises the shared isShopEligibleItemClick
        // flag.
        redeemButton.setClickable(false);
        AndroidConstants.isShopEligibleItemClick = true;
        String url = null;
        String searchTerm;
        // Below $25 the price filter is fixed at 0-25. Otherwise the upper bound is 1.25 times the
        // dollar value, truncated to int: 40.0 gives "Price=0-50" and 33.0 gives 0-41.
        if (availablePoints < 25.0F) {

            url = getString(R.string.PROD_URL) + "tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Brivatia&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-25&searchBy=tag";
        } else {
            url = getString(R.string.PROD_URL) + "tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Brivatia&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-" + (int) (availablePoints * 1.25) + "&searchBy=tag";
        }

        searchTerm = "";
        // Splits at the first "?". The query part contains "q", so the name used is "q=". Its
        // first match starts the query, and the value runs up to the next "&". For both URLs the
        // term is "Free%20Shipping", still percent-encoded.
        if (url.contains("?")) {

            try {
                String[] parts = url.split("[?]{1}");

                if (parts.length > 0) {

                    if (parts[1].contains("taglabel") || parts[1].contains("q")) {

                        String paramName = "taglabel=";

                        if (parts[1].contains("q")) {
                            paramName = "q=";
                        }

                        int index = parts[1].indexOf(paramName);

                        searchTerm = parts[1].substring(index + paramName.length());

                        if (searchTerm.contains("&")) {

                            searchTerm = searchTerm.substring(0, searchTerm.indexOf("&"));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during extraction is printed, and searchTerm keeps whatever value
                // it held at that moment.
                e.printStackTrace();
            }
        }
        // Logs the connecting point, then asks the host to show search results for the built URL
        // and the extracted term.
        OmnitureUtils.trackConnectingPoint(OmnitureConstants.OMN_CONNECT_POINT_MEMBER_REWARD, OmnitureConstants.OMN_MEMBER_REWARDS_PAGE);
        ((BaseActivity) mBaseactivity).showSearchResultFragment(url, searchTerm);


    }


    /**
     * Asks the server to add the club membership. The callback updates the flag, the link texts,
     * the dialogs and the stored status.
     */
    private void upgradeUserToCraftsmanMember() {

        // Runs on the thread pool executor, so it does not wait behind the other tasks here, which
        // use execute() and therefore the default serial executor.
        new UpgradeCraftmanMemberTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // On a 200 response the flag is set before updateCraftmanAffilation runs, so the
                // link switches to its member text. The stored status becomes "true". Any other
                // code shows the failure alert.
                if (salResponseModel.getResponseCode() == 200) {

                    isCraftsmanMember = true;
                    showCraftmanUpgradeSuccessAlert();
                    updateCraftmanAffilation();

                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("craftsmanClubStatus", "true");
                    editor.apply();
                } else {
                    showCraftmanUpgradeFailureAlert();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The alert is not cancelable, so only its OK button closes it.
     */
    private void showCraftmanUpgradeFailureAlert() {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(getContext().getString(R.string.need_attention));
        alertDialogBuilder.setMessage(getContext().getString(R.string.cc_upgrade_failed));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getContext().getString(R.string.button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog c = alertDialogBuilder.create();
        c.show();

    }

    /**
     * Shows a cancelable dialog built from a custom layout. Its two buttons are wired after show()
     * because they live inside that inflated layout.
     */
    private void showCraftmanUpgradeSuccessAlert() {


        final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        View dialogLayout = getLayoutInflater().inflate(R.layout.welcome_to_craftsman_dialog, null);
        dialog.setView(dialogLayout);
        dialog.setCancelable(true);

        final AlertDialog alertDialog = dialog.create();

        alertDialog.show();

        dialogLayout.findViewById(R.id.popup_cross_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                alertDialog.dismiss();
            }
        });

        // Dismisses first, then calls handleCraftsmanLinkClicked. The upgrade has already set
        // isCraftsmanMember, so this leads to the search rather than the join toggle.
        dialogLayout.findViewById(R.id.show_craftsman_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                handleCraftsmanLinkClicked();

            }
        });

    }

    /**
     * Members go to the club search and the click is logged. Non-members see the join area expand
     * or collapse instead.
     */
    private void handleCraftsmanLinkClicked() {
        if (isCraftsmanMember) {
            ((MenuDrawerActivity) getActivity()).onClickedSearch("craftsman");
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_SHOW_CRAFTMAN);
        } else {
            hideUnhideCraftmanArea();
        }

    }


    /**
     * If the join area is visible, it collapses with the hide animation, the link shows the join
     * text and the divider is hidden. Otherwise the reverse happens with the show-less text.
     * Visibility is set before each animation starts.
     */
    private void hideUnhideCraftmanArea() {

        if (craftsmanJoinLayout.getVisibility() == View.VISIBLE) {
            craftsmanJoinLayout.setVisibility(View.GONE);
            craftsmanJoinLayout.startAnimation(animHide);
            showCraftmanLink.setText(R.string.join_today);
            craftsmanJoinDivider.setVisibility(View.GONE);
        } else {
            craftsmanJoinLayout.setVisibility(View.VISIBLE);
            craftsmanJoinLayout.startAnimation(animShow);
            showCraftmanLink.setText(R.string.show_less);
            craftsmanJoinDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches MAX membership details and writes a status label into maxMember and a sentence with
     * end date and savings into the second view.
     */
    public void getSywrMaxDetails(final EnterpriseTextView maxMember, final EnterpriseTextView maxMemberVewDetails)
    {
        new SywMaxTask()
        {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // Only a 200 response is cast to SywMaxModel. A 404 means the member is not
                // enrolled. Any other code, or null, leaves both views as the layout set them.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    SywMaxModel sywMaxModal = (SywMaxModel) salResponseModel;
                    float maxSavings = 0;
                  // An empty savings string keeps 0, which prints as 0.00.
                  if(!sywMaxModal.getMaxSavings().isEmpty())
                  {
                      maxSavings = Float.parseFloat(sywMaxModal.getMaxSavings());
                  }
                    // The expiration arrives as MM/dd/yy and is shown as MMM dd, yyyy. On a parse
                    // failure formattedDate stays empty and the sentence shows a blank date.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yy");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
                    String formattedDate="";
                    try
                    {
                        Date date= inputFormat.parse(sywMaxModal.getexpirationDate());
                        formattedDate=outputFormat.format(date);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    // Type (containing Free or Annual) and status (expired or active, any case)
                    // pick one of four label and sentence pairs. These are separate ifs, so any
                    // other type or status leaves both views unchanged. Savings always print with
                    // two decimals, so 12.5 becomes 12.50.
                    if(sywMaxModal.getType().contains("Free")&& sywMaxModal.getStatus().equalsIgnoreCase("expired"))
                    {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Trial Member - Expired");
                        maxMemberVewDetails.setText("Your MAX membership expired on "+formattedDate+". You saved $"+ String.format("%.2f",maxSavings)+" shipping so far.");
                    }
                    if(sywMaxModal.getType().contains("Free") && sywMaxModal.getStatus().equalsIgnoreCase("active"))
                    {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Trial Member");
                        maxMemberVewDetails.setText("Your MAX membership ends on "+formattedDate+". You saved $"+String.format("%.2f",maxSavings)+" shipping so far.");
                    }

                    if(sywMaxModal.getType().contains("Annual") && sywMaxModal.getStatus().equalsIgnoreCase("expired"))
                    {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Annual Member - Expired");
                        maxMemberVewDetails.setText("Your MAX membership expired on "+formattedDate+". You saved $"+String.format("%.2f",maxSavings)+" shipping so far.");
                    }
                    if(sywMaxModal.getType().contains("Annual") && sywMaxModal.getStatus().equalsIgnoreCase("active"))
                    {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Annual Member");
                        maxMemberVewDetails.setText("Your MAX membership ends on "+formattedDate+". You saved $"+String.format("%.2f",maxSavings)+" shipping so far.");
                    }
                }
                else if(salResponseModel!=null && salResponseModel.getResponseCode()==404)
                {
                    maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Not a SYW MAX Member");
                }
            }
        }.execute();
    }

    /**
     * Loads the member's stored associate discount number to prefill the entry field. The second
     * constructor argument is true here and false in getMemberAssociateDiscountNumber.
     */
    private void getMemberAssociateInfo(){

        new MemberAssociateDiscountTask(mBaseactivity,true) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {

                    MemberAssociateDiscountModal memberAssociateInfo = (MemberAssociateDiscountModal) salResponseModel;
                    AssociateInfoModal list = memberAssociateInfo.getAssociateInfoModalList();

                    if(list != null){

                       String discountId = list.getAssociateDiscountNumber();

                        // A null, empty or "Not Enrolled" value leaves the field as it was. A real
                        // number is written in, which fires the TextWatcher and so makes the
                        // submit button opaque when it is longer than 10 characters.
                        if(discountId != null && !discountId.isEmpty() && !discountId.equals("Not Enrolled") ){
                           member_discount_number.setText(discountId);
                        }
                    }

                }
            }
        }.execute();
    }

    /**
     * Submits the entered number through the same task type, with false as the second argument and
     * the number passed to execute.
     */
    private void getMemberAssociateDiscountNumber(String discountNumber){

        new MemberAssociateDiscountTask(mBaseactivity,false) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                // A 200 response changes no view here. Any other result shows the error view,
                // filled with the server's message when a response object exists.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {

                    MemberAssociateDiscountModal memberAssociateInfo = (MemberAssociateDiscountModal) salResponseModel;
                    memberAssociateInfo.getAssociateInfoModalList();
                }
                else {
                    invalidNumber.setVisibility(View.VISIBLE);
                    if(invalidNumber != null && salResponseModel != null)
                    invalidNumber.setText(salResponseModel.getErrorMessage());
                }
            }
        }.execute(discountNumber);
    }


    /**
     * Converts a compact year-month-day digit string to the abbreviated month, day and four-digit
     * year form. A parse failure is printed and yields an empty string instead of an exception.
     */
    public String formatDate(String date){

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        String formattedDate="";
        try
        {
            Date date1= inputFormat.parse(date);
            formattedDate=outputFormat.format(date1);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return formattedDate;
    }
/**
 * Parses the stored membership date, which has a T separator between date and time and a zone
 * suffix, and returns only its calendar date as MMM dd, yyyy. A parse failure returns an empty
 * string.
 */
public String formateMemberShipDate(String date)
{
    SimpleDateFormat  inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
    SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
    String formattedDate="";
    try
    {
        Date date1= inputFormat.parse(date);
        formattedDate=outputFormat.format(date1);
    }
    catch (ParseException e)
    {
        e.printStackTrace();
    }
    return formattedDate;
}

    /*
       Go back to previous page.
     */
    public void backPressed() {
        // Two cases. If the web view was not visible before this screen was pushed and the login
        // screen is in the back stack, the top entry is popped. If it was visible, the flag is
        // cleared and the previous history entry's URL is loaded. In any other case nothing
        // happens.
        MenuDrawerActivity menuDrawerActivity = ((MenuDrawerActivity) mBaseactivity);
        FragmentManager fragmentManager = menuDrawerActivity.getSupportFragmentManager();

        if (!MenuDrawerActivity.webVisibleBeforePush && menuDrawerActivity.isfragmentInBackStack(fragmentManager, FragmentsTags.LOGIN_SREEN)) {
            menuDrawerActivity.getSupportFragmentManager().popBackStack();
        } else if (MenuDrawerActivity.webVisibleBeforePush) {
            MenuDrawerActivity.webVisibleBeforePush = false;
            WebView webView = menuDrawerActivity.webView;
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();

            String URL = "";

            // Index current minus one is the entry before the current page. getItemAtIndex returns
            // null when there is no such entry, which leaves URL empty.
            if (mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1) != null)

            {
                URL = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
            }
            // The earlier URL is loaded as a new page, and only when the web view reports back
            // history.
            if (webView != null && webView.canGoBack()) {

                menuDrawerActivity.loadWebView(URL);
            }
        }
    }

    /**
     * Accordion that drives the help panel. It registers itself as its own listener, so its open
     * and close callbacks change the fragment's lost-or-stolen area and divider fields.
     */
    public class MemberRewardsAccordion extends Accordion implements Accordion.IAccordionListener {
        Boolean accordionOpened = false;
        final Context context;
        TextView closeTextView;
        TextView longDescription;

        /**
         * Uses the EXPAND_CUSTOM type. The close and description views are looked up in the base
         * class's views before the listener is registered.
         */
        public MemberRewardsAccordion(Context mContext, SpannableString accordionTitle) {
            super(mContext, accordionTitle, ACCORDION_TYPE.EXPAND_CUSTOM);
            context = mContext;

            closeTextView = (TextView) this.getAccordionView().findViewById(R.id.close_action);
            longDescription = (TextView) this.getAccCollapseView().findViewById(R.id.long_description);
            setAccordianListener(this);
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout accLayout) {
            // The first opening runs the same steps as every later opening.
            onAccordionOpen(accLayout);
            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout accLayout) {
            // Opening switches the subtitle to the close prompt, shows the lost-or-stolen area and
            // hides the divider. onAccordionClose undoes all three.
            accordionOpened = true;
            setAccSubTitle("close help");
            lost_ll.setVisibility(View.VISIBLE);

            accDividerView.setVisibility(View.GONE);
        }

        @Override
        public void onAccordionClose(LinearLayout accLayout) {
            accordionOpened = false;
            setAccSubTitle("get help");
            lost_ll.setVisibility(View.GONE);
            accDividerView.setVisibility(View.VISIBLE);
        }

        /**
         * Sets the closed-state subtitle and shows the toggle. onCreateView calls it once, so the
         * accordion starts closed.
         */
        public void showClosePanel() {
            View accToggleView = this.getAccordionView().findViewById(R.id.accToggle);
            setAccSubTitle("get help");
            accToggleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up the member profile to decide whether the verification prompt appears and whether
     * the member belongs to the club. It then updates the club texts, stores the club status and
     * passes the decision to loadSignUpModule.
     */
    public void memberLookUp(final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView emailDescriptionTextView) {
        String sywrNumber = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
        ProfileLookUpTask profileLookUpTask = new ProfileLookUpTask() {

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) salResponseModel;
                    // Only the first member in the response is used, and only when the list
                    // exists, is non-empty and that entry is not null.
                    if (profileLookUpModel != null && profileLookUpModel.getMembers() != null && !profileLookUpModel.getMembers().isEmpty() && profileLookUpModel.getMembers().get(0) != null) {

                        Date emailVerificationEndTime = new Date();
                        Date memberSinceDate = new Date();
                        final SimpleDateFormat emailVerificationDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat emailVerificationModifyDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        if (profileLookUpModel.getMembers().get(0).getMemberSinceDate() != null) {
                            SimpleDateFormat memberSinceDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");

                            try {
                                // The since-date is parsed with its zone, formatted as dd/MM/yyyy
                                // and parsed back, which drops the time of day so it is compared
                                // with the fixed cutoff by calendar day. On a ParseException, any
                                // date not yet replaced keeps its default of now.
                                emailVerificationEndTime = emailVerificationDateFormat.parse("15/11/2017");
                                memberSinceDate = emailVerificationModifyDateFormat.parse(emailVerificationModifyDateFormat.format(memberSinceDateFormat.parse(profileLookUpModel.getMembers().get(0).getMemberSinceDate())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // By precedence, the module is hidden when email and mobile are both
                        // verified, or when the member joined on or before the cutoff. Otherwise
                        // status "P" (any case) shows the locked text and sets the flag. Any other
                        // status fills in the points text but leaves the flag false, so the module
                        // stays hidden.
                        if (profileLookUpModel.getMembers().get(0).getEmailVerified() && profileLookUpModel.getMembers().get(0).getMobileVerified() || !memberSinceDate.after(emailVerificationEndTime)) {
                            showMemberSignupModule = false;
                        } else if (profileLookUpModel.getMembers().get(0).getMemberStatus().equalsIgnoreCase("P")) {


                            emailTextView.setText(mBaseactivity.getString(R.string.email_verification_locked));
                            emailDescriptionTextView.setVisibility(View.VISIBLE);

                            emailDescriptionTextView.setText(mBaseactivity.getString(R.string.email_verification_locked_text));
                            showMemberSignupModule = true;
                        } else {
                            emailTextView.setText(mBaseactivity.getString(R.string.email_verification_points));
                            emailDescriptionTextView.setVisibility(View.VISIBLE);
                            emailDescriptionTextView.setText(mBaseactivity.getString(R.string.email_verification_text));
                            showMemberSignupModule = false;
                        }

                        // Check for craftsman club status
                        if (profileLookUpModel != null) {
                            // Scans the affinities. The first one whose code is "CRAFTMAN" in any
                            // case sets the flag and stops the loop. No match leaves the flag
                            // unchanged.
                            Member aMember = profileLookUpModel.getMembers().get(0);

                            List<Affinity> affiliations = aMember.getAffinities();
                            if (affiliations != null && affiliations.size() > 0) {

                                List<Affinity> afiList = aMember.getAffinities();
                                for (Affinity affilation : afiList) {

                                    if (affilation.getAffiliationCode() != null &&
                                            affilation.getAffiliationCode().equalsIgnoreCase("CRAFTMAN")) {
                                        isCraftsmanMember = true;
                                        break;
                                    }
                                }
                            }
                        }


                        // Refreshes the club texts from the flag, then saves it as the string
                        // "true" or "false". The save is skipped when the activity is gone or
                        // finishing.
                        updateCraftmanAffilation();

                        if (getActivity() != null && !getActivity().isFinishing()) {
                            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = pref.edit();
                            String craftsmanClubStatus = isCraftsmanMember == true ? "true" : "false";
                            editor.putString("craftsmanClubStatus", craftsmanClubStatus);
                            editor.apply();
                        }
                    }
                } else {
                    // A null or non-200 result keeps the module hidden.
                    showMemberSignupModule = false;
                }

                // Runs for every outcome, including an empty member list, so the flag value from
                // this callback is always applied.
                loadSignUpModule(shopYourWaySignUp, emailTextView, showMemberSignupModule);
            }
        };

        // An empty stored member number is sent as "-1" rather than as an empty string.
        if (sywrNumber.isEmpty()) {
            profileLookUpTask.execute("-1");
        } else {
            profileLookUpTask.execute(sywrNumber);
        }

    }

    /**
     * Member: the link switches to the shop text, the description changes, and the join area and
     * divider collapse with the hide animation. Non-member: the link shows the join text and the
     * description lists the benefits.
     */
    private void updateCraftmanAffilation() {
        if (isCraftsmanMember == true) {

            showCraftmanLink.setText(R.string.shop_craftsman);
            craftsmanDescriptionTextView.setText(R.string.join_craftsmans_descp);

            craftsmanJoinLayout.setVisibility(View.GONE);
            craftsmanJoinLayout.startAnimation(animHide);
            craftsmanJoinDivider.setVisibility(View.GONE);

        } else {
            showCraftmanLink.setText(R.string.join_today);
            craftsmanDescriptionTextView.setText(R.string.join_craftsmans_benefits);
        }

    }

    /**
     * This only ever shows the module. A false flag leaves the current visibility, and hiding is
     * done by the close listener and the successful resend callbacks.
     */
    public void loadSignUpModule(LinearLayout shopYourWaySignUp, TextView emailTextView, boolean showMemberSignupModule) {
        if (showMemberSignupModule == true) {
            shopYourWaySignUp.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requests a verification email. A progress bar is shown while the request runs, and the views
     * are updated from the response code.
     */
    public void sendVerificationEmail(final LinearLayout verification_email_module, final LinearLayout module_account_setyourWay, final TextView emailTextView, final TextView resend_verification_email, final TextView verification_sent_text) {

        // The same type string goes to both the constructor and execute.
        final String Task_Type = "email";
        new VerifyEmailTask(Task_Type) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) mBaseactivity).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                // Success replaces the prompt with the confirmation text. Failure keeps the
                // prompt, turns its title into the error text in the error color, tints its
                // background, and hides the resend option and the sent text.
                if (salResponseModel.getResponseCode() == 200) {

                    module_account_setyourWay.setVisibility(View.GONE);
                    verification_email_module.setVisibility(View.VISIBLE);
                    verification_sent_text.setText(mBaseactivity.getString(R.string.verification_email));
                } else {
                    emailTextView.setText(mBaseactivity.getString(R.string.email_verification_error));
                    emailTextView.setTextColor(mBaseactivity.getResources().getColor(R.color.whislist_error));
                    verification_sent_text.setVisibility(View.GONE);
                    module_account_setyourWay.setBackgroundColor(mBaseactivity.getResources().getColor(R.color.error_background));
                    resend_verification_email.setVisibility(View.GONE);
                }
            }
        }.execute(Task_Type);

    }

    /**
     * Requests verification by message and follows the same steps as sendVerificationEmail with
     * the "message" type and its own texts.
     */
    public void sendVerificationMessage(final LinearLayout verification_email_module, final LinearLayout module_account_setyourWay, final TextView emailTextView, final TextView resend_verification_email, final TextView verification_sent_text) {

        final String Task_Type = "message";
        new VerifyEmailTask(Task_Type) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) mBaseactivity).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                // On failure this variant hides the whole confirmation module, where the email
                // variant hides only the sent text.
                if (salResponseModel.getResponseCode() == 200) {

                    module_account_setyourWay.setVisibility(View.GONE);
                    verification_email_module.setVisibility(View.VISIBLE);
                    verification_sent_text.setText(mBaseactivity.getString(R.string.verification_message));
                } else {
                    emailTextView.setText(mBaseactivity.getString(R.string.message_verification_error));
                    emailTextView.setTextColor(mBaseactivity.getResources().getColor(R.color.whislist_error));
                    verification_email_module.setVisibility(View.GONE);
                    module_account_setyourWay.setBackgroundColor(mBaseactivity.getResources().getColor(R.color.error_background));
                    resend_verification_email.setVisibility(View.GONE);
                }
            }
        }.execute(Task_Type);
    }

    /**
     * Requests personalized messages for the points page and fills the store-wide and pharmacy
     * cards from the returned strategy items. Each card's link opens
     * L3MemberMessagingDialogFragment with that item's details. A card only becomes visible when a
     * matching item arrives.
     */
    public void setTIContinuityStatus(TextView pharmacyHeader, TextView pharmacayText, TextView strorewideHeader, TextView storewideText, LinearLayout storeWideLayout, LinearLayout pharmacyLayout, TextView pharmacyLink, TextView storewideLink, View storeWideView, View pharmacyView) {


        final MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper();
        if (IRPSessionUtils.isMemberLoggedIn()) {
            String visitorId = Util.getStringSharedPreference(mBaseactivity, "userId");
            String sywrNumber = Util.getStringSharedPreference(mBaseactivity, "encryptedSywr");
            String psId = Util.getStringSharedPreference(mBaseactivity, "psId");
            final String zipCode = Util.getStringSharedPreference(mBaseactivity, "zipcode");

            // Runs only when a psId is stored. Otherwise no request is made and both cards stay as
            // inflated.
            if (!"".equals(psId)) {
                SurprisePtsTellurideTask surprisePtsTellurideTask = new SurprisePtsTellurideTask(getContext()) {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        ((MenuDrawerActivity) mBaseactivity).showProgressBar();
                    }

                    @Override
                    protected void onPostExecute(TecResponseModel tecResponseModel) {
                        // The progress bar shown in onPreExecute is hidden as soon as a response
                        // arrives, whatever it contains.
                        super.onPostExecute(tecResponseModel);
                        ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                        // Requires a 200 response that is a PointsModel. Only the strategy items
                        // of the first recommendation are read.
                        if (tecResponseModel != null && tecResponseModel.getResponseCode() == 200 && tecResponseModel instanceof PointsModel) {
                            PointsModel pointsModel = (PointsModel) tecResponseModel;
                            List<Recommendation> recommendation = pointsModel.getRecommendations();
                            if (recommendation != null && recommendation.size() > 0
                                    && recommendation.get(0).getStrategyitems() != null && recommendation.get(0).getStrategyitems().size() > 0) {

                                // url is declared outside the loop, so an item that does not set a
                                // tracking URL reuses the one from an earlier matching item.
                                String url = "";
                                for (int i = 0; i < recommendation.get(0).getStrategyitems().size(); i++) {
                                    // Fresh maps are created for each item. Each listener captures
                                    // the map and url current when it is set, so a later matching
                                    // item replaces the listener and the last match wins.
                                    HashMap<String, String> storewideMessages = new HashMap<>();
                                    HashMap<String, String> pharmacyMessages = new HashMap<>();
                                    if (recommendation.get(0).getStrategyitems().get(i).getReasoning() != null) {
                                        // Items whose reasoning contains "WH" fill the store-wide
                                        // card. "%0A" sequences are removed from the shown
                                        // description, but the map keeps the raw text.
                                        if (recommendation.get(0).getStrategyitems().get(i).getReasoning().contains("WH")) {
                                            storeWideLayout.setVisibility(View.VISIBLE);
                                            strorewideHeader.setText(recommendation.get(0).getStrategyitems().get(i).getTitle());
                                            storewideText.setText(recommendation.get(0).getStrategyitems().get(i).getDescription().replaceAll("%0A", ""));
                                            // The link and its details map are filled only when
                                            // the disclaimer flag is "Yes" and a second call to
                                            // action exists. Otherwise the link stays hidden but
                                            // still gets a listener with an empty map.
                                            if (recommendation.get(0).getStrategyitems().get(i).getPrintDisclaimer().equalsIgnoreCase("Yes") && recommendation.get(0).getStrategyitems().get(i).getCallToAction2() != null && !recommendation.get(0).getStrategyitems().get(i).getCallToAction2().isEmpty()) {
                                                storewideLink.setVisibility(View.VISIBLE);
                                                storeWideView.setVisibility(View.VISIBLE);
                                                storewideLink.setText(recommendation.get(0).getStrategyitems().get(i).getCallToAction2());
                                                storewideMessages.put("description", recommendation.get(0).getStrategyitems().get(i).getDescription());
                                                storewideMessages.put("callToAction2", recommendation.get(0).getStrategyitems().get(i).getCallToAction2());
                                                storewideMessages.put("actionUrl2", recommendation.get(0).getStrategyitems().get(i).getActionUrl2());
                                                storewideMessages.put("endDate", recommendation.get(0).getStrategyitems().get(i).getEndDate());
                                                storewideMessages.put("imageUrl", recommendation.get(0).getStrategyitems().get(i).getImageUrl());
                                                storewideMessages.put("callToAction", recommendation.get(0).getStrategyitems().get(i).getCallToAction());
                                                storewideMessages.put("actionUrl", recommendation.get(0).getStrategyitems().get(i).getActionUrl());
                                                storewideMessages.put("templateId", recommendation.get(0).getStrategyitems().get(i).getTemplateId());
                                                storewideMessages.put("legalCopy", recommendation.get(0).getStrategyitems().get(i).getLegalCopy());
                                                storewideMessages.put("offerCode", String.valueOf(recommendation.get(0).getStrategyitems().get(i).getOfferCode()));
                                                storewideMessages.put("reasoning", recommendation.get(0).getStrategyitems().get(i).getReasoning());
                                                storewideMessages.put("title", recommendation.get(0).getStrategyitems().get(i).getTitle());
                                                storewideMessages.put("surprisePointsWorth", recommendation.get(0).getStrategyitems().get(i).getSurprisePointsWorth());
                                                storewideMessages.put("offerCode", String.valueOf(recommendation.get(0).getStrategyitems().get(i).getOfferCode()));
                                                storewideMessages.put("reasoning", recommendation.get(0).getStrategyitems().get(i).getReasoning());
                                                url = recommendation.get(0).getStrategyitems().get(i).getTrackingURL();
                                            }
                                            final HashMap<String, String> messages = storewideMessages;
                                            final String trackUrl = url;
                                            // A tap opens the dialog with the map, the source and
                                            // the location as arguments, which are set right after
                                            // show() in the same click. The tracking URL is called
                                            // only when one is set.
                                            storewideLink.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    L3MemberMessagingDialogFragment memberdetails = new L3MemberMessagingDialogFragment();
                                                    Bundle bundle = new Bundle();
                                                    memberdetails.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), FragmentsTags.L2_MemberMessaging_FRAGMENT);
                                                    bundle.putSerializable("membermessages", messages);
                                                    bundle.putString("from", FragmentsTags.L2_MemberMessaging_DIALOG);
                                                    bundle.putString("location", "PointsPage");
                                                    memberdetails.setArguments(bundle);
                                                    if (!TextUtils.isEmpty(trackUrl)) {
                                                        memberMessagingHelper.callBackTrackingUrl(trackUrl);
                                                    }
                                                }
                                            });
                                        }
                                        // Reasoning containing "Pharm" fills the pharmacy card in
                                        // the same way. An item can match both checks and fill
                                        // both cards.
                                        if (recommendation.get(0).getStrategyitems().get(i).getReasoning().contains("Pharm")) {
                                            pharmacyLayout.setVisibility(View.VISIBLE);
                                            pharmacyHeader.setText(recommendation.get(0).getStrategyitems().get(i).getTitle());
                                            pharmacayText.setText(recommendation.get(0).getStrategyitems().get(i).getDescription().replaceAll("%0A", ""));
                                            if (recommendation.get(0).getStrategyitems().get(i).getPrintDisclaimer().equalsIgnoreCase("Yes") && recommendation.get(0).getStrategyitems().get(i).getCallToAction2() != null && !recommendation.get(0).getStrategyitems().get(i).getCallToAction2().isEmpty()) {
                                                pharmacyLink.setVisibility(View.VISIBLE);
                                                pharmacyView.setVisibility(View.VISIBLE);
                                                pharmacyLink.setText(recommendation.get(0).getStrategyitems().get(i).getCallToAction2());
                                                pharmacyMessages.put("description", recommendation.get(0).getStrategyitems().get(i).getDescription());
                                                pharmacyMessages.put("callToAction2", recommendation.get(0).getStrategyitems().get(i).getCallToAction2());
                                                pharmacyMessages.put("actionUrl2", recommendation.get(0).getStrategyitems().get(i).getActionUrl2());
                                                pharmacyMessages.put("endDate", recommendation.get(0).getStrategyitems().get(i).getEndDate());
                                                pharmacyMessages.put("imageUrl", recommendation.get(0).getStrategyitems().get(i).getImageUrl());
                                                pharmacyMessages.put("callToAction", recommendation.get(0).getStrategyitems().get(i).getCallToAction());
                                                pharmacyMessages.put("actionUrl", recommendation.get(0).getStrategyitems().get(i).getActionUrl());
                                                pharmacyMessages.put("templateId", recommendation.get(0).getStrategyitems().get(i).getTemplateId());
                                                pharmacyMessages.put("legalCopy", recommendation.get(0).getStrategyitems().get(i).getLegalCopy());
                                                pharmacyMessages.put("offerCode", String.valueOf(recommendation.get(0).getStrategyitems().get(i).getOfferCode()));
                                                pharmacyMessages.put("reasoning", recommendation.get(0).getStrategyitems().get(i).getReasoning());
                                                pharmacyMessages.put("title", recommendation.get(0).getStrategyitems().get(i).getTitle());
                                                pharmacyMessages.put("surprisePointsWorth", recommendation.get(0).getStrategyitems().get(i).getSurprisePointsWorth());
                                                pharmacyMessages.put("offerCode", String.valueOf(recommendation.get(0).getStrategyitems().get(i).getOfferCode()));
                                                pharmacyMessages.put("reasoning", recommendation.get(0).getStrategyitems().get(i).getReasoning());
                                                url = recommendation.get(0).getStrategyitems().get(i).getTrackingURL();
                                            }
                                        final HashMap<String, String> messages = pharmacyMessages;
                                        final String trackUrl = url;
                                        pharmacyLink.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                L3MemberMessagingDialogFragment memberdetails = new L3MemberMessagingDialogFragment();
                                                Bundle bundle = new Bundle();
                                                memberdetails.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), FragmentsTags.L2_MemberMessaging_FRAGMENT);
                                                bundle.putSerializable("membermessages", messages);
                                                bundle.putString("from", FragmentsTags.L2_MemberMessaging_DIALOG);
                                                bundle.putString("location", "PointsPage");
                                                memberdetails.setArguments(bundle);
                                                // Unlike the store-wide link, the pharmacy link
                                                // calls the tracking helper even when trackUrl is
                                                // empty.
                                                memberMessagingHelper.callBackTrackingUrl(trackUrl);
                                            }
                                        });
                                        }
                                    }
                                }
                                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                            } else {
                                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                            }
                        }
                    }
                };

                // Arguments in order: zip code, page name, encrypted member number, "R", psId,
                // visitor id and a callback name.
                surprisePtsTellurideTask.execute(zipCode, "PointsPage", sywrNumber, "R", psId, visitorId, "JSON_CALLBACK");
            }
        }
    }

    /**
     * Returns a new list of the five tiers from lowest to highest. The order sets each bar's
     * position and drives the fill rule in HorizontalAdapter.
     */
    public List<String> memberStatusDataList() {
        List<String> horizontalList = new ArrayList<>();
        horizontalList.add("BASE");
        horizontalList.add("BONUS");
        horizontalList.add("SILVER");
        horizontalList.add("GOLD");
        horizontalList.add("PLATINUM");
        return horizontalList;
    }

    /**
     * Draws one bar per tier. Bars up to the member's tier are filled, and the current tier is
     * marked with an icon. The member's tier is read from preferences on every bind.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        List<String> horizontalList;
        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            View barView;
            EnterpriseTextView txtView;
            TextView iconView;

            public MyViewHolder(View view) {
                super(view);
                barView = view.findViewById(R.id.base_member);
                txtView = (EnterpriseTextView) view.findViewById(R.id.base_member_text);
                iconView = (TextView) view.findViewById(R.id.base_member_icon);
                // Each new holder starts with its icon hidden. Binding makes it visible only for
                // the current tier.
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        public HorizontalAdapter(List<String> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.member_status_layout, parent, false);
            // Each item takes the parent's full measured height and one fifth of its width, so a
            // 1000 px wide parent gives 200 px items, matching the five tiers.
            int viewHeight = parent.getMeasuredHeight();
            int viewWidth = parent.getMeasuredWidth() / 5;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(viewWidth, viewHeight
            ));
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The tier is read from preferences on each bind, so rebinding picks up changed values
            // without recreating the adapter.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
            String membership_status = preferences.getString("membertype", "");
            String vipTier=preferences.getString("viptier","");
            String[] tier;
            String appendVIP="";

            // A stored VIP tier takes precedence over membertype. Its second space-separated word
            // is uppercased, so a value such as "VIP Gold" gives "GOLD", which is index 3.
            if(!vipTier.isEmpty()) {
                 tier = vipTier.split(" ");
                appendVIP = tier[1].toUpperCase();
            }

            String data = horizontalList.get(position);
            // The label is shown with the first letter upper case and the rest lower case, so
            // "PLATINUM" is shown as "Platinum".
            holder.txtView.setText(String.valueOf(data.charAt(0)).toUpperCase() + data.substring(1, data.length()).toLowerCase());
            int indexOf;

            if(!appendVIP.isEmpty()) {
                 indexOf = horizontalList.indexOf(appendVIP);
            }

            else {
                indexOf = horizontalList.indexOf(membership_status);
          }
            Logger.d("index", "" + indexOf);

            // Bars at or before the member's tier are filled blue, and the tier itself gets the
            // icon. An index of 2 fills BASE, BONUS and SILVER. A tier not in the list gives -1,
            // so nothing is filled.
            if (position <= indexOf) {

                holder.barView.setBackgroundColor(mBaseactivity.getResources().getColor(R.color.RoyalBlue));
            }
            if (position == indexOf) {
                holder.iconView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }
}
