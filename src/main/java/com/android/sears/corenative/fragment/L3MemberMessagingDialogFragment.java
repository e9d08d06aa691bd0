/*
 * Shows a full-screen dialog of member-messaging offers while the host activity is locked to
 * portrait. The offers come from a message map when opened as the L2 dialog, and from a list of
 * strategy items otherwise. onCreate reads the arguments and saves the activity's orientation, and
 * onCreateView inflates the layout and hands it to initViews. initViews picks the adapter data,
 * derives the template id, child items and surprise points, logs a page view and sets the header
 * text. List clicks come back through onClick, which routes call-to-action URLs to other screens
 * or to callBackTrackingUrl, then tracks the click.
 */
package com.android.sears.corenative.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.member_messaging.LegalCopyDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingAdapter;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.modals.tec.member.message.VerifyEmail;
import com.android.sears.corenative.tasks.tec.MemberMessagingTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brivatia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class L3MemberMessagingDialogFragment extends DialogFragment implements MemberMessagingAdapter.IOnClickListener {

    /**
     * Filled from the "membermessages" argument; read only when the dialog runs as the L2 view
     * type.
     */
    HashMap<String, String> memberMessages;
    RecyclerView mmRecyclerView;
    private TextView modalHeader, modalClose, modalText;
    private LinearLayout verifyEmailLayout;
    MemberMessagingAdapter horizontalAdapter;
    /**
     * In the non-L2 mode only the first element is read, for the template id, child items, points
     * and tracking fields.
     */
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    private String location;
    HashMap<String, String> messageList = new HashMap<String, String>();
    private String viewType;
    private String pageName;
    private String title;
    private String templateId;
    private String suprisePoints;
    private String childListCount;
    private String suprisePointsWorth;
    /**
     * Raw Gson maps or model maps; each entry is read by the keys ruleId, offerCode, buCode and
     * reasoning.
     */
    private List<Map> mChildItemsList;
    private int previousOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);
        // The arguments Bundle must be set before showing, since every read below goes through it;
        // "from" must be present because initViews calls equalsIgnoreCase on it.
        Bundle args = getArguments();

        mStrategyitemArrayList = args.getParcelableArrayList("strategyItems");
        suprisePoints = args.getString("suprisePoints");
        viewType = args.getString("from");
        location = args.getString("location");
        if (args.getSerializable("membermessages") != null) {
            memberMessages = (HashMap<String, String>) args.getSerializable("membermessages");
        }
        // Locks the host activity to portrait. onDestroy restores the previous orientation.
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here because window features must be set before the dialog receives its
        // content view, which DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.l3_membermessage_dialog, null);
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
    public void onClick(View view, String ctaUrl, HashMap<String, String> childSubItems) {
        // The ids belong to views inside the adapter's rows; ctaUrl carries a URL for the
        // call-to-action button but legal text for exclusion_text.
        switch (view.getId()) {
            case R.id.app_redeem_points:
                NativeDialogFragment dialog = new NativeDialogFragment(getActivity(), "LearnMore");
                dialog.show(getActivity().getSupportFragmentManager(), "LearnMore");
                break;
            case R.id.call_to_action_btn:
                // An empty URL does nothing for the button, but the click is still tracked below.
                if (!ctaUrl.isEmpty()) {
                    // The checks run in order, so a URL containing both "/p-" and "/b-" opens the
                    // product screen.
                    if (ctaUrl.contains("/p-")) {
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        ProductDetailFragment.showPdpScreen(baseActivity, "", ctaUrl, false, false);
                        // Closes this and any other open dialogs so the screen just opened is
                        // visible.
                        Util.dismissAllDialogs(getFragmentManager());

                    } else if (ctaUrl.contains("/b-")) {
                        CategoryHelper c = new CategoryHelper();
                        c.shouldREdirectToBLP(getActivity(), ctaUrl, ctaUrl);
                        Util.dismissAllDialogs(getFragmentManager());
                    } else if (isHomeUrl(ctaUrl)) {

                        ((MenuDrawerActivity) getActivity()).showHomeContainer();
                        Util.dismissAllDialogs(getFragmentManager());
                    } else if (ctaUrl.contains("tellurideAS")) {
                        // The list stays hidden while the request runs; callBackTrackingUrl shows
                        // it again unless the verify layout became visible.
                        mmRecyclerView.setVisibility(View.GONE);
                        callBackTrackingUrl(ctaUrl, modalText, verifyEmailLayout);
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MenuDrawerActivity) getActivity()).loadWebView(ctaUrl);
                            }
                        });

                        Util.dismissAllDialogs(getFragmentManager());
                    }
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            // The text handed to the legal-copy dialog under the key "legalCopy" arrives in the
            // ctaUrl parameter.
            case R.id.exclusion_text:
                LegalCopyDialogFragment dialogFragment = new LegalCopyDialogFragment();
                Bundle args = new Bundle();
                args.putString("legalCopy", ctaUrl);
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "LegalCopyDialogFragment");
                break;
        }

        if (childSubItems != null && !childSubItems.isEmpty()) {
           // Fields are joined in the order ruleId, offerCode, location, templateId, buCode,
           // reasoning, with a closing ";". For example R1, O2, home, 14, B, X gives "MM > L3 > R1
           // > O2 > home > 14 > B > X;", and a missing key appears as "null".
           OmnitureUtils.trackMemberMessageClick("MM > L3 > " + childSubItems.get("ruleId") + " > " +
                   childSubItems.get("offerCode") + " > " + location + " > " +
                   childSubItems.get("templateId") + " > " +
                   childSubItems.get("buCode") + " > " +
                   childSubItems.get("reasoning") + ";"
           );
        }
    }

    private boolean isHomeUrl(String ctaUrl) {
        // Swapping the scheme lets https and http forms match one list. The comparison is exact,
        // so any path, query or other host returns false.
        String modified = ctaUrl.replace("https:", "http:");
        return modified.equals("http://www.store-a.example")
                || modified.equals("http://www.store-a.example/")
                || modified.equals("http://www.store-b.example")
                || modified.equals("http://www.store-b.example/");
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the orientation saved in onCreate.
        getActivity().setRequestedOrientation(previousOrientation);
    }

    private void initViews(View view) {

        mmRecyclerView = (RecyclerView) view.findViewById(R.id.mm_recycler_view);
        // The L2 adapter is built from the map and the surprise points passed in the arguments;
        // any other view type uses the strategy list.
        if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            horizontalAdapter = new MemberMessagingAdapter(getActivity(), memberMessages, viewType, suprisePoints);
        } else {
            horizontalAdapter = new MemberMessagingAdapter(getActivity(), mStrategyitemArrayList, viewType);
        }
        horizontalAdapter.setOnClickListener(this);
        mmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mmRecyclerView.setAdapter(horizontalAdapter);

        modalHeader = (TextView) view.findViewById(R.id.modal_header);
        modalClose = (TextView) view.findViewById(R.id.modal_close);
        modalText = (TextView) view.findViewById(R.id.message_title);
        verifyEmailLayout = (LinearLayout) view.findViewById(R.id.verify_message_layout);
        if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            templateId = memberMessages.get("templateId");
            try {
                Gson gson = new Gson();
                mChildItemsList = gson.fromJson(memberMessages.get("childItems"), List.class);
            } catch (JsonSyntaxException jsn) {
                // childItems may hold a single object instead of an array
                mChildItemsList = Collections.singletonList(new Gson().fromJson(memberMessages.get("childItems"), Map.class));
            }
            // Replaces the argument value with the map's "surprisePoints"; the template 14 header
            // below reads this value.
            suprisePoints = memberMessages.get("surprisePoints");

        } else {
            // Requires a non-empty strategy list; an empty one throws IndexOutOfBoundsException
            // here.
            templateId = mStrategyitemArrayList.get(0).getTemplateId();
            mChildItemsList = mStrategyitemArrayList.get(0).getChilditems();
            if (mStrategyitemArrayList.get(0).getSurprisePointsWorth() != null && !mStrategyitemArrayList.get(0).getSurprisePointsWorth().isEmpty()) {
            // Rounds the worth to the nearest whole number, so "12.5" becomes "13" and "7.4"
            // becomes "7"; text that is not numeric throws NumberFormatException.
            suprisePoints = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(mStrategyitemArrayList.get(0).getSurprisePointsWorth()))));
            } else {

                suprisePoints = "";

            }
        }
        if (mChildItemsList != null && !mChildItemsList.isEmpty()) {
            // Each pass overwrites pageName, so with three child items only the third one's fields
            // are tracked.
            for (int i = 0; i < mChildItemsList.size(); i++) {
                Map childSubItems = mChildItemsList.get(i);
                pageName = "MM > L3 > " + childSubItems.get("ruleId") + " > " + childSubItems.get("offerCode") +
                        " > " +
                        location + " > " + childSubItems.get("buCode") +
                        " > " +
                        templateId + " > " +
                        childSubItems.get("reasoning");
            }
            } else {
                // In L2 mode with no child items, pageName keeps its earlier value, which is null
                // on the first build.
                if (!viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {

                    pageName = "MM > L3 > " + mStrategyitemArrayList.get(0).getRuleId() + " > " +
                            mStrategyitemArrayList.get(0).getOfferCode() + " > " + location + " > " +
                            mStrategyitemArrayList.get(0).getBuCode() + " > " + mStrategyitemArrayList.get(0).getTemplateId() +
                            " > " + mStrategyitemArrayList.get(0).getReasoning();

                }

            }

            OmnitureUtils.trackBasicPageViewMemberMessaging("L3Page", "L3Page", pageName);
            // templateId must be non-null, because a switch on a null String throws
            // NullPointerException. Ids "8" and any unlisted id keep the header from the layout.
            switch (templateId) {
                case "17":
                    modalHeader.setText("Resend Email");
                    break;
                case "14":
                    // With more than one child the header counts them; 3 children and points "25"
                    // give "Score! You have 3 FREECASH in points offers worth up to $25".
                    if (mChildItemsList != null && !mChildItemsList.isEmpty() && mChildItemsList.size() > 1) {

                        modalHeader.setText("Score! You have " + mChildItemsList.size() + " FREECASH in points offers worth up to $" + suprisePoints);
                    } else {
                        modalHeader.setText("Save Today");
                    }

                    break;
                case "12":
                case "11":
                    if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
                        modalHeader.setText("CASHBACK in Points Offers");
                    } else {
                        modalHeader.setText("Save Today");
                    }
                    break;
                case "10":
                    if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
                        modalHeader.setText("Did You Know?");
                    } else {
                        modalHeader.setText("Save Today");
                    }
                    break;
                case "13":
                    modalHeader.setText("An offer for you");
                    break;
                case "8":
                    break;
            }
            modalClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    /**
     * Converts text in yyyyMMdd form to an abbreviated month, two-digit day and four-digit year in
     * the default locale. Text that cannot be parsed yields an empty string.
     */
    public String formatDate(String date) {

        SimpleDateFormat original = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat parsed = new SimpleDateFormat("MMM dd, yyyy");
        String output = "";
        try {
            output = parsed.format(original.parse(date));
            return output;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Runs MemberMessagingTask in "verifyEmailUrl" mode on the given URL. While the task runs, the
     * host, which must be an InitialOfferActivity for these casts, shows a progress dialog that
     * cannot be cancelled.
     */
    public void callBackTrackingUrl(String url, TextView text, LinearLayout verifyEmailLayout) {

        new MemberMessagingTask("verifyEmailUrl", getContext()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(TecResponseModel tecResponseModel) {
                super.onPostExecute(tecResponseModel);
                ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                // The verify layout appears only for a 200 response that has a statusDesc.
                // Otherwise the list, hidden by onClick, is shown again.
                if (tecResponseModel != null && tecResponseModel.getResponseCode() == 200) {
                    VerifyEmail verifyEmail = (VerifyEmail) tecResponseModel;
                    if (verifyEmail != null && verifyEmail.getEmailVerifyEvent() != null && verifyEmail.getEmailVerifyEvent().getStatusDesc() != null) {

                        verifyEmailLayout.setVisibility(View.VISIBLE);
                        mmRecyclerView.setVisibility(View.GONE);
                        text.setText(verifyEmail.getEmailVerifyEvent().getStatusDesc());
                    }
                }
                if (verifyEmailLayout.getVisibility() != View.VISIBLE) {
                    mmRecyclerView.setVisibility(View.VISIBLE);
                }
                // Ends the timed event after every response, successful or not.
                AkamaiUtility.stopEvent("Android_Home_L4Message");


            }
        }.execute(url);

    }
}
