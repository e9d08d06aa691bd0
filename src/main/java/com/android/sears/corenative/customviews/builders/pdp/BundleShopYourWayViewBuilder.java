/*
 * Builds an accordion section for a product page that shows the rewards a product earns and, for
 * logged-in members, a prompt to verify their email or mobile number. The constructor inflates the
 * views, hides the section, starts a member lookup when someone is logged in, and wires the click
 * handlers. The caller then passes price data to setShopYourWayData, which starts an offers
 * request. A 201 response flows through setupShopYourWay into handleAccordionOpen and
 * setupShopYourWayPoints. The fields offersSet, totalPoints, dollars and finalSalePrice are
 * written while the response is handled and read later, so they must be stored before the points
 * views are filled.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.pdp.GetApplicableOffersTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyEmailTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyMobileNumberTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as its own accordion listener, so the first open of the section rebuilds the
 * offer text from the most recently stored response.
 */
public class BundleShopYourWayViewBuilder extends Accordion implements Accordion.IAccordionListener {

    private final String TAG = "BundleShopYrWayVwBuildr";
    private View shopYourWayView;
    private Context context;
    private GenericProductDetail productDetails;
    private View shopYourWayAccView;
    /**
     * Integer and fraction halves of the headline dollar total, filled only when the offer carries
     * bonus points.
     */
    TextView tvBaseValue, tvDecimalValue;
    private TextView tvOfferMessage;
    /**
     * Result of the member lookup; stays false unless that lookup finds a member who qualifies for
     * the verification prompt.
     */
    private boolean showMemberSignupModule = false;
    /**
     * Cleared to an empty string by each verification click before a request is sent.
     */
    private String sessionId;
    private String userState;
    /**
     * Second reward-potential value from the offers response; it drives the title and the headline
     * total.
     */
    private float dollars;
    /**
     * First reward-potential value from the offers response; the bonus is whatever it has beyond
     * the base points.
     */
    private int totalPoints;
    private String finalPrice;
    /**
     * Set to price * 10 / 1000 by setSYWRPointData, for example 49.99 -> 0.4999, and multiplied
     * back by 1000 to give fallback base points.
     */
    private double finalSalePrice;
    private String regularPrice;
    /**
     * Stays null until a 201 offers response is parsed, and handleAccordionOpen returns false
     * while it is null.
     */
    private JSONObject offersSet;
    /**
     * Shown in place of rlCashBackView when the base offer has no bonus points.
     */
    private RelativeLayout rlPointsView; 
    private RelativeLayout rlCashBackView;
    private TextView tvBaseValue2, tvDecimalValue2;
    private boolean isVariantSelected=false;
    private View rlVariantSelectView;

    /**
     * The context must be an activity: later code casts it to BaseActivity and MenuDrawerActivity.
     */
    public BundleShopYourWayViewBuilder(Context mContext) {
        // The title passed here is hidden later by insertAccordionView, which puts the custom
        // header view in its place.
        super(mContext, "Shop Your Way");
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        shopYourWayView = inflater.inflate(R.layout.pdp_shop_your_way,null);
        this.context = mContext;

        // Must run after the context is stored, because init reads this.context to get the
        // inflater.
        init();

    }


    /**
     * Inflates the body and header, finds the views that later callbacks write into, and attaches
     * both views to the accordion.
     */
    private void init(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shopYourWayAccView = getAccordionView();
        // Kept hidden until offer data arrives; setupShopYourWay or setSYWRPointData makes it
        // visible.
        shopYourWayAccView.setVisibility(View.GONE);
        View accView = inflater.inflate(R.layout.pdp_syw_accordion,null);


        shopYourWayView = inflater.inflate(R.layout.pdp_shop_your_way,null);
        tvBaseValue = shopYourWayView.findViewById(R.id.tv_base_value);
        tvDecimalValue = shopYourWayView.findViewById(R.id.tv_decimal_value);
        tvOfferMessage = shopYourWayView.findViewById(R.id.tv_syw_offer_msg);

        rlPointsView = shopYourWayView.findViewById(R.id.rl_points_view);
        rlCashBackView = shopYourWayView.findViewById(R.id.rl_cashback_view);

        tvBaseValue2 = shopYourWayView.findViewById(R.id.tv_base_value2);
        tvDecimalValue2 = shopYourWayView.findViewById(R.id.tv_decimal_value2);
        rlVariantSelectView = shopYourWayView.findViewById(R.id.rl_variant_select_view);
        LinearLayout shopYourWaySignUp = shopYourWayView.findViewById(R.id.resend_verification_module);
        TextView emailTextView = shopYourWayView.findViewById(R.id.email_text);
        TextView verifyMembershipTextView = shopYourWayView.findViewById(R.id.tv_verify_membership);
        // Logged-in users lose the sign-in/join row and get a lookup that may show the
        // verification prompt; everyone else keeps the row and skips the lookup.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            View joinFreeSignIn = shopYourWayView.findViewById(R.id.syw_signIn_joinFree);
            joinFreeSignIn.setVisibility(View.GONE);
            memberLookUp(shopYourWaySignUp, emailTextView, verifyMembershipTextView);
        }
        setOnClickListeners(shopYourWaySignUp,emailTextView, verifyMembershipTextView);

        // Replaces the accordion's default title with the custom header layout.
        insertAccordionView(accView);
        // Registers the listener so the first open calls handleAccordionOpen.
        setAccordianListener(this);

        super.insertView(shopYourWayView);

    }

    /**
     * Wires the benefits link, the sign-in and join links, the two verification actions and the
     * close link on the confirmation panel.
     */
    private void setOnClickListeners(LinearLayout linearShopYourWaySignUp,TextView emailTextView,TextView verifyMembershipTextView){
        TextView textMemberBenefit = shopYourWayView.findViewById(R.id.syw_member_benefits);
        final RelativeLayout verifyEmailLayout = shopYourWayView.findViewById(R.id.verification_email_module);
        final TextView labelVerifyConfirmation = shopYourWayView.findViewById(R.id.tv_verify_confirmation);
        final TextView textResendVerificationEmail = shopYourWayView.findViewById(R.id.resend_verification_email);
        final TextView textSendTextMessage = shopYourWayView.findViewById(R.id.tv_send_text_message);

        final TextView textClose = shopYourWayView.findViewById(R.id.tv_close);

        // Link casing depends on the store name constant: lowercase for the one matching value,
        // uppercase for every other store.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            textResendVerificationEmail.setText(context.getResources().getString(R.string.resend_email).toLowerCase());
            textSendTextMessage.setText(context.getResources().getString(R.string.send_text_message).toLowerCase());
        } else {
            textResendVerificationEmail.setText(context.getResources().getString(R.string.resend_email).toUpperCase());
            textSendTextMessage.setText(context.getResources().getString(R.string.send_text_message).toUpperCase());
        }
        textMemberBenefit.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               openMemberBenefits();
                           }
                       }
        );

        // false routes to sign-in and true routes to join-free; both go through the same activity
        // call.
        shopYourWayView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
            goToSignInRegister(false);
            }
        });

        shopYourWayView.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                goToSignInRegister(true);
            }
        });


        // Both verification actions clear sessionId and pass every view the result callbacks must
        // update.
        final View.OnClickListener resendEmailOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationEmail(verifyEmailLayout, sessionId, linearShopYourWaySignUp, emailTextView,textResendVerificationEmail, textSendTextMessage,labelVerifyConfirmation,verifyMembershipTextView);
            }
        };
        shopYourWayView.findViewById(R.id.resend_verification_email).setOnClickListener(resendEmailOnClickListener);
        shopYourWayView.findViewById(R.id.tv_send_text_message).setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View view) {

                                                                      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                                                      sessionId = "";
                                                                      sendVerificationTextMessage(verifyEmailLayout, sessionId, linearShopYourWaySignUp, emailTextView, textResendVerificationEmail, textSendTextMessage, labelVerifyConfirmation, verifyMembershipTextView);
                                                                  }
                                                              }
        );

        // Hides only the confirmation panel; the signup row stays hidden if a successful send
        // already hid it.
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyEmailLayout.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Public entry point. It stores the caller's prices and variant flag, then starts a new offers
     * request, so each call sends a separate request.
     */
    public void setShopYourWayData(GenericProductDetail productDetail, String finalPrice, String regularPrice , boolean isVariantSelected){
        this.productDetails = productDetail;
        this.finalPrice = finalPrice;
        this.regularPrice = regularPrice;
        this.isVariantSelected =isVariantSelected;
        getShopYourWayApplicableOffer();
    }

    /**
     * Fallback used when the response reports zero points and zero dollars: it estimates the
     * reward as price * 10 / 1000, or 1% of the price. For "$49.99": strip to 49.99, * 10 = 499.9,
     * / 1000 = 0.4999, title "Get $0.50 CASHBACK in points". For "1500": 15000 / 1000 = 15.00.
     * Both nonzero branches do the same arithmetic. A zero price matches neither branch and leaves
     * spannableString null.
     */
    private void setSYWRPointData(String mFinalPrice ){

        if(mFinalPrice!=null && !mFinalPrice.isEmpty()){
            // Drops only the first character, so this assumes the dollar sign leads the string.
            if(mFinalPrice.contains("$")){
                mFinalPrice=mFinalPrice.substring(1);
            }
        shopYourWayAccView.setVisibility(View.VISIBLE);
            // The remaining text must be a plain number such as 49.99; a grouping comma would make
            // parseDouble throw.
            finalSalePrice = Double.parseDouble(mFinalPrice);

        TextView textTitle = shopYourWayAccView.findViewById(R.id.syw_title);
            double percentVal =10 ;
            finalSalePrice = finalSalePrice*percentVal;
        SpannableString spannableString = null;
             if(finalSalePrice!=0 && finalSalePrice >= 1000){
                finalSalePrice = finalSalePrice/1000;
                 spannableString = new SpannableString("$" + String.format("%,.2f",finalSalePrice) +" CASHBACK");
                 spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
             }else if(finalSalePrice!=0 && finalSalePrice <1000){
                 finalSalePrice = finalSalePrice/1000;
                 spannableString = new SpannableString("$" + String.format("%,.2f",finalSalePrice) +" CASHBACK");
                 spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
             }
            textTitle.setText(TextUtils.concat("Get ", spannableString," in points"));
        }
    }


    /**
     * Must run after shopYourWayAccView is assigned in init, since it looks up the title and
     * toggle views inside it.
     */
    private void insertAccordionView(View accView) {
        TextView accText = shopYourWayAccView.findViewById(R.id.accTitle);
        accText.setVisibility(View.GONE);
        RelativeLayout rl = shopYourWayAccView.findViewById(R.id.accToggle);
        rl.addView(accView);
    }


    @Override
    public void onAccordionOpen(LinearLayout accordionView) {

    }

    @Override
    public void onAccordionClose(LinearLayout accordionView) {

    }

    /**
     * Returns true only when offer data was present and parsed without a JSON error.
     */
    @Override
    public boolean onAccordionFirstOpen(LinearLayout accordionView) {
        return handleAccordionOpen();
    }



    /**
     * Builds the offer text from scratch on each call, so running it from setupShopYourWay and
     * again on the first open does not duplicate lines. Each offer adds its name followed directly
     * by its expiry text and a blank line; then the bottom message resource is appended.
     */
    private boolean handleAccordionOpen() {

        try {
            if(offersSet!=null){
                // getJSONArray throws when the key is missing. The catch below then returns false
                // and no text is set.
                JSONArray applicableOfferSet = offersSet.getJSONArray("applicableOffer");

                String applicableOfferMsg = "";
                for (int i = 0; i < applicableOfferSet.length(); i++) {
                    JSONObject applicableOffer = applicableOfferSet.getJSONObject(i);
                    // getString throws on a missing key rather than returning null, so one offer
                    // without a name aborts the whole loop and goes to the catch.
                    if (applicableOffer.getString("offerName") != null) {
                        String offerName = applicableOffer.getString("offerName");
                        String expireDate = "";
                        if (applicableOffer.has("expires")) {
                            expireDate = applicableOffer.getString("expires");
                        }
                        // Offers with an empty name add no line but can still set up points below.
                        if (!offerName.isEmpty()) {
                            applicableOfferMsg += offerName+expireDate+"\n\n";
                        }
                    }

                    // Every offer must carry offerCode; only the one coded BASE fills the points
                    // breakdown.
                    String offerCode = applicableOffer.getString("offerCode");
                    if(offerCode.equals("BASE")){
                        setupShopYourWayPoints(applicableOffer);
                    }

                }
                // With the bottom message appended, the text is empty only if that resource string
                // is empty.
                applicableOfferMsg = applicableOfferMsg + context.getResources().getString(R.string.syw_bottom_msg);
                if (!applicableOfferMsg.isEmpty()){
                    tvOfferMessage.setVisibility(View.VISIBLE);
                    tvOfferMessage.setText(applicableOfferMsg);
                }
            return true;
            }else{
                return false;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Splits the reward into base and bonus, counting 1000 points as $1. Example:
     * offerRewardPotential 500 and totalPoints 2000 give bonus 1500, shown as $0.50 base and $1.50
     * bonus. When the offer reports 0 base points, they come from finalSalePrice, for example
     * 0.4999 * 1000 -> 499.
     */
    private void setupShopYourWayPoints(JSONObject applicableOffer) throws JSONException {
        // Hides the variant-selection prompt once a base offer has been found.
        rlVariantSelectView.setVisibility(View.GONE);
        int basePointVal = applicableOffer.getInt("offerRewardPotential");
        if(basePointVal==0){
            basePointVal = (int) (finalSalePrice*1000);
        }
        int bonusPointVal = getBonusPoints(basePointVal ,totalPoints);
        double baseDollarForm = (double) basePointVal/1000;
        double bonusDollarForm = (double) bonusPointVal/1000;
        double totalDollars = baseDollarForm+bonusDollarForm;
        // The headline total comes from the response's dollars field, truncated to two decimals,
        // and not from base plus bonus.
        double roundedOff = Util.truncateAmountAfterPrecision(dollars, 2);
        float totalDollarsin = ((float)totalDollars);
        // Locale.US forces a dot separator, so the split yields two parts, for example "2.00" ->
        // ["2", "00"].
        String totalValue = String.format(Locale.US, "%.2f",roundedOff);
        String[] splitedTotalValue = totalValue.split("\\.");

        TextView tvbasePoint = shopYourWayView.findViewById(R.id.syw_base_points);
        TextView tvBonusBasePoint = shopYourWayView.findViewById(R.id.syw_bonus_points_label);
        TextView tvBonusPoint = shopYourWayView.findViewById(R.id.syw_bonus_points);
        // Uses the default locale, unlike the headline total, so the separator follows the device
        // settings.
        tvbasePoint.setText("$"+ String.format("%.2f",baseDollarForm));


        // With a bonus, the bonus rows and the first value pair are shown. Without one, the
        // cashback layout is swapped for the points layout.
        if(bonusPointVal>0){
            tvBonusPoint.setText("$" + String.format("%.2f",bonusDollarForm));
            tvBaseValue.setText(""+splitedTotalValue[0]);
            tvBonusPoint.setVisibility(View.VISIBLE);
            tvBonusBasePoint.setVisibility(View.VISIBLE);
            tvDecimalValue.setText(""+splitedTotalValue[1]);

        }else{
            rlCashBackView.setVisibility(View.GONE);
            rlPointsView.setVisibility(View.VISIBLE);
            tvBaseValue2.setText(""+splitedTotalValue[0]);
            // A "00" fraction is not written, so the fraction view keeps whatever text it already
            // had.
            if(!splitedTotalValue[1].equalsIgnoreCase("00")){
                tvDecimalValue2.setText(""+splitedTotalValue[1]);
            }

        }
    }

    /**
     * Expects rewardsSummary.rewardPotentialDetails[0].rewardPotential to have at least two
     * entries: index 0 holds points and index 1 holds dollars. Fewer entries or missing keys throw
     * JSONException, which the task callback catches and logs; if that happens before offersSet is
     * stored, no offer text appears.
     */
    private void setupShopYourWay(JSONObject responseBody) throws JSONException {
        shopYourWayAccView.setVisibility(View.VISIBLE);
        JSONObject rewardsSummary = responseBody.getJSONObject("rewardsSummary");
        JSONArray rewardPotentialDetails = rewardsSummary.getJSONArray("rewardPotentialDetails");
        JSONObject rewardPotentialDetail = rewardPotentialDetails.getJSONObject(0);
        JSONArray rewardPotential = rewardPotentialDetail.getJSONArray("rewardPotential");
        // Stored before handleAccordionOpen runs below, since that method returns early while
        // offersSet is null.
        offersSet = responseBody.getJSONObject("offersSet");
        totalPoints = rewardPotential.getJSONObject(0).getInt("rewardPotentialValue");
        dollars = (float) rewardPotential.getJSONObject(1).getDouble("rewardPotentialValue");
        Float dollarDoubleVal = 0.0F;
        // Only when both values are zero is the reward estimated from the final price; otherwise
        // the title uses the dollars value.
        if(totalPoints==0 && dollars==dollarDoubleVal){
             setSYWRPointData(finalPrice);
             handleAccordionOpen();
        }else{
            handleAccordionOpen();
            // A positive value such as 2.5 gives "Get $2.50 CASHBACK in points". Zero or negative
            // dollars with nonzero points gets the generic title.
            int result = Float.compare(dollars, dollarDoubleVal);
            TextView textTitle = shopYourWayAccView.findViewById(R.id.syw_title);
            SpannableString spannableString ;
            if(result>0){
                spannableString = new SpannableString("$" + String.format("%,.2f",dollars) +" CASHBACK");
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                textTitle.setText(TextUtils.concat("Get ", spannableString," in points"));
            }else{
                textTitle.setText("Get CASHBACK in points");
            }

        }


    }



    /**
     * Opens a layer dialog with the benefits layout. Its sign-in and join links route like the
     * inline ones and also dismiss the dialog.
     */
    private void openMemberBenefits(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View benefitsView = inflater.inflate(R.layout.pdp_member_benefits_dialog, null);
        View joinFreeSignIn = benefitsView.findViewById(R.id.dia_signIn_joinFree);
        final Dialog memberBenefitsDialog = new Dialog();
        memberBenefitsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, benefitsView, "Shop your Way");
        // The context must be a BaseActivity here, or the cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        memberBenefitsDialog.show(activity.getFragmentManager(), "Member Benefits Dialog");
        // Hides the sign-in/join row for logged-in users after the dialog is shown, matching the
        // inline row in init.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            joinFreeSignIn.setVisibility(View.GONE);
        }
        benefitsView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToSignInRegister(false);
                memberBenefitsDialog.dismiss();
            }
        });

        benefitsView.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToSignInRegister(true);
                memberBenefitsDialog.dismiss();
            }
        });
    }

    /**
     * The context must be a MenuDrawerActivity; joinFreeClick chooses join-free over sign-in.
     */
    private void goToSignInRegister(boolean joinFreeClick) {
        ((MenuDrawerActivity)context).executeProfileClicked(joinFreeClick);
    }


    /**
     * Returns the points above the base and never a negative number. For example, (500, 2000) ->
     * 1500, while (2000, 500) and (500, 500) -> 0.
     */
    private int getBonusPoints(int basePoint, int totalPoint) {
        int bonusBasePoint = 0;
        if (totalPoint > basePoint)
            bonusBasePoint = totalPoint - basePoint;
        return bonusBasePoint;
    }



    /**
     * Gathers request inputs from the caller's values, falling back to the product model, then
     * sends the offers request. It does nothing when no product has been set.
     */
    private void getShopYourWayApplicableOffer(){

        if(productDetails != null){
            String productId = productDetails.getPartNum();
            // Regular price priority: the caller's value, then the price object, then the product
            // field, else "0".
            String regularPrice ="0";
            if(!TextUtils.isEmpty(this.regularPrice)){
                regularPrice = this.regularPrice;
            } else if(productDetails.getPrice()!=null && productDetails.getPrice().getRegularPrice()!=null){
                regularPrice = productDetails.getPrice().getRegularPrice();
            } else if(productDetails.getRegularPrice()!=null){
                regularPrice = productDetails.getRegularPrice();
            }
            float finalPrice = 0.0f;
            // The caller's finalPrice must parse as a plain float; a NumberFormatException here is
            // not caught. Missing prices fall back to the price object, then the sale price, else
            // 0.
            if (this.finalPrice != null) {
                finalPrice = Float.parseFloat(this.finalPrice);
            } else {
                if (productDetails.getPrice() != null && productDetails.getPrice().getFinalPrice() != null) {
                    finalPrice = Float.parseFloat(productDetails.getPrice().getFinalPrice());
                } else if (productDetails.getSalePrice() != null) {
                    finalPrice = Float.parseFloat(productDetails.getSalePrice());
                }
            }
            int quantity = 1;
            String offerId = "";
            // isClearance and isSale default to false when the price indicators are absent.
            boolean isClearance = false, isSywRDMElig, isSale;

            if(productDetails.getPrice()!=null && productDetails.getPrice().getIndicators()!=null){
                if (productDetails.getPrice().getIndicators().getClearance() != null) {
                    isClearance = productDetails.getPrice().getIndicators().getClearance().booleanValue();
                }
                if (productDetails.getPrice().getIndicators().getSale() != null) {
                    isSale = productDetails.getPrice().getIndicators().getSale().booleanValue();
                } else {
                    isSale = false;
                }
            } else {
                isSale = false;
            }

            if(productDetails.isSywRdmElig()){
                isSywRDMElig = true;
            } else{
                isSywRDMElig=false;
            }

            // Sends a quantity of 1 and an empty offer id along with the prices and flags gathered
            // above.
            GetApplicableOffersTask getApplicableOffersTask = new GetApplicableOffersTask(productId, regularPrice, finalPrice, quantity, false, null, offerId, isClearance ,isSywRDMElig, isSale, isVariantSelected,null) {
                @Override
                protected void onPostExecute(SALResponseModel salResponseModel) {
                    JSONObject responseBody;
                    Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                    super.onPostExecute(salResponseModel);
                    // Only a 201 code counts as success. Any other result leaves the section
                    // hidden and the fields unchanged.
                    if (salResponseModel != null&&salResponseModel.getResponseCode() == 201 ) {
                        try {
                            responseBody = new JSONObject(salResponseModel.getResponseString());
                            Log.d("BundleShopYrWayVwBuildr", "serviceAPI: responce " + responseBody.toString());
                            setupShopYourWay(responseBody);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                        }

                    }
                }
            };
            // The response is handled in the onPostExecute override above.
            getApplicableOffersTask.execute();

        }

    }



    /**
     * Shows the progress bar, then sends the email verification. On 200 the signup row is swapped
     * for the confirmation panel; any other code turns the row into an error message and hides the
     * action links. The activity must be a MenuDrawerActivity.
     */
    public void sendVerificationEmail(final RelativeLayout verifyEmailLayout, String sessionId, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView textResendVerificationEmail, final TextView textSendTextMessage, final TextView labelVerifyConfirmation, final TextView labelverifyMembership){
        VerifyEmailTask sendVerificationTask = new VerifyEmailTask("email") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity)context).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((MenuDrawerActivity)context).hideProgressBar();
                if(salResponseModel.getResponseCode() == 200){
                    shopYourWaySignUp.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    labelVerifyConfirmation.setText(R.string.verification_email);
                }else{
                    emailTextView.setText(context.getString(R.string.verification_failed));
                    emailTextView.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                    shopYourWaySignUp.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));
                    textResendVerificationEmail.setVisibility(View.GONE);
                    textSendTextMessage.setVisibility(View.GONE);
                    labelverifyMembership.setVisibility(View.GONE);

                }
            }
        };
        sendVerificationTask.execute();
    }



    /**
     * Text-message counterpart of sendVerificationEmail. Here success needs both code 200 and a
     * JSON status of "00". A missing body or a parse failure leaves status null and goes to the
     * error branch.
     */
    private void sendVerificationTextMessage(final RelativeLayout verifyEmailLayout, String sessionId, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView textResendVerificationEmail, final TextView textSendTextMessage, final TextView labelVerifyConfirmation, final TextView labelverifyMembership){
        VerifyMobileNumberTask verifyMobileNumberTask = new VerifyMobileNumberTask(sessionId) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress bar is touched only while the activity is not finishing, in both
                // callbacks.
                if((context) != null) {
                    if(!((MenuDrawerActivity)context).isFinishing()) {
                        ((MenuDrawerActivity) context).showProgressBar();
                    }
                }
            }

           @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if((context) != null) {
                    if(!((MenuDrawerActivity)context).isFinishing()) {
                        ((MenuDrawerActivity) context).hideProgressBar();
                    }
                }
                String status = null;
                try {
                    if (salResponseModel != null && salResponseModel.getResponseString() != null) {
                        JSONObject responseBody = new JSONObject((salResponseModel.getResponseString()));
                        status = responseBody.getString("status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if(salResponseModel != null && salResponseModel.getResponseCode() == 200 && "00".equals(status)){
                    shopYourWaySignUp.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    labelVerifyConfirmation.setText(R.string.str_verification_text_sent);
                }else{
                    emailTextView.setText(context.getString(R.string.verification_failed));
                    emailTextView.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                    shopYourWaySignUp.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));
                    textSendTextMessage.setVisibility(View.GONE);
                    // Unlike the email path, the error branch also hides the confirmation label.
                    labelVerifyConfirmation.setVisibility(View.GONE);
                    textResendVerificationEmail.setVisibility(View.GONE);
                    labelverifyMembership.setVisibility(View.GONE);

                }
            }
        };
        verifyMobileNumberTask.execute();
    }


    /**
     * Looks up the member under the stored number and decides whether the verification prompt
     * should appear. An empty stored number sends "-1" in its place.
     */
    public void memberLookUp( final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView labelverifyMembership){
        String ywrNumber = Util.getStringSharedPreference(context, "SYWR_NUMBER");
        ProfileLookUpTask task = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The prompt is considered only after a 200 lookup with a non-null first member;
                // an empty member list leaves showMemberSignupModule at its previous value.
                if(salResponseModel != null && salResponseModel.getResponseCode() == 200){
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) salResponseModel;
                    if(profileLookUpModel!=null && profileLookUpModel.getMembers()!=null && !profileLookUpModel.getMembers().isEmpty() && profileLookUpModel.getMembers().get(0)!=null){


                        if(profileLookUpModel.getMembers().get(0).getMemberStatus()!=null){
                            // Member status falls back to the value saved in preferences when the
                            // lookup omits it.
                            userState = profileLookUpModel.getMembers().get(0).getMemberStatus();
                        }else{
                            userState = preferences.getString("Member Status", "");
                        }

                        // Both dates default to now, so a missing member-since date fails the
                        // after-cutoff check below.
                        Date mCurrentDate = new Date();
                        Date mMemberSinceDay = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                        if(profileLookUpModel.getMembers().get(0).getMemberSinceDate()!=null){
                            String memberSinceDate = profileLookUpModel.getMembers().get(0).getMemberSinceDate();

                            // The timestamp is parsed in full, then formatted and re-parsed as
                            // dd/MM/yyyy, dropping the time so the comparison is by calendar day.
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
                            // If the timestamp fails to parse, the cutoff is already set but the
                            // member-since date stays now.
                            try {
                                mCurrentDate = formatter.parse("15/11/2017");
                                mMemberSinceDay = sdf.parse(sdf.format(sdf2.parse(memberSinceDate)));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The prompt is shown only when the member is not verified on both email
                        // and mobile, joined after the fixed cutoff, and has status "P"; failing
                        // any one of these hides it.
                        if(((profileLookUpModel.getMembers().get(0).getEmailVerified() && profileLookUpModel.getMembers().get(0).getMobileVerified()))
                                || !(mMemberSinceDay.after(mCurrentDate))
                                || !("P".equalsIgnoreCase(userState))){
                            showMemberSignupModule = false;
                        }
                        else{
                            showMemberSignupModule = true;
                        }
                    }
                }
                else{ // When memberlookup API has failed
                    // A failed or non-200 lookup uses the saved status and never shows the prompt.
                    userState = preferences.getString("Member Status", "");
                    showMemberSignupModule = false;

                }
                // Runs on every outcome, but it only changes the views when the flag is true.
                loadSignUpModule(shopYourWaySignUp, emailTextView, showMemberSignupModule,labelverifyMembership);
            }

        };

        if(ywrNumber.isEmpty()){
            task.execute("-1");
        }
        else{
         task.execute(ywrNumber);
        }
    }


    /**
     * Only ever makes the signup row visible and fills its texts; a false flag leaves the views as
     * the layout defines them.
     */
    public void loadSignUpModule( LinearLayout linearShopYourWaySignUp, TextView emailTextView, boolean showMemberSignupModule,TextView verifyMembershipTextView) {
        if (showMemberSignupModule) {
            linearShopYourWaySignUp.setVisibility(View.VISIBLE);
            emailTextView.setText(context.getString(R.string.email_dont_missout_on_points));
            verifyMembershipTextView.setText(context.getString(R.string.email_verify_your_membership_today));
        }
    }
}
