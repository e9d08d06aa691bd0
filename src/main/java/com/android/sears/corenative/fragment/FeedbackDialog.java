/*
 * Shows a full-screen, title-less dialog that collects a star rating and optional text feedback,
 * then sends them through FeedbackTask together with device, network and stored preference values.
 * The rating listener fills rating_value, which isValidForm checks on submit; while it is empty,
 * submit only reveals the error label. When the task finishes, the callback updates static views
 * held by InitialOfferActivity to show a sent or not-sent message, hides the keyboard, sets the
 * shared AndroidConstants.isFeedbackSubmitted flag and dismisses. newInstance clears that flag,
 * and onCreateDialog reads a "from" argument, so arguments must be set before the dialog is shown.
 * The host window uses pan soft-input mode while the dialog exists, and onDestroyView switches it
 * to resize.
 */
package com.android.sears.corenative.fragment;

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
import android.text.method.ScrollingMovementMethod;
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
import com.android.sears.corenative.tasks.feedback.FeedbackTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class FeedbackDialog extends DialogFragment {

    Dialog dialog;
    RatingBar ratingBar;

    TextViewSansBold feedbackQuest2;

    TextViewSansBold ratingBarError; // Rating bar error
    EditText feedback_editText;
    Button cancel_btn, submit_btn;
    /**
     * rating_value stays empty until the rating bar reports a change, and isValidForm treats empty
     * as no rating given; from is filled at the end of onCreateDialog and sent with the task.
     */
    String rating_value = "", from;
    /**
     * Sent to the task as the registration flag; it becomes "R" for a logged-in member just before
     * the task runs and is never set back, so a later submit from the same instance keeps "R".
     */
    String Q_Reg = "G"; // for guest user
    /**
     * Context for the task and the keyboard service, given through setCnt or, when that was null,
     * taken from the host activity in onCreateDialog.
     */
    Context cnt;

    public static FeedbackDialog newInstance(Context cnt) {
        FeedbackDialog fragment = new FeedbackDialog();
        // Clearing the shared flag lets the new dialog send feedback once more, even after an
        // earlier dialog had set it.
        AndroidConstants.isFeedbackSubmitted = false;
        fragment.setCnt(cnt);
        return fragment;
    }
    /**
     * Reused first for the question text and later for the result message written into the
     * activity's views.
     */
    SpannableString ss;
    public void setCnt(Context cnt) {
        this.cnt = cnt;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (cnt == null) {
            cnt = getActivity();
        }
        dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.feedback_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not cancel the dialog, so it closes only through the cancel button or a
        // finished submit.
        dialog.setCanceledOnTouchOutside(false);
        // Pan mode keeps the host layout from resizing under the keyboard; onDestroyView restores
        // resize mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        ratingBar = (RatingBar) dialog.findViewById(R.id.feedback_rating_bar);
        ratingBarError = (TextViewSansBold) dialog.findViewById(R.id.rating_bar_error);
        
        feedbackQuest2 = (TextViewSansBold) dialog.findViewById(R.id.feedback_question2);

        String statement = getActivity().getString(R.string.feedback_question2);
        ss = new SpannableString(statement);

        // Both spans run from the first "optional" to the end of the text, so the question2 string
        // resource must contain that lowercase word; indexOf would otherwise give -1 as the span
        // start.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#A9A9A9")), ss.toString().indexOf("optional"), ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), ss.toString().indexOf("optional"), ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        feedbackQuest2.setText(ss);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // The float rating is cut to a whole number, e.g. 4.0 becomes "4" and 3.5 becomes
                // "3"; any reported change, including 0, makes the form valid and hides the error
                // label.
                rating_value = String.valueOf((int) rating);
                if (ratingBarError != null) {
                    ratingBarError.setVisibility(View.GONE);
                }

            }
        });

        feedback_editText = (EditText) dialog.findViewById(R.id.feedback_editText);
        // Scrolling movement lets long feedback scroll inside the text box.
        feedback_editText.setMovementMethod(new ScrollingMovementMethod());

        cancel_btn = (Button) dialog.findViewById(R.id.feeback_cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing, while the dialog still has a focused
                // view to take a window token from.
                hideKeyBoard();
                
                // The feedback prompt lives as a static view in InitialOfferActivity and may be
                // null, so it is hidden only when present.
                if (InitialOfferActivity.feedbackContent != null) {
                    InitialOfferActivity.feedbackContent.setVisibility(View.GONE);
                }
                dismiss();
            }
        });

        submit_btn = (Button) dialog.findViewById(R.id.feeback_submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isValidForm()) {
                    // Disabling submit stops further taps from starting more tasks; the dialog
                    // dismisses when the task returns.
                    submit_btn.setEnabled(false);
                    // The shared flag blocks a second send once any dialog has received a result.
                    if (!AndroidConstants.isFeedbackSubmitted) {
                        
                        // Captured now so the callback can check the activity still existed when
                        // the task started, alongside isAdded at completion.
                        final Activity activity = getActivity();
                        FeedbackTask aTask = new FeedbackTask(cnt) {
                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                
                                // Only a result equal to "200", ignoring case, counts as sent;
                                // null or any other value shows the not-sent text, and both
                                // branches otherwise make the same view changes.
                                if (s != null && s.equalsIgnoreCase("200")) {
                                    // The message is shown only if the fragment is still added and
                                    // all five static views exist; otherwise the UI is skipped,
                                    // but the flag is still set and the dialog still dismissed.
                                    if (activity != null && isAdded() && InitialOfferActivity.feedbackContent != null
                                            && InitialOfferActivity.feedback_layout != null
                                            && InitialOfferActivity.feedback_description_tv != null
                                            && InitialOfferActivity.feedback_second_tv != null
                                            && InitialOfferActivity.image_view_cross != null) {

                                        InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);
                                        
                                        InitialOfferActivity.feedback_layout
                                                .setBackgroundResource(R.drawable.feedback_msg_bg_reply);

                                        ss = new SpannableString(
                                                getActivity().getString(R.string.feedback_sent));
                                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#538C38")), 0, ss.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        InitialOfferActivity.feedback_description_tv.setText(ss);
                                        InitialOfferActivity.feedback_second_tv.setVisibility(View.GONE);
                                        
                                        // Disabling the prompt stops it from responding to taps
                                        // once a result is shown.
                                        InitialOfferActivity.feedbackContent.setEnabled(false);

                                        // The cast needs the cross image's parent to be a
                                        // LinearLayout; its margins are zeroed to fit the shorter
                                        // message.
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) InitialOfferActivity.image_view_cross.getLayoutParams();
                                        layoutParams.setMargins(0, 0, 0, 0);
                                        InitialOfferActivity.image_view_cross.setLayoutParams(layoutParams);

                                    }

                                } else {
                                    if (activity != null && isAdded() && InitialOfferActivity.feedbackContent != null
                                            && InitialOfferActivity.feedback_layout != null
                                            && InitialOfferActivity.feedback_description_tv != null
                                            && InitialOfferActivity.feedback_second_tv != null
                                            && InitialOfferActivity.image_view_cross != null) {

                                        InitialOfferActivity.feedbackContent.setVisibility(View.VISIBLE);

                                        InitialOfferActivity.feedback_layout
                                                .setBackgroundResource(R.drawable.feedback_msg_bg_reply);

                                        ss = new SpannableString(getActivity().getString(R.string.feedback_was_not));
                                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#538C38")), 0, ss.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        InitialOfferActivity.feedback_description_tv.setText(ss);
                                        InitialOfferActivity.feedback_second_tv.setVisibility(View.GONE);

                                        InitialOfferActivity.feedbackContent.setEnabled(false);

                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) InitialOfferActivity.image_view_cross.getLayoutParams();
                                        layoutParams.setMargins(0, 0, 0, 0);
                                        InitialOfferActivity.image_view_cross.setLayoutParams(layoutParams);
                                    }

                                }

                                hideKeyBoard();
                                // Set after either outcome, so a failed send also blocks further
                                // sends until newInstance clears the flag.
                                AndroidConstants.isFeedbackSubmitted = true;
                                // State loss is allowed because the result can arrive after the
                                // host has saved its state, when a plain dismiss would not be
                                // permitted.
                                dismissAllowingStateLoss();
                            }

                        }; 
                        
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            Q_Reg = "R";
                        }
                        // The arguments are positional and their order must match what
                        // FeedbackTask reads: tracking id, fixed values, registration flag,
                        // rating, trimmed feedback text, device and network details, then stored
                        // preferences, one of them read under the key returned by
                        // getIRPSessionToken.
                        aTask.execute(OmnitureConstants.OMN_TRACKING_ID, "2",
                                getResources().getString(R.string.authorization), "62.0", "", Q_Reg, rating_value,
                                "", feedback_editText.getText().toString().trim(), Util.getAndroidVersion(),
                                Util.getDeviceName(), Util.getNetworkType(getActivity()), Util.getCarrierName(getActivity()),
                                Util.getStringSharedPreference(getActivity(), "encryptedSywr"), from, 
                                Util.getStringSharedPreference(getActivity(), IRPSessionUtils.getIRPSessionToken()), 
                                Util.getStringSharedPreference(getActivity(), "cartid"), // Cart id
                                Util.getStringSharedPreference(getActivity(), "search_term"), // A user’s query entered into search
                                Util.getStringSharedPreference(getActivity(), "login error"), // Login related error
                                Util.getStringSharedPreference(getActivity(), "cart error"), // Add to cart error
                                Util.getStringSharedPreference(getActivity(), "layawayid"), // Layaway id
                                Util.getNetworkStrength(getActivity()));
                    }
                } else {
                    // The error label stays visible until the rating listener hides it.
                    ratingBarError.setVisibility(View.VISIBLE);
                }
            }
        });

        // Requires a non-null arguments Bundle; the value is read here, before any submit can
        // happen.
        from = getArguments().getString("from");

        return dialog;
    }

    @Override
    public void onDestroyView() {
        Logger.i("FeedbackDialog", "onDestroyView()");
        super.onDestroyView();
        // Puts the host window back to resize mode, undoing the pan mode set in onCreateDialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private boolean isValidForm() {
        // Valid as soon as the rating bar has reported any value, since only the listener changes
        // rating_value.
        return !rating_value.equalsIgnoreCase("");
    }

    public void hideKeyBoard() {
        // Needs onCreateDialog to have run, because dialog is only assigned there.
        View view = dialog.getCurrentFocus();
        if (view != null && this.cnt != null) {
            Logger.i("FeedbackDialog", "View is not null");
            ((InputMethodManager) this.cnt.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        } else {
            Logger.i("FeedbackDialog", "View is null");
        }
    }
}
