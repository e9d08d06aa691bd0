/*
 * Shows a frameless dialog that offers up to four percentage choices, taken from the first
 * strategy item's call-to-action fields, in a four-column grid. When the adapter reports a
 * selection, onItemSelected stores its position in a static field and enables the gift button.
 * Pressing that button posts to the matching action URL through a background task. The task's
 * result hides the question, description and accordion and shows a success or error banner
 * instead. The close link, the not-now button and the donate outcome all send analytics strings
 * built from the same first-item fields. The accordion shows the disclaimer title and fills in the
 * legal copy when it opens.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.GridSpacingItemDecoration;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.member_messaging.L4CitiPointsAdapter;
import com.android.sears.corenative.modals.tec.member.message.CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.tasks.tec.MemberMessagingCitiPointTask;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for the two buttons and as the adapter's selection listener.
 * Nearly every method reads mStrategyItem.get(0), so the argument list must hold at least one
 * item.
 */
public class L4CitiPoint extends DialogFragment implements View.OnClickListener, L4CitiPointsAdapter.ItemSelectListener {

    /**
     * Root of the inflated layout, kept so the close link can be looked up after the other views.
     */
    View view;
    private RecyclerView recyclerView = null;
    private Button notNowButton;
    private Button giftMyPoints;
    /**
     * The four call-to-action labels in order, one per grid cell. It stays null when the strategy
     * list is null or empty.
     */
    List<String> strings;
    private TextView description;
    private TextView headerTitle;
    private TextView whatPercentTv;
    /**
     * Static, so it is shared by every instance and keeps its value after dismiss. onCreateView
     * passes it to the adapter as the first selection, and the gift button switch maps it to one
     * of the four action URLs.
     */
    public static int CURRENT_SELECTED_PERCENTAGE_POSITION;
    private ArrayList<Strategyitem> mStrategyItem;
    private TextView onSuccessFailureTxt;
    private LinearLayout percentChildItemsLl;
    private RelativeLayout accordionViewRl;
    private FrameLayout onSuccessFl;
    private String location;
    private L4CitiPointsAdapter l4CitiPointsAdapter;
    /**
     * True selects the branch whose analytics strings start with the L4 link copy and use the L4
     * event name. False selects the branch whose strings start with "AutoPop".
     */
    private boolean isLaunchFromL4;

    /**
     * Stores the list as a Serializable under "mStrategyItem" and the flag under "isLaunchFromL4".
     * onCreate reads those same keys back, so renaming a key here means changing it there too.
     */
    public static L4CitiPoint newInstance(ArrayList<Strategyitem> mStrategyItem, boolean isLaunchFromL4) {
        L4CitiPoint l4CitiPoint = new L4CitiPoint();
        Bundle args = new Bundle();
        args.putSerializable("mStrategyItem", mStrategyItem);
        args.putBoolean("isLaunchFromL4", isLaunchFromL4);
        l4CitiPoint.setArguments(args);
        return l4CitiPoint;
    }

    /**
     * Empty override required by the adapter's listener interface. Only onItemSelected changes
     * state in this dialog.
     */
    @Override
    public void onItemClicked(View objects, int position) {

    }

    @Override
    public void checkItemAvailibility(int position, int quantity) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built so the no-frame style and the slide-animation theme
        // take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
        Bundle bundle = getArguments();
        // Read from the "location" key, which feeds the location segment of every analytics string
        // below.
        location = bundle.getString("location");
        if (bundle != null) {
            if (bundle.containsKey("mStrategyItem")) {
                // Unchecked cast back to the list type that newInstance stored under this key.
                mStrategyItem = (ArrayList<Strategyitem>) bundle.get("mStrategyItem");
            }
            if (bundle.containsKey("isLaunchFromL4")) {
                isLaunchFromL4 = bundle.getBoolean("isLaunchFromL4");
            }
        }

        // Builds the page breadcrumb from the first item, for example "MM > L3 > rule > offer >
        // location > template > bu > reasoning". An empty or null list fails here, before any view
        // exists.
        String omnitureBreadCum = "MM > L3 > "
                + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode()
                + " > " + location + " > " + mStrategyItem.get(0).getTemplateId()
                + " > " + mStrategyItem.get(0).getBuCode() + " > "
                + mStrategyItem.get(0).getReasoning();
        // The launch flag only chooses which event name goes with the same breadcrumb.
        if (isLaunchFromL4) {
            OmnitureUtils.trackEventAndPageLauchFrom("event205", omnitureBreadCum);
        } else {
            OmnitureUtils.trackEventAndPageLauchFrom("event204", omnitureBreadCum);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window animations are set here rather than in onCreate because the dialog and its window
        // exist by this point.
        getDialog().getWindow().setWindowAnimations(
                R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.l4_citipoints, container, false);
        accordionViewRl = view.findViewById(R.id.acc_view_rl);
        //default position of CURRENT_SELECTED...
        int membershipPosition = CURRENT_SELECTED_PERCENTAGE_POSITION;
        recyclerView = view.findViewById(R.id.recyclerView);
        headerTitle = view.findViewById(R.id.modal_header);
        giftMyPoints = view.findViewById(R.id.gift_button);
        notNowButton = view.findViewById(R.id.not_now_button);
        description = view.findViewById(R.id.modal_description);
        whatPercentTv = view.findViewById(R.id.modal_question);
        onSuccessFl = view.findViewById(R.id.on_success_fl);
        // Hidden until the donate request returns. The result handler then shows it with either
        // the status text or a fallback message.
        onSuccessFl.setVisibility(View.GONE);
        onSuccessFailureTxt = view.findViewById(R.id.on_success_button);
        percentChildItemsLl = view.findViewById(R.id.percent_child_items_ll);

        giftMyPoints.setOnClickListener(this);
        notNowButton.setOnClickListener(this);
        // Four columns, so the four call-to-action labels fit in one row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(mLayoutManager);
        if (mStrategyItem != null && mStrategyItem.size() > 0) {
            // Keeps the order fixed: index 0 holds the first call to action and index 3 the
            // fourth. The gift button switch uses the same 0 to 3 cases to pick the matching
            // action URL.
            strings = new ArrayList<String>(Arrays.asList(mStrategyItem.get(0).getCallToAction(), mStrategyItem.get(0).getCallToAction2(),
                    mStrategyItem.get(0).getCallToAction3(), mStrategyItem.get(0).getCallToAction4()));
        }
        // The selection listener is passed here and set again two lines below. Either way,
        // selections reach onItemSelected.
        l4CitiPointsAdapter = new L4CitiPointsAdapter(getActivity(), mStrategyItem, strings, membershipPosition, this);
        recyclerView.setNestedScrollingEnabled(true);
        l4CitiPointsAdapter.setOnItemSelectListener(this);
        int spanCount = 4; // 4 columns
        int spacing = (int) getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        boolean includeEdge = true;
        // Spacing of six dp between the four columns, with edge spacing on. The last argument is
        // passed as zero.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(l4CitiPointsAdapter);

        // The accordion header shows the first item's disclaimer title. Its view is added to the
        // container reserved in the layout.
        L4CitiPointAccordion accordion = new L4CitiPointAccordion(getContext(), new SpannableString(mStrategyItem.get(0).getAttributes().getDisclaimertitle()));
        accordionViewRl.addView(accordion.getAccordionView());
        TextView closeTxt = view.findViewById(R.id.modal_close);

        closeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the shared open flag in the base activity before the dialog closes.
                if (BaseActivity.isOpenL3) {
                    BaseActivity.isOpenL3 = false;
                }
                if (isLaunchFromL4) {
                    // The close string ends in " > close". For example, with the L4 link copy "See
                    // offer" the breadcrumb becomes "See offer > MM > L3 > … > close".
                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > close");
                } else {
                    OmnitureUtils.trackBasicClick(" AutoPop > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > close");
                }
                dismiss();
            }
        });

        // All visible copy (header, description, both button labels and the question) comes from
        // the first item and its attributes.
        headerTitle.setText(mStrategyItem.get(0).getAttributes().getL3title());
        description.setText(mStrategyItem.get(0).getDescription());
        notNowButton.setText(mStrategyItem.get(0).getAttributes().getL3closebuttoncopy());
        giftMyPoints.setText(mStrategyItem.get(0).getAttributes().getL3ctacopy());
        whatPercentTv.setText(mStrategyItem.get(0).getAttributes().getL3selectheadline());
        return view;
    }

    @Override
    public void onItemSelected(int position) {

        // Stores the selection in the static field that the gift button reads. It then makes the
        // gift button fully opaque and clickable, so a choice must exist before a donate request
        // can be sent.
        CURRENT_SELECTED_PERCENTAGE_POSITION = position;
        giftMyPoints.setAlpha(1f);
        giftMyPoints.setEnabled(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_button: {
                // Position 0 to 3 selects the matching action URL and label. Any other value falls
                // through, so no request is sent.
                switch (CURRENT_SELECTED_PERCENTAGE_POSITION){
                    // The label sent is the call-to-action text before its first "<br/>". For
                    // example, "10%<br/>of points" becomes "10%"; text without a break is used
                    // whole.
                    case 0:onClickOfCheckbox(mStrategyItem.get(0).getActionUrl(),
                            (mStrategyItem.get(0).getCallToAction().split("<br/>"))[0]);
                           break;
                    case 1:onClickOfCheckbox(mStrategyItem.get(0).getActionUrl2(),
                            (mStrategyItem.get(0).getCallToAction2().split("<br/>"))[0]);
                           break;
                    case 2:onClickOfCheckbox(mStrategyItem.get(0).getActionUrl3(),
                            (mStrategyItem.get(0).getCallToAction3().split("<br/>"))[0]);
                           break;
                    case 3:onClickOfCheckbox(mStrategyItem.get(0).getActionUrl4(),
                            (mStrategyItem.get(0).getCallToAction4().split("<br/>"))[0]);
                           break;
                }
            }

            break;
            // Same handling as the close link, except the analytics string ends with the
            // close-button copy instead of "close".
            case R.id.not_now_button: {
                if (BaseActivity.isOpenL3) {
                    BaseActivity.isOpenL3 = false;
                }
                if (isLaunchFromL4) {
                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > " +
                            mStrategyItem.get(0).getAttributes().getL3closebuttoncopy());
                } else {
                    OmnitureUtils.trackBasicClick("AutoPop > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > " +
                            mStrategyItem.get(0).getAttributes().getL3closebuttoncopy());

                }

                dismiss();
            }
            break;
        }
    }

    /**
     * Logs a "Donate Points:" click carrying the chosen label, then starts the request task on
     * actionUrl. The label is also reused in the outcome analytics.
     */
    private void onClickOfCheckbox(String actionUrl,String split) {
        if (isLaunchFromL4) {
            OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() +
                    " >  Donate Points:" + split);
        } else {
            OmnitureUtils.trackBasicClick("AutoPop > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() +
                    " >  Donate Points:" + split);
        }

        // The task is created with a fixed tag string and the current context, and a new task is
        // made on every click.
        new MemberMessagingCitiPointTask("citiPointDonate", getContext()) {
            @Override
            protected void onPreExecute() {
                // Shows a progress dialog that cannot be cancelled. The cast requires the host
                // activity to be an InitialOfferActivity.
                super.onPreExecute();
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(TecResponseModel tecResponseModel) {
                super.onPostExecute(tecResponseModel);
                if (getActivity() == null)
                    return; // detached while the request ran: its activity dismissed the spinner at destroy
                ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                // Only a non-null response with HTTP 200 reaches the result branches. Null or any
                // other code falls to the final else and shows the error banner.
                if (tecResponseModel != null && tecResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // A 200 response of any other model type changes no views. The progress dialog
                    // is still dismissed above.
                    if (tecResponseModel instanceof CitiPoint) {
                        CitiPoint product = (CitiPoint) tecResponseModel;
                        // The first donate result is checked before the second, so if both are
                        // set, only the first is shown.
                        if (product != null && (product.getRcroDonateCitiPoint() != null)) {
                            // A status code of "0" takes the success branch. Any other code takes
                            // the error branch.
                            if (product.getRcroDonateCitiPoint().getStatusCode().equals("0") && !product.getRcroDonateCitiPoint().getStatusCode().isEmpty()) {
                                accordionViewRl.setVisibility(View.GONE);
                                description.setVisibility(View.GONE);
                                whatPercentTv.setVisibility(View.GONE);
                                onSuccessFl.setVisibility(View.VISIBLE);
                                Log.d("L4CitiPoint", "OnSuccess");
                                if (isLaunchFromL4) {
                                    OmnitureUtils.trackBasicClick(
                                            mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode()
                                                    + " > " + mStrategyItem.get(0).getReasoning() +
                                                    " >  Donate Points:" + split + " > Success");
                                } else {
                                    OmnitureUtils.trackBasicClick(
                                            "AutoPop > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode()
                                                    + " > " + mStrategyItem.get(0).getReasoning() +
                                                    " >  Donate Points:" + split + " > Success");
                                }

                                // On success, the status description is shown when it is
                                // non-empty. Otherwise the attributes' generic error text is used,
                                // and nothing is shown if the attributes are null.
                                if (product.getRcroDonateCitiPoint().getStatusDesc() != null && !product.getRcroDonateCitiPoint().getStatusDesc().isEmpty()) {
                                    onSuccessFailureTxt.setText(product.getRcroDonateCitiPoint().getStatusDesc());
                                } else {
                                    if (mStrategyItem.get(0).getAttributes() != null) {
                                        onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                                    }
                                }
                            } else {
                                accordionViewRl.setVisibility(View.GONE);
                                description.setVisibility(View.GONE);
                                whatPercentTv.setVisibility(View.GONE);
                                onSuccessFl.setVisibility(View.VISIBLE);
                                Log.d("L4CitiPoint", "OnFailure");
                                if (isLaunchFromL4) {
                                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() +
                                            " >  Donate Points:" + split + " > Error");
                                } else {
                                    OmnitureUtils.trackBasicClick("AutoPop > MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() +
                                            " >  Donate Points:" + split + " > Error");
                                }
                                // The error background and red text colour are applied only when a
                                // status description exists. Without one, the generic text appears
                                // in the default banner style.
                                if (product.getRcroDonateCitiPoint().getStatusDesc() != null && !product.getRcroDonateCitiPoint().getStatusDesc().isEmpty()) {
                                    onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                                    onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                                    onSuccessFailureTxt.setText(product.getRcroDonateCitiPoint().getStatusDesc());
                                } else {
                                    if (mStrategyItem.get(0).getAttributes() != null) {
                                        onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                                    }
                                }
                            }
                            // Hides the percentage choices after either outcome, so no second
                            // selection can be made from this dialog.
                            percentChildItemsLl.setVisibility(View.GONE);

                        } else if (product != null && (product.getRcroDonateRewardCadMM() != null)) {
                            percentChildItemsLl.setVisibility(View.GONE);
                            accordionViewRl.setVisibility(View.GONE);
                            description.setVisibility(View.GONE);
                            whatPercentTv.setVisibility(View.GONE);
                            onSuccessFl.setVisibility(View.VISIBLE);
                            // On success, the status description is shown as it is, with no
                            // fallback for an empty value.
                            if (product.getRcroDonateRewardCadMM().getStatusCode().equals("0") && !product.getRcroDonateRewardCadMM().getStatusCode().isEmpty()) {
                                onSuccessFailureTxt.setText(product.getRcroDonateRewardCadMM().getStatusDesc());
                            } else {
                                // Repeats the hiding done above, then switches the banner to the
                                // error background and text colour.
                                percentChildItemsLl.setVisibility(View.GONE);
                                accordionViewRl.setVisibility(View.GONE);
                                description.setVisibility(View.GONE);
                                whatPercentTv.setVisibility(View.GONE);
                                onSuccessFl.setVisibility(View.VISIBLE);
                                Log.d("L4CitiPoint", "OnFailure");
                                onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                                onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                                // Falls back to a string resource when the attributes are null, so
                                // the banner always gets some text here.
                                if (mStrategyItem.get(0).getAttributes() != null) {
                                    onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                                } else
                                    onSuccessFailureTxt.setText(R.string.search_error_msg);
                            }

                        } else {
                            // 200 response that carries neither donate result: shown as an error
                            // banner with the generic fallback text.
                            percentChildItemsLl.setVisibility(View.GONE);
                            accordionViewRl.setVisibility(View.GONE);
                            description.setVisibility(View.GONE);
                            whatPercentTv.setVisibility(View.GONE);
                            onSuccessFl.setVisibility(View.VISIBLE);
                            onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                            onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                            if (mStrategyItem.get(0).getAttributes() != null) {
                                onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                            } else
                                onSuccessFailureTxt.setText(R.string.search_error_msg);
                        }

                    }
                } else {
                    // Null response or any code other than 200: same error banner as the branch
                    // above.
                    percentChildItemsLl.setVisibility(View.GONE);
                    accordionViewRl.setVisibility(View.GONE);
                    description.setVisibility(View.GONE);
                    whatPercentTv.setVisibility(View.GONE);
                    onSuccessFl.setVisibility(View.VISIBLE);
                    onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                    onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                    if (mStrategyItem.get(0).getAttributes() != null) {
                        onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                    } else {
                        onSuccessFailureTxt.setText(R.string.search_error_msg);
                    }
                }
                // This runs after every outcome: success, error, or a non-200 or null response,
                // unless the dialog was detached meanwhile.
                AkamaiUtility.stopEvent("Android_Home_L4Message");
            }
        }.execute(actionUrl);
    }


    /**
     * Inner, not static, so onAccordionOpen can read the enclosing dialog's mStrategyItem.
     */
    public class L4CitiPointAccordion extends Accordion implements Accordion.IAccordionListener {
        final Context context;
        TextView closeTextView;
        TextView longDescription;

        public L4CitiPointAccordion(Context context, SpannableString spannableString) {
            // The view lookups below use the base's accordion and collapse views, so they can only
            // run after the super constructor has built them.
            super(context, spannableString, ACCORDION_TYPE.CUSTOM);
            this.context = context;
            closeTextView = getAccordionView().findViewById(R.id.close_action);
            longDescription = getAccCollapseView().findViewById(R.id.long_description);
            // Registers itself, so the base calls the three listener methods below on open and
            // close.
            this.setAccordianListener(this);
        }

        @Override
        protected int getCustomLayout() {
            // Layout resource supplied to the base for the accordion's custom content.
            return R.layout.l4_citipoints_accordion_view;
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout accordianView) {
            return false;
        }

        @Override
        public void onAccordionClose(LinearLayout accordianView) {

        }

        @Override
        public void onAccordionOpen(LinearLayout accordianView) {
                // Sets the first item's legal copy on every open, so the text always matches the
                // current argument list.
                longDescription.setText(mStrategyItem.get(0).getLegalCopy());
        }
    }
}
