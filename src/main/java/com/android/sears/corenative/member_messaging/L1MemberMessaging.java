/*
 * Shows the first strategy item of a member message in banner views that InitialOfferActivity
 * holds as static fields, then wires up the banner's buttons. showL1MemberMessage slides the
 * container down, fills in the title and builds an analytics page name. For template 14 only it
 * hands off to seeDetailsLink, and any other template slides the banner straight back up.
 * seeDetailsLink uses checkPrintDisclaimer to choose between opening an L3 dialog and loading
 * actionUrl2 in a web view, and the context must be a MenuDrawerActivity for those click handlers'
 * casts.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;

import java.util.ArrayList;

public class L1MemberMessaging {

    Context context;
    ArrayList<Strategyitem> mStrategyItem;

    public L1MemberMessaging(Context context,
                             ArrayList<Strategyitem> mStrategyItem) {
        this.context = context;
        this.mStrategyItem = mStrategyItem;
    }
    /**
     * Leaves context and mStrategyItem null. Every method reads mStrategyItem.get(0), so calling
     * any of them on an instance built this way throws a NullPointerException.
     */
    public L1MemberMessaging(){

    }

    private View l4MemberMessagingView;
    /**
     * Reads only index 0 of mStrategyItem, so the list must not be empty. location is embedded in
     * the analytics page name and passed on to the L3 dialog.
     */
    public void showL1MemberMessage(final String location) {
        InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
        Util.slide_down(context, InitialOfferActivity.mLMsgContainer);

        final MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper();
        final Bundle l3MessagingBundle = new Bundle();

        /* Display Template 14's Data Here*/
        if (mStrategyItem.get(0).getTemplateId()!=null && !mStrategyItem.get(0).getTemplateId().isEmpty()){
            final String templateId = mStrategyItem.get(0).getTemplateId();
            // checkForEmptyOrNull returns true when there is text to show, judging by the title
            // being made visible only in that case.
            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())){
                InitialOfferActivity.mL1MsgTitle.setVisibility(View.VISIBLE);
                InitialOfferActivity.mL1MsgTitle.setText(mStrategyItem.get(0).getTitle());
            }else {
                InitialOfferActivity.mL1MsgTitle.setVisibility(View.GONE);
            }
            InitialOfferActivity.mL1CallToAction.setVisibility(View.GONE);
            InitialOfferActivity.mL1CallToAction2.setVisibility(View.VISIBLE);

            // Null parts print as "null". For example, ruleId R1, offerCode OC, location home,
            // templateId 14, buCode BU and reasoning X give "MM > L1 > R1 > OC > home > 14 > BU >
            // X".
            final String pageName = "MM > L1 > "
                    + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode()
                    + " > " + location + " > "
                    + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > "
                    + mStrategyItem.get(0).getReasoning();

            switch (templateId){
                case "14":
                    /*************************************************************************************************
                     *  Rule 1 :- PrintDisclaimer == "yes"
                     *  callToAction2 shows "see details" or its own text and opens the L3 member messaging dialog
                     *
                     *  Rule 2 :- PrintDisclaimer != "yes"
                     *  callToAction2 shows its own text (or is hidden) and loads actionUrl2 in a web view
                     **************************************************************************************************/
                    seeDetailsLink(memberMessagingHelper,l3MessagingBundle,location,pageName);
                    break;
                // Unsupported templates are withdrawn at once, though the dismiss listener and the
                // impression tracking below still run.
                default:
                    Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                    Util.slide_up(context, InitialOfferActivity.mL1MsgContainer);
                    break;
            }

            // Set for every template. Besides hiding both containers, it reports the tracking URL
            // and a click named pageName plus " close".
            InitialOfferActivity.mL4MsgDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                    Util.slide_up(context, InitialOfferActivity.mL1MsgContainer);
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                    OmnitureUtils.trackBasicClick(pageName + " close");
                }
            });
            // Omniture Analytics
            OmnitureUtils.trackMemberMessageClick(pageName);
            // End Of Analytics
        }

    }
    /**
     * Compares case-insensitively, so "YES" and "Yes" both count, while null or any other value
     * gives false.
     */
    public boolean checkPrintDisclaimer(){
        if (mStrategyItem.get(0).getPrintDisclaimer() != null
                && mStrategyItem.get(0).getPrintDisclaimer().equalsIgnoreCase("yes")) {
            return true;
        }else {
            return false;
        }

    }

    /**
     * Fills the Bundle inside the click handler, so each tap writes the items, the origin tag and
     * the location just before the dialog receives them.
     */
    public void seeDetailsLink(final MemberMessagingHelper memberMessagingHelper, final Bundle l3MessagingBundle, final String location, final String pageName){
        /** To bind the Call To Action 2 and redirect to corresponding fragment/page */
        if (checkPrintDisclaimer()){
            // Child items force the "see details" label even when callToAction2 has text.
            // getChilditems() must not return null here.
            if (!mStrategyItem.get(0).getChilditems().isEmpty()){
                InitialOfferActivity.mL1CallToAction2.setText("see details");
            }else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getCallToAction2())){
                InitialOfferActivity.mL1CallToAction2.setText(mStrategyItem.get(0).getCallToAction2());
            }else{
                InitialOfferActivity.mL1CallToAction2.setText("see details");
                l3MessagingBundle.putParcelableArrayList("strategyItems",mStrategyItem);
            }
            InitialOfferActivity.mL1CallToAction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    L3MemberMessagingDialogFragment l3MessagingDialog = new L3MemberMessagingDialogFragment();
                    l3MessagingDialog.show(((MenuDrawerActivity) context).getSupportFragmentManager(),
                            FragmentsTags.L1_MemberMessaging_FRAGMENT);
                    l3MessagingBundle.putParcelableArrayList("strategyItems",mStrategyItem);
                    // The "from" key tells the dialog it was opened from the L1 banner.
                    l3MessagingBundle.putString("from", FragmentsTags.L1_MemberMessaging_FRAGMENT);
                    l3MessagingBundle.putString("location", location);
                    l3MessagingDialog.setArguments(l3MessagingBundle);
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                }
            });
        }else {
            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getCallToAction2())){
                InitialOfferActivity.mL1CallToAction2.setText(mStrategyItem.get(0).getCallToAction2());
            }else {
                // The button is hidden but still gets the listener below, and the visibility check
                // at the end then skips the impression call.
                InitialOfferActivity.mL1CallToAction2.setVisibility(View.GONE);
            }
            InitialOfferActivity.mL1CallToAction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ((MenuDrawerActivity) context).loadWebView(mStrategyItem.get(0).getActionUrl2());
                    Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                }
            });
        }
        // Counts an impression only when the button is showing. When called from
        // showL1MemberMessage, that is always true in the disclaimer branch, since the button was
        // made visible beforehand, and true in the other branch only when callToAction2 has text.
        if (InitialOfferActivity.mL1CallToAction2.getVisibility() == View.VISIBLE) {
            OmnitureUtils.trackBasicClick(pageName);
        }

    }
}
