/*
 * Fills the L4 member-message banner from the first item of the strategy list given to the
 * constructor, writing into views held as static fields on InitialOfferActivity.
 * showL4MemberMessage chooses which views to show based on the item's template id. It then calls
 * seeDetailsLink, which sets up the details link to open one of three targets: an L3 dialog
 * fragment, an L4CitiPoint fragment, or a web view on the host. Template "12" can start a
 * countdown; setCountDownTimer gets the end instant from getDealEndTime, which parses it in the
 * CST6CDT zone. Tapping dismiss stores the current session token in
 * MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS, and later calls in that session then return at
 * once. The list must not be empty, and the link and dismiss handlers cast the context to
 * MenuDrawerActivity.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class L4MemberMessaging {

    /**
     * Only element 0 of this list is ever read.
     */
    ArrayList<Strategyitem> mStrategyItem;
    Context context;
    /**
     * Suffix added to the tracked page name. It becomes "close" once the details link is hidden
     * and is never reset on this instance.
     */
    String mL4CloseStatus = "";
    /**
     * Words of the item title, filled only on the template "8" greeting path.
     */
    String[] separated;


    public L4MemberMessaging(Context context, ArrayList<Strategyitem> mStrategyItems) {
        this.context = context;
        this.mStrategyItem = mStrategyItems;
    }

    /**
     * Leaves context and the item list null. Only setCountDownTimer and getDealEndTime read
     * neither field.
     */
    public L4MemberMessaging() {

    }

    /**
     * Renders the banner for the first item; location becomes one segment of the analytics page
     * name.
     */
    public void showL4MemberMessage(String location) {
        // If the user dismissed L4 during the current session, nothing is shown again until the
        // session token changes.
        if(!TextUtils.isEmpty(MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS)
                && (MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS.equalsIgnoreCase(IRPSessionUtils.getIRPSessionToken()))){
            return;
        }
        // seeDetailsLink clears this flag, so the container slide-down runs only while it is still
        // set. The L1 container below is slid up either way.
        if (InitialOfferActivity.showMemberMessage) {
            Logger.d("showMemberessage", "mm" + InitialOfferActivity.showMemberMessage);
            InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
            InitialOfferActivity.mL4MsgContainer.setVisibility(View.VISIBLE);
            Util.slide_down(context,InitialOfferActivity.mL4MsgContainer);
        }
        Util.slide_up(context, InitialOfferActivity.mL1MsgContainer);
        final MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(context);
        Bundle l3MsgBundle = new Bundle();
        // Items without a template id render nothing and send no tracking.
        if (mStrategyItem.get(0).getTemplateId() != null && !mStrategyItem.get(0).getTemplateId().isEmpty()) {
            // The banner views are shared static fields, so every optional view is hidden first
            // and each template turns on only what it uses. Without this, views from an earlier
            // message would stay visible.
            InitialOfferActivity.mL4MsgImg.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgOfferEnds.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgTitle.setVisibility(View.GONE);
            InitialOfferActivity.mL4SurprisePointsLayout.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgDescription.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgDetails.setVisibility(View.VISIBLE);
            InitialOfferActivity.mL4MsgDismiss.setVisibility(View.VISIBLE);
            InitialOfferActivity.mL4MsgDismiss.setText("dismiss");
            // Built from item fields and location. For example, rule "R1", offer "OC", location
            // "home", template "8", bu "BU" and reasoning "r" give "MM > L4 > R1 > OC > home > 8 >
            // BU > r".
            final String pageName = "MM > L4 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning();
            // Templates 8, 10, 11, 12, 13 and 17 each fill views and call seeDetailsLink. Any
            // other id hides the whole container, but the dismiss listener and tracking below
            // still run.
            switch (mStrategyItem.get(0).getTemplateId()) {
                case "8":
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getSurprisePointsWorth())) {

                        InitialOfferActivity.mL4SurprisePointsLayout.setVisibility(View.VISIBLE);
                        // The value must be numeric, or parseDouble throws. Math.round turns
                        // "12.6" into 13.
                        Double surprisePoints = Double.parseDouble(mStrategyItem.get(0).getSurprisePointsWorth());
                        String surPrisePntsStr = String.valueOf(Math.round(surprisePoints));
                        InitialOfferActivity.mL4MsgSuprisePoints.setText(String.valueOf(Math.round(surprisePoints)));
                        l3MsgBundle.putString("suprisePoints", String.valueOf(Math.round(surprisePoints)));
                    }

                    if (mStrategyItem.get(0).getAttributes() != null && !TextUtils.isEmpty(mStrategyItem.get(0).getAttributes().getGreeting())) {
                        String greetingString = mStrategyItem.get(0).getAttributes().getGreeting();
                        // The isEmpty check above guarantees at least one character, so length() -
                        // 1 is a valid index.
                        char lastChar = greetingString.charAt(mStrategyItem.get(0).getAttributes().getGreeting().length() - 1);
                        // A greeting ending in a comma is personalised and followed by the title.
                        // Otherwise only the title is shown.
                        if (lastChar == ',') {
                            String title = "";
                            separated = mStrategyItem.get(0).getTitle().split(" ");
                            // the title is appended after the greeting only when its first word is not all upper case
                            if (!separated[0].toUpperCase().equals(separated[0])) {
                                // For title "Enjoy your points" the first word is lowercased,
                                // giving "enjoy your points " with a trailing space. For "WELCOME
                                // back", title stays empty and nothing is appended.
                                separated[0] = separated[0].toLowerCase();
                                for (String part : separated)
                                    title += part + " ";
                            }
                            String firstName = Util.getStringSharedPreference(context, "FIRST_NAME");
                            String processedFirstName = Util.truncate(firstName, 10);
                            // "..." is appended to the result of Util.truncate(firstName, 10)
                            // whatever its length.
                            String nameToShow = processedFirstName + "...";
                            // Only the "[[fname]]" placeholder is replaced. The rest of the
                            // greeting is kept as sent.
                            String toSet = mStrategyItem.get(0).getAttributes().getGreeting().replace("[[fname]]", nameToShow);
                            SpannableStringBuilder spannable = new SpannableStringBuilder(toSet);
                            // Bolds from the first space up to, but not including, the last comma.
                            // For example, "Hi [[fname]]," becomes "Hi Alex...," with " Alex..."
                            // in bold.
                            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), toSet.indexOf(" "), toSet.lastIndexOf(","), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            spannable.append(" ");
                            spannable.append(title);

                            InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                            InitialOfferActivity.mL4MsgDescription.setText(spannable);
                        } else {
                            // Greeting without a trailing comma: the title is shown alone and the
                            // greeting text is not used.
                            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                                InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                                InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                            }
                        }
                    }
                    else {
                        if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                            InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                            InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                        }
                    }
                    seeDetailsLink(memberMessagingHelper, l3MsgBundle, location, pageName);
                    break;

                // Templates "11" and "10" behave the same: title as description, then the details
                // link.
                case "11":
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MsgBundle, location, pageName);
                    break;

                case "10":
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MsgBundle, location, pageName);
                    break;

                case "12":
                    // The countdown starts only when the countDown attribute is "y", ignoring
                    // case. The offer-ends and intro fallbacks run only when attributes or
                    // countDown is null, so any other countDown value shows neither.
                    if (mStrategyItem.get(0).getAttributes() != null && mStrategyItem.get(0).getAttributes().getCountDown() != null) {
                        if (mStrategyItem.get(0).getAttributes().getCountDown().equalsIgnoreCase("y")) {
                            InitialOfferActivity.mL4MsgCountDown.setVisibility(View.VISIBLE);
                            setCountDownTimer(mStrategyItem.get(0).getEndDateTime(), InitialOfferActivity.mL4MsgCountDown);
                        }
                    } else {

                        // The offer-ends message takes priority over the introductory text. Only
                        // one of the two is shown.
                        if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getOfferEndsMsg())) {
                            InitialOfferActivity.mL4MsgOfferEnds.setText(mStrategyItem.get(0).getOfferEndsMsg());
                            InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
                            InitialOfferActivity.mL4MsgOfferEnds.setVisibility(View.VISIBLE);
                        } else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getIntroductoryText())) {
                            InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
                            InitialOfferActivity.mL4MsgTitle.setVisibility(View.VISIBLE);
                            InitialOfferActivity.mL4MsgTitle.setText(mStrategyItem.get(0).getIntroductoryText());
                        }
                    }

                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MsgBundle, location, pageName);
                    break;

                // Templates "13" and "17" also copy intro text and title into the bundle as
                // "title" and "description", so the L3 dialog receives them.
                case "13":
                    InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getIntroductoryText())) {
                        InitialOfferActivity.mL4MsgTitle.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgTitle.setText(mStrategyItem.get(0).getIntroductoryText());
                        l3MsgBundle.putString("title", mStrategyItem.get(0).getIntroductoryText());
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                        l3MsgBundle.putString("description", mStrategyItem.get(0).getTitle());
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getImageUrl())) {
                        InitialOfferActivity.mL4MsgImg.setVisibility(View.VISIBLE);
                        // Picasso scales the image to 200 pixels wide; the 0 height keeps the
                        // aspect ratio.
                        Picasso.get().load(mStrategyItem.get(0).getImageUrl()).resize(200, 0).into(InitialOfferActivity.mL4MsgImg);
                    }
                    seeDetailsLink(memberMessagingHelper, l3MsgBundle, location, pageName);
                    break;

                case "17":
                    InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getIntroductoryText())) {
                        InitialOfferActivity.mL4MsgTitle.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgTitle.setText(mStrategyItem.get(0).getIntroductoryText());
                        l3MsgBundle.putString("title", mStrategyItem.get(0).getIntroductoryText());
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                        l3MsgBundle.putString("description", mStrategyItem.get(0).getTitle());
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getImageUrl())) {
                        InitialOfferActivity.mL4MsgImg.setVisibility(View.VISIBLE);
                        Picasso.get().load(mStrategyItem.get(0).getImageUrl()).resize(200, 0).into(InitialOfferActivity.mL4MsgImg);
                    }
                    seeDetailsLink(memberMessagingHelper, l3MsgBundle, location, pageName);
                    break;
                default:
                    InitialOfferActivity.mLMsgContainer.setVisibility(View.GONE);
                    break;
            }
            // On dismiss this fires the tracking URL, slides the banner up and logs the click. It
            // then records the session token so later showL4MemberMessage calls in this session
            // return early.
            InitialOfferActivity.mL4MsgDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // call tracking Url
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                    Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                    OmnitureUtils.trackBasicClick(" L4 Clicked > " + pageName + ";");
                    MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS = IRPSessionUtils.getIRPSessionToken();

                }
            });

            // This runs after seeDetailsLink, which hides the link when there is no action URL to
            // open. In that case the tracked name ends in "close".
            if(InitialOfferActivity.mL4MsgDetails.getVisibility() == View.GONE){
                mL4CloseStatus = "close";
            }
            // The suffix is joined with no separator, for example "... > rclose;".
            OmnitureUtils.trackMemberMessageClick(pageName + mL4CloseStatus + ";");
        }
    }

    /**
     * True only when the item's printDisclaimer is "yes", ignoring case. Null gives false.
     */
    public boolean checkPrintDisclaimer() {
        return (mStrategyItem.get(0).getPrintDisclaimer() != null) && mStrategyItem.get(0).getPrintDisclaimer().equalsIgnoreCase("yes");
    }

    /**
     * Sets the details link text and click action. With the print disclaimer, the link opens an
     * in-app fragment; without it, the link opens actionUrl2 in a web view, or is hidden when
     * there is no URL. The same bundle is reused on every click, so keys put earlier, such as
     * "suprisePoints", "title" and "description", go along with it.
     */
    public void seeDetailsLink(final MemberMessagingHelper memberMessagingHelper, final Bundle l3MsgBundle, final String location, final String pageName) {
        if (checkPrintDisclaimer()) {
            // Child items take priority: their presence alone gives "see details", whatever the
            // action URL.
            if (!mStrategyItem.get(0).getChilditems().isEmpty())
                InitialOfferActivity.mL4MsgDetails.setText("see details");
            else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getActionUrl2())) {
                // This rcrro_gift plus template "17" test must stay in step with the one in the
                // click handler, which picks L4CitiPoint for the same case.
                if(mStrategyItem != null && (mStrategyItem.get(0).getAttributes() != null)
                        && (mStrategyItem.get(0).getAttributes().getL3layout() != null
                        && mStrategyItem.get(0).getAttributes().getL3layout().equals("rcrro_gift"))
                        && (mStrategyItem.get(0).getTemplateId().equals("17"))){
                    InitialOfferActivity.mL4MsgDetails.setText(mStrategyItem.get(0).getAttributes().getL4linkcopy());
                }else{
                    InitialOfferActivity.mL4MsgDetails.setText(mStrategyItem.get(0).getCallToAction2());
                }

            } else {
                // No child items and no action URL: the link still opens the L3 dialog with the
                // whole list.
                InitialOfferActivity.mL4MsgDetails.setText("see details");
                l3MsgBundle.putParcelableArrayList("strategyItems", mStrategyItem);
            }
            InitialOfferActivity.mL4MsgDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link copy is read only when attributes are present; otherwise "null" is
                    // appended.
                    String l4LinkCopy = mStrategyItem.get(0).getAttributes() != null ? mStrategyItem.get(0).getAttributes().getL4linkcopy() : null;
                    // detailsPageName is only written to the debug log. Analytics gets the " > "
                    // form on the next line.
                    String detailsPageName = pageName + ">" + l4LinkCopy;
                    OmnitureUtils.trackBasicClick(pageName + " > " + l4LinkCopy);
                    Log.d("L4MemberMessaging", "Omniture of GiveTodayClick: " + detailsPageName);
                    if(mStrategyItem != null && (mStrategyItem.get(0).getAttributes() != null)
                            && (mStrategyItem.get(0).getAttributes().getL3layout() != null
                            && mStrategyItem.get(0).getAttributes().getL3layout().equals("rcrro_gift"))
                            && (mStrategyItem.get(0).getTemplateId().equals("17"))){
                        // Gift path: the list, location and a launch-from-L4 flag go under
                        // "mStrategyItem", "location" and "isLaunchFromL4". No tracking URL is
                        // fired on this path.
                        L4CitiPoint citiPointFragment = new L4CitiPoint();
                        l3MsgBundle.putParcelableArrayList("mStrategyItem", mStrategyItem);
                        l3MsgBundle.putString("location", location);
                        l3MsgBundle.putBoolean("isLaunchFromL4", true);
                        citiPointFragment.setArguments(l3MsgBundle);
                        FragmentManager fragmentManager = ((MenuDrawerActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(citiPointFragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state, instead of throwing.
                        fragmentTransaction.commitAllowingStateLoss();
                        // Set on the gift path only.
                        BaseActivity.isOpenL3 = true;
                    }else{
                        // The L3 dialog reads "strategyItems", "from" and "location". "from" tells
                        // it that it was opened from L4.
                        L3MemberMessagingDialogFragment details = new L3MemberMessagingDialogFragment();
                        l3MsgBundle.putParcelableArrayList("strategyItems", mStrategyItem);
                        l3MsgBundle.putString("from", FragmentsTags.L4_MemberMessaging_FRAGMENT);
                        l3MsgBundle.putString("location", location);
                        details.setArguments(l3MsgBundle);
                        // call tracking Url
                        memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                        FragmentManager fragmentManager = ((MenuDrawerActivity) context).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(details, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                }
            });
        } else {
            // Without the disclaimer, the link shows callToAction2 only when actionUrl2 is
            // present; otherwise it is hidden.
            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getActionUrl2())) {
                InitialOfferActivity.mL4MsgDetails.setText(mStrategyItem.get(0).getCallToAction2());
            } else {
                InitialOfferActivity.mL4MsgDetails.setVisibility(View.GONE);
            }
            // The listener is attached even when the link was just hidden. Tapping passes
            // actionUrl2 to the host's web view.
            InitialOfferActivity.mL4MsgDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuDrawerActivity) context).loadWebView(mStrategyItem.get(0).getActionUrl2());
                    // call tracking Url
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                }
            });
        }

        // Cleared only for templates that reach seeDetailsLink. The default template case leaves
        // it set.
        InitialOfferActivity.showMemberMessage = false;

        // This logs "L4 Clicked" when the link is visible at render time, before any tap.
        if (InitialOfferActivity.mL4MsgDetails.getVisibility() == View.VISIBLE) {
            OmnitureUtils.trackBasicClick("L4 Clicked > " + pageName + ";");
        }


    }

    /**
     * Starts a countdown to the item's end time. Calendar.getTime returns the same instant in any
     * zone, so timediff is simply the milliseconds left. Ten seconds are added: an end 1 hour away
     * gives 3,600,000 + 10,000 = 3,610,000 ms. If the end is more than 10 s past, the total is not
     * positive, and CountDownTimer calls onFinish at once, hiding the view. A parse failure only
     * prints the trace.
     */
    public void setCountDownTimer(String endDateTime, final TextView mL4MsgCountDown) {
        try {
            Date dealEndDate = getDealEndTime(endDateTime);
            Calendar dealTimer = Calendar.getInstance(TimeZone.getTimeZone("CST6CDT"));
            Date currentTime = dealTimer.getTime();
            long timediff = dealEndDate.getTime() - currentTime.getTime();
            long diffDays = timediff / (24 * 60 * 60 * 1000);
            long diffHours = timediff / (60 * 60 * 1000) % 24;
            long diffMinutes = timediff / (60 * 1000) % 60;
            startCountDownTimer(timediff + 10000L, 1000, mL4MsgCountDown);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks once per interval and shows hours:minutes:seconds. Hours are not wrapped at 24, so two
     * days show as "48:00:00". For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 −
     * 3720 = 5 s, shown as "01:02:05".
     */
    private void startCountDownTimer(long timediff, long millis, final TextView mL4MsgCountDown) {
        new CountDownTimer(timediff, millis) {
            public void onTick(long millisUntilFinished) {
                mL4MsgCountDown.setText(String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // Hides the countdown when time runs out.
            public void onFinish() {
                mL4MsgCountDown.setVisibility(View.GONE);
            }

        }.start();
    }

    /**
     * Expects 14 digits in year, month, day, hour, minute, second order, read in the CST6CDT zone.
     * Unparseable input throws ParseException, which setCountDownTimer catches.
     */
    public Date getDealEndTime(String endDate) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("CST6CDT"));
        return dateFormat.parse(endDate);
    }


}
