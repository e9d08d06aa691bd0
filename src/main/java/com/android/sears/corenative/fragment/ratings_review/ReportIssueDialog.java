/*
 * Shows a full-screen form for reporting a problem with one review and sends the reporter's email
 * and description through ReportReviewTask. newInstance stores the review id and part number as
 * arguments, and onViewCreated reads them back before wiring up the fields and buttons.
 * setRatingsAndReviewFragment must be called before the report button is used, because the request
 * shows its progress dialog and its success toast through that fragment. A field error is drawn as
 * a red label, an error background and a message, and typing in that field restores its normal
 * look.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class ReportIssueDialog extends DialogFragment implements View.OnClickListener, View.OnFocusChangeListener {

    EditText issueDescription;
    TextView characterRemaining;
    TextView desclbl;
    TextView invalidDesc;
    TextView invalidEmail;
    TextView emailLbl;
    EditText email;

    /**
     * Used only to compute the remaining-count label; for example, 750 typed characters show
     * "Characters Remaining : 50".
     */
    final int descTotalChar = 800;
    String reviewId;
    String partnum;
    /**
     * Host fragment that owns the progress dialog and the success toast; it stays null until
     * setRatingsAndReviewFragment is called.
     */
    RatingsAndReviewFragment ratingsAndReviewFragment;

    /**
     * The values go into the argument Bundle so they survive re-creation of the fragment;
     * onViewCreated reads them back into reviewId and partnum.
     */
    public static ReportIssueDialog newInstance(String reviewId, String partnum) {
        ReportIssueDialog frag = new ReportIssueDialog();
        Bundle bundle = new Bundle();
        bundle.putString("reviewId", reviewId);
        bundle.putString("partnum", partnum);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Builds a Dialog with no title, a white window and full-screen size; the empty RelativeLayout
     * is only a placeholder, because DialogFragment later sets the view from onCreateView as the
     * content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ratings_and_reviews_report_issue, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing key leaves reviewId or partnum null, and that value is passed on unchanged to
        // the request.
        Bundle arg = getArguments();

        if (arg != null && arg.containsKey("reviewId")) {
            reviewId = arg.getString("reviewId");
        }
        if (arg != null && arg.containsKey("partnum")) {
            partnum = arg.getString("partnum");
        }

        email = (EditText) view.findViewById(R.id.email);
        email.setOnFocusChangeListener(this);
        // Any edit to the email field clears its error look through generalTextWatcher, and the
        // focus listener checks the address again when focus leaves the field.
        email.addTextChangedListener(generalTextWatcher);

        characterRemaining = (TextView) view.findViewById(R.id.characterRemaing_count);

        issueDescription = (EditText) view.findViewById(R.id.issue_desc);
        // This watcher uses desclbl and invalidDesc, which are looked up a few lines further down
        // in this method.
        issueDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit of the description clears its error look, even while the text is
                // still blank; validateFields checks it again on submit.
                desclbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidDesc.setVisibility(View.GONE);
                issueDescription.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));


            }

            @Override
            public void afterTextChanged(Editable s) {
                StringBuilder msg = new StringBuilder();
                msg.append("Characters Remaining : ");
                // The count covers the whole text, spaces included.
                msg.append(descTotalChar - s.toString().length());
                characterRemaining.setText(msg.toString());

            }
        });
        invalidDesc = (TextView) view.findViewById(R.id.invalid_desc);
        invalidEmail = (TextView) view.findViewById(R.id.invalid_email);
        emailLbl = (TextView) view.findViewById(R.id.email_lbl);
        desclbl = (TextView) view.findViewById(R.id.desc_lbl);
        Button report = (Button) view.findViewById(R.id.btn_report);
        report.setOnClickListener(this);
        // The report button and the close control both go to onClick, which tells them apart by
        // view id.
        view.findViewById(R.id.close_report_issue).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_report) {
            // Nothing is sent unless validateFields passes, and when it fails it has already
            // marked the failing field.
            if (validateFields()) {
                String descText = issueDescription.getText().toString();
                reportReview(reviewId, descText);
            }
        } else if (view.getId() == R.id.close_report_issue) {
            this.dismiss();
        }
    }

    public void setRatingsAndReviewFragment(RatingsAndReviewFragment ratingsAndReviewFragment) {
        this.ratingsAndReviewFragment = ratingsAndReviewFragment;
    }

    /**
     * Runs the PUT in the background. ReportReviewTask reads the execute arguments by position, so
     * the order id, description, part number, email must match the order it expects.
     */
    public void reportReview(String id, String desc) {
        new ReportReviewTask() {
            @Override
            protected void onPreExecute() {
                // The progress indicator belongs to the host fragment, not to this dialog.
                ratingsAndReviewFragment.showProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel parsedResult) {
                super.onPostExecute(parsedResult);
                ratingsAndReviewFragment.dismissProgressDialog();
                // Only a non-null result with code 200 counts as success; on failure the dialog
                // stays open with its text, so the user can retry.
                if (parsedResult == null || parsedResult.getResponseCode() != 200) {
                    Toast.makeText(getActivity(), "Sorry! something went wrong.", Toast.LENGTH_SHORT).show();
                } else {
                    // On success the host fragment shows the confirmation and this dialog closes.
                    ratingsAndReviewFragment.showToast();
                    dismiss();
                }

            }
        }.execute(id, desc, partnum, email.getText().toString());
    }

    /**
     * Checks the fields in a fixed order and flags only the first failure: a non-empty invalid
     * email, then an empty email, then a description that is blank after trimming. For example, a
     * valid email with the description "   " reaches the third check and returns false.
     */
    private boolean validateFields() {

        if (!email.getText().toString().isEmpty() && !Util.isEmailValid(email.getText().toString())) {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setVisibility(View.VISIBLE);
            invalidEmail.setText(getResources().getString(R.string.invalid_entry));
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            email.requestFocus();
            // Clears any description error, so the email error is the only one visible.
            resetErrors(email);
            return false;

        } else if (email.getText().toString().isEmpty()) {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidEmail.setText("Email is required ");
            invalidEmail.setVisibility(View.VISIBLE);
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            email.requestFocus();
            resetErrors(email);
            return false;
        } else if (issueDescription.getText().toString().trim().isEmpty()) {
            desclbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
            invalidDesc.setText("Issue description is required ");
            invalidDesc.setVisibility(View.VISIBLE);
            issueDescription.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));
            issueDescription.requestFocus();
            resetErrors(issueDescription);
            return false;
        } else
            return true;

    }

    /**
     * Shared watcher on the email field; it resets the email error look as soon as the text
     * changes.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Acts only when the changed text matches the email field's Editable by hash code.
            if (email != null && email.getText().hashCode() == s.hashCode()) {
                emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
                invalidEmail.setVisibility(View.GONE);
                email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks the email only when the field loses focus. An empty email is not flagged here, only
     * on submit, and gaining focus changes nothing.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (!hasFocus) {
            if (view.getId() == R.id.email && !email.getText().toString().isEmpty() && !Util.isEmailValid(email.getText().toString())) {
                emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_fire_engine_red));
                invalidEmail.setText(getString(R.string.invalid_entry));
                invalidEmail.setVisibility(View.VISIBLE);
                email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.signin_edittext_error_background));


            }
        }
    }

    /**
     * Clears the error look of whichever field is not the one passed in, so after validateFields
     * exactly one field stays marked.
     */
    private void resetErrors(TextView view) {
        if (email != null && view.getId() != email.getId()) {
            emailLbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidEmail.setVisibility(View.GONE);
            email.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));
        }
        if (issueDescription != null && view.getId() != issueDescription.getId()) {
            desclbl.setTextColor(ContextCompat.getColor(getActivity(), R.color.signin_oxfordblue));
            invalidDesc.setVisibility(View.GONE);
            issueDescription.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.login_edit_text_background));


        }
    }
}
