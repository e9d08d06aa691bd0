/*
 * Builds the logged-in home header, inflated fresh on every getWelcomeMessage call: a greeting
 * with the member's name, a rewards balance, an expiring-points line and a free-cash block. The
 * balance comes from the model's availableDollars when it is positive; otherwise it is
 * availablePoints divided by 1000. In both cases the formatted value is split at the decimal point
 * into whole and fraction TextViews. After the view is filled, the computed strings are written to
 * default SharedPreferences. The member-benefits and "see details" taps go to the hosting
 * MenuDrawerActivity. The numeric fields and the dollar and decimal strings are instance state, so
 * values from an earlier call can carry over when a later call leaves them unset.
 */
package com.android.sears.corenative.customviews.builders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.modals.tec.member.points.Strategyitem;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class HomeWelcomeMessageBuilder {
    /**
     * availableDollars keeps its earlier value when a later call passes a null or unparsable
     * dollar string.
     */
    int availablePoints = 0;
    double availableDollars = 0;
    double pointsExpiringDollar = 0;
    double expiredDollar = 0;
    /**
     * The pattern alone keeps two fraction digits; getWelcomeMessage switches it to whole numbers
     * rounded down only when the dollar string is non-null. Until then, the "pointsToExpire"
     * preference is written with two decimals.
     */
    DecimalFormat zeroDecimalDigitsFormat = new DecimalFormat("0.00");
    /**
     * The constructor makes this format truncate instead of round, so 12.349 becomes "12.34".
     */
    DecimalFormat twoDecimalDigitsFormat = new DecimalFormat("0.00");
    private View welcomeMessageView;
    private Context context;
    private PointsModel pointsModel;
    final HomeFragment fragment;
    private String mAvailableDollars;
    private String mAvailablePoints;
    private String dollar;
    private String decimal;

    public HomeWelcomeMessageBuilder(Context context, HomeFragment fragment, AvailablePointsDataModel availablePoints, PointsModel pointsModel) {
        this.context = context;
        this.fragment = fragment;
        this.pointsModel = pointsModel;
        twoDecimalDigitsFormat.setMaximumFractionDigits(2);
        twoDecimalDigitsFormat.setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * A new view is inflated on each call and returned; the caller owns attaching it.
     */
    public View getWelcomeMessage(final AvailablePointsDataModel availablePointsDataModel, String freeCashPoints, String fullName, String freeCashMessage) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder pointsExpirationDateBuilder = new SpannableStringBuilder();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        welcomeMessageView = inflater.inflate(R.layout.free_cash_loggedin_layout, null);

        TextView welcomeMessage = (TextView) welcomeMessageView.findViewById(R.id.welcome_message);
        TextView headerLoggedInName = (TextView) welcomeMessageView.findViewById(R.id.text_header_name);
        TextView pointsHeaderText = (TextView) welcomeMessageView.findViewById(R.id.text_header);
        TextView pointsMessage = (TextView) welcomeMessageView.findViewById(R.id.text_points);
        TextView getBackLaterTextView = (TextView) welcomeMessageView.findViewById(R.id.get_back_later_text);
        RelativeLayout memberBenefitsLayout = (RelativeLayout) welcomeMessageView.findViewById(R.id.member_benefits);
        TextView pointsAvailable = (TextView) welcomeMessageView.findViewById(R.id.points_available);
        TextView pointsAvailableText = (TextView) welcomeMessageView.findViewById(R.id.points_available_text);
        TextView pointsExpiringDate = (TextView) welcomeMessageView.findViewById(R.id.points_expiring_date);
        TextView pointsAvailableDecimal = (TextView) welcomeMessageView.findViewById(R.id.points_avialable_decimal);
        LinearLayout freeCashPointsLayout = (LinearLayout) welcomeMessageView.findViewById(R.id.free_cash_points_layout);
        LinearLayout pointsLayout = (LinearLayout) welcomeMessageView.findViewById(R.id.points_layout);
        TextView freeCashHeader = (TextView) welcomeMessageView.findViewById(R.id.freecash_text_header);
        TextView freeCashPointsWillApplied = (TextView) welcomeMessageView.findViewById(R.id.freecash_points_available_text);
        TextView freeCashNoPointsAvail = (TextView) welcomeMessageView.findViewById(R.id.freecash_no_points_text);
        TextView freeCashDetails = (TextView) welcomeMessageView.findViewById(R.id.free_cash_see_details);

        mAvailableDollars = availablePointsDataModel.availableDollars;
        mAvailablePoints = availablePointsDataModel.availablePoints;

        getBackLaterTextView.setVisibility(View.GONE);


        // The script font is used only for the "brivatia" store; every other store gets OpenSans
        // Semibold.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            welcomeMessage.setTypeface(Typeface.createFromAsset(context.getAssets(), "BrivatiaScriptBold.otf"));
        } else {
            welcomeMessage.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        }
        welcomeMessage.setText("Hello, ");

        headerLoggedInName.setText(fullName);
        int totalFreeCashPoints = 0;
        // The free-cash count is parsed as a float and truncated, so "12.7" becomes 12; it is used
        // only for the "surpisePoints" preference.
        if (null != freeCashPoints && freeCashPoints.length() > 0)
            totalFreeCashPoints = (int) Float.parseFloat(freeCashPoints);
        // A parse failure is ignored, which leaves availableDollars at 0 on the first call or at
        // the previous call's value.
        if (mAvailableDollars != null) {
            try {
                availableDollars = Double.parseDouble(mAvailableDollars);
            } catch (NumberFormatException ex) {

            }
        }

        // The cases are checked in order: no data shows the error text, a positive dollar balance
        // shows the balance layout, and data with a zero balance shows the earn-points message.
        if (!availablePointsDataModel.hasData) {
            //points api error: displaying points error msg
            pointsHeaderText.setText(context.getString(R.string.points_error));
            pointsMessage.setVisibility(View.VISIBLE);
            pointsMessage.setText(context.getString(R.string.points_api_failure_error));
            getBackLaterTextView.setVisibility(View.VISIBLE);
            getBackLaterTextView.setText("Please check back later.");
            pointsLayout.setVisibility(View.GONE);
        } else if (availableDollars > 0.00 && mAvailableDollars != null) {
            //points api success: availabledollars have non-zero value: displaying total available points
            if (mAvailablePoints != null) {
                // Grouping commas are removed first, so "1,234" parses to 1234.
                availablePoints = Integer.parseInt(mAvailablePoints.replace(",", ""));
            }
            pointsHeaderText.setText(context.getResources().getString(R.string.points_header));
            pointsLayout.setVisibility(View.VISIBLE);
        } else if (availablePointsDataModel.hasData) {
            //points api success: availabledollars have zero value: displaying points info msg
            pointsHeaderText.setText(context.getString(R.string.no_points_header));
            pointsMessage.setVisibility(View.VISIBLE);
            String message = context.getString(R.string.earn_points_description);
            String keyword = "CASHBACK";
            Spannable spannableString = new SpannableString(message);
            StyleSpan bss = new StyleSpan(Typeface.BOLD);
            // Bolds the first "CASHBACK" in the localized description.
            int start = message.indexOf(keyword);
            spannableString.setSpan(bss, start, start + keyword.length(), 0);
            pointsMessage.setText(spannableString);
            pointsLayout.setVisibility(View.GONE);
        }

        if (mAvailableDollars != null) {
            zeroDecimalDigitsFormat.setMaximumFractionDigits(0);
            zeroDecimalDigitsFormat.setRoundingMode(RoundingMode.DOWN);
            if (availableDollars > 0.00 && mAvailableDollars != null) {
                String doubleDollarValue = "";
                // Above 999.99, the value is truncated to whole dollars and the decimal view is
                // hidden; 1234.56 gives dollar "1234" and decimal "00". Otherwise 12.349 gives
                // "12.34", which splits into "12" and "34".
                if (availableDollars > 999.99) {
                    doubleDollarValue = zeroDecimalDigitsFormat.format(availableDollars);
                    pointsAvailableDecimal.setVisibility(View.GONE);
                } else {
                    doubleDollarValue = twoDecimalDigitsFormat.format(availableDollars);
                    pointsAvailableDecimal.setVisibility(View.VISIBLE);
                }
                doubleDollarValue = doubleDollarValue.replace(",", "");
                StringTokenizer tokenValue = new StringTokenizer(doubleDollarValue, ".");
                dollar = tokenValue.nextToken();
                if (tokenValue.hasMoreTokens()) {
                    decimal = tokenValue.nextToken();
                } else {
                    decimal = "00";
                }

                pointsAvailable.setText(dollar);

                pointsAvailableDecimal.setText(decimal);
                pointsAvailableText.setText(context.getResources().getString(R.string.points_text_available));
            } else {
                // With no positive dollar balance, points are converted at 1000 per dollar:
                // "2,500" becomes 2.5, formatted as "2.50", so dollar is "2" and decimal is "50".
                // A missing token leaves the value from an earlier call.
                if (availablePointsDataModel.availablePoints != null) {
                    availablePointsDataModel.availablePoints = availablePointsDataModel.availablePoints.replace(",", "");
                    BigDecimal dollars = new BigDecimal(availablePointsDataModel.availablePoints.trim()).divide(BigDecimal.valueOf(1000));
                    String doublePointValue = twoDecimalDigitsFormat.format(dollars);
                    StringTokenizer tokenValue = new StringTokenizer(doublePointValue, ".");
                    if (tokenValue.hasMoreTokens()) {
                        dollar = tokenValue.nextToken();
                    }
                    if (tokenValue.hasMoreTokens()) {
                        decimal = tokenValue.nextToken();
                    }

                    pointsAvailable.setText(dollar);
                    pointsAvailableDecimal.setText(decimal);
                }
            }
        }
        // The line appears only when pointsToExpire parses above 10. For example, "5000" gives 5.0
        // and the text "Hurry! $5.00 will expire on " followed by the formatted date.
        if (availablePointsDataModel.pointsToExpire != null && !availablePointsDataModel.pointsToExpire.equals("0") && Float.parseFloat(availablePointsDataModel.pointsToExpire) > 10) {
            pointsExpiringDollar = Float.parseFloat(availablePointsDataModel.pointsToExpire);
            expiredDollar = pointsExpiringDollar / 1000;
            pointsExpirationDateBuilder.append("Hurry! ");
            pointsExpirationDateBuilder.append("$");
            pointsExpirationDateBuilder.append(twoDecimalDigitsFormat.format(expiredDollar));
            pointsExpirationDateBuilder.append(" will expire on ");
            // An unparsable date turns into an empty string here, so the sentence ends after "on
            // ".
            pointsExpirationDateBuilder.append(formatDate(availablePointsDataModel.pointExpirationDate));
            pointsExpiringDate.setText(pointsExpirationDateBuilder);
        } else {
            pointsExpiringDate.setVisibility(View.GONE);
        }

        // The free-cash block stays hidden when freeCashPoints is null or empty; a nonzero count
        // and "0" each show a different variant.
        freeCashPointsLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(freeCashPoints) && !freeCashPoints.equals("0")) {
            freeCashPointsLayout.setVisibility(View.VISIBLE);
            freeCashNoPointsAvail.setVisibility(View.GONE);
            welcomeMessageView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.GONE);
            freeCashHeader.setText(context.getResources().getString(R.string.free_cash_header));
            // Holds the caller's free-cash message. The first "FREECASH" in it is bolded, and the
            // plain text is also saved under "surpirsePointsCount".
            builder.append(freeCashMessage);
            freeCashPointsWillApplied.setVisibility(View.VISIBLE);
            Spannable spannableString = new SpannableString(builder);
            StyleSpan bss = new StyleSpan(Typeface.BOLD);
            int start = builder.toString().indexOf("FREECASH");
            spannableString.setSpan(bss, start, start + "FREECASH".length(), 0);
            freeCashPointsWillApplied.setText(spannableString);
            freeCashDetails.setText(context.getResources().getString(R.string.see_details));
            freeCashDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens member messaging for the points page. Then, for every recommendation
                    // with strategy items, it reports the first item to analytics and calls that
                    // item's tracking URL.
                    MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(context,
                            (MenuDrawerActivity) HomeWelcomeMessageBuilder.this.fragment.getActivity(), "false");
                    memberMessagingHelper.memberMessagingModel("PointsPage");
                    if (pointsModel != null) {
                        List<Recommendation> recommendations = pointsModel.getRecommendations();
                        if (recommendations != null) {
                            // track the first strategy item of every recommendation
                            for (Recommendation recommendation : recommendations) {
                                List<Strategyitem> strategyitems = recommendation.getStrategyitems();
                                if (strategyitems != null && strategyitems.size() != 0) {
                                    // The tracked label has the form "MM > L4 > ruleId > offerCode
                                    // > home > templateId > buCode > reasoning".
                                    OmnitureUtils.trackMemberMessageClick("MM > L4 > "
                                            + strategyitems.get(0).getRuleId() + " > "
                                            + strategyitems.get(0).getOfferCode() + " > home > "
                                            + strategyitems.get(0).getTemplateId() + " > "
                                            + strategyitems.get(0).getBuCode() + " > "
                                            + strategyitems.get(0).getReasoning());
                                    memberMessagingHelper.callBackTrackingUrl(strategyitems.get(0).getTrackingURL());
                                }
                            }
                        }
                    }
                }
            });
        } else if (!TextUtils.isEmpty(freeCashPoints) && freeCashPoints.equals("0")) {
            freeCashPointsLayout.setVisibility(View.VISIBLE);
            welcomeMessageView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.VISIBLE);
            freeCashHeader.setText(context.getResources().getString(R.string.free_cash_header));
            freeCashPointsWillApplied.setVisibility(View.GONE);
            String message = context.getString(R.string.freecash_no_point_text1);
            String keyword = "FREECASH";
            Spannable spannableString = new SpannableString(message);
            StyleSpan bss = new StyleSpan(Typeface.BOLD);
            int start = message.indexOf(keyword);
            spannableString.setSpan(bss, start, start + keyword.length(), 0);
            freeCashNoPointsAvail.setText(spannableString);

            freeCashDetails.setVisibility(View.GONE);
        }

        // Stores the values computed above so other code can read them. dollar and decimal stay
        // null if no balance was formatted on this or any earlier call. "apiErrorStatus" holds
        // hasData, so true means points data arrived. commit writes synchronously on the calling
        // thread.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("points", String.valueOf(this.availableDollars));
        editor.putString("availableDollars", dollar);
        editor.putString("availablePoints", mAvailablePoints);
        editor.putString("availablePointsDecimal", decimal);
        editor.putString("pointsToExpire", zeroDecimalDigitsFormat.format(expiredDollar));
        editor.putString("pointsExpiration", pointsExpirationDateBuilder.toString());
        editor.putString("surpisePoints", String.valueOf(totalFreeCashPoints));
        editor.putString("surpirsePointsCount", builder.toString());
        editor.putBoolean("apiErrorStatus", availablePointsDataModel.hasData);
        editor.commit();

        // The tap is forwarded to the fragment's activity, which must be a MenuDrawerActivity.
        memberBenefitsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MenuDrawerActivity) HomeWelcomeMessageBuilder.this.fragment.getActivity()).showMemberRewardsLandingFragment();
            }
        });


        return welcomeMessageView;
    }

    /**
     * Reads the date as yyyyMMdd and writes it as MM/dd/yy, which moves the year to the end and
     * shortens it to two digits; a parse failure returns "".
     */
    public String formatDate(String dateString) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat parseFormat = new SimpleDateFormat("MM/dd/yy");
        Date date = null;
        try {
            date = displayFormat.parse(dateString);
            return parseFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
