/*
 * Builds the in-store pickup landing screen. onCreateView inflates the layout and shows or hides
 * the not-in-store notice from an argument flag and the store finder section from an app flag. It
 * also wires three buttons to the stores page, the home container and a feedback dialog. Two
 * resource texts become tappable account links that open account info for a logged-in member or
 * start the profile flow otherwise; when the not-in-store flag is set they become plain text
 * instead. onCreate and onDestroy add and pop this screen's tag in NavigationHelper, and
 * newInstance is the expected entry point because onCreateView reads the flag from the arguments.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.sears.IVPU.IVPUHelper;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.sears.android.enterprisepattern.TextViews.EnterpriseButton;

import java.util.List;

public class IVPULandingFragment extends Fragment implements View.OnClickListener{

    /**
     * Holds the first account link, or the plain text prefix in not-in-store mode.
     */
    TextViewOpenSansRegular joinForFree;
    NewTextFieldNormal login;
    /**
     * Reused for both link texts; it is reassigned before the second link is built, so after
     * onCreateView it holds the second text.
     */
    SpannableString ss;
    /**
     * Set only through setWebView, which newInstance calls; onCreateView does not read it.
     */
    WebView webView;
    /**
     * Defaults to false and is overwritten in onCreateView from the arguments bundle.
     */
    Boolean show_msg_not_instore=false;
    private List<StoreLocationModel> storeLocationModalsList;
    LinearLayout ivpu_msg_notinstore;
    /**
     * Creates a new instance with the given not-in-store flag and web view.
     */
    public static IVPULandingFragment newInstance(Boolean show_msg_not_instore, WebView webView) {
        IVPULandingFragment fragment = new IVPULandingFragment();
        Bundle args = new Bundle();
        // The flag goes into the arguments so onCreateView can read it back, while the web view is
        // kept as a plain field.
        args.putBoolean("show_msg_not_instore", show_msg_not_instore);
        fragment.setArguments(args);
        fragment.setWebView(webView);
        return fragment;
    }

    public IVPULandingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
        }
        // Registers this screen's tag; onDestroy pops the same tag, so the two calls stay paired
        // over the fragment's lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.IVPU_LANDING_SREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.IVPU_LANDING_SREEN);
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assumes arguments were set, as newInstance does; this flag drives the notice visibility
        // and both link texts below.
        show_msg_not_instore = getArguments().getBoolean("show_msg_not_instore");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.ivpu_page1, container, false);
        joinForFree = (TextViewOpenSansRegular) view.findViewById(R.id.login_register);
        login = (NewTextFieldNormal) view.findViewById(R.id.login);
        ivpu_msg_notinstore = (LinearLayout) view.findViewById(R.id.ivpu_msg_notinstore);
        if(show_msg_not_instore){
            ivpu_msg_notinstore.setVisibility(View.VISIBLE);
        }else {
            ivpu_msg_notinstore.setVisibility(View.GONE);
        }
        LinearLayout store_finder = (LinearLayout) view.findViewById(R.id.store_locater);
        EnterpriseButton locate_me = (EnterpriseButton) view.findViewById(R.id.locate_me);
        EnterpriseButton do_nothing = (EnterpriseButton) view.findViewById(R.id.do_nothing);
        EnterpriseButton feedBackBtn = (EnterpriseButton) view.findViewById(R.id.feedback_btn);
        // The store finder section appears only when the app flag reads true in any letter case;
        // any other value hides it.
        if (AppFlagModel.getFlag("ivpuStoreFinder").equalsIgnoreCase("true")){
            store_finder.setVisibility(View.VISIBLE);
        }
        else{
            store_finder.setVisibility(View.GONE);
        }
        locate_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stores page with the ivpu query parameter in the activity's web view,
                // then sets the shared static IVPUHelper flag to mark the store finder as the
                // origin.
                String storesUrl = RoutingConstants.INDEX + "stores.html?ivpu=true";
                ((BaseActivity) getActivity()).loadWebView(storesUrl);
                IVPUHelper.isFromStoreFinder = true;
                OmnitureUtils.trackBasicClick("IVPU Locate Me Clicked");
            }
        });
        do_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).showHomeContainer();
                // This tracking label uses non-breaking spaces between its words rather than plain
                // spaces.
                OmnitureUtils.trackBasicClick("IVPU\u00a0Come\u00a0Button Inside Clicked");
            }
        });
        feedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackDialog feedBackDialog = FeedbackDialog.newInstance(getActivity());
                Bundle bundleContactContctTxt = new Bundle();
                // Tells the feedback dialog which screen opened it through the from argument.
                bundleContactContctTxt.putString("from", "Ivpu");
                feedBackDialog.setArguments(bundleContactContctTxt);
                feedBackDialog.show(getActivity().getFragmentManager(), "feedbackDialog");
                OmnitureUtils.trackBasicClick("IVPU Send Feedback Clicked");
            }
        });

        Logger.d(LoggerTags.TAG_CATEGORY, "IVPU landing fragment");
        // First link text: the part of ivPu_t13 from where ivPu_t14 begins to its end becomes
        // tappable.
        ss = new SpannableString(getActivity().getString(R.string.ivPu_t13));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.i("LoginFragment", "onClick span1");

                // Logged-in members go straight to the account info page; others get the
                // isLogginFromIPVU marker set before the profile flow starts with true, whereas
                // the second link passes false.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    ((MenuDrawerActivity)getActivity()).loadWebView(FetchRoute.getAccountInfoURL());
                } else {
                    AndroidConstants.isLogginFromIPVU = true;
                    ((MenuDrawerActivity)getActivity()).executeProfileClicked(true);
                }
                OmnitureUtils.trackBasicClick("Account|Register");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Super is not called, so the paint keeps its color and loses the underline; the
                // link color comes from the ForegroundColorSpan applied over the same range.
                ds.setUnderlineText(false);
            }
        };
        if(!show_msg_not_instore) {
            // Click and color spans share one range, from the first index of ivPu_t14 within
            // ivPu_t13 to the end; for example, if it starts at 20 in a 32-character text,
            // characters 20 to 31 are linked.
            ss.setSpan(clickableSpan, ss.toString().indexOf(getActivity().getString(R.string.ivPu_t14)), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The link color depends on whether the store string resource exactly equals the brand
            // name; each branch applies one of two fixed colors over the same range.
            if (getResources().getString(R.string.store).equals("Brivatia")) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#cc1414")), ss.toString().indexOf(getActivity().getString(R.string.ivPu_t14)), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), ss.toString().indexOf(getActivity().getString(R.string.ivPu_t14)), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            joinForFree.setText(ss);
            // LinkMovementMethod routes taps to the ClickableSpan; without it the text would show
            // colored but not respond.
            joinForFree.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // Not-in-store mode shows plain text: the first text up to the first occurrence of
            // Not, with no spans.
            joinForFree.setText(ss.toString().substring(0,ss.toString().indexOf("Not")));
        }

        ss = new SpannableString(getActivity().getString(R.string.ivPu_t10));
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.i("LoginFragment", "onClick span2");
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    ((MenuDrawerActivity)getActivity()).loadWebView(FetchRoute.getAccountInfoURL());
                } else {
                    AndroidConstants.isLogginFromIPVU = true;
                    ((MenuDrawerActivity)getActivity()).executeProfileClicked(false);
                }
                OmnitureUtils.trackBasicClick("Account|Register");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        if(!show_msg_not_instore) {
            // The second link uses the fixed range 0 to 6, so exactly the first six characters of
            // ivPu_t10 are tappable and colored.
            ss.setSpan(clickableSpan2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getResources().getString(R.string.store).equals("Brivatia")) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#cc1414")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            login.setMovementMethod(LinkMovementMethod.getInstance());
            login.setText(ss);
        }else {
            // Not-in-store mode replaces the login text with ivpu_18 and adds no link.
            login.setText(getActivity().getResources().getString(R.string.ivpu_18));
        }
        // The page view is tracked each time the view is created, with the same constant passed as
        // both arguments.
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_IVPU_LANDING_PAGE, OmnitureConstants.OMN_IVPU_LANDING_PAGE);

        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

        }
    }

}
