/*
 * Requests member messages for a screen location and decides which message widgets to show from
 * the reply. memberMessagingModel reads login state, user id, uuId, zip code and encrypted reward
 * id from default SharedPreferences and runs a MemberMessagingTask. Its onPostExecute sorts each
 * recommendation's strategy items into the L1 to L4 fields by widget name and hands the L2 items
 * to the listener. It then shows a dialog, a timed banner sequence or a fragment on the
 * MenuDrawerActivity held as the context. setPartNumber and setCategory must be called before
 * memberMessagingModel for their values to reach the request.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.Recommendation;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.tasks.tec.MemberMessagingTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Strategy lists from the latest reply live in fields, so the delayed runnables read whatever
 * those fields hold when they fire, not what they held when they were posted.
 */
public class MemberMessagingHelper {
    Context mContext;
    private String messageNumber;
    /**
     * Empty by default, and sent as the ninth task argument; it is set only through setPartNumber.
     */
    private String  partNumber= "";
    /**
     * Sent as the last task argument; it is set by the four-argument constructor or by
     * setCategory.
     */
    private String  catId= "";
    private MemberMessaingAPIListener memberMessaingAPIListener;
    /**
     * Compared case-insensitively with "true"; when it matches, any non-empty widget list routes
     * to the L2 screen instead of showing banners.
     */
    private String isComingFromLogin;
    public static String SESSION_ID_ON_L4_DISMISS;
    /**
     * Holds the items of the last recommendation in the reply, whatever its widget; only the
     * points page check reads it, and it is not reset between replies.
     */
    ArrayList<Strategyitem> mStrategyItemL;
    /**
     * Each level field holds the items of the last recommendation whose widget name matched that
     * level, and is set back to null at the start of each reply that has recommendations.
     */
    ArrayList<Strategyitem> mStrategyItemL1;
    ArrayList<Strategyitem> mStrategyItemL2;
    ArrayList<Strategyitem> mStrategyItemL3;
    ArrayList<Strategyitem> mStrategyItemL4;
    /**
     * This list is cleared at the start of each response, so it holds only the widget names found
     * by the latest one.
     */
    private ArrayList<String> widgetList= new ArrayList<String>();

    /**
     * With no context, memberMessagingModel returns without doing anything.
     */
    public MemberMessagingHelper(){
    }

    /**
     * Leaves the listener and the login flag null.
     */
    public MemberMessagingHelper(Context context){
        this.mContext = context;
    }

    public MemberMessagingHelper(Context context, MemberMessaingAPIListener listener, String isComingFromLogin){
        this.mContext = context;
        this.memberMessaingAPIListener = listener;
        this.isComingFromLogin = isComingFromLogin;
    }

    /**
     * Same as the three-argument form, plus the category id sent with the request.
     */
    public MemberMessagingHelper(Context context, MemberMessaingAPIListener listener, String isComingFromLogin, String catId){
        this.mContext = context;
        this.memberMessaingAPIListener = listener;
        this.isComingFromLogin = isComingFromLogin;
        this.catId = catId;
    }

    /**
     * Replaced by every call to memberMessagingModel or callBackTrackingUrl, so it refers only to
     * the latest task started.
     */
    MemberMessagingTask memberMessagingTask;
    /**
     * Starts the task only when TecConfig gives a non-empty psid; otherwise nothing is sent and no
     * progress bar appears. The callbacks cast the context to MenuDrawerActivity, so it must be
     * one.
     */
    public void memberMessagingModel(final String currentLocation){
        if (mContext == null) {
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String zipcode = "";
        String psid = "";
        String encryptedSywr = "";
        String type ="";
        String uid = "";

        // Logged-in members are sent as type R with their stored user id and encrypted reward id;
        // guests are sent as type G with both left empty.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            type = "R";
            uid = settings.getString("userId", "");
            settings.getString("EMAIL","");
            encryptedSywr = settings.getString("encryptedSywr", "");
        }else{
            type = "G";
        }
        psid = TecConfig.getPsid();
        String recommendationUuid = "";
        // The stored uuId, or an empty string when none is saved, is sent as the recommendation
        // id.
        recommendationUuid = settings.getString("uuId", "");

        zipcode = settings.getString("zipcode", "");

        // Fall back to a default zip code when none is stored
        if("".equals(zipcode)){
            zipcode ="60179";
        }

        if(!"".equals(psid)) {
           memberMessagingTask = new MemberMessagingTask("memberMessaging", mContext) {
                @Override
                protected void onPreExecute() {
                    // The progress bar shown here is hidden first thing in onPostExecute, whatever
                    // the result.
                    super.onPreExecute();
                    ((MenuDrawerActivity)mContext).showProgressBar();
                }

                @Override
                protected void onPostExecute(TecResponseModel tecResponseModel) {
                    super.onPostExecute(tecResponseModel);
                    ((MenuDrawerActivity)mContext).hideProgressBar();
                    // Only a non-null MemberMessageModel with response code 200 is processed;
                    // anything else just hides the progress bar and stops the event. A null
                    // recommendation list also skips all display logic.
                    if (tecResponseModel != null) {
                        if (tecResponseModel.getResponseCode() == 200) {

                            if (tecResponseModel instanceof MemberMessageModel) {
                                MemberMessageModel memberMessaging = (MemberMessageModel) tecResponseModel;


                                if (memberMessaging != null) {

                                    List<Recommendation> reco = memberMessaging.getRecommendations();

                                    if (reco != null) {
                                        widgetList.clear();
                                        mStrategyItemL1 = null;
                                        mStrategyItemL2 = null;
                                        mStrategyItemL3 = null;
                                        mStrategyItemL4 = null;
                                        // Widget names are tested for L4 first, then L1, L2 and
                                        // L3, so a name containing several tags counts only for
                                        // the first; for example, a widget containing both L4 and
                                        // L1 adds only L4. A later recommendation with the same
                                        // tag replaces the earlier list, and widgetList then holds
                                        // that tag twice.
                                        for(Recommendation rec : reco){
                                            mStrategyItemL = rec.getStrategyitems();
                                            if(rec.getWidget().contains("L4")){
                                                widgetList.add("L4");
                                                mStrategyItemL4 = rec.getStrategyitems();
                                            }else if(rec.getWidget().contains("L1")) {
                                                widgetList.add("L1");
                                                mStrategyItemL1 = rec.getStrategyitems();

                                            }else if(rec.getWidget().contains("L2")) {
                                                widgetList.add("L2");
                                                mStrategyItemL2 = rec.getStrategyitems();

                                            }
                                            else if(rec.getWidget().contains("L3")) {
                                                widgetList.add("L3");
                                                mStrategyItemL3 = rec.getStrategyitems();
                                            }
                                        }

                                        // L2 items reach the listener whatever the location, and
                                        // before any display choice is made.
                                        if (mStrategyItemL2!=null && memberMessaingAPIListener!= null)
                                            memberMessaingAPIListener.callBackStrategyItems(mStrategyItemL2);


                                        // On the points page, a first item with template "8" opens
                                        // the L3 dialog fragment and sends its tracking URL. Any
                                        // other case, including an empty list, opens the rewards
                                        // landing screen instead.
                                        if(memberMessaging.getLocation().equalsIgnoreCase("pointspage")){
                                            if (mStrategyItemL != null && mStrategyItemL.size() > 0 && (mStrategyItemL.get(0).getTemplateId().equals("8") )) {
                                                L3MemberMessagingDialogFragment l3MemberMessagingDialogFragment = new L3MemberMessagingDialogFragment();
                                                Bundle bundle = new Bundle();

                                                bundle.putParcelableArrayList("strategyItems", mStrategyItemL);
                                                bundle.putString("from", FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                l3MemberMessagingDialogFragment.setArguments(bundle);
                                                FragmentTransaction fragmentTransaction = ((MenuDrawerActivity) mContext)
                                                        .getSupportFragmentManager().beginTransaction();
                                                fragmentTransaction.add(l3MemberMessagingDialogFragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                // commitAllowingStateLoss still commits when the
                                                // activity has already saved its state, which can
                                                // happen because this callback runs after an
                                                // asynchronous request; a plain commit would throw
                                                // then.
                                                fragmentTransaction.commitAllowingStateLoss();
                                                callBackTrackingUrl(mStrategyItemL.get(0).getTrackingURL());
                                            }else {
                                                ((MenuDrawerActivity) mContext).showMemberRewardsLandingFragment();
                                            }
                                        }

                                    // Only the first matching branch runs, in this order: the
                                    // login flag; L1 and L4 with an L1 template of "14"; L1 alone
                                    // with template "14"; L4, with an optional L3 gift fragment;
                                    // then L3 alone.
                                    if(widgetList!=null && !widgetList.isEmpty()) {

                                        if (isComingFromLogin.equalsIgnoreCase("true")) {
                                            ((MenuDrawerActivity) mContext).goToL2MemberMessaging();
                                        }else if (widgetList.contains("L1") && widgetList.contains("L4") && (mStrategyItemL1.get(0).getTemplateId().equalsIgnoreCase("14"))) {
                                            // Shows the outer container and the L1 slot, and hides
                                            // the L4 slot until the delayed swap.
                                            InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
                                            InitialOfferActivity.mL4MsgContainer.setVisibility(View.GONE);
                                            InitialOfferActivity.mL1MsgContainer.setVisibility(View.VISIBLE);

                                            L1MemberMessaging l1MemberMessaging = new L1MemberMessaging(mContext, mStrategyItemL1);
                                            l1MemberMessaging.showL1MemberMessage(currentLocation);

                                            // Replace the L1 message with the L4 message after a delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs 7000 ms later on the thread that created the
                                                    // Handler. It reads widgetList and mStrategyItemL4
                                                    // at that moment, so a newer reply on this helper
                                                    // changes what is shown.
                                                    InitialOfferActivity.mL1MsgContainer.setVisibility(View.GONE);
                                                    if (widgetList.contains("L4")) {
                                                        L4MemberMessaging l4MemberMessaging = new L4MemberMessaging(mContext, mStrategyItemL4);
                                                        l4MemberMessaging.showL4MemberMessage(currentLocation);
                                                    }
                                                }
                                            },7000);

                                        }else if (widgetList.contains("L1") && (mStrategyItemL1.get(0).getTemplateId().equalsIgnoreCase("14")) && !widgetList.contains("L4")) {
                                            InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
                                            InitialOfferActivity.mL4MsgContainer.setVisibility(View.GONE);
                                            InitialOfferActivity.mL1MsgContainer.setVisibility(View.VISIBLE);
                                            // Unlike the L1-with-L4 branch, this one animates the
                                            // L1 container in and, after the delay, slides both
                                            // containers out instead of showing L4.
                                            Util.slide_down(mContext,InitialOfferActivity.mL1MsgContainer);

                                            L1MemberMessaging l1MemberMessaging = new L1MemberMessaging(mContext, mStrategyItemL1);
                                            l1MemberMessaging.showL1MemberMessage(currentLocation);
                                            // Hide the L1 message after a delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Util.slide_up(mContext,InitialOfferActivity.mL1MsgContainer);
                                                    Util.slide_up(mContext,InitialOfferActivity.mLMsgContainer);
                                                }
                                            },7000);
                                        } else if (widgetList.contains("L4")){
                                            // L4 is shown first; the L3 gift fragment below may
                                            // open alongside it.
                                            L4MemberMessaging l4MemberMessaging = new L4MemberMessaging(mContext, mStrategyItemL4);
                                            l4MemberMessaging.showL4MemberMessage(currentLocation);

                                            // The L3 fragment opens only when the shared
                                            // BaseActivity.isOpenL3 flag is false and the first L3
                                            // item has attributes with layout "rcrro_gift" and
                                            // template "17". Setting the flag afterwards stops
                                            // later replies from adding the fragment again while
                                            // it stays true.
                                            if(widgetList.contains("L3") && BaseActivity.isOpenL3 ==false && mStrategyItemL3!= null && mStrategyItemL3.get(0).getAttributes()!= null && mStrategyItemL3.get(0).getAttributes().getL3layout().equals("rcrro_gift") && (mStrategyItemL3.get(0).getTemplateId().equals("17"))) {
                                                L4CitiPoint fragment = new L4CitiPoint();
                                                MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(mContext);

                                                Bundle bundle = new Bundle();
                                                bundle.putParcelableArrayList("mStrategyItem",mStrategyItemL3);
                                                bundle.putString("location", currentLocation);
                                                bundle.putBoolean("isLaunchFromL4",false);
                                                fragment.setArguments(bundle);
                                                FragmentTransaction fragmentTransaction = ((MenuDrawerActivity) mContext).getSupportFragmentManager().beginTransaction();
                                                fragmentTransaction.add(fragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                fragmentTransaction.commitAllowingStateLoss();
                                                BaseActivity.isOpenL3 = true;


                                            }

                                        }else if (widgetList.contains("L3") && BaseActivity.isOpenL3 ==false && mStrategyItemL3 != null && mStrategyItemL3.get(0).getAttributes()!= null && mStrategyItemL3.get(0).getAttributes().getL3layout().equals("rcrro_gift") && (mStrategyItemL3.get(0).getTemplateId().equals("17"))) {
                                            // Same gift check and fragment as in the L4 branch,
                                            // used when no L4 widget came back.
                                            L4CitiPoint fragment = new L4CitiPoint();

                                            Bundle bundle = new Bundle();
                                            bundle.putParcelableArrayList("mStrategyItem",mStrategyItemL3);
                                            bundle.putString("location",currentLocation);
                                            bundle.putBoolean("isLaunchFromL4",false);
                                            fragment.setArguments(bundle);
                                            FragmentTransaction fragmentTransaction = ((MenuDrawerActivity) mContext).getSupportFragmentManager().beginTransaction();
                                            fragmentTransaction.add(fragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                            fragmentTransaction.commitAllowingStateLoss();
                                            BaseActivity.isOpenL3 = true;
                                        }
                                    }
                                    }
                                }
                            }
                        }
                        }
                    // Reached for every reply, including null and failed ones.
                    AkamaiUtility.stopEvent("Android_Home_L4Message");
                }
            };
            // Ten positional arguments: zip code, user id, uuId, psid, type, location, encrypted
            // reward id, the fixed JSON_CALLBACK string, part number and category id.
            memberMessagingTask.execute(zipcode, uid, recommendationUuid, psid, type, currentLocation,encryptedSywr,"JSON_CALLBACK",partNumber,catId);
        }
    }

    /**
     * Returns true only for a non-null, non-empty string, so true means a value is present: null
     * and "" give false, while " " gives true.
     */
    public boolean checkForEmptyOrNull(String stringValue) {
        if (stringValue != null && !stringValue.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Sends the tracking URL through a task of type trackingUrl with no progress bar and does not
     * act on the result, then stops the same named event. It replaces memberMessagingTask, so the
     * field then points to this request.
     */
    public void callBackTrackingUrl(String trackingUrl){
        memberMessagingTask = new MemberMessagingTask("trackingUrl", mContext) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected void onPostExecute(TecResponseModel tecResponseModel) {
                super.onPostExecute(tecResponseModel);
                if (tecResponseModel != null) {
                    tecResponseModel.getResponseCode();
                    }
                AkamaiUtility.stopEvent("Android_Home_L4Message");
            }
        };
        memberMessagingTask.execute(trackingUrl);
    }

    /**
     * Only requests started after this call use the value, because memberMessagingModel reads the
     * field when it builds the arguments.
     */
    public void setPartNumber(String partNumber){
        this.partNumber = partNumber;
    }
    /**
     * Overrides any category id given to the constructor, for later requests only.
     */
    public void setCategory(String catId){
        this.catId = catId;
    }
}
