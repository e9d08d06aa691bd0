/*
 * Binds the single home-screen welcome row. For a signed-in member with data, it greets by first
 * name, shows reward dollars, expiring points and a surprise-points offer, and routes taps back
 * through the click interface. For a guest, it shows login and join actions instead. The input is
 * the response wrapper passed to the constructor, and the row is counted only when that response
 * succeeded. Binding turns points into dollars at 1000 points per dollar, splits the amount into
 * whole and fractional parts for two views, and saves the derived figures to the default shared
 * preferences.
 */
package com.android.sears.home.dataproviders;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.SurprisePointsDataModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.home.HomeInterface;
import com.android.sears.home.models.UserData;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * One row provider whose data set is a response wrapper around the user data. Binding reads its
 * status and payload but never changes the wrapper itself.
 */
public class WelcomeMessageDataProvider extends RowDataProvider<WelcomeMessageDataProvider.ViewHolder, ResponseStatus<UserData>> {
    /**
     * Receives every tap from the row: login and register for guests, and see-details, member
     * rewards and shop-eligible-items for members.
     */
    HomeInterface.welcomeMsgClickInterface welcomeMsgClickInterface;
    /**
     * Starts with two fraction digits in the device's default locale. Binding then reconfigures
     * this same instance to zero fraction digits with rounding down, and that setting persists
     * into every later bind.
     */
    DecimalFormat zeroDecimalDigitsFormat = new DecimalFormat("0.00");
    /**
     * Uses US symbols, so the decimal separator is always a period, which the period-based
     * tokenizing in bind relies on. For example, 2.5 always formats as 2.50.
     */
    DecimalFormat twoDecimalDigitsFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Keeps the response and the click callback. The response is stored by the parent class and
     * read later as the data set.
     */
    public WelcomeMessageDataProvider(ResponseStatus<UserData> userData, HomeInterface.welcomeMsgClickInterface welcomeMsgClickInterface) {
        super(userData);
        this.welcomeMsgClickInterface = welcomeMsgClickInterface;
    }

    /**
     * Inflates the layout returned by getLayout through the parent helper, then lets the holder
     * look up and cache its child views.
     */
    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = getInflatedView(parent);
        return new ViewHolder(view);
    }

    /**
     * Does nothing unless the response succeeded. A signed-in member with non-null data gets the
     * points UI, a signed-in member with null data leaves the row untouched, and anyone not signed
     * in gets the guest layout.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        if (mDataSet.status == Status.SUCCESS) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                if (mDataSet.data != null) {
                    // Only one of the two layouts is visible at a time, so each branch sets both
                    // of them.
                    holder.loggedInLayout.setVisibility(View.VISIBLE);
                    holder.guestLayout.setVisibility(View.GONE);
                        // Both builders are filled only in some branches below, but both are saved
                        // to preferences either way, as empty text if nothing was appended.
                        SpannableStringBuilder surprisePoints_Count = new SpannableStringBuilder();
                        SpannableStringBuilder pointExpiration = new SpannableStringBuilder();
                        holder.errorText.setVisibility(View.GONE);

                        // The store name decides the font. Any store other than brivatia gets the
                        // Open Sans semibold face.
                        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
                            Typeface myTypeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "BrivatiaScriptBold.otf");
                            holder.welcomeMessage.setTypeface(myTypeface);
                        } else {
                            Typeface myTypeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/OpenSans-Semibold.ttf");
                            holder.welcomeMessage.setTypeface(myTypeface);
                        }
                        // The first name is set only when it is non-empty. Otherwise the name view
                        // is left unchanged.
                        holder.welcomeMessage.setText("Hello, ");
                        if (!TextUtils.isEmpty(mDataSet.data.firstName)) {
                            holder.welcomeFirstName.setText(mDataSet.data.firstName);
                        }
                        SurprisePointsDataModel surprisePointsDataModel = mDataSet.data.surprisePointsDataModel;
                        AvailablePointsDataModel avilablePointsDataModel = mDataSet.data.availablePointsDataModel;
                        // These defaults are what gets saved and displayed when the model values
                        // are absent.
                        int surprisePoints = 0;
                        double avilableDollars = 0;
                        String availablePoints = null;

                        if (surprisePointsDataModel.surprisePointsWorth != null && (surprisePointsDataModel.surprisePointsWorth.length() > 0)) {
                            // Parses as float and truncates toward zero, so a worth of "12.9"
                            // becomes 12. The result is used only for the saved preference.
                            surprisePoints = (int) Float.parseFloat(surprisePointsDataModel.surprisePointsWorth);
                        }
                        if ((avilablePointsDataModel != null) && (avilablePointsDataModel.availableDollars != null)) {
                            try {
                                // Text that fails to parse counts as zero dollars, which later
                                // selects the no-points header and hides the redeem amount.
                                avilableDollars = Double.parseDouble(avilablePointsDataModel.availableDollars);
                            } catch (NumberFormatException nfe) {
                                avilableDollars = 0;
                            }
                        }
                        // Captures the raw points text before later steps replace the model field
                        // with a comma-free copy. The saved preference therefore keeps the text
                        // exactly as it arrived.
                        if (avilablePointsDataModel != null)
                            availablePoints = avilablePointsDataModel.availablePoints;
                        // A missing points model is treated as a service failure: it shows error
                        // header and description texts plus a retry-later note, and hides the
                        // amount layout.
                        if (avilablePointsDataModel == null) {
                            holder.pointsHeader.setText(holder.itemView.getContext().getString(R.string.points_error));
                            holder.pointsDescription.setVisibility(View.VISIBLE);
                            holder.pointsDescription.setText(holder.itemView.getContext().getString(R.string.points_api_failure_error));
                            holder.errorText.setVisibility(View.VISIBLE);
                            holder.errorText.setText("Please check back later.");
                            holder.pointsLayout.setVisibility(View.GONE);
                        } else if (!(avilableDollars > 0) || !(avilablePointsDataModel != null) || !(avilablePointsDataModel.availableDollars != null)) {
                            if ((avilablePointsDataModel != null)) {
                                holder.pointsHeader.setText(holder.itemView.getContext().getString(R.string.no_points_header));
                                holder.pointsDescription.setVisibility(View.VISIBLE);
                                String str_earnMoreAmount = holder.itemView.getContext().getString(R.string.earn_points_description);
                                Spannable WordtoSpan = new SpannableString(str_earnMoreAmount);
                                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                // The word CASHBACK is looked up in the resource text, and exactly
                                // its eight characters are bolded.
                                int start = str_earnMoreAmount.indexOf("CASHBACK");
                                WordtoSpan.setSpan(boldSpan, start, start + 8, 0);
                                holder.pointsDescription.setText(WordtoSpan);
                                holder.pointsLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Reached only when the parsed dollar value is positive, so the amount
                            // layout is shown.
                            holder.pointsHeader.setText(holder.itemView.getContext().getResources().getString(R.string.points_header));
                            holder.pointsLayout.setVisibility(View.VISIBLE);
                        }

                        // Looked up on each bind rather than cached in the holder.
                        Button redeem_button = holder.loggedInLayout.findViewById(R.id.redeem_button);
                        float finalDollars = 0.0f;
                        String decimalPts = "";
                        String intPts = "";
                        // Prefers the dollar text. Points are used only when the dollar text is
                        // empty, divided by 1000 after removing commas, so "2,500" becomes 2.5. A
                        // dollar text that is non-empty but unparsable leaves the total at zero.
                        if (avilablePointsDataModel != null) {
                            if (!TextUtils.isEmpty(avilablePointsDataModel.availableDollars))
                                finalDollars = (float) avilableDollars;
                            else if (!TextUtils.isEmpty(avilablePointsDataModel.availablePoints)) {
                                avilablePointsDataModel.availablePoints = avilablePointsDataModel.availablePoints.replace(",", "");
                                finalDollars = Float.parseFloat(avilablePointsDataModel.availablePoints) / 1000.0F;
                            }
                            // The redeem button appears for at least one cent. For example, 20
                            // points gives 0.02 and shows it, while 5 points gives 0.005 and hides
                            // it.
                            if (finalDollars >= 0.01) {
                                redeem_button.setClickable(true);
                                // A copy is needed because the anonymous listener can capture only
                                // a variable that is effectively final, and finalDollars is
                                // reassigned above.
                                float finalDollars1 = finalDollars;
                                redeem_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sets the shared static flag before handing off the
                                        // navigation.
                                        AndroidConstants.isShopEligibleItemClick = true;
                                        // Blocks repeat taps after the first one. The next bind
                                        // makes the button clickable again.
                                        redeem_button.setClickable(false);
                                        String URL;
                                        // The base address comes from a string resource, and the
                                        // search query is appended to it.
                                        URL = holder.itemView.getContext().getResources().getString(R.string.PROD_URL);

                                        // Below 25 dollars, the price filter is fixed at 0-25.
                                        // Otherwise the upper bound is 125 percent of the balance,
                                        // truncated, so 40 dollars gives 0-50 and 33.33 gives
                                        // 0-41.
                                        if (finalDollars1 < 25) {
                                            welcomeMsgClickInterface.elligbleItemShopOnClick(URL + "tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Brivatia&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-25&searchBy=tag");
                                        } else {
                                            welcomeMsgClickInterface.elligbleItemShopOnClick(URL + "tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Brivatia&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-" + (int) (finalDollars1 * 1.25) + "&searchBy=tag");
                                        }
                                        // Analytics tracking runs after the navigation callback,
                                        // on every tap.
                                        OmnitureUtils.trackConnectingPoint(OmnitureConstants.OMN_CONNECT_POINT_HOME,"New Home Page-Native");
                                    }
                                });
                                redeem_button.setVisibility(View.VISIBLE);
                            } else {
                                redeem_button.setVisibility(View.GONE);
                            }
                        } else {
                            redeem_button.setVisibility(View.GONE);
                        }

                        String pointsAvailableDecimal = "";

                        if (avilablePointsDataModel != null) {
                            if (avilablePointsDataModel.availableDollars != null) {
                                // Reconfigures the shared format to whole numbers rounded down,
                                // which also affects the expiration figure saved further below.
                                zeroDecimalDigitsFormat.setMaximumFractionDigits(0);
                                zeroDecimalDigitsFormat.setRoundingMode(RoundingMode.DOWN);
                                StringTokenizer tokens;
                                // The positive-dollar path. A non-positive or unparsable dollar
                                // value with points text present falls through to the points path
                                // instead.
                                if (avilableDollars > 0 && avilablePointsDataModel != null && avilablePointsDataModel.availableDollars != null) {
                                    String availPts = "";

                                    // Amounts above 999.99 show whole dollars only and hide the
                                    // fractional view. For example, 1234.56 formats as 1234, and
                                    // decimalPts falls back to "00".
                                    if (avilableDollars > 999.99) {
                                        availPts = zeroDecimalDigitsFormat.format(avilableDollars);
                                        holder.pointsAvailableDecimal.setVisibility(View.GONE);
                                    } else {
                                        // Smaller amounts keep two places. For example, 12.5
                                        // formats as 12.50 and splits into "12" and "50".
                                        availPts = twoDecimalDigitsFormat.format(avilableDollars);
                                        holder.pointsAvailableDecimal.setVisibility(View.VISIBLE);
                                    }
                                    // Any grouping commas are removed first, so only the period
                                    // separates the whole part from the fraction.
                                    String points = availPts.replace(",", "");
                                    tokens = new StringTokenizer(points, ".");
                                    intPts = tokens.nextToken();
                                    if (tokens.hasMoreTokens()) {
                                        decimalPts = tokens.nextToken();
                                    } else {
                                        decimalPts = "00";
                                    }
                                    holder.pointsAvailable.setText(intPts);
                                    holder.pointsAvailableDecimal.setText(decimalPts);
                                    pointsAvailableDecimal = decimalPts;
                                    holder.pointsAvailableText.setText(holder.itemView.getContext().getResources().getString(R.string.points_text_available));
                                } else if (avilablePointsDataModel.availablePoints != null) {
                                    // The model field is overwritten with the comma-free text, and
                                    // later reads in this bind see that version.
                                    avilablePointsDataModel.availablePoints = avilablePointsDataModel.availablePoints.replace(",", "");
                                    Float parsedPoints = Float.parseFloat(avilablePointsDataModel.availablePoints);
                                    // Converts points to dollars and formats them with two places,
                                    // so "2500" gives 2.50, split into "2" and "50".
                                    String formattedPoints = twoDecimalDigitsFormat.format((parsedPoints / 1000));
                                    tokens = new StringTokenizer(formattedPoints, ".");
                                    if (tokens.hasMoreTokens()) {
                                        intPts = tokens.nextToken();
                                    }
                                    if (tokens.hasMoreTokens()) {
                                        decimalPts = tokens.nextToken();
                                    }
                                    holder.pointsAvailable.setText(intPts);
                                    holder.pointsAvailableDecimal.setText(decimalPts);
                                    pointsAvailableDecimal = decimalPts;
                                }
                            }
                        }

                        /* points about to expire */
                        double pointsExpirationAmount = 0;
                        // Shows the warning only when the points to expire are non-empty, not
                        // exactly "0", and parse to more than 10. For example, "5000" becomes 5.00
                        // dollars.
                        if (avilablePointsDataModel != null && !TextUtils.isEmpty(avilablePointsDataModel.pointsToExpire) && !avilablePointsDataModel.pointsToExpire.equals("0") && Float.parseFloat(avilablePointsDataModel.pointsToExpire) > 10) {
                            pointsExpirationAmount = (double) Float.parseFloat(avilablePointsDataModel.pointsToExpire) / 1000;
                            pointExpiration.append("Hurry! $");
                            pointExpiration.append(twoDecimalDigitsFormat.format(pointsExpirationAmount));
                            pointExpiration.append(" will expire on ");
                            // The date must be eight digits as year, month and day. It is shown as
                            // month/day/year with two digits each, or as an empty string if
                            // parsing fails.
                            pointExpiration.append(formatDate(avilablePointsDataModel.pointExpirationDate));
                            holder.pointsExpiringDate.setText(pointExpiration);
                            holder.pointsExpiringDate.setVisibility(View.VISIBLE);
                        } else {
                            holder.pointsExpiringDate.setVisibility(View.GONE);
                        }

                        // Hidden by default. Only the two branches below show it, so a null or
                        // empty worth keeps the section hidden.
                        holder.freeCashPoints.setVisibility(View.GONE);
                        // Any non-empty worth other than the exact text "0" counts as having
                        // points, so "0.0" still takes this branch.
                        if (!TextUtils.isEmpty(surprisePointsDataModel.surprisePointsWorth) && !surprisePointsDataModel.surprisePointsWorth.equals("0")) {
                            holder.freeCashPoints.setVisibility(View.VISIBLE);
                            holder.freeCashNoPointsDescription.setVisibility(View.GONE);
                            // Found through the item view each time because the holder does not
                            // cache it.
                            holder.itemView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.GONE);
                            holder.freeCashPointsHeader.setText(holder.itemView.getContext().getResources().getString(R.string.free_cash_header));
                            // The offer text goes into the builder so it can be both styled and
                            // saved to preferences.
                            surprisePoints_Count.append((surprisePointsDataModel.surprisePointsOffer));
                            holder.freeCashPointsDescription.setVisibility(View.VISIBLE);
                            Spannable WordtoSpan = new SpannableString(surprisePoints_Count);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            // The offer text comes from the model. The word "FREECASH" is bolded
                            // only when the text contains it.
                            int start = surprisePoints_Count.toString().indexOf("FREECASH");
                            if (start >= 0)
                                WordtoSpan.setSpan(boldSpan, start, start + 8, 0);
                            holder.freeCashPointsDescription.setText(WordtoSpan);
                            holder.seeDetails.setText(holder.itemView.getContext().getResources().getString(R.string.see_details));
                            // The listener is replaced on each bind, so only the latest callback
                            // remains attached.
                            holder.seeDetails.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    welcomeMsgClickInterface.surprisePointsOnClick("surprise points");
                                }
                            });
                            holder.seeDetails.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(surprisePointsDataModel.surprisePointsWorth) && surprisePointsDataModel.surprisePointsWorth.equals("0")) {
                            holder.freeCashPoints.setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.VISIBLE);
                            holder.freeCashPointsHeader.setText(holder.itemView.getContext().getResources().getString(R.string.free_cash_header));
                            holder.freeCashPointsDescription.setVisibility(View.GONE);
                            String str_earnMoreAmount = holder.itemView.getContext().getString(R.string.freecash_no_point_text1);
                            Spannable WordtoSpan = new SpannableString(str_earnMoreAmount);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            // Bolds the eight characters of FREECASH inside the resource text.
                            int start = str_earnMoreAmount.indexOf("FREECASH");
                            WordtoSpan.setSpan(boldSpan, start, start + 8, 0);
                            holder.freeCashNoPointsDescription.setText(WordtoSpan);
                            holder.seeDetails.setVisibility(View.GONE);
                        }

                        // Saves the figures computed above so they can be read from the default
                        // shared preferences. The key names are stored exactly as spelled here.
                        SharedPreferences loyaltyPoints = PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext());
                        SharedPreferences.Editor pointsEditor = loyaltyPoints.edit();
                        // The raw parsed dollar value, so 12.5 is stored as "12.5". Zero is stored
                        // when the model or its dollar text is missing.
                        pointsEditor.putString("points", String.valueOf(String.valueOf(avilableDollars)));
                        // The whole-dollar part shown on screen, or an empty string when neither
                        // display path ran.
                        pointsEditor.putString("availableDollars", intPts);
                        if (avilablePointsDataModel != null)
                            pointsEditor.putString("availablePoints", availablePoints);
                        pointsEditor.putString("availablePointsDecimal", pointsAvailableDecimal);
                        // Formatted with the shared format. Once it has been reconfigured, 5.75 is
                        // stored as "5"; before that, its two-place pattern applies.
                        pointsEditor.putString("pointsToExpire", zeroDecimalDigitsFormat.format(pointsExpirationAmount));
                        pointsEditor.putString("pointsExpiration", pointExpiration.toString());
                        pointsEditor.putString("surpisePoints", String.valueOf(surprisePoints));
                        pointsEditor.putString("surpirsePointsCount", surprisePoints_Count.toString());
                        // True when the points model was present, which is the non-error case
                        // above.
                        pointsEditor.putBoolean("apiErrorStatus", avilablePointsDataModel != null);
                        // Commit writes synchronously on the calling thread and returns a success
                        // flag, which is not checked here.
                        pointsEditor.commit();

                    // Set for every signed-in bind with data, regardless of the points branches
                    // above.
                    holder.memberBenefits.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            welcomeMsgClickInterface.surprisePointsOnClick("member rewards");
                        }
                    });

                }
            } else {
                // The guest path needs no user data; it only switches layouts and wires the two
                // actions.
                holder.loggedInLayout.setVisibility(View.GONE);
                holder.guestLayout.setVisibility(View.VISIBLE);
                Button loginButton = holder.guestLayout.findViewById(R.id.login_button);
                TextView joinFreeLink = holder.guestLayout.findViewById(R.id.join_free_link);
                // The login and join actions differ only in the text passed to the same callback.
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        welcomeMsgClickInterface.welcomeMsgOnClick("login");
                    }
                });

                joinFreeLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        welcomeMsgClickInterface.welcomeMsgOnClick("register");
                    }
                });
            }
        }
    }

    /**
     * One row when the response succeeded and none otherwise, matching the status check in
     * bindViewHolder.
     */
    @Override
    public int getItemCount() {
        if (mDataSet.status == Status.SUCCESS) {
            return 1;
        }
        return 0;
    }

    /**
     * Parses year-month-day text and rewrites it as month/day/year with two digits each. Fresh
     * formatters are created on each call. A parse failure prints the stack trace and returns an
     * empty string.
     */
    public String formatDate(String dateInString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat gmtFormatter = new SimpleDateFormat("MM/dd/yy");
        Date date = null;
        String formattedDate = "";
        try {
            date = formatter.parse(dateInString);
            formattedDate = gmtFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * The same layout holds both the member and the guest sections, and bind toggles which one is
     * visible.
     */
    @Override
    public int getLayout() {
        return R.layout.free_cash_loggedin_layout;
    }

    /**
     * Looks up and caches the row's views once, when it is created, so each bind can reuse the
     * same references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView pointsHeader;
        TextView pointsDescription;
        TextView freeCashPointsDescription;
        TextView freeCashNoPointsDescription;
        TextView welcomeMessage;
        TextView welcomeFirstName;
        TextView freeCashPointsHeader;
        TextView pointsAvailable;
        TextView pointsAvailableText;
        TextView pointsExpiringDate;
        TextView pointsAvailableDecimal;
        TextView seeDetails;
        TextView errorText;
        RelativeLayout memberBenefits;
        LinearLayout freeCashPoints;
        LinearLayout pointsLayout;
        LinearLayout guestLayout;
        LinearLayout loggedInLayout;

        public ViewHolder(View view) {
            super(view);
            init(view);
        }

        /**
         * Every lookup is cast to its expected widget type, so a layout whose ids hold other view
         * types would fail with a cast exception here.
         */
        private void init(View itemView) {
            welcomeMessage = (TextView) itemView.findViewById(R.id.welcome_message);
            welcomeFirstName = (TextView) itemView.findViewById(R.id.text_header_name);
            pointsHeader = (TextView) itemView.findViewById(R.id.text_header);
            pointsDescription = (TextView) itemView.findViewById(R.id.text_points);
            errorText = (TextView) itemView.findViewById(R.id.get_back_later_text);
            memberBenefits = (RelativeLayout) itemView.findViewById(R.id.member_benefits);
            pointsAvailable = (TextView) itemView.findViewById(R.id.points_available);
            pointsAvailableText = (TextView) itemView.findViewById(R.id.points_available_text);
            pointsExpiringDate = (TextView) itemView.findViewById(R.id.points_expiring_date);
            pointsAvailableDecimal = (TextView) itemView.findViewById(R.id.points_avialable_decimal);
            freeCashPoints = (LinearLayout) itemView.findViewById(R.id.free_cash_points_layout);
            pointsLayout = (LinearLayout) itemView.findViewById(R.id.points_layout);
            freeCashPointsHeader = (TextView) itemView.findViewById(R.id.freecash_text_header);
            freeCashPointsDescription = (TextView) itemView.findViewById(R.id.freecash_points_available_text);
            freeCashNoPointsDescription = (TextView) itemView.findViewById(R.id.freecash_no_points_text);
            seeDetails = (TextView) itemView.findViewById(R.id.free_cash_see_details);
            guestLayout = (LinearLayout) itemView.findViewById(R.id.guest_layout);
            loggedInLayout = (LinearLayout) itemView.findViewById(R.id.logged_in_layout);
        }

    }
}
