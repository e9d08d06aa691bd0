/*
 * Shows a product and a question, collects an answer, and also asks for a screen name when the
 * signed-in profile has none, then submits the answer through background tasks. onCreate reads the
 * product, question, part number and optional bundle product from the arguments. onCreateView
 * starts a profile fetch, and its result decides whether the screen-name field is shown and sets
 * isScreenNameRequiredFromUser. On submit the inputs are checked, then the answer is posted
 * directly, or the profile is first updated with the entered screen name and the answer is posted
 * once that returns 200. onDestroyView cancels whichever of the three tasks exist.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ErrorCodeDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAnswerModel;
import com.android.sears.corenative.modals.pdp.questionanswers.SubmitAsnwerResponse;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.profile.getprofile.ScreenNames;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.pdp.questionanswer.SubmitAnswerTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class AnswerQuestionFragment extends Fragment {
    private EditText mAnswerText, mScreenNameText;
    private SofthardProductdetail mProductDetail;
    private Question question;
    private ErrorCodeDialogFragment mErrorDialogFragment;
    private String mPartNumber;

    private GenericProductDetail bundleProductDetail;
    private TextView requiredFieldText, requiredScreenNameFieldText;
    private View screenNameContainer;
    private BaseActivity mBaseactivity;
    /**
     * Set only when the profile fetch returns 200; while it is null, createAnswerModel leaves the
     * author and question id unset.
     */
    private UserProfileModel mProfile;
    private SubmitAnswerTask submitAnswerTask;
    private UpdateProfileTask mUpdateProfileTask;
    private GetProfileTask profileTask;
    /**
     * Starts false and becomes true only when a 200 profile response lacks a screen name, so a
     * submit before the fetch finishes posts the answer straight away.
     */
    private boolean isScreenNameRequiredFromUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = ((BaseActivity) getActivity());
        Bundle args = getArguments();
        // The arguments must be present, and "product" and "question" must be supplied, because
        // setProductDetails and onCreateView dereference them; "partNumber" and "bundleproduct"
        // may be absent.
        this.mProductDetail = (SofthardProductdetail) args.getSerializable("product");
        this.question = args.getParcelable("question");
        this.mPartNumber = (String) args.getSerializable("partNumber");
        this.bundleProductDetail = (GenericProductDetail) args.getSerializable("bundleproduct");

        // For a guest, the host, which must be a MenuDrawerActivity for this cast, is asked to run
        // its profile action, and the fragment still goes on to build its view.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
        }
    }


    /**
     * Only a 200 response changes the screen-name state; any other result leaves the container
     * hidden as onCreateView set it and the flag unchanged.
     */
    private void getProfileDetails() {
        profileTask = new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                mBaseactivity.dismissBaseProgressDialog();
                if (response != null && response.getResponseCode() == 200) {
                    mProfile = (UserProfileModel) response;
                    // A null ScreenNames object or a null name both make the field required; an
                    // empty string counts as a name and hides it.
                    if (mProfile.getScreenNames() == null || mProfile.getScreenNames().getScreenName() == null) {
                        screenNameContainer.setVisibility(View.VISIBLE);
                        isScreenNameRequiredFromUser = true;
                    } else {
                        screenNameContainer.setVisibility(View.GONE);
                        isScreenNameRequiredFromUser = false;
                    }
                }
            }
        };
        profileTask.execute();
    }


    /**
     * Shared by the cancel and submit buttons, the product header and the OK button of every error
     * dialog created below.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_askquestion_cancel: {
                    hideKeyBoard();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
                case R.id.prdReviewContainer: {
                    // Tapping the product header leaves this screen and opens the product page for
                    // mPartNumber.
                    getFragmentManager().popBackStack();
                    ProductDetailFragment.showPdpScreen(mBaseactivity, mPartNumber, null, false, false);
                }
                break;
                case R.id.btn_submit: {

                    // The space-stripped copy rejects answers made only of spaces: for example "
                    // a " becomes "a" and passes, while "   " becomes empty and fails. Only spaces
                    // are removed, so tabs or newlines still count as content.
                    String newString = mAnswerText.getText().toString().replace(" ", "");
                    if (!mAnswerText.getText().toString().isEmpty() && !newString.isEmpty()) {
                        if (checkScreenNameAvailable()) {
                            if (!isScreenNameRequiredFromUser) {
                                postAnswerOnServer();
                            } else {
                                postScreenNameToUserProfile();
                            }
                        }
                    } else {
                        requiredFieldText.setVisibility(View.VISIBLE);
                        // Called here only for its side effect, so a missing screen name is
                        // flagged at the same time as the empty answer.
                        checkScreenNameAvailable();
                    }
                }
                break;
                // Dismisses the error dialog built in either failure path; control then falls into
                // the empty default.
                case R.id.ok_btn: {
                    if (mErrorDialogFragment != null) {
                        mErrorDialogFragment.dismiss();
                    }
                }
                default: {
                }


            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The profile fetch is started again every time the view is created, so the screen-name
        // field is re-evaluated after the view is recreated.
        getProfileDetails();
        View view = inflater.inflate(R.layout.fragment_question_answer, container, false);
        setProductDetails(view);
        view.findViewById(R.id.prdReviewContainer).setOnClickListener(clickListener);
        mAnswerText = view.findViewById(R.id.questionText);
        requiredFieldText = view.findViewById(R.id.requiredtext);
        requiredFieldText.setVisibility(View.GONE);
        screenNameContainer =view.findViewById(R.id.screennamecontainer);
        // Stays hidden until a profile response shows that a screen name is missing.
        screenNameContainer.setVisibility(View.GONE);
        mScreenNameText =view.findViewById(R.id.screennameText);
        requiredScreenNameFieldText = view.findViewById(R.id.screennamerequiredtext);
        ((TextView) view.findViewById(R.id.editetexttitle)).setText(getString(R.string.your_answer));
        ((TextView) view.findViewById(R.id.screentitle)).setText(getString(R.string.answer_question));
        view.findViewById(R.id.btn_askquestion_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_submit).setOnClickListener(clickListener);
        view.findViewById(R.id.presentquestionlayout).setVisibility(View.VISIBLE);
        TextView questionText = view.findViewById(R.id.questionstr);
        // Concatenating with "" means a null question text is shown as "null" instead of throwing.
        questionText.setText(question.getQuestion() + "");
        return view;
    }

    private void setProductDetails(View view) {
        ImageView productImage = view.findViewById(R.id.productimage);
        TextView productName = view.findViewById(R.id.productname);
        // The image URL is passed through the helper with 200 by 200 before Picasso loads it into
        // the view.
        Picasso.get().load(Util.appendWidthHeightToImageUrl(mProductDetail.getMainImageURL(), 200, 200)).into(productImage);
        productName.setText(mProductDetail.getBrandName() + " " + mProductDetail.getDescriptionName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each task field is cancelled and cleared; tasks that were never started are still null
        // and are skipped.
        mBaseactivity.hideKeyBoard();
        if (submitAnswerTask != null) {
            submitAnswerTask.cancel(true);
            submitAnswerTask = null;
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

    public void hideKeyBoard() {
        // Needs both an attached activity and a focused view; when nothing has focus the keyboard
        // is left as it is.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    private void postAnswerOnServer() {
        // The answer model is built when this task is constructed, so it captures the answer text
        // and profile as they are at submit time.
        submitAnswerTask = new SubmitAnswerTask(mBaseactivity, createAnswerModel()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                ((BaseActivity) getActivity()).dismissBaseProgressDialog();
                // Success needs both HTTP 201 and a status string of "201"; if the code is 201 but
                // the status differs, neither navigation nor a dialog happens and the form stays
                // open.
                if (response != null && response.getResponseCode() == 201) {
                    SubmitAsnwerResponse submitAsnwerResponse = (SubmitAsnwerResponse) response;
                    if (submitAsnwerResponse.getStatus().equalsIgnoreCase("201")) {
                        // This screen is popped first, then the thank-you screen is added on top
                        // with its own back-stack entry; "from" is set to "Ask Question" even
                        // though this screen posts an answer.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ReviewThankYouFragment reviewThankYouFragment = new ReviewThankYouFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("PartNumber", mPartNumber);
                        bundle.putString("from", "Ask Question");
                        if (bundleProductDetail != null) {
                            bundle.putSerializable("bundleproduct", bundleProductDetail);
                        }
                        reviewThankYouFragment.setArguments(bundle);
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.add(R.id.container_fragment, reviewThankYouFragment, FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        transaction.addToBackStack(FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        // If a fragment tagged as the answer screen is still found after the pop,
                        // it is hidden so it does not show beneath the thank-you screen.
                        Fragment answerquestionFragment = (Fragment) manager.findFragmentByTag(FragmentsTags.ANSWER_QUESTION_SCREEN);
                        if (answerquestionFragment != null) {
                            transaction.hide(answerquestionFragment);
                        }
                        // Committing while allowing state loss lets the switch go through even
                        // after the activity has saved its state.
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    // Any response other than 201, including null, shows the generic
                    // answer-not-created message.
                    mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), getString(R.string.ANSWER_NOT_CREATED), clickListener);
                    mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                }
            }
        };
        submitAnswerTask.execute();
    }


    private void postScreenNameToUserProfile() {

        // Replaces any existing ScreenNames on mProfile with the entered name under site id
        // "global". mProfile keeps this change even if the update fails, and createAnswerModel
        // later reads the name from here.
        ScreenNames screenNames = new ScreenNames();
        screenNames.setScreenName(mScreenNameText.getText().toString());
        screenNames.setSiteId("global");
        mProfile.setScreenNames(screenNames);

        mUpdateProfileTask = new UpdateProfileTask(mBaseactivity, mProfile) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                mBaseactivity.dismissBaseProgressDialog();
                // Only a 200 update chains into postAnswerOnServer, so the profile update always
                // finishes before the answer request starts.
                if (response != null && response.getResponseCode() == 200) {
                    postAnswerOnServer();
                } else {
                    String errorMessage = getString(R.string.QUESTION_NOT_CREATED);
                    // The server's own message is used only for a 500 that carries one; every
                    // other failure shows the generic question-not-created string.
                    if (response != null && response.getResponseCode() == 500 && response.getErrorMessage() != null) {
                        errorMessage = response.getErrorMessage();
                    }
                    mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error), errorMessage, clickListener);
                    mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                }
            }
        };
        mUpdateProfileTask.execute();
    }

    /**
     * Returns true when no screen name is needed or the field is non-empty. Unlike the answer
     * check, it does not strip spaces, so "  " passes.
     */
    public boolean checkScreenNameAvailable() {

        if (isScreenNameRequiredFromUser) {
            if (mScreenNameText.getText().toString().isEmpty()) {
                requiredScreenNameFieldText.setVisibility(View.VISIBLE);
                return false;
            } else {
                requiredScreenNameFieldText.findViewById(R.id.screennamerequiredtext).setVisibility(View.GONE);
            }
        }
        return true;
    }

    private SubmitAnswerModel createAnswerModel() {
        SubmitAnswerModel model = new SubmitAnswerModel();
        Author author = new Author();
        model.setAnswer(mAnswerText.getText().toString());

        // The author, associate flag and question id are filled only when a profile with
        // ScreenNames has loaded; otherwise only the answer text is set.
        if (mProfile != null && mProfile.getScreenNames() != null) {
            author.setScreenName(mProfile.getScreenNames().getScreenName());
            author.setGlobalUserId(mProfile.getUserId());
            author.setZipCode(mProfile.getZipCode());
            author.setCity("null");
            author.setIpAddress("0.0.0.0");
            author.setState("null");

            // Any non-null associate number, including an empty one, marks the answer as coming
            // from an associate.
            if (mProfile.getAssociateNumber() != null) {
                model.setAssociateInd(true);
            } else {
                model.setAssociateInd(false);
            }

            model.setQuestionId(question.getQuestionId());
            model.setAuthor(author);
        }

        return model;
    }
}
