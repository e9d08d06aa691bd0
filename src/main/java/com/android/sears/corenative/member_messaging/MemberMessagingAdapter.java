/*
 * Turns member-message data into RecyclerView rows, each inflated from one layout and filled
 * according to a template id. Rows come either from a list of Strategyitem objects (the first
 * item's child items, or that item itself) or from a string map whose "childItems" JSON Gson
 * parses into maps. onBindViewHolder copies the chosen row's values into static fields, points
 * ViewHolder's static view fields at the bound row's views, and then a switch on the template id
 * sets visibility, text and listeners. Clicks are passed to the IOnClickListener given through
 * setOnClickListener, which the handlers call directly, so it must be set before any row is
 * clicked.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MemberMessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These fields are static and shared by every adapter instance. Each bind overwrites them, so
     * the click listeners keep copies of the values of the row they were bound with.
     */
    private static String mTitle, mDescription, mCallToAction, mActionUrl, mEndDate, mEndDateTime, mLegalCopy,
            mImage, mCountDown,mOfferEndsMsg, mSurprisePoints, mTemplateId, mReasoning, mRuleId, mBuCode, mOfferCode;
    /**
     * Held per adapter instance and assigned in both constructors.
     */
    private String messageType;
    private int TYPE_L2_MSG_VIEW = 0;
    private int TYPE_BOTTOM_VIEW = 1;
    private int TYPE_L4_MSG_VIEW = 2;
    /**
     * Receives every click on a call-to-action, exclusion text or redeem line. Handlers read this
     * field when the click happens, not when the row is bound.
     */
    private IOnClickListener mClick;

    Context context;
    L3MemberMessagingDialogFragment fragment;
    private List<Object> childItems;
    /**
     * One row per entry. It starts as an empty list, so getItemCount still reports one row until a
     * constructor replaces it.
     */
    private List<Map> mChildItemsList = new ArrayList<>();
    /**
     * Filled by the second constructor. With the first constructor it stays an empty map, whose
     * lookups return null, yet bind still reads "templateId" and "child" from it.
     */
    HashMap<String, String> messageList = new HashMap<>();
    /**
     * Set only by the first constructor; the second leaves it null, and bind checks for that
     * before using it.
     */
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    private String surprisePoints;
    ListView mlistView;
    /**
     * Always holds the keys templateId, offerCode, buCode, ruleId and reasoning from the latest
     * bind; listeners get copies of it.
     */
    HashMap<String, String> clickedList = new HashMap<>();
    View rowView;
    String pageName = "";

    /**
     * For any type other than the L2 dialog, the rows are the first strategy item's child items,
     * so the list must hold at least one item. For the L2 dialog, mChildItemsList stays empty and
     * bind takes its fallback branch.
     */
    public MemberMessagingAdapter(Context mContext, ArrayList<Strategyitem> mStrategyitemArrayList, String messageType) {
        this.context = mContext;
        this.mStrategyitemArrayList = mStrategyitemArrayList;
        this.messageType = messageType;
        if (!messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            mChildItemsList = this.mStrategyitemArrayList.get(0).getChilditems();
        }
    }

    /**
     * "childItems" holds JSON text. A JSON array becomes a list of maps, one row per element. When
     * the key is missing, Gson returns null for the null string, so mChildItemsList becomes null
     * and getItemCount reports a single row.
     */
    public MemberMessagingAdapter(Context context, HashMap<String, String> messageList, String messageType,String surprisePoints) {
        this.context = context;
        this.messageList = messageList;
        this.surprisePoints = surprisePoints;
        this.messageType = messageType;
        try {
            // Gson parses untyped JSON numbers as Double, so numeric fields in these maps come
            // back as values such as 42.0 rather than 42.
            mChildItemsList = new Gson().fromJson(messageList.get("childItems"), List.class);
        } catch (JsonSyntaxException e) {
            // A single child item arrives as an object instead of a list
            Map map = new Gson().fromJson(messageList.get("childItems"), Map.class);
            mChildItemsList = Collections.singletonList(map);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Only the three known message types get a holder; any other type
        // returns null.
        RecyclerView.ViewHolder viewHolder = null;
        if (messageType.equalsIgnoreCase(FragmentsTags.L1_MemberMessaging_FRAGMENT)
                || messageType.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)
                || messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l3member_message_layout, parent, false);
            viewHolder = new MemberMessagingAdapter.ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new helper is made for each bind; it only decides whether optional values are present.
        MemberMessagingHelper helper = new MemberMessagingHelper();
        // Colors the whole exclusions string, from index 0 to its length, so the same span shows
        // wherever this text is reused below.
        final SpannableString exclusionText = new SpannableString(context.getString(R.string.exclusions_apply));
        exclusionText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.joinforfreebluecolor)), 0, exclusionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final ViewHolder vh = (ViewHolder) holder;
        // Holders are reused and the view fields are static, so they must be pointed at this
        // holder's views before anything is written, or another row would be changed.
        ViewHolder.bindViews(vh.itemView);
        if (mChildItemsList != null && mChildItemsList.size() != 0) {
            // getItemCount matches the list size, so this check normally passes. A position past
            // the end would leave the static values from the previous bind in place.
            if (position < mChildItemsList.size()) {
                Map map = mChildItemsList.get(position);
                mTitle = (String) map.get("title");
                // Every child map needs a description string, since replaceAll is called on the
                // cast value. The replacement strips encoded "%0A" newlines from the text.
                mDescription = ((String) map.get("description")).replaceAll("%0A", "");
                mCallToAction = (String) map.get("callToAction");
                mActionUrl = (String) map.get("actionUrl");
                mEndDate = (String) map.get("endDate");
                mEndDateTime = (String) map.get("endDateTime");
                mLegalCopy = (String) map.get("legalCopy");
                mImage = (String) map.get("imageUrl");
                // A missing countDown clears the value from an earlier bind.
                mCountDown = (String) map.get("countDown");
                mOfferEndsMsg = (String) map.get("offerEndsMsg");
                mTemplateId = (String) map.get("templateId");
                // The template id is looked up in order: the child's own, then the first strategy
                // item's, then the message map's.
                if (TextUtils.isEmpty(mTemplateId)) {
                    if (mStrategyitemArrayList != null && mStrategyitemArrayList.size() > 0) {
                        mTemplateId = mStrategyitemArrayList.get(0).getTemplateId();
                    } else {
                        mTemplateId = messageList.get("templateId");
                    }
                }
                mReasoning = (String) map.get("reasoning");
                // String.valueOf turns a Gson number such as 42 into "42.0" and a missing code
                // into the text "null".
                mOfferCode = String.valueOf(map.get("offerCode"));
                mBuCode = (String) map.get("buCode");
                mRuleId = (String) map.get("ruleId");
                mSurprisePoints = (String) map.get("surprisePointsWorth");
                // clickedList is one map for the whole adapter, overwritten on every bind, so the
                // listener keeps a copy of this row's values.
                clickedList.put("templateId", mTemplateId);
                clickedList.put("offerCode", mOfferCode);
                clickedList.put("buCode", mBuCode);
                clickedList.put("ruleId", mRuleId);
                clickedList.put("reasoning", mReasoning);
                final HashMap<String, String> rowClickedList = new HashMap<>(clickedList);

                MemberMessagingAdapter.ViewHolder.mL3CallToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action URL is read again from the row's current adapter position at
                        // click time, so it follows the item even if the row has moved.
                        Map map = mChildItemsList.get(vh.getAdapterPosition());
                        mClick.onClick(view, (String) map.get("actionUrl"),rowClickedList);
                    }
                });
            }
        } else {
            // With no child items, the L2 dialog reads flat keys from messageList. mEndDateTime
            // and mCountDown are not set here, so they keep the values from the last bind that set
            // them.
            if (messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
                mTemplateId = messageList.get("templateId");
                mTitle = messageList.get("title");
                mDescription = messageList.get("description").replaceAll("%0A", "");
                mCallToAction = messageList.get("callToAction");
                mActionUrl = messageList.get("actionUrl");
                mImage = messageList.get("imageUrl");
                mEndDate = messageList.get("endDate");
                mLegalCopy = messageList.get("legalCopy");
                mSurprisePoints = messageList.get("surprisePoints");
                mReasoning=messageList.get("reasoning");
                mOfferCode=String.valueOf(messageList.get("offerCode"));
                mBuCode= messageList.get("buCode");
                mRuleId=messageList.get("ruleId");
            } else {
                // Without child items, other message types show the first strategy item as their
                // only row.
                mTitle = mStrategyitemArrayList.get(0).getTitle();
                mDescription = mStrategyitemArrayList.get(0).getDescription().replaceAll("%0A", "");
                mCallToAction = mStrategyitemArrayList.get(0).getCallToAction();
                mActionUrl = mStrategyitemArrayList.get(0).getActionUrl();
                mEndDate = mStrategyitemArrayList.get(0).getEndDate();
                mEndDateTime = mStrategyitemArrayList.get(0).getEndDateTime();
                mLegalCopy = mStrategyitemArrayList.get(0).getLegalCopy();
                mImage = mStrategyitemArrayList.get(0).getImageUrl();
                // getAttributes() may be null on this line; the guarded read below sets the
                // same value again.
                mCountDown = mStrategyitemArrayList.get(0).getAttributes() != null ? mStrategyitemArrayList.get(0).getAttributes().getCountDown() : null;
                mOfferEndsMsg = mStrategyitemArrayList.get(0).getOfferEndsMsg();
                mSurprisePoints = mStrategyitemArrayList.get(0).getSurprisePointsWorth();
                mReasoning = mStrategyitemArrayList.get(0).getReasoning();
                mRuleId = mStrategyitemArrayList.get(0).getRuleId();
                mBuCode = mStrategyitemArrayList.get(0).getBuCode();
                mOfferCode = String.valueOf(mStrategyitemArrayList.get(0).getOfferCode());
                if(mStrategyitemArrayList.get(0).getAttributes()!=null && mStrategyitemArrayList.get(0).getAttributes().getCountDown()!=null){
                    mCountDown = mStrategyitemArrayList.get(0).getAttributes().getCountDown();
                }

                mTemplateId = mStrategyitemArrayList.get(0).getTemplateId();
            }
            clickedList.put("templateId", mTemplateId);
            clickedList.put("offerCode", mOfferCode);
            clickedList.put("buCode", mBuCode);
            clickedList.put("ruleId", mRuleId);
            clickedList.put("reasoning", mReasoning);

            // Captured in a local so that later binds, which overwrite the static mActionUrl, do
            // not change what this row's click sends.
            final String actionUrl = mActionUrl;
            final HashMap<String, String> rowClickedList = new HashMap<>(clickedList);
            MemberMessagingAdapter.ViewHolder.mL3CallToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClick.onClick(view, actionUrl,rowClickedList);
                }
            });
        }
        // Captured for the exclusion and redeem listeners for the same reason: the static fields
        // and clickedList change with the next bind.
        final String legalCopy = mLegalCopy;
        final HashMap<String, String> boundClickedList = new HashMap<>(clickedList);
        // The same three types that onCreateViewHolder inflates for; any other type would have no
        // holder to bind.
        if (messageType.equalsIgnoreCase(FragmentsTags.L1_MemberMessaging_FRAGMENT)
                || messageType.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)
                || messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            // Resets the optional views to their defaults first, because a reused holder may still
            // show them from an earlier row.
            MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.GONE);
            MemberMessagingAdapter.ViewHolder.suprisePointsLayout.setVisibility(View.GONE);
            MemberMessagingAdapter.ViewHolder.mL3SuprisePointsRedeem.setVisibility(View.GONE);
            MemberMessagingAdapter.ViewHolder.mL3ExpirateDate.setVisibility(View.VISIBLE);

            // The expiry line is visible by default. It is rewritten only when an end date is
            // present.
            if (helper.checkForEmptyOrNull(mEndDate)) {
                // Util returns the time difference as a string of milliseconds. toDays truncates
                // it, so 30 days and 23 hours counts as 30 and the date stays visible, while 31
                // full days hides it.
                String readTimeDiffOnCurrTime = Util.readTimeDiffOnCurrentTime(mEndDate, "yyyyMMdd");
                long readTimeInDays = TimeUnit.MILLISECONDS.toDays(Long.parseLong(readTimeDiffOnCurrTime));
                if (readTimeInDays > 30) {
                    MemberMessagingAdapter.ViewHolder.mL3ExpirateDate.setVisibility(View.GONE);
                } else {
                    MemberMessagingAdapter.ViewHolder.mL3ExpirateDate.setVisibility(View.VISIBLE);
                    // formatDate turns the yyyyMMdd end date into the "MMM dd, yyyy" form. A date
                    // it cannot parse gives an empty string, so the line reads "Expires on " with
                    // nothing after it.
                    MemberMessagingAdapter.ViewHolder.mL3ExpirateDate.setText("Expires on " + formatDate(mEndDate));
                }
            }

            // A string switch on the template id. Ids not listed fall to the empty default, and an
            // empty id is handled after the switch.
            switch (mTemplateId) {
                case "10":
                    MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (helper.checkForEmptyOrNull(mTitle)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (helper.checkForEmptyOrNull(mDescription)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    // The button shows only when both a URL and a label exist; otherwise it is
                    // hidden so a reused holder's old button cannot stay visible.
                    if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(exclusionText);
                    break;
                // Same as "10" except that no exclusion text is set, so the view keeps whatever
                // text the layout or an earlier bind gave it.
                case "11":
                    MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (helper.checkForEmptyOrNull(mTitle)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (helper.checkForEmptyOrNull(mDescription)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    break;
                case "12":
                    MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    // A new countdown helper is made on each bind of this template.
                    L4MemberMessaging l4MemberMessaging = new L4MemberMessaging();
                    // Only the L2 dialog shows the image for this template; for other types it
                    // stays hidden after the reset above.
                    if (messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
                        if (helper.checkForEmptyOrNull(mImage)) {
                            // resize(200, 0) scales the image to 200 pixels wide, and the 0 height
                            // keeps its aspect ratio.
                            Picasso.get().load(mImage).resize(200,0).into(MemberMessagingAdapter.ViewHolder.mL3MsgImg);
                            MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.VISIBLE);
                        }
                    }
                    if (helper.checkForEmptyOrNull(mCountDown)) {
                        // A countDown of "y", in any case, starts a timer toward mEndDateTime in
                        // the countdown view. Any other non-empty value shows nothing extra.
                        if (mCountDown.equalsIgnoreCase("y")) {
                            l4MemberMessaging.setCountDownTimer(mEndDateTime, MemberMessagingAdapter.ViewHolder.mL3CountdownText);
                        }
                    } else {
                        // With no countDown, the offer-ends message goes into the title view, but
                        // a present mTitle overwrites it a few lines below.
                        if (helper.checkForEmptyOrNull(mOfferEndsMsg)) {
                            MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mOfferEndsMsg);
                        }
                    }
                    if (helper.checkForEmptyOrNull(mTitle)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (helper.checkForEmptyOrNull(mDescription)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(exclusionText);
                    break;
                case "13":
                    // This template loads the image into the view, but only the L2 dialog's "12"
                    // branch makes that view visible again after the reset.
                    if (helper.checkForEmptyOrNull(mImage)) {
                        Picasso.get().load(mImage).resize(200,0).into(MemberMessagingAdapter.ViewHolder.mL3MsgImg);
                    }
                    if (helper.checkForEmptyOrNull(mTitle)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (helper.checkForEmptyOrNull(mDescription)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(exclusionText);
                    break;
                case "8":
                // Templates "8" and "14" share one layout: a rounded points amount, the text, and
                // either plain exclusions or an extended exclusion line with a redeem prompt.
                case "14":
                    MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (helper.checkForEmptyOrNull(mSurprisePoints)) {
                        // The points string is parsed as a double and rounded half up, so "12.5"
                        // shows as 13 and "12.4" as 12.
                        String surprisePoints = String.valueOf(Math.round(Double.parseDouble(mSurprisePoints)));
                        MemberMessagingAdapter.ViewHolder.mL3Surprisepoints.setText(surprisePoints);
                        MemberMessagingAdapter.ViewHolder.suprisePointsLayout.setVisibility(View.VISIBLE);
                    }
                    if (helper.checkForEmptyOrNull(mTitle)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (helper.checkForEmptyOrNull(mDescription)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription.replaceAll("%0A", ""));
                    }
                    if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    // A "child" value of "empty", in any case, keeps the plain exclusions and
                    // hides both the redeem line and the expiry date. Any other value, including a
                    // missing key, shows the extended exclusion line and the redeem prompt.
                    if (messageList.get("child") != null && messageList.get("child").equalsIgnoreCase("empty")) {
                        MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(exclusionText);
                        MemberMessagingAdapter.ViewHolder.mL3SuprisePointsRedeem.setVisibility(View.GONE);
                        MemberMessagingAdapter.ViewHolder.mL3ExpirateDate.setVisibility(View.GONE);
                    } else {
                        // The exclusions span is appended after plain text, so only its part of
                        // the line is colored.
                        builder.append("Cannot be combined with coupons & other FREECASH in points offers ").append(exclusionText);
                        MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(builder);
                        MemberMessagingAdapter.ViewHolder.mL3SuprisePointsRedeem.setVisibility(View.VISIBLE);
                        SpannableString spannableString = new SpannableString("learn more");
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableStringBuilder buildRedeemPoints = new SpannableStringBuilder();
                        buildRedeemPoints.append("Redeem FREECASH in points at checkout ").append(spannableString);
                        MemberMessagingAdapter.ViewHolder.mL3SuprisePointsRedeem.setText(buildRedeemPoints);

                        // The redeem line sends the legal copy, not the action URL, as the link
                        // argument.
                        MemberMessagingAdapter.ViewHolder.mL3SuprisePointsRedeem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mClick.onClick(view, legalCopy,boundClickedList);
                            }
                        });
                    }
                    break;
                case "17":
                    MemberMessagingAdapter.ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (helper.checkForEmptyOrNull(mTitle)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (helper.checkForEmptyOrNull(mDescription)) {
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription.replaceAll("%0A", ""));
                    }
                    if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(exclusionText);
                    break;
                default:

            }
            // Runs after the switch, so an empty id, which matches no case, still gets its title,
            // description, call-to-action and exclusions filled here.
            if (mTemplateId.equals("")) {
                if (helper.checkForEmptyOrNull(mDescription)) {
                    MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                    MemberMessagingAdapter.ViewHolder.mL3MsgDescription.setText(mDescription.replaceAll("%0A", ""));
                }
                if (helper.checkForEmptyOrNull(mTitle)) {
                    MemberMessagingAdapter.ViewHolder.mL3MsgTitle.setText(mTitle);
                }
                if (helper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                    MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                    MemberMessagingAdapter.ViewHolder.mL3CallToAction.setText(mCallToAction);
                } else {
                    MemberMessagingAdapter.ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                }
                MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setText(exclusionText);
            }
            // Every bound row of the three types sets this listener, which sends the legal copy
            // and this row's click values.
            MemberMessagingAdapter.ViewHolder.mL3ExclusionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClick.onClick(view, legalCopy,boundClickedList);
                }
            });
        }
    }
    /**
     * Listener for Callbacks.
     */
    public void setOnClickListener(IOnClickListener onClickListener) {
        mClick = onClickListener;
    }

    /**
     * Adapter click callbacks.
     */
    public interface IOnClickListener {
        /**
         * learnMoreURL receives the action URL for call-to-action clicks and the legal copy for
         * exclusion and redeem clicks; clickedList is a copy of the row's values taken when it was
         * bound.
         */
        void onClick(View view, String learnMoreURL,HashMap<String, String> clickedList);

    }

    @Override
    public int getItemCount() {
        // Never returns 0: a null or empty list gives one fallback row built from the single
        // message, and otherwise there is one row per child item.
        if (mChildItemsList != null) {
            if (mChildItemsList.size() == 0) {
                return 1;
            } else {
                return mChildItemsList.size();
            }
        }
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they name a place in the list rather than a message.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for, even though onCreateViewHolder inflates the same layout for
        // every type.
        return position;
    }


    /**
     * The view fields are static, so every holder shares one set; each bind points them at the
     * views of the holder being bound before writing to them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static Button mL3CallToAction;

        public static TextView mL3MsgTitle, mL3MsgDescription, mL3MsgDetails;
        public static ImageView mL3MsgImg;
        public static TextView mL3CountdownText, mL3ExpirateDate;
        public static TextView mL3ExclusionText, mL3Surprisepoints, mL3SuprisePointsRedeem;
        public static LinearLayout suprisePointsLayout;

        private IOnClickListener mClick;

        /**
         * Creating a holder also points the static view fields at its views; the bind repeats this
         * for whichever holder it is binding.
         */
        public ViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        /**
         * Points the shared view fields at the given row's views.
         */
        private static void bindViews(View view) {
            mL3MsgTitle = view.findViewById(R.id.app_message_title);
            mL3MsgDescription = view.findViewById(R.id.app_message_text);
            mL3MsgImg = view.findViewById(R.id.app_message_image);
            mL3CallToAction =  view.findViewById(R.id.call_to_action_btn);
            mL3ExpirateDate =  view.findViewById(R.id.date_expiration);
            mL3ExclusionText =  view.findViewById(R.id.exclusion_text);
            mL3Surprisepoints = view.findViewById(R.id.app_surprise_points_dollar);
            mL3SuprisePointsRedeem =  view.findViewById(R.id.app_redeem_points);
            suprisePointsLayout =  view.findViewById(R.id.app_surprise_points);
            mL3CountdownText = view.findViewById(R.id.timer_text);

        }
    }
    /**
     * Parses the date as yyyyMMdd and formats it as "MMM dd, yyyy" using the default locale's
     * month names. On a ParseException it prints the stack trace and returns the empty string.
     */
    public String formatDate(String dateToBeformatted) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        String date = "";
        Date parsedDate = null;
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            parsedDate = dateFormat.parse(dateToBeformatted);
            date = formatter.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return date;
    }
}
