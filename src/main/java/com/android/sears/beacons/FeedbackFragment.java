/*
 * Shows a dialog that collects one or two star ratings plus optional text and sends them once
 * through BeaconFeedbackTask. The result is shown on static views of InitialOfferActivity, not in
 * the dialog itself. AndroidConstants.isFeedbackSubmitted is shared state: newInstance clears it
 * and the task callback sets it, so a single dialog instance submits at most once. newInstance
 * must be used so that the context handed to the task is set. isValidForm gates submission and
 * reads the rating strings that the bar listeners fill in.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class FeedbackFragment extends DialogFragment {

    /**
     * The rating strings stay empty until the user touches the matching bar, and isValidForm uses
     * that empty value to detect a missing answer.
     */
    String rating_value = "";
    String rating_value2 = "";
    EditText feedback_editText;
    Button cancel_btn, submit_btn;
    RatingBar ratingBar,ratingBar2;
    TextViewSansBold ratingBarError,feedbackQuest1,feedbackQuest2,feedbackQuest3;
    SpannableString ss;
    Dialog dialog;
    /**
     * Context set by newInstance and handed to BeaconFeedbackTask; it is null if the fragment is
     * built without newInstance.
     */
    Context cnt;
    String Q_Reg = "G";

    public static FeedbackFragment newInstance(final Context context) {
        FeedbackFragment fragment = new FeedbackFragment();
        AndroidConstants.isFeedbackSubmitted = false;
        fragment.setCnt(context);
        return fragment;
    }

    public void setCnt(Context cnt){
        this.cnt = cnt;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.setContentView(R.layout.feedback_layout);

        // A fully transparent background lets the layout's own shape show at the dialog's edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the dialog do not close it, so only Cancel or a finished submit
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        ratingBar = (RatingBar) dialog.findViewById(R.id.feedback_rating_bar);
        ratingBarError = (TextViewSansBold) dialog.findViewById(R.id.rating_bar_error);
        feedbackQuest1 = (TextViewSansBold) dialog.findViewById(R.id.feedback_question1);
        feedbackQuest1.setText(getActivity().getString(R.string.feedback_question3));
        feedbackQuest2 = (TextViewSansBold) dialog.findViewById(R.id.feedback_question2);
        feedbackQuest3 = (TextViewSansBold) dialog.findViewById(R.id.feedback_question3);
        ratingBar2 = (RatingBar) dialog.findViewById(R.id.feedback_rating_bar2);
        // The second rating bar is shown only for the two known application names; otherwise it is
        // hidden, and isValidForm treats a hidden bar as answered.
        if(Utils.getApplicationName().equalsIgnoreCase("SEARS") || Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
            feedbackQuest3.setText(getActivity().getString(R.string.feedback_question5));
            ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating,
                                            boolean fromUser) {
                    // The float rating is truncated, so 3.5 stars give "3"; clearing the bar gives
                    // "0", which is not empty and still passes validation.
                    rating_value2 = String.valueOf((int) rating);
                    if(ratingBarError!=null){
                        ratingBarError.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            feedbackQuest3.setVisibility(View.GONE);
            ratingBar2.setVisibility(View.GONE);
        }
        ss = new SpannableString(getActivity().getString(R.string.feedback_question4));
        if(Utils.getApplicationName().equalsIgnoreCase("SEARS")){
            // The question string must contain "optional": the grey italic span runs from that
            // word to the end, and a missing word gives indexOf -1, which setSpan rejects as a
            // start.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), ss.toString().indexOf("optional"), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.ITALIC), ss.toString().indexOf("optional"), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        feedbackQuest2.setText(ss);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                rating_value = String.valueOf((int) rating);
                if(ratingBarError!=null){
                    ratingBarError.setVisibility(View.GONE);
                }
            }
        });

        feedback_editText = (EditText)dialog.findViewById(R.id.feedback_editText);

        cancel_btn = (Button)dialog.findViewById(R.id.feeback_cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // On cancel the activity's feedback prompt is hidden as well, so the user is not
                // offered feedback again on that screen.
                if (InitialOfferActivity.feedbackContent != null) {
                    InitialOfferActivity.feedbackContent.setVisibility(View.GONE);
                }
                dismiss();
            }
        });

        submit_btn = (Button)dialog.findViewById(R.id.feeback_submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An invalid form shows the error text; either rating listener hides it again on
                // the next change.
                if (isValidForm()) {
                    // The button is disabled before the task starts, so a second tap cannot queue
                    // another request while the first is in flight.
                    submit_btn.setEnabled(false);
                    if (!AndroidConstants.isFeedbackSubmitted) {
                        // The activity is captured now because getActivity() can return null by
                        // the time the task finishes.
                        final Activity activity = getActivity();
                        BeaconFeedbackTask task = new BeaconFeedbackTask(cnt) {

                            @Override
                            protected void onPostExecute(String result) {
                                super.onPostExecute(result);
                                // Only the exact string "200" counts as success; null or any other
                                // result shows the failure text in the same styled layout.
                                if (result != null && result.equalsIgnoreCase("200")) {
                                    // The views are static fields on InitialOfferActivity, so each
                                    // is null-checked along with isAdded() before it is touched.
                                    if (activity != null && isAdded() && InitialOfferActivity.feedbackContent != null
                                            && InitialOfferActivity.feedback_layout != null && InitialOfferActivity.feedback_description_tv != null &&
                                            InitialOfferActivity.feedback_second_tv != null && InitialOfferActivity.image_view_cross != null) {
                                        InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
                                        InitialOfferActivity.feedback_layout.setBackgroundResource(R.drawable.feedback_msg_bg_reply);
                                        ss = new SpannableString(getActivity().getString(R.string.feedback_sent));
                                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#538C38")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        InitialOfferActivity.feedback_description_tv.setText(ss);
                                        InitialOfferActivity.feedback_second_tv.setVisibility(View.GONE);
                                        InitialOfferActivity.feedbackContent.setEnabled(false);
                                        // The cast assumes the cross icon sits in a LinearLayout;
                                        // zeroing its margins realigns it beside the shorter reply
                                        // text.
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) InitialOfferActivity.image_view_cross.getLayoutParams();
                                        params.setMargins(0, 0, 0, 0);
                                        InitialOfferActivity.image_view_cross.setLayoutParams(params);
                                    }
                                } else {
                                    if (activity != null && isAdded() && InitialOfferActivity.feedbackContent != null
                                            && InitialOfferActivity.feedback_layout != null && InitialOfferActivity.feedback_description_tv != null &&
                                            InitialOfferActivity.feedback_second_tv != null && InitialOfferActivity.image_view_cross != null) {
                                        InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
                                        InitialOfferActivity.feedback_layout.setBackgroundResource(R.drawable.feedback_msg_bg_reply);
                                        ss = new SpannableString(getActivity().getString(R.string.feedback_was_not));
                                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#538C38")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        InitialOfferActivity.feedback_description_tv.setText(ss);
                                        InitialOfferActivity.feedback_second_tv.setVisibility(View.GONE);
                                        InitialOfferActivity.feedbackContent.setEnabled(false);
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) InitialOfferActivity.image_view_cross.getLayoutParams();
                                        params.setMargins(0, 0, 0, 0);
                                        InitialOfferActivity.image_view_cross.setLayoutParams(params);
                                    }
                                }
                                hideKeyBoard();
                                // The flag is set after both success and failure, so this dialog
                                // will not submit again; a new one from newInstance clears the
                                // flag.
                                AndroidConstants.isFeedbackSubmitted = true;
                                if (isAdded()) {
                                    // The result can arrive after the activity has saved its
                                    // state, which is why the state-loss-tolerant dismiss is used,
                                    // and only while attached.
                                    dismissAllowingStateLoss();
                                }
                            }
                        };

                        if(IRPSessionUtils.isMemberLoggedIn()){
                            Q_Reg="R";
                        }
                        // The arguments go in this order: tracking id, authorization string, the
                        // fixed "62.0", first rating, trimmed comment, second rating, and the
                        // stored member number.
                        task.execute(OmnitureConstants.OMN_TRACKING_ID, getResources().getString(R.string.authorization),
                                "62.0", rating_value, feedback_editText.getText().toString().trim(), rating_value2,
                                Util.getStringSharedPreference(getActivity(), "SYWR_NUMBER"));
                    }
                }else {
                    ratingBarError.setVisibility(View.VISIBLE);
                }
            }
        });

        return dialog;
    }

    @Override
    public void onDestroyView() {
        Logger.i("FeedbackDialog", "onDestroyView()");
        super.onDestroyView();
    }

    private boolean isValidForm() {
        // For example, ratings "4" and "" pass only when the second bar is hidden, while "" fails
        // whatever the second bar shows.
        if(!rating_value.equalsIgnoreCase("") && (!rating_value2.equalsIgnoreCase("") || ratingBar2.getVisibility() == View.GONE)) {
            return true;
        } else {
            return false;
        }
    }

    public void hideKeyBoard() {
        if (getActivity() != null) {
            // Focus is read from the dialog's window, not the activity's, because the edit text
            // lives in the dialog; with no focused view nothing is hidden.
            View view = dialog.getCurrentFocus();
            if (view != null) {
                Logger.i("FeedbackDialog", "View is not null");

                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Logger.i("FeedbackDialog", "View is null");
            }
        }
    }
}
