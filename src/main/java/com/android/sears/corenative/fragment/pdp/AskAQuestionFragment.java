/*
 * Screen where a logged-in member asks a question about a product. onCreate reads the product
 * arguments and, if no member is logged in, asks the host activity to start login. onCreateView
 * starts a profile fetch that caches the profile and pre-fills the screen name. Submit then either
 * posts the question directly or first saves the entered screen name to the profile and posts on
 * success. A confirmed post swaps in the thank-you screen, and any failure shows an error dialog.
 * One click listener serves the buttons and that dialog, and onDestroyView cancels whatever task
 * is still running.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ErrorCodeDialogFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestion;
import com.android.sears.corenative.modals.pdp.questionanswers.AskQuestionResponse;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.profile.getprofile.ScreenNames;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.pdp.questionanswer.AskQuestionTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;

public class AskAQuestionFragment extends Fragment {

    private BaseActivity mBaseactivity;
    private EditText mQuestionText;
    private EditText mScreenNameText;
    private TextView requiredFieldText;
    private TextView requiredScreenNameFieldText;
    private CheckBox mEmailMeCheckBox;
    /**
     * Kept, like the other two task fields, so onDestroyView can cancel a request still in flight.
     */
    private AskQuestionTask mAskQuestionTask;
    private GenericProductDetail bundleProductDetail;
    private GetProfileTask profileTask;

    private UpdateProfileTask mUpdateProfileTask;
    /**
     * Stays null until a profile fetch returns 200; the submit branch and createQuestionModel both
     * decide their path on it.
     */
    private UserProfileModel mProfile;

    /**
     * Kept so the dialog's OK button, which routes back through clickListener, can dismiss it.
     */
    private ErrorCodeDialogFragment mErrorDialogFragment;

    private SofthardProductdetail mProductDetail;
    /**
     * Only forwarded to the thank-you screen; the question's target id comes from mProductDetail
     * instead.
     */
    private String mPartNumber;


    /**
     * Arguments must be set, because getArguments() is dereferenced directly, and "product" must
     * hold a product, because createQuestionModel reads it without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = ((BaseActivity) getActivity());
        Bundle bundle = getArguments();
        mProductDetail = ((SofthardProductdetail) bundle.getSerializable("product"));
        mPartNumber = (String) bundle.getSerializable("partNumber");
        bundleProductDetail = (GenericProductDetail) bundle.getSerializable("bundleproduct");
        // When nobody is logged in, the host must be a MenuDrawerActivity or the cast throws. The
        // static login origin and flag are set before the profile action starts, and this fragment
        // still finishes being created.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.ASK_QUESTION_SCREEN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(FragmentsTags.ASK_QUESTION_SCREEN,false);
        }
    }

    /**
     * The progress dialog is non-cancelable, so it is closed on both completion and cancellation.
     * A null or non-200 result leaves mProfile null, and the next submit then fetches again.
     */
    private void getProfileDetails(){
        profileTask = new GetProfileTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                mBaseactivity.dismissBaseProgressDialog();
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    mProfile = (UserProfileModel) salResponseModel;
                    // The screen name field is filled only when the profile really has one;
                    // otherwise the user's typing is left alone.
                    if(mProfile.getScreenNames() != null && mProfile.getScreenNames().getScreenName()!= null) {
                        mScreenNameText.setText(mProfile.getScreenNames().getScreenName());

                    }

                }
            }
            @Override
            protected void onCancelled() {
                super.onCancelled();
                mBaseactivity.dismissBaseProgressDialog();
            }
        };
        profileTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fetch is started before the views are inflated; its result callback runs after this
        // method has returned, by which time mScreenNameText is assigned.
        getProfileDetails();
        View view = inflater.inflate(R.layout.fragment_question, container, false);

        mQuestionText = (EditText) view.findViewById(R.id.questionText);
        requiredFieldText = (TextView) view.findViewById(R.id.requiredtext);

        mScreenNameText = (EditText) view.findViewById(R.id.screennameText);
        requiredScreenNameFieldText = (TextView) view.findViewById(R.id.screennamerequiredtext);

        TextView editETitleTxt = view.findViewById(R.id.editetexttitle);
        editETitleTxt.setText(getString(R.string.your_question));
        TextView screenTitle = view.findViewById(R.id.screentitle);
        screenTitle.setText(getString(R.string.ask_question));
        // Only the question marker is hidden here; the screen-name marker keeps its layout default
        // until checkScreenNameAvailable sets it.
        requiredFieldText.setVisibility(View.GONE);
        view.findViewById(R.id.btn_submit).setOnClickListener(clickListener);
        view.findViewById(R.id.close_button).setOnClickListener(clickListener);
        view.findViewById(R.id.presentquestionlayout).setVisibility(View.GONE);
        mEmailMeCheckBox = (CheckBox) view.findViewById(R.id.email_me_check);
        // Checked by default; createQuestionModel sends this state as emailMeEnabled.
        mEmailMeCheckBox.setChecked(true);
        TextView mCounterTextView = (TextView) view.findViewById(R.id.countertext);
        // The limit is only displayed, not enforced. A 15-character question shows "Characters
        // Remaining: 785", and text longer than 800 gives a negative count.
        mQuestionText.addTextChangedListener(new CounterTextWatcher(
                mCounterTextView, 800, "Characters Remaining:"));
        return view;
    }

    /**
     * Cancelling here keeps task callbacks from touching views or the activity after the view is
     * gone; nulling makes a repeat call skip them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAskQuestionTask != null) {
            mAskQuestionTask.cancel(true);
            mAskQuestionTask = null;
        }
        if (profileTask != null) {
            profileTask.cancel(true);
            profileTask = null;
        }
        if (mUpdateProfileTask != null) {
            mUpdateProfileTask.cancel(true);
            mUpdateProfileTask = null;
        }
    }

    /**
     * Also handed to ErrorCodeDialogFragment, which is why the dialog's ok_btn id is handled here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok_btn:
                    if (mErrorDialogFragment != null) {
                        mErrorDialogFragment.dismiss();
                    }
                    break;
                case R.id.btn_submit:
                    // Only an exactly empty question is rejected, so whitespace-only text passes.
                    // On rejection the screen-name check also runs, so both markers can show at
                    // once, and nothing is sent.
                    if (mQuestionText.getText().toString().isEmpty()) {
                        requiredFieldText.setVisibility(View.VISIBLE);
                        checkScreenNameAvailable();
                    } else {
                        if (mProfile == null) {
                            // The profile is not loaded yet; fetch it again before anything is sent.
                            getProfileDetails();
                        } else if ((mProfile.getScreenNames() != null) && (mProfile.getScreenNames().getScreenName() != null)) {
                            // The profile's stored screen name is used here, and whatever is in
                            // the screen name field is ignored.
                            postQuestionOnServer();
                        } else {
                            // No screen name on the profile yet: save the entered one first
                            if (checkScreenNameAvailable()) {
                                // With an empty screen name field this branch sends nothing and
                                // shows the required marker.
                                postScreenNameToUserProfile();
                            }

                        }
                    }
                    break;
                // The action bar is restored before going back.
                case R.id.close_button:
                    ((BaseActivity) getActivity()).showActionBar();
                    getActivity().onBackPressed();
                    break;
            }
        }
    };

    /**
     * Does nothing unless the activity has a focused view, and it hides the keyboard using this
     * fragment's window token.
     */
    public void hideKeyBoard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    /**
     * The screen name goes into the cached profile before the update call and is taken out again if
     * the call fails, so the next submit saves it again.
     */
    private void postScreenNameToUserProfile() {
        ScreenNames screenNames = new ScreenNames();
        screenNames.setScreenName(mScreenNameText.getText().toString());
        screenNames.setSiteId("global");
        // Kept so the cached profile can be rolled back if the update fails.
        final ScreenNames previousScreenNames = mProfile.getScreenNames();
        mProfile.setScreenNames(screenNames);
        mUpdateProfileTask = new UpdateProfileTask(mBaseactivity, mProfile) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                mBaseactivity.dismissBaseProgressDialog();
                // The question is posted only after the screen name has been saved, so the author
                // sent with it carries the new name.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    postQuestionOnServer();
                } else {
                    mProfile.setScreenNames(previousScreenNames);
                    String errorMsg;
                    // A non-empty server message is preferred; otherwise the generic "question not
                    // created" text is shown.
                    if (salResponseModel != null && salResponseModel.getErrorMessage() != null && !salResponseModel.getErrorMessage().isEmpty()) {
                        errorMsg = salResponseModel.getErrorMessage();
                    } else {
                        errorMsg = getString(R.string.QUESTION_NOT_CREATED);
                    }
                    mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMsg, clickListener);
                    mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                }
            }
        };
        mUpdateProfileTask.execute();
    }

    /**
     * Checks only that the field is non-empty and toggles the marker to match; no availability
     * request is made.
     */
    public boolean checkScreenNameAvailable() {
        if (mScreenNameText.getText().toString().isEmpty()) {
            requiredScreenNameFieldText.setVisibility(View.VISIBLE);
            return false;
        } else {
            // findViewById on the marker view itself returns that same view, because its id
            // matches.
            requiredScreenNameFieldText.findViewById(R.id.screennamerequiredtext).setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * The request model is built once, when the task is created, from the field values at that
     * moment.
     */
    private void postQuestionOnServer() {
        mAskQuestionTask = new AskQuestionTask(mBaseactivity, createQuestionModel()) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                ((BaseActivity) getActivity()).dismissBaseProgressDialog();
                // Success needs both response code 201 and a status string equal to "201". If the
                // code is 201 but the status differs, nothing happens: no navigation and no
                // dialog.
                if (null != salResponseModel && salResponseModel.getResponseCode() == 201) {
                    AskQuestionResponse askQuestionResponse = (AskQuestionResponse) salResponseModel;
                    if (askQuestionResponse.getStatus().equalsIgnoreCase("201")) {
                        // The back-stack entry that showed this screen is popped first; then the
                        // thank-you screen is added on top of the container.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ReviewThankYouFragment reviewThankYouFragment = new ReviewThankYouFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("PartNumber",
                                mPartNumber);
                        bundle.putString("from", "Ask Question");
                        if (bundleProductDetail != null) {
                            bundle.putSerializable("bundleproduct", bundleProductDetail);
                        }
                        reviewThankYouFragment.setArguments(bundle);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.add(R.id.container_fragment, reviewThankYouFragment, FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        fragmentTransaction.addToBackStack(FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        // If the question screen is still found by its tag after the pop, it is
                        // hidden so it doesn't show under the thank-you screen.
                        Fragment askQuestionFragment = fm.findFragmentByTag(FragmentsTags.ASK_QUESTION_SCREEN);
                        if(askQuestionFragment != null){
                            fragmentTransaction.hide(askQuestionFragment);
                        }
                        fragmentTransaction.addToBackStack("ReviewThankYouFragment");
                        // commitAllowingStateLoss lets this commit proceed even if the result
                        // arrives after the activity has saved its state.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } else {
                    String errorMsg;
                    if (salResponseModel == null || salResponseModel.getErrorMessage() == null || salResponseModel.getErrorMessage().isEmpty()) {
                        errorMsg = getString(R.string.QUESTION_NOT_CREATED);
                    } else {
                        errorMsg = salResponseModel.getErrorMessage();
                    }
                    mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMsg, clickListener);
                    mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                }
            }
        };
        mAskQuestionTask.execute();
    }

    /**
     * The model is assembled from the product arguments, the form fields and the cached profile.
     */
    private AskQuestion createQuestionModel() {
        AskQuestion askQuestion = new AskQuestion();
        Author author = new Author();
        askQuestion.setTarget_id(mProductDetail.getPartNum());
        // With the brandName flag set to "true", only the description is sent; otherwise the brand
        // is prefixed, so brand "Acme" with description "Drill" becomes "Acme Drill".
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")) {
            askQuestion.setTarget_description(mProductDetail.getDescriptionName());
        } else {
            askQuestion.setTarget_description(mProductDetail.getBrandName() + " " + mProductDetail.getDescriptionName());
        }

        askQuestion.setQuestion(mQuestionText.getText().toString());
        askQuestion.setEmailMeEnabled(mEmailMeCheckBox.isChecked());
        // Author details are attached only when a profile with screen names is cached; otherwise
        // the question goes out with no author.
        if (mProfile != null && mProfile.getScreenNames() != null) {
            author.setScreenName(mProfile.getScreenNames().getScreenName());
            author.setGlobalUserId(mProfile.getUserId());
            author.setZipCode(mProfile.getZipCode());
            author.setCity("null");
            author.setIpAddress("0.0.0.0");
            author.setState("null");

            // Any non-null associate number on the profile marks the question as asked by an
            // associate.
            if (mProfile.getAssociateNumber() != null) {
                askQuestion.setAssociateInd(true);
            } else {
                askQuestion.setAssociateInd(false);
            }
            askQuestion.setAuthor(author);
        }
        return askQuestion;
    }
    /**
     * Only onTextChanged does any work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    class CounterTextWatcher implements TextWatcher {
        private final TextView counterTextView;
        private final int maxCounter;
        private final String counterSuffix;

        CounterTextWatcher(TextView counterTextView, int maxCounter, String counterSuffix) {
            this.counterTextView = counterTextView;
            this.maxCounter = maxCounter;
            this.counterSuffix = counterSuffix;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The charSequence passed in is the whole text after the change, so the count is
            // recomputed from scratch on every edit, pastes included.
            int currentLength = charSequence.toString().length();
            int remainingCounter = maxCounter - currentLength;
            final String captionText = counterSuffix + " " + remainingCounter;
            this.counterTextView.setText(captionText);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
