/*
 * Shows the member's alerts in a dialog, with a guest login area in place of the list when no
 * member is logged in. onCreate takes the strategy items from the arguments and locks the host to
 * portrait until onDestroy. initViews flattens those items into a list of string maps: templates 7
 * and 15 add each of their child items and every other template adds one converted map. That list
 * feeds L2MemberMessagingAdapter, whose click callback either opens
 * L3MemberMessagingDialogFragment for items flagged with printDisclaimer or loads a page in the
 * host MenuDrawerActivity and dismisses the dialog. Every click is also tracked and reported to
 * the item's tracking URL, and the first click on a row lowers the shared alert count.
 */
package com.android.sears.corenative.member_messaging;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.Variables;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.brivatia.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class L2MemberMessagingDialogFragment extends DialogFragment {
    RecyclerView mmRecyclerView;
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    L2MemberMessagingAdapter horizontalAdapter;
    private LinearLayout loginLayout;
    private TextView loginSignUp, modalHeader, modalClose;
    private Button loginButton;
    private ImageView noAlertsView;
    String pageName = "";
    /**
     * Flattened rows shown by the adapter, rebuilt each time initViews runs.
     */
    List<Map> childItemsList;
    public final String l2SessionId = "";
    /**
     * Rows already clicked in this dialog instance; a HashSet of maps compares them by content, so
     * two rows with equal maps count as one.
     */
    private final Set<Map<String, String>> clickedItems = new HashSet<>();
    /**
     * Orientation the host had requested before onCreate forced portrait.
     */
    private int previousOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);
        // Arguments must be set before the dialog is created; a missing strategyItems key gives
        // null, which initViews treats as no alerts.
        mStrategyitemArrayList = getArguments().getParcelableArrayList("strategyItems");
        // Locks the host activity to portrait. onDestroy restores the previous orientation.
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature must be requested before the view is inflated into the window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.l2_member_messaging_dialog, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().setRequestedOrientation(previousOrientation);
    }

    private void initViews(View view) {
        mmRecyclerView = view.findViewById(R.id.l2_mm_recycler_view);
        childItemsList = new ArrayList<>();
        if (mStrategyitemArrayList != null && !mStrategyitemArrayList.isEmpty()) {
            for (int i = 0; i < mStrategyitemArrayList.size(); i++) {
                // Each template ID must be non-null. Example: item A (template 7, two children)
                // and item B (template 3) give A's first child, A's second child and a map built
                // from B, three rows in all.
                if (mStrategyitemArrayList.get(i).getTemplateId().equalsIgnoreCase("7") ||
                        mStrategyitemArrayList.get(i).getTemplateId().equalsIgnoreCase("15")) {
                    // getChilditems must not be null for templates 7 and 15; an empty child list
                    // adds no rows.
                    if (!mStrategyitemArrayList.get(i).getChilditems().isEmpty() && mStrategyitemArrayList.get(i).getChilditems().size() > 0) {
                        for (int j = 0; j < mStrategyitemArrayList.get(i).getChilditems().size(); j++) {
                            // Child maps are added unchanged, so they must already use the keys
                            // that the adapter and the click handler read.
                            childItemsList.add(mStrategyitemArrayList.get(i).getChilditems().get(j));
                            Map mChildItemsMap = mStrategyitemArrayList.get(i).getChilditems().get(j);
                            // pageName is overwritten on every row, so only the last row's ruleId,
                            // offerCode, template, buCode and reasoning values reach the page view
                            // sent at the end of initViews.
                            pageName = "MM > L2 > " + mChildItemsMap.get("ruleId") + " > " + mChildItemsMap.get("offerCode") + " > notification page > " + mChildItemsMap.get("templateId") + " > " + mChildItemsMap.get("buCode") + " > " + mChildItemsMap.get("reasoning");
                        }
                    }
                } else {
                    childItemsList.add(displayStragetyItems(mStrategyitemArrayList.get(i)));
                    pageName = "MM > L2 > " + mStrategyitemArrayList.get(i).getRuleId() + " > " + mStrategyitemArrayList.get(i).getOfferCode() + " > notification page > " + mStrategyitemArrayList.get(i).getTemplateId() + " > " + mStrategyitemArrayList.get(i).getBuCode() + " > " + mStrategyitemArrayList.get(i).getReasoning();
                }

            }
            // Uses the map constructor, so every row binds from childItemsList and each click
            // hands back that same map.
            horizontalAdapter = new L2MemberMessagingAdapter(getActivity(), childItemsList);
            horizontalAdapter.setOnItemClickListener(new L2MemberMessagingAdapter.IOnItemClickListener() {
                @Override
                public void onClickListener(View view, Map<String, String> items) {

                    Map<String, String> mapValue = new HashMap<>();
                    // A printDisclaimer of "yes", in any case, opens the L3 dialog; any other
                    // value, or none, goes on to URL navigation.
                    if (items.get("printDisclaimer") != null && items.get("printDisclaimer").equalsIgnoreCase("yes")) {
                        L3MemberMessagingDialogFragment l3MemberMessagingDialogFragment = new L3MemberMessagingDialogFragment();
                        // show only queues a fragment transaction, so the arguments set below are
                        // in place before the L3 dialog is created.
                        l3MemberMessagingDialogFragment.show(getActivity().getSupportFragmentManager(), FragmentsTags.L2_MemberMessaging_DIALOG);

                        Bundle dataBundle = new Bundle();
                        //  for s&s template, passes the whole item List coz flexible number of Items, for other templates, only pass the current clicked offer details
                        if (items.get("templateId") != null && items.get("templateId").equalsIgnoreCase("8")) {
                            mapValue.put("templateId", "8");
                            if (!TextUtils.isEmpty(items.get("surprisePointsWorth"))) {
                                // Rounds the points to the nearest whole number: "12.6" gives 13,
                                // stored as "13". Text that is not a number throws
                                // NumberFormatException.
                                long Points = Math.round(Double.valueOf(Double.parseDouble(items.get("surprisePointsWorth"))));
                                mapValue.put("surprisePoints", String.valueOf(Points));

                            }
                            Gson gson = new Gson();
                            // childItemsList holds the JSON written by displayStragetyItems, and
                            // Gson reads each object back as a LinkedTreeMap. When the key is
                            // absent, fromJson gets null and returns null, so the else branch
                            // marks child as empty and sends the clicked item itself.
                            List<LinkedTreeMap> options = gson.fromJson(items.get("childItemsList"), List.class);
                            if (options != null && !options.isEmpty()) {
                                Gson childItem = new Gson();
                                mapValue.put("childItems", childItem.toJson(options));
                            } else {
                                mapValue.put("child", "empty");
                                Gson childItem = new Gson();
                                mapValue.put("childItems", childItem.toJson(items));
                            }
                        } else {
                            // Other templates pass only the clicked item, serialized to JSON.
                            mapValue.put("templateId", items.get("templateId"));
                            Gson childItem = new Gson();
                            mapValue.put("childItems", childItem.toJson(items));
                        }
                        // mapValue is a HashMap, which is Serializable, so the cast holds.
                        dataBundle.putSerializable("membermessages", (Serializable) mapValue);
                        dataBundle.putString("from", FragmentsTags.L2_MemberMessaging_DIALOG);
                        dataBundle.putString("location", "notification_page");
                        // The full strategy list, before flattening, goes along with the clicked
                        // item.
                        dataBundle.putParcelableArrayList("strategyItems", mStrategyitemArrayList);

                        l3MemberMessagingDialogFragment.setArguments(dataBundle);
                    } else {
                        // A null or empty actionUrl2 leads to no navigation, but the tracking
                        // below still runs.
                        if (items.get("actionUrl2") != null && !items.get("actionUrl2").isEmpty()) {
                            // "check status" and "orderDetails", in any case, both open the order
                            // center, and any other value is loaded as a web address; the host
                            // must be a MenuDrawerActivity for these casts to hold.
                            if (items.get("actionUrl2").equalsIgnoreCase("check status")) {

                                // runOnUiThread runs the task at once when it is called on the UI
                                // thread, as a click handler is.
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {

                                        ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getOrderCenter());
                                        L2MemberMessagingDialogFragment.this.dismiss();


                                    }
                                });
                            } else if (items.get("actionUrl2") != null && !items.get("actionUrl2").isEmpty()) {
                                if (items.get("actionUrl2").equalsIgnoreCase("orderDetails")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getOrderCenter());
                                            L2MemberMessagingDialogFragment.this.dismiss();

                                        }
                                    });


                                } else {

                                    // Any other non-empty value is passed to loadWebView
                                    // unchanged.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            ((MenuDrawerActivity) getActivity()).loadWebView(items.get("actionUrl2"));
                                            L2MemberMessagingDialogFragment.this.dismiss();

                                        }
                                    });

                                }
                            }
                        }
                    }
                    // Tracked on every click, whichever branch ran above.
                    OmnitureUtils.trackMemberMessageClick("MM > L2 > " + items.get("ruleId") + " > " + items.get("offerCode") + " > notification page > " + items.get("templateId") + " > " + items.get("buCode") + " > " + items.get("reasoning"));
                    // Decrements only on the first click of a row, and only while the count is
                    // above zero.
                    if (MenuDrawerActivity.alertsCount > 0 && clickedItems.add(items)) {
                        MenuDrawerActivity.alertsCount--;
                        MenuDrawerActivity.alertViewed = true;
                        // Refreshes the menu so it shows the lowered count.
                        Variables.getMenuAdapter().notifyDataSetChanged();
                    }
                    // Runs on every click, including repeats; a missing trackingUrl key passes
                    // null.
                    new MemberMessagingHelper().callBackTrackingUrl(items.get("trackingUrl"));

                }
            });
            mmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mmRecyclerView.setVisibility(View.VISIBLE);
            mmRecyclerView.setAdapter(horizontalAdapter);
            mmRecyclerView.setAdapter(horizontalAdapter);
        } else {
            // With no strategy items, the list is hidden and no adapter is set.
            mmRecyclerView.setVisibility(View.GONE);
        }

        modalHeader = (TextView) view.findViewById(R.id.modal_header);
        modalClose = (TextView) view.findViewById(R.id.modal_close);
        loginButton = view.findViewById(R.id.login_button);
        loginSignUp = view.findViewById(R.id.join_free_link);
        loginLayout = view.findViewById(R.id.guest_layout);
        noAlertsView = view.findViewById(R.id.no_alerts_view);

        // Logged-in members get the guest layout hidden; for guests the list is hidden instead and
        // the guest layout stays as inflated.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
        } else {
            mmRecyclerView.setVisibility(View.GONE);
        }
        noAlertsView.setVisibility(View.GONE);
        // The no-alerts image shows only for a logged-in member with zero rows; items whose
        // template 7 or 15 entries all have empty child lists also end up here.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            if (childItemsList != null && childItemsList.size() > 0) {
                noAlertsView.setVisibility(View.GONE);
            } else {
                noAlertsView.setVisibility(View.VISIBLE);
            }
        }

        // Both controls set the native-login flag before passing control to the host; the button
        // passes false and the join link passes true to executeProfileClicked.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidConstants.isLoginFromNative = true;
                ((MenuDrawerActivity) getActivity()).executeProfileClicked(FragmentsTags.L2_MemberMessaging_DIALOG, false);
                // dismissAllowingStateLoss avoids an exception if the activity's state has already
                // been saved.
                L2MemberMessagingDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        loginSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndroidConstants.isLoginFromNative = true;
                ((MenuDrawerActivity) getActivity()).executeProfileClicked(FragmentsTags.L2_MemberMessaging_DIALOG, true);
                L2MemberMessagingDialogFragment.this.dismissAllowingStateLoss();

            }
        });

        new MemberMessagingHelper();
        modalHeader.setText("Your Alerts");

        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                L2MemberMessagingDialogFragment.this.dismiss();

            }
        });


        // The page view is sent only when at least one row set pageName, and it carries the last
        // row's values.
        if (!pageName.isEmpty()) {
            OmnitureUtils.trackBasicPageViewMemberMessaging("Notification Center Page", "Notification Center Page", pageName);
        }
    }

    /**
     * Copies a strategy item's fields into an insertion-ordered string map whose keys match those
     * read by the adapter and by the click handler.
     */
    public Map<String, String> displayStragetyItems(Strategyitem strategyItem) {
        Map<String, String> mStrategyitemMap = new LinkedTreeMap<>();
        mStrategyitemMap.put("description", strategyItem.getDescription());
        mStrategyitemMap.put("callToAction2", strategyItem.getCallToAction2());
        mStrategyitemMap.put("actionUrl2", strategyItem.getActionUrl2());
        mStrategyitemMap.put("endDate", strategyItem.getEndDate());
        mStrategyitemMap.put("endDateTime", strategyItem.getEndDateTime());
        mStrategyitemMap.put("printDisclaimer", strategyItem.getPrintDisclaimer());
        mStrategyitemMap.put("imageUrl", strategyItem.getImageUrl());
        mStrategyitemMap.put("callToAction", strategyItem.getCallToAction());
        mStrategyitemMap.put("actionUrl", strategyItem.getActionUrl());
        mStrategyitemMap.put("templateId", strategyItem.getTemplateId());
        mStrategyitemMap.put("legalCopy", strategyItem.getLegalCopy());
        mStrategyitemMap.put("offerCode", String.valueOf(strategyItem.getOfferCode()));
        mStrategyitemMap.put("buCode", strategyItem.getBuCode());
        mStrategyitemMap.put("reasoning", strategyItem.getReasoning());
        mStrategyitemMap.put("ruleId", strategyItem.getRuleId());

        // countDown is added only when the attributes and their countDown are both non-null, so
        // otherwise the key is absent rather than mapped to null.
        if(strategyItem.getAttributes()!=null&&strategyItem.getAttributes().getCountDown()!=null){
            mStrategyitemMap.put("countDown", strategyItem.getAttributes().getCountDown());
        }
        // childItemsList is written as Gson JSON only when the item has children; the template 8
        // click path relies on the key's absence to send the item itself.
        if(strategyItem.getChilditems()!=null&&strategyItem.getChilditems().size()>0){
            Gson gson = new Gson();
            mStrategyitemMap.put("childItemsList", gson.toJson(strategyItem.getChilditems()));

        }
        mStrategyitemMap.put("title", strategyItem.getTitle());

        mStrategyitemMap.put("offerEndsMsg", strategyItem.getOfferEndsMsg());
        mStrategyitemMap.put("surprisePointsWorth", strategyItem.getSurprisePointsWorth());
        // These keys were already put above from the same getters, so each put only replaces the
        // value and the key keeps its first position.
        mStrategyitemMap.put("offerCode", String.valueOf(strategyItem.getOfferCode()));
        mStrategyitemMap.put("reasoning", strategyItem.getReasoning());
        mStrategyitemMap.put("ruleId", strategyItem.getRuleId());

        return mStrategyitemMap;
    }

}
