/*
 * Builds and fills a collapsible rewards section for a product detail page, made of a header view
 * placed in the accordion's toggle area and a body view inserted below it. Callers pass product
 * JSON through setShopYourWayData or updateShopYourWayDataForInstorePrice, which show the views
 * and start a GetApplicableOffersTask. On a 201 response, setupShopYourWay sets the title, stores
 * offersSet and totalPoints, and fills the points and offer text, which setTextForAccordian also
 * rebuilds when the accordion first opens. For a logged-in member, init also starts a profile
 * lookup that decides whether to show a verification prompt, whose links send a verification email
 * or text message. Several paths cast the context to MenuDrawerActivity or BaseActivity, so it
 * must be such an activity.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.pdp.GetApplicableOffersTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyEmailTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyMobileNumberTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopYourWayViewBuilder extends Accordion implements Accordion.IAccordionListener {

    /**
     * Log tag used by the task callbacks through ShopYourWayViewBuilder.this.TAG, since the
     * anonymous task subclasses run with their own this.
     */
    final String TAG = ShopYourWayViewBuilder.class.getSimpleName();

    /**
     * Body view inflated in the constructor and handed to the accordion with insertView; most
     * widgets below are looked up inside it.
     */
    private View shopYourWayView;
    /**
     * Accordion root returned by getAccordionView; the title, toggle area and variant prompt are
     * looked up in it.
     */
    private View shopYourWayAccView;
    /**
     * Custom header view that insertAccordionView places into the toggle area, replacing the
     * hidden default title.
     */
    View sywCustomAccView;
    /**
     * Latest "offersSet" from a 201 response, shared by setupShopYourWay and setTextForAccordian;
     * while it is still null, setTextForAccordian returns false without touching the views.
     */
    private JSONObject offersSet;
    /**
     * Second rewardPotential value of the last response; a positive value selects the dollar
     * amount for the title.
     */
    private float dollars;

    private RelativeLayout rlPointsView;
    private RelativeLayout rlCashBackView;

    private TextView tvBaseValue;
    private TextView tvDecimalValue;

    private TextView tvOfferMessage;

    private TextView tvRedeemLater;
    private TextView tvBaseValue2;
    private TextView tvDecimalValue2;
    private JsonObject productDetails;

    /**
     * First rewardPotential value of the last response. It must be set before
     * setupShopYourWayPoints runs, because getBonusPoints compares it against each BASE offer's
     * reward potential.
     */
    private int totalPoints;
    /**
     * Result of the member lookup; it stays false unless a 200 lookup with a non-empty member list
     * meets every condition for showing the prompt.
     */
    private boolean showMemberSignupModule = false;
    /**
     * Value passed as the token to the verification tasks; both resend handlers reset it to an
     * empty string first.
     */
    private String sessionId;

    /**
     * Member status from the lookup, or the "Member Status" preference when the lookup has no
     * status or fails; the prompt needs it to equal "P" ignoring case.
     */
    private String userState;

    /**
     * Caller-supplied flag forwarded to GetApplicableOffersTask and checked for the redemption
     * notice. setupShopYourWay also declares a local variable of the same name, so only
     * this.isVariantSelected refers to this field there.
     */
    private boolean isVariantSelected = false;
    private TextView sywSubTitle;

    private View rlVariantSelectView;
    /**
     * Bold red notice built once in init; only its plain string is appended to the title when an
     * offer is RedemptionRestricted.
     */
    private SpannableString noPointsRedeemSpannable;

    private Context context;

    /**
     * The body must be inserted before init runs, because init looks up every widget inside
     * shopYourWayView and attaches the custom header.
     */
    public ShopYourWayViewBuilder(Context context) {
        super(context, "Shop Your Way");
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sywCustomAccView = mInflater.inflate(
                R.layout.pdp_syw_accordion, null);
        shopYourWayView = mInflater.inflate(R.layout.pdp_shop_your_way, null);
        super.insertView(shopYourWayView);
        this.context = context;
        init();
    }


    /**
     * Looks up the widgets, hides the sign-in and join links for a logged-in member, and starts
     * the lookup. It then wires the click handlers, places the custom header, and registers this
     * object so the first opening of the accordion calls setTextForAccordian.
     */
    private void init() {
        noPointsRedeemSpannable = Util.getStyledString(context.getString(R.string.txt_points_cant_redeem), Typeface.BOLD, Color.RED);
        shopYourWayAccView = getAccordionView();

        tvBaseValue = (TextView) shopYourWayView.findViewById(R.id.tv_base_value);
        tvDecimalValue = (TextView) shopYourWayView
                .findViewById(R.id.tv_decimal_value);
        tvOfferMessage = (TextView) shopYourWayView
                .findViewById(R.id.tv_syw_offer_msg);
        rlPointsView = (RelativeLayout) shopYourWayView
                .findViewById(R.id.rl_points_view);
        rlVariantSelectView = (View) shopYourWayAccView.findViewById(R.id.rl_variant_select_view);
        rlCashBackView = (RelativeLayout) shopYourWayView
                .findViewById(R.id.rl_cashback_view);

        tvBaseValue2 = (TextView) shopYourWayView.findViewById(R.id.tv_base_value2);
        tvDecimalValue2 = (TextView) shopYourWayView
                .findViewById(R.id.tv_decimal_value2);
        tvRedeemLater = (TextView) shopYourWayView
                .findViewById(R.id.tv_redeem_later);
        sywSubTitle = (TextView) shopYourWayView
                .findViewById(R.id.syw_sub_title);

        View signInJoinFreeView = shopYourWayView.findViewById(R.id.syw_signIn_joinFree);
        LinearLayout rlSignUpModule = (LinearLayout) shopYourWayView.findViewById(R.id.resend_verification_module);
        TextView emailText = (TextView) shopYourWayView.findViewById(R.id.email_text);
        TextView memberShipTextview = (TextView) shopYourWayView.findViewById(R.id.tv_verify_membership);

        // The lookup runs only for a logged-in member, so a guest never sees the verification
        // prompt from this path.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            signInJoinFreeView.setVisibility(View.GONE);
            memberLookUp(rlSignUpModule, emailText, memberShipTextview);
        }

        setOnClickListeners(rlSignUpModule, emailText, memberShipTextview);
        insertAccordionView(sywCustomAccView);
        setAccordianListener(this);
    }

    /**
     * The three parameters are the verification prompt, its message text and its verify link. Both
     * resend handlers pass them on so a failed request can restyle or hide them.
     */
    private void setOnClickListeners(final LinearLayout shopYourWaySignUp, final TextView emailTXT, final TextView verifyTXT) {
        TextView memberBenefits = (TextView) shopYourWayView.findViewById(R.id.syw_member_benefits);
        memberBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberBenefits();
            }
        });

        final RelativeLayout verifyEmailLayout = (RelativeLayout) shopYourWayView.findViewById(R.id.verification_email_module);
        final TextView tvConfirmationText = (TextView) shopYourWayView.findViewById(R.id.tv_verify_confirmation);
        final TextView resendEmailText = (TextView) shopYourWayView.findViewById(R.id.resend_verification_email);
        final TextView sendSmsText = (TextView) shopYourWayView.findViewById(R.id.tv_send_text_message);

        TextView closeTxt = (TextView) shopYourWayView.findViewById(R.id.tv_close);
        // The two link labels are shown lower-case when the store name constant matches the string
        // checked here, ignoring case, and upper-case for any other store.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            resendEmailText.setText(context.getResources().getString(R.string.resend_email).toLowerCase());
            sendSmsText.setText(context.getResources().getString(R.string.send_text_message).toLowerCase());
        } else {
            resendEmailText.setText(context.getResources().getString(R.string.resend_email).toUpperCase());
            sendSmsText.setText(context.getResources().getString(R.string.send_text_message).toUpperCase());
        }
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

        // Sends a verification email and, on success, swaps the prompt for the confirmation
        // layout, which the close link hides again.
        shopYourWayView.findViewById(R.id.resend_verification_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationEmail(verifyEmailLayout, sessionId, shopYourWaySignUp, emailTXT, resendEmailText, sendSmsText, tvConfirmationText, verifyTXT);
            }
        });

        // Same flow as the email link, but sends a text message; success also depends on the
        // "status" field of the reply.
        shopYourWayView.findViewById(R.id.tv_send_text_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationTextMessage(verifyEmailLayout, sessionId, shopYourWaySignUp, emailTXT, resendEmailText, sendSmsText, tvConfirmationText, verifyTXT);
            }
        });

        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyEmailLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null productDetails keeps the previous product, so a refresh can change only the variant
     * flag. The views are shown before the request starts, and its result arrives later on the
     * main thread.
     */
    public void setShopYourWayData(JsonObject productDetails, boolean isVariantSelected) {
        if (productDetails != null)
            this.productDetails = productDetails;
        this.isVariantSelected = isVariantSelected;
        showShopYourWayView();
        getShopYourWayApplicableOffer();
    }

    /**
     * Same as setShopYourWayData, but prices come from the given LeasingOnlinePrice when it is
     * non-null. The stored variant flag is reused unchanged.
     */
    public void updateShopYourWayDataForInstorePrice(JsonObject productDetails, LeasingOnlinePrice price) {
        if (productDetails != null)
            this.productDetails = productDetails;
        showShopYourWayView();
        getShopYourWayApplicableOfferForInstorePrice(price);
    }

    /**
     * Hides the accordion's default title and adds the given view into the toggle area, so the
     * custom header acts as the tap target.
     */
    private void insertAccordionView(View view) {
        TextView accTitle = (TextView) shopYourWayAccView.findViewById(R.id.accTitle);
        accTitle.setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout) shopYourWayAccView.findViewById(R.id.accToggle);
        layout.addView(view);
    }

    /**
     * Called the first time the accordion opens; it returns true only when offersSet is already
     * loaded and the offer text could be built.
     */
    @Override
    public boolean onAccordionFirstOpen(LinearLayout view) {
        return setTextForAccordian();
    }

    @Override
    public void onAccordionOpen(LinearLayout view) {
    }

    @Override
    public void onAccordionClose(LinearLayout view) {
    }

    /**
     * Rebuilds the offer text from offersSet. A BASE offer also refreshes the points views, a
     * RedemptionRestricted offer is left out, and every other offer with a non-empty name adds a
     * line. A missing offerCode or offerName makes getString throw a JSONException, which ends in
     * a false return.
     */
    private boolean setTextForAccordian() {
        try {
            if (offersSet != null) {
                JSONArray applicableOffers = offersSet
                        .getJSONArray("applicableOffer");
                String strApplicaOffers = "";
                for (int i = 0; i < applicableOffers.length(); i++) {
                    JSONObject obj = applicableOffers.getJSONObject(i);

                    if (obj.getString("offerCode").equals("BASE")) {
                        setupShopYourWayPoints(obj);
                    } else if (obj.getString("offerCode").equals(
                            "RedemptionRestricted")) {
                        continue;
                    }

                    if (obj.getString("offerName") != null) {
                        String strPromo = obj.getString("offerName");
                        // Absent "expires" contributes nothing, so the promo name is followed
                        // directly by the end-date text.
                        String strExpires = obj.has("expires") ? obj
                                .getString("expires") : "";
                        String date = "";
                        // Only the part before "T" of endDTTM is kept, so a timestamp in the form
                        // yyyy-MM-ddThh:mm:ss becomes yyyy-MM-dd before the next split.
                        if (obj.has("endDTTM")) {
                            date = obj.getString("endDTTM");
                            if (!TextUtils.isEmpty(date) && date.contains("T")) {
                                final String[] splitedArr = date.split("T");
                                if (splitedArr.length > 0)
                                    date = splitedArr[0];
                            }
                        }

                        if (!strPromo.isEmpty()) {
                            String strDate = "";

                            if (date != null) {
                                String splitDate[] = date.split("-");
                                // expects yyyy-MM-dd, shown as MM/dd
                                if (splitDate.length > 2) {
                                    strDate = "Ends " + splitDate[1] + "/"
                                            + splitDate[2];
                                }
                            }

                            // Each offer adds "name + expires + space + Ends MM/dd" plus a blank
                            // line. A date without three dash-separated parts leaves the "Ends"
                            // text out but keeps the trailing space.
                            strApplicaOffers += strPromo + strExpires + " "
                                    + strDate + "\n\n";
                        }
                    }

                }

                strApplicaOffers += context.getResources().getString( R.string.syw_bottom_msg);

                if (!strApplicaOffers.isEmpty()) {
                    tvOfferMessage.setVisibility(View.VISIBLE);
                    tvOfferMessage.setText(strApplicaOffers);
                }

                tvRedeemLater.setText(context.getResources().getString( R.string.txt_redeem_later));

                // The text set here replaces the one above: it is the offer list, including the
                // bottom message, followed by a space and the not-redeemable message.
                tvOfferMessage.setText(TextUtils.concat(strApplicaOffers," ", context.getString(R.string.syw_bottom_msg_point_not_redeem)));

                return true;
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills the points views for a BASE offer. The bonus is how far totalPoints exceeds this
     * offer's reward potential, and both amounts are converted at 1000 points per dollar.
     */
    private void setupShopYourWayPoints(JSONObject obj) throws JSONException {
        int totalEarnings = obj.getInt("offerRewardPotential");

        // For example, a reward potential of 2500 with totalPoints 3000 gives a bonus of 500; when
        // totalPoints is 2500 or less, the bonus is 0.
        int cashbackEarnings = getBonusPoints(totalEarnings, totalPoints);

        TextView basePoints = (TextView) shopYourWayView
                .findViewById(R.id.syw_base_points);
        TextView bonusPointsLabel = (TextView) shopYourWayView
                .findViewById(R.id.syw_bonus_points_label);
        TextView bonusPoints = (TextView) shopYourWayView
                .findViewById(R.id.syw_bonus_points);

        // For example, 2500 points / 1000 = 2.5 dollars, and a 500 bonus is 0.5 dollars.
        double baseValue = Util.truncateAmountAfterPrecision(((float) totalEarnings) / 1000.00f, 2);
        double bonusValue = Util.truncateAmountAfterPrecision(((float) cashbackEarnings) / 1000.00f, 2);

        // Locale.US guarantees a "." separator for the split below, and "%.2f" always yields two
        // decimals, so subPoints[1] always exists. For example, 2.5 + 0.5 gives "3.00", which
        // splits into "3" and "00".
        String allPoints = String.format(Locale.US, "%.2f", baseValue +bonusValue);

        String[] subPoints = String.valueOf(allPoints).split("\\.");

        basePoints.setText("$" + String.format("%.2f", baseValue));

        // A product whose productVariant is "VARIATION" shows only the prompt to choose a variant,
        // and both amount views are hidden.
        if ((productDetails != null && productDetails.get("productVariant") != null && !(productDetails.get("productVariant").isJsonNull()) &&
                productDetails.get("productVariant").getAsString().equals("VARIATION"))) {
            rlVariantSelectView.setVisibility(View.VISIBLE);
            rlPointsView.setVisibility(View.GONE);
            rlCashBackView.setVisibility(View.GONE);
        } else {
            rlVariantSelectView.setVisibility(View.GONE);
            // With a bonus, the cashback view shows the bonus line and the combined total; without
            // one, the points view shows only the base total.
            if (cashbackEarnings > 0) {
                rlCashBackView.setVisibility(View.VISIBLE);
                rlPointsView.setVisibility(View.GONE);

                bonusPoints.setText("$" + String.format("%.2f", bonusValue));
                tvBaseValue.setText("" + subPoints[0]);
                bonusPoints.setVisibility(View.VISIBLE);
                bonusPointsLabel.setVisibility(View.VISIBLE);
                tvDecimalValue.setText("" + subPoints[1]);
            } else {
                rlCashBackView.setVisibility(View.GONE);
                rlPointsView.setVisibility(View.VISIBLE);

                tvBaseValue2.setText("" + subPoints[0]);
                // The cents text is shown only when it isn't "00", so a whole amount such as
                // "2.00" shows just "2".
                if (!subPoints[1].equalsIgnoreCase("00")) {
                    tvDecimalValue2.setText("" + subPoints[1]);
                } else {
                    tvDecimalValue2.setText("");
                }
            }
            tvRedeemLater.setText(context.getResources().getString( R.string.txt_redeem_later));
        }
    }

    /**
     * Applies a 201 response. The first rewardPotential entry is read as integer points and the
     * second as a dollar amount, so both entries must exist. It then picks the title, stores
     * offersSet, walks the offers for BASE and RedemptionRestricted, and rebuilds the offer text.
     */
    private void setupShopYourWay(JSONObject responseJsonObject) throws JSONException {
        shopYourWayAccView.setVisibility(View.VISIBLE);

        JSONObject rewardsSummary = responseJsonObject.getJSONObject("rewardsSummary");
        // points accumulated
        JSONArray rewardPotentialDetails = rewardsSummary.getJSONArray("rewardPotentialDetails");
        JSONArray rewardPotential = rewardPotentialDetails.getJSONObject(0).getJSONArray("rewardPotential");
        totalPoints = rewardPotential.getJSONObject(0).getInt("rewardPotentialValue");
        dollars = (float) rewardPotential.getJSONObject(1).getDouble("rewardPotentialValue");

        int compareToDollars = Float.compare(dollars, 0);
        TextView sywTitle = (TextView) shopYourWayAccView.findViewById(R.id.syw_title);

        // This local shadows the field and is false only when productVariant is present, non-null
        // and equal to "VARIATION"; every other case keeps it true.
        boolean isVariantSelected = true;

        if (productDetails == null || (productDetails != null && productDetails.get("productVariant") == null) || (productDetails != null && productDetails.get("productVariant").isJsonNull())) {
            isVariantSelected = true;
        } else if (!productDetails.get("productVariant").getAsString().equals("VARIATION")) {
            isVariantSelected = true;
        } else {
            isVariantSelected = false;
        }

        double dollarValue = Util.truncateAmountAfterPrecision(dollars, 2);
        // Title choice: a positive dollar value wins, then a non-zero point total, else a plain
        // message. For example, dollars 0 with totalPoints 1250 gives "$1.25". The "%,.2f" format
        // adds grouping, so 1234.5 shows as "$1,234.50".
        if (compareToDollars > 0 && isVariantSelected) {
            String strDollars = "$" + String.format("%,.2f", dollarValue) + " CASHBACK";

            SpannableString boldString = new SpannableString(strDollars);

            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            boldString.setSpan(boldSpan, 0, boldString.length(), 0);

            CharSequence message = TextUtils.concat("Get ", boldString, " in points");

            sywTitle.setText(message);
        } else if (totalPoints != 0 && isVariantSelected) {
            double pointsValue = Util.truncateAmountAfterPrecision(((float) totalPoints) / 1000.00f, 2);
            String strDollars = "$" + String.format("%,.2f", pointsValue) + " CASHBACK";

            SpannableString boldString = new SpannableString(strDollars);

            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            boldString.setSpan(boldSpan, 0, boldString.length(), 0);

            CharSequence message = TextUtils.concat("Get ", boldString, " in points");


            sywTitle.setText(message);
        } else {
            String strMessage = "Get CASHBACK in points";
            sywTitle.setText(strMessage);
        }

        // getJSONObject throws when "offersSet" is missing instead of returning null, so a
        // response without it ends in the caller's JSONException handler.
        offersSet = responseJsonObject.getJSONObject("offersSet");

        if (offersSet != null) {
            JSONArray applicableOffers = offersSet
                    .getJSONArray("applicableOffer");

            boolean isRedemptionRestricted = false;
            for (int i = 0; i < applicableOffers.length(); i++) {
                JSONObject obj = applicableOffers.getJSONObject(i);
                if (obj.getString("offerCode").equals("BASE")) {
                    setupShopYourWayPoints(obj);
                } else if (obj.getString("offerCode").equals("RedemptionRestricted")) {
                    isRedemptionRestricted = true;
                }
            }

            sywSubTitle.setText("Make a selection to see point values");
            // The notice is appended when either the local variant check or the caller's flag is
            // true and some offer is RedemptionRestricted.
            if (isVariantSelected && isRedemptionRestricted) {
                String existTitle = sywTitle.getText() + "\n"+noPointsRedeemSpannable.toString();
                sywTitle.setText(existTitle);
            } else if (this.isVariantSelected && isRedemptionRestricted) {
                String existTitle = sywTitle.getText() + "\n"+noPointsRedeemSpannable.toString();
                sywTitle.setText(existTitle);
            }
            // Builds the offer text right away, so the body is filled even if the accordion was
            // already opened before the response arrived.
            setTextForAccordian();
        }
    }

    /**
     * Shows a layered dialog with the benefits layout, using the BaseActivity fragment manager.
     * Its sign-in and join links dismiss the dialog after starting the same flow as the body's
     * links.
     */
    private void openMemberBenefits() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.pdp_member_benefits_dialog, null);
        View signInJoinFreeView = view.findViewById(R.id.dia_signIn_joinFree);

        final Dialog memberBenefitsDialog = new Dialog();
        memberBenefitsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, "Shop Your Way Benefits");
        memberBenefitsDialog.show(((BaseActivity) context).getFragmentManager(), "Member Benefits Dialog");

        if (IRPSessionUtils.isMemberLoggedIn()) {
            signInJoinFreeView.setVisibility(View.GONE);
        }

        view.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSignInRegister(false);
                memberBenefitsDialog.dismiss();
            }
        });

        view.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSignInRegister(true);
                memberBenefitsDialog.dismiss();
            }
        });
    }

    /**
     * Sets the shared static login flag before asking the activity to open the profile flow; the
     * argument chooses joining over signing in.
     */
    private void goToSignInRegister(boolean isJoinFree) {
        MenuDrawerActivity menuDrawerActivity = ((MenuDrawerActivity) context);
        AndroidConstants.isLoginFromNative = true;
        menuDrawerActivity.executeProfileClicked(isJoinFree);
    }

    /**
     * Collects the request parameters from productDetails and starts GetApplicableOffersTask, and
     * only a 201 reply is applied. partNum must be present, because get returns null for a missing
     * key and getAsString would then throw. Missing price fields keep the defaults "0" and 0.
     */
    private void getShopYourWayApplicableOffer() {
        if (productDetails != null) {
            String partNumber = productDetails.get("partNum").getAsString();
            String regularPrice = "0";
            float finalPrice = 0;
            boolean marketPlacePartNum = false;
            String merchantType = null;

            try {
                if (productDetails.has("price")) {
                    JsonElement priceJson = productDetails.get("price");
                    if (!(priceJson instanceof JsonNull)) {
                        JsonObject priceObjects = (JsonObject) priceJson;
                        if (priceObjects.get("regularPrice") != null && !priceObjects.get("regularPrice").getAsString().isEmpty()) {
                            regularPrice = priceObjects.get("regularPrice").getAsString();
                        }
                        if (priceObjects.get("finalPrice") != null) {
                            try {
                                // A finalPrice that cannot be read as a number leaves finalPrice
                                // at 0 and lets the request go ahead.
                                finalPrice = priceObjects.get("finalPrice").getAsFloat();
                            } catch (NumberFormatException e) {
                            }

                        }
                    }
                }

                if (productDetails.has("marketPlaceItemInd"))
                    marketPlacePartNum = (productDetails.get("marketPlaceItemInd").getAsBoolean());

                if (productDetails.has("defaultSeller")) {
                    JsonObject priceObjects = productDetails.getAsJsonObject("defaultSeller");
                    merchantType = priceObjects.get("merchantType").getAsString();
                }

            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                Logger.d("TAG_PDP", "JUnsupportedOperationException for GetApplicableOffers API  in PDP ShopYourWay");
            }

            String ksn = "";

            // A missing or JSON-null ksn is sent as an empty string.
            if (productDetails.get("ksn") != null && !productDetails.get("ksn").isJsonNull()) {
                ksn = productDetails.get("ksn").getAsString();
            }

            GetApplicableOffersTask applicableOfferTask = new GetApplicableOffersTask(partNumber, regularPrice, finalPrice, 1, marketPlacePartNum, merchantType, ksn, checkClearanceIndicator(), checksywRedeemptionIndicator(), checkSaleIndicator(), isVariantSelected, getFirstUID()) {
                @Override
                protected void onPostExecute(SALResponseModel serviceRespModel) {
                    super.onPostExecute(serviceRespModel);
                    if (serviceRespModel != null) {
                        if (serviceRespModel.getResponseCode() == 201) {

                            try {
                                JSONObject json = new JSONObject(serviceRespModel.getResponseString());
                                Log.d(ShopYourWayViewBuilder.this.TAG, "serviceAPI: responce " + json.toString());
                                setupShopYourWay(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                            }
                        }
                    }
                }
            };
            applicableOfferTask.execute();
        }
    }

    /**
     * Like getShopYourWayApplicableOffer, but a non-null LeasingOnlinePrice supplies the prices
     * from its display strings. Here price, marketPlaceItemInd, defaultSeller and ksn are read
     * without presence checks, so the product JSON must contain them.
     */
    private void getShopYourWayApplicableOfferForInstorePrice(LeasingOnlinePrice leasingOnlinePrice) {
        if (productDetails != null) {
            String partNumber = productDetails.get("partNum").getAsString();
            String regularPrice = "0";
            float finalPrice = 0;
            String merchantType = null;
            boolean marketPlacePartNum = false;
            try {
                if (leasingOnlinePrice != null) {
                    if (leasingOnlinePrice.getRegularPriceDisplay() != null && !leasingOnlinePrice.getRegularPriceDisplay().isEmpty()) {
                        regularPrice = leasingOnlinePrice.getRegularPriceDisplay();
                    }
                    if (leasingOnlinePrice.getFinalPriceDisplay() != null) {
                        finalPrice = Float.parseFloat(leasingOnlinePrice.getFinalPriceDisplay());
                    }
                } else {
                    if (productDetails.getAsJsonObject("price").get("regularPrice") != null && !productDetails.getAsJsonObject("price").get("regularPrice").getAsString().isEmpty()) {
                        regularPrice = productDetails.getAsJsonObject("price").get("regularPrice").getAsString();
                    }
                    if (productDetails.getAsJsonObject("price").get("finalPrice") != null) {
                        finalPrice = productDetails.getAsJsonObject("price").get("finalPrice").getAsFloat();
                    }
                }
                marketPlacePartNum = (productDetails.get("marketPlaceItemInd").getAsBoolean());
                JsonObject priceObjects = productDetails.getAsJsonObject("defaultSeller");
                merchantType = priceObjects.get("merchantType").getAsString();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
                Logger.d("TAG_PDP", "JUnsupportedOperationException for GetApplicableOffers API  in PDP ShopYourWay");
            }
            String ksn = productDetails.get("ksn").getAsString();

            GetApplicableOffersTask applicableOfferTask = new GetApplicableOffersTask(partNumber, regularPrice, finalPrice, 1, marketPlacePartNum, merchantType, ksn, checkClearanceIndicator(), checksywRedeemptionIndicator(), checkSaleIndicator(), isVariantSelected, getFirstUID()) {
                @Override
                protected void onPostExecute(SALResponseModel serviceRespModel) {
                    super.onPostExecute(serviceRespModel);
                    if (serviceRespModel != null) {
                        if (serviceRespModel.getResponseCode() == 201) {

                            try {
                                JSONObject json = new JSONObject(serviceRespModel.getResponseString());
                                Log.d(ShopYourWayViewBuilder.this.TAG, "serviceAPI: responce " + json.toString());
                                setupShopYourWay(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                            }
                        }
                    }
                }
            };
            applicableOfferTask.execute();
        }
    }

    /**
     * Returns how many points the order total exceeds the given earnings by, and 0 when it doesn't
     * exceed them, so the result is never negative.
     */
    private int getBonusPoints(int totalEarnings,
                               int pointsAccumulatedFromOrder) {
        if (pointsAccumulatedFromOrder > totalEarnings) {
            // Points accumulated includes all the bonus points accumulated from
            // various offers.
            return pointsAccumulatedFromOrder - totalEarnings;
        }
        return 0;
    }

    /**
     * Hides the body, the default title, the toggle area and the custom header. The view lookups
     * run on shopYourWayAccView, even though the check is only on sywCustomAccView.
     */
    public void hideShopYourWayView() {
        if (shopYourWayView != null) {
            shopYourWayView.setVisibility(View.GONE);
        }

        if (sywCustomAccView != null) {
            TextView accTitle = (TextView) shopYourWayAccView.findViewById(R.id.accTitle);
            accTitle.setVisibility(View.GONE);
            RelativeLayout layout = (RelativeLayout) shopYourWayAccView.findViewById(R.id.accToggle);
            layout.setVisibility(View.GONE);
            sywCustomAccView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses hideShopYourWayView except for the default title, which stays hidden because the
     * custom header replaces it.
     */
    public void showShopYourWayView() {
        if (shopYourWayView != null) {
            shopYourWayView.setVisibility(View.VISIBLE);
        }

        if (sywCustomAccView != null) {
            sywCustomAccView.setVisibility(View.VISIBLE);
            RelativeLayout layout = (RelativeLayout) shopYourWayAccView.findViewById(R.id.accToggle);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the verification prompt without checking the member's state or setting its texts.
     */
    public void shopYourViewNewMemberSignUp() {
        LinearLayout rlSignUpModule = (LinearLayout) shopYourWayView.findViewById(R.id.resend_verification_module);
        rlSignUpModule.setVisibility(View.VISIBLE);
    }

    /**
     * On a 200 reply, the prompt is replaced by the confirmation layout with the email text. Any
     * other code shows the failure message in error colours and hides the resend, text-message and
     * verify links. The progress bar is shown before the request and hidden when it completes.
     */
    public void sendVerificationEmail(final RelativeLayout verifyEmailLayout, String memberProfileToken, final LinearLayout rlSignUpModule, final TextView emailTXT, final TextView resendEmailText, final TextView sendSmsText, final TextView tvConfirmationText, final TextView verifyTXT) {
        VerifyEmailTask sendVerificationEmailTask = new VerifyEmailTask("email") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel serviceRespModel) {
                super.onPostExecute(serviceRespModel);
                ((MenuDrawerActivity) context).hideProgressBar();

                if (serviceRespModel.getResponseCode() == 200) {
                    rlSignUpModule.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    tvConfirmationText.setText(R.string.verification_email);
                } else {
                    emailTXT.setText(context.getString(R.string.verification_failed));
                    emailTXT.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                    rlSignUpModule.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));
                    resendEmailText.setVisibility(View.GONE);
                    sendSmsText.setVisibility(View.GONE);
                    verifyTXT.setVisibility(View.GONE);
                }
            }
        };
        sendVerificationEmailTask.execute();
    }

    /**
     * Success needs both a 200 code and a "status" of "00" in the JSON body. A body that is not
     * JSON leaves status null, which counts as failure, as does a null reply or body. The progress
     * bar is touched only while the activity is not finishing.
     */
    private void sendVerificationTextMessage(final RelativeLayout verifyEmailLayout, String memberProfileToken, final LinearLayout rlSignUpModule, final TextView emailTXT, final TextView resendEmailText, final TextView sendSmsText, final TextView tvConfirmationText, final TextView verifyTXT) {
        VerifyMobileNumberTask verifyMobileNumberTask = new VerifyMobileNumberTask(memberProfileToken) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (context != null && !((MenuDrawerActivity) context).isFinishing())
                    ((MenuDrawerActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel serviceRespModel) {
                super.onPostExecute(serviceRespModel);
                if (context != null && !((MenuDrawerActivity) context).isFinishing())
                    ((MenuDrawerActivity) context).hideProgressBar();

                if (serviceRespModel != null && serviceRespModel.getResponseString() != null) {
                    String status = null;
                    try {
                        JSONObject object = new JSONObject(serviceRespModel.getResponseString());
                        status = object.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (serviceRespModel.getResponseCode() == 200 && "00".equals(status)) {
                        rlSignUpModule.setVisibility(View.GONE);
                        verifyEmailLayout.setVisibility(View.VISIBLE);
                        tvConfirmationText.setText(R.string.str_verification_text_sent);
                    } else {
                        showVerificationError();
                    }
                } else {
                    showVerificationError();
                }
            }

            // Unlike the email failure path, this also hides the confirmation text.
            private void showVerificationError() {
                emailTXT.setText(context.getString(R.string.verification_failed));
                emailTXT.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                rlSignUpModule.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));
                sendSmsText.setVisibility(View.GONE);
                tvConfirmationText.setVisibility(View.GONE);
                resendEmailText.setVisibility(View.GONE);
                verifyTXT.setVisibility(View.GONE);
            }
        };
        verifyMobileNumberTask.execute();
    }

    /**
     * Looks up the profile for the stored "SYWR_NUMBER" value, using "-1" when that value is
     * empty. The lookup runs on the thread-pool executor, so it does not wait behind tasks run
     * with plain execute().
     */
    public void memberLookUp(final LinearLayout rlSignUpModule, final TextView emailTXT, final TextView verifyTXT) {

        final String firstUId = Util.getStringSharedPreference(context, "SYWR_NUMBER");

        ProfileLookUpTask profileLookUpTask = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel serviceRespModel) {
                super.onPostExecute(serviceRespModel);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (serviceRespModel != null && serviceRespModel.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) serviceRespModel;
                    if (profileLookUpModel != null && profileLookUpModel.getMembers() != null && !profileLookUpModel.getMembers().isEmpty() && profileLookUpModel.getMembers().get(0) != null) {

                        if (profileLookUpModel.getMembers().get(0).getMemberStatus() != null) {
                            userState = (profileLookUpModel.getMembers().get(0).getMemberStatus());
                            Logger.e(ShopYourWayViewBuilder.this.TAG, "memberStatus=" + userState);
                        } else {
                            userState = (sharedPreferences.getString("Member Status", ""));
                        }

                        Date pickedDate = new Date();
                        Date membershipStartDate = new Date();

                        // The member-since timestamp is parsed, reformatted as dd/MM/yyyy and
                        // parsed again, which drops the time of day so the comparison with the
                        // fixed cutoff is by calendar day. A parse failure leaves both dates at
                        // the current-time values set above.
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                        if (profileLookUpModel.getMembers().get(0).getMemberSinceDate() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssz");
                            try {
                                String reg_date = "15/11/2017";
                                pickedDate = df.parse(reg_date);
                                membershipStartDate = df1.parse(df1.format(sdf.parse(profileLookUpModel.getMembers().get(0).getMemberSinceDate())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // The prompt shows only when email and mobile are not both verified, the
                        // membership started after the cutoff, and the status is "P" ignoring
                        // case; failing any one of these hides it.
                        if (((profileLookUpModel.getMembers().get(0).getEmailVerified()) && profileLookUpModel.getMembers().get(0).getMobileVerified()) ||
                                (!(membershipStartDate.after(pickedDate)) || !("P".equalsIgnoreCase(userState)))) {
                            showMemberSignupModule = false;
                        } else {
                            showMemberSignupModule = true;
                        }
                    }
                } else {
                    userState = (sharedPreferences.getString("Member Status", ""));
                    showMemberSignupModule = false;
                }
                // Runs after every lookup reply. A 200 reply with no members keeps the previous
                // flag value.
                loadSignUpModule(rlSignUpModule, emailTXT, showMemberSignupModule, verifyTXT);
            }
        };

        if (firstUId.isEmpty())
            profileLookUpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "-1");
        else
            profileLookUpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, firstUId);
    }

    /**
     * Only shows the prompt and sets its texts; a false flag leaves the module's current
     * visibility as it is.
     */
    public void loadSignUpModule(LinearLayout shopYourWaySignUp, TextView emailText, boolean memberSignUpModule, TextView verifyTxt) {
        if (memberSignUpModule) {
            shopYourWaySignUp.setVisibility(View.VISIBLE);
            emailText.setText(context.getString(R.string.email_dont_missout_on_points));
            verifyTxt.setText(context.getString(R.string.email_verify_your_membership_today));
        }
    }

    /**
     * Each of these three indicator checks returns false when productDetails or the field is
     * missing, and the result is sent with the offer request.
     */
    private boolean checksywRedeemptionIndicator() {
        if (productDetails != null && productDetails.has("sywRdmElig")) {
            return productDetails.get("sywRdmElig").getAsBoolean();
        }
        return false;
    }

    private boolean checkClearanceIndicator() {
        if (productDetails != null && productDetails.has("price") && productDetails.getAsJsonObject("price").has("indicators") && productDetails.getAsJsonObject("price").getAsJsonObject("indicators").has("clearance")) {
            return productDetails.getAsJsonObject("price").getAsJsonObject("indicators").get("clearance").getAsBoolean();
        }
        return false;
    }

    private boolean checkSaleIndicator() {
        if (productDetails != null && productDetails.has("price") && productDetails.getAsJsonObject("price").has("indicators") && productDetails.getAsJsonObject("price").getAsJsonObject("indicators").has("sale")) {
            return productDetails.getAsJsonObject("price").getAsJsonObject("indicators").get("sale").getAsBoolean();
        }
        return false;
    }

    /**
     * Returns the offerId of the first "uIds" entry, or null when the array is absent, JSON-null,
     * empty, or its first entry lacks offerId.
     */
    private String getFirstUID() {
        if (productDetails != null && productDetails.has("uIds") && !productDetails.get("uIds").isJsonNull() && productDetails.getAsJsonArray("uIds").size() > 0 && productDetails.getAsJsonArray("uIds").get(0).getAsJsonObject().has("offerId")) {
            return productDetails.getAsJsonArray("uIds").get(0).getAsJsonObject().get("offerId").getAsString();
        }
        return null;
    }
}
