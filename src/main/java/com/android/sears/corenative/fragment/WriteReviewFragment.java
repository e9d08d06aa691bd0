/*
 * Hosts the form where a logged-in member rates and reviews a product, and posts it to the server.
 * On creation it reads the product, part number and optional bundle product from the arguments,
 * and sends members who are not logged in to the profile/login flow. It loads the user profile to
 * decide whether the user must also supply a screen name. On submit, a missing screen name is
 * first saved to the profile with UpdateProfileTask, and only after that succeeds is the review
 * posted with WriteReviewTask. A 201 reply replaces this screen with the thank-you fragment.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.ReviewThankYouFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.pdp.reviewrating.SpecialInstructions;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReview;
import com.android.sears.corenative.modals.profile.getprofile.ScreenNames;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.pdp.WriteReviewTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.UpdateProfileTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class WriteReviewFragment extends Fragment {

    private TextView mReviewType;
    private TextView mRatingErrorText;
    private TextView mRatingTitleErrorText;
    private RatingBar userRating;
    private CheckBox mRecommendedCheck;
    private CheckBox mAffiliatedCheck;
    private CheckBox mReceivedFreeSampleCheck;
    private EditText mTitleText;
    private EditText mReviewText;
    private EditText mScreenNameText;
    private View screenNameContainer;
    private TextView requiredScreenNameFieldText;

    private Button btnSubmit;
    private SofthardProductdetail mProductDetail;
    private WriteReviewTask mWriteTask;
    private BaseActivity mBaseactivity;
    private ErrorCodeDialogFragment mErrorDialogFragment;
    private AllReviewsData mReviewratingModel;
    private UserProfileModel mProfile;
    private GetProfileTask profileTask;
    private UpdateProfileTask mUpdateProfileTask;
    private boolean isScreenNameUpdatedOnServer;
    private boolean isScreenNameRequiredFromUser;
    private String mPartNumber;
    private GenericProductDetail bundleProductDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        // Arguments must be present; getSerializable on a null bundle would throw here, and
        // mProductDetail is dereferenced unguarded when the view is built.
        mProductDetail = (SofthardProductdetail) args.getSerializable("product");
        mReviewratingModel = (AllReviewsData) args.getSerializable("reviewList");
        mPartNumber = (String) args.getSerializable("partNumber");
        bundleProductDetail = (GenericProductDetail)args.getSerializable("bundleproduct");
        // A guest cannot post a review, so the static login flags record that login started from
        // this screen before the host (assumed to be a MenuDrawerActivity) opens the profile/login
        // flow.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.WRITE_REVIEW_SCREEN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(FragmentsTags.WRITE_REVIEW_SCREEN, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each pending task is cancelled and its field cleared, because their result handlers
        // touch this fragment's views and activity.
        if (mWriteTask != null) {
            mWriteTask.cancel(true);
            mWriteTask = null;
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
     * Starts the profile fetch under a non-cancelable progress dialog; the result decides whether
     * the screen-name field is shown and required.
     */
    private void getProfileDetails() {
        profileTask = new GetProfileTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                mBaseactivity.dismissBaseProgressDialog();
                // Only a 200 reply counts as a loaded profile; any other reply, or null, leaves
                // mProfile unset and asks the user for a screen name.
                if (model != null && model.getResponseCode() == 200) {
                    mProfile = (UserProfileModel) model;
                    // A profile that already holds a screen name needs no input, so the field
                    // stays hidden and submit skips the profile update.
                    if (mProfile.getScreenNames() != null && mProfile.getScreenNames().getScreenName() != null) {
                        screenNameContainer.setVisibility(View.GONE);
                        isScreenNameRequiredFromUser = false;
                    } else {
                        screenNameContainer.setVisibility(View.VISIBLE);
                        isScreenNameRequiredFromUser = true;
                    }
                } else {
                    screenNameContainer.setVisibility(View.VISIBLE);
                    isScreenNameRequiredFromUser = true;
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Cancellation from onDestroyView still has to clear the progress dialog shown in
                // onPreExecute.
                mBaseactivity.dismissBaseProgressDialog();
            }
        };
        profileTask.execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fetch starts before the views below are bound; its result handler uses
        // screenNameContainer, which is assigned later in this method.
        getProfileDetails();
        View view = inflater.inflate(R.layout.write_review, container, false);
        view.findViewById(R.id.prdReviewContainer).setOnClickListener(clickListener);
        view.findViewById(R.id.reviewtips).setOnClickListener(clickListener);
        userRating = view.findViewById(R.id.reviewRatingBar);
        userRating.setEnabled(true);
        userRating.setOnRatingBarChangeListener(onRatingChanged);

        mReviewType = (TextView) view.findViewById(R.id.reviewtype);
        mRatingErrorText = (TextView) view.findViewById(R.id.ratingrequirederror);
        mRatingTitleErrorText = (TextView) view.findViewById(R.id.titlerequirederror);
        mTitleText = (EditText) view.findViewById(R.id.titletext);
        mReviewText = (EditText) view.findViewById(R.id.reviewtext);
        screenNameContainer = view.findViewById(R.id.screennamecontainer);
        // Hidden until the profile result says a screen name is needed, so the field does not
        // flash on screen while loading.
        screenNameContainer.setVisibility(View.GONE);
        mScreenNameText = (EditText) view.findViewById(R.id.screennameText);
        requiredScreenNameFieldText = (TextView) view.findViewById(R.id.screennamerequiredtext);

        mRecommendedCheck = (CheckBox) view.findViewById(R.id.recommendProductcheck);
        mAffiliatedCheck = (CheckBox) view.findViewById(R.id.affiliatedProductcheck);
        mReceivedFreeSampleCheck = (CheckBox) view.findViewById(R.id.freesampleProductcheck);

        view.findViewById(R.id.btn_writereview_cancel).setOnClickListener(clickListener);

        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(clickListener);

        mRatingErrorText.setVisibility(View.GONE);
        mRatingTitleErrorText.setVisibility(View.GONE);

        // Needs mProductDetail from onCreate, since it fills the header image and name.
        setProductDetails(view);

        return view;
    }

    private void setProductDetails(View view) {

        ImageView productImage = (ImageView) view.findViewById(R.id.productimage);
        TextView productName = (TextView) view.findViewById(R.id.productname);
        // The image URL is sized to 200 by 200 before loading.
        Picasso.get()
                .load(Util.appendWidthHeightToImageUrl(mProductDetail.getMainImageURL(), 200, 200))
                .into(productImage);
        // A null brand becomes "", so the combined text never contains "null"; it then starts with
        // a space, e.g. " Drill".
        String brandName = "";
        if (mProductDetail.getBrandName() != null) {
            brandName = mProductDetail.getBrandName();
        }

        // With the "brandName" flag set to "true" only the description is shown; otherwise brand
        // and description are joined and parsed as HTML.
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")) {
            productName.setText(mProductDetail.getDescriptionName());
        } else {
            productName.setText(Html.fromHtml(brandName + " " + mProductDetail.getDescriptionName()));

        }

    }

    private RatingBar.OnRatingBarChangeListener onRatingChanged = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The float rating is truncated, so 3.5 stars gives 3 and the "average" label.
            setReviewTypeText((int) rating);
            // Shows the "rating required" error again if the bar is cleared to zero.
            if ((int) userRating.getRating() != 0) {
                mRatingErrorText.setVisibility(View.GONE);
            } else {
                mRatingErrorText.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.reviewtips:
                    ReviewTipsDialogFragment dFragment = new ReviewTipsDialogFragment();
                    dFragment.show(getFragmentManager(), "review_tips");
                    break;

                // The error dialogs below are built with this listener, so their OK button lands
                // here and closes the current dialog.
                case R.id.ok_btn:
                    if (mErrorDialogFragment != null) {
                        mErrorDialogFragment.dismiss();
                    }
                    break;

                case R.id.btn_submit:
                    // Blocks repeat taps while a request may be starting; the button is re-enabled
                    // after 2500 ms whatever the outcome.
                    btnSubmit.setClickable(false);
                    // With no screen name needed (or already saved), the review posts right away
                    // once rating and title are filled. When a screen name is still needed, the
                    // profile update runs first, and its success handler checks the rating and
                    // title.
                    if (checkScreenNameAvailable() && !isScreenNameRequiredFromUser && checkRequiredDataAvailable()) {
                        postReviewOnServer();
                    } else if (checkScreenNameAvailable() && isScreenNameRequiredFromUser) {
                        postScreenNameToUserProfile();
                    }
                    btnSubmit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnSubmit.setClickable(true);
                        }
                    }, 2500);
                    break;

                case R.id.btn_writereview_cancel:
                    // The keyboard is closed before this fragment is popped, so it does not stay
                    // open over the previous screen.
                    hideKeyBoard();
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                case R.id.prdReviewContainer:
                    // Leaves the form and reopens the product page for mPartNumber.
                    getFragmentManager().popBackStack();
                    ProductDetailFragment.showPdpScreen(mBaseactivity, mPartNumber, null, false, false);
                    break;
            }
        }

        // Returns false only when a screen name is required and the field is empty; it then shows
        // the "required" text. After a successful profile update it clears the requirement, so
        // later submits go straight to posting the review.
        public boolean checkScreenNameAvailable() {
            if (isScreenNameUpdatedOnServer) {
                isScreenNameRequiredFromUser = false;
                return true;
            } else if (isScreenNameRequiredFromUser) {
                if (mScreenNameText.getText().toString().isEmpty()) {
                    requiredScreenNameFieldText.setVisibility(View.VISIBLE);
                    return false;
                } else {
                    requiredScreenNameFieldText.findViewById(R.id.screennamerequiredtext).setVisibility(View.GONE);
                }
                return true;
            }
            return true;
        }

        private void postScreenNameToUserProfile() {
            // Without a loaded profile there is nothing to attach the screen name to, so the
            // generic "review not created" error is shown instead.
            if (mProfile == null) {
                mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error),
                        getString(R.string.REVIEW_NOT_CREATED),
                        clickListener);
                mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                return;
            }
            // The typed screen name is stored on the cached profile with site id "global". The
            // whole profile is then sent, and createWriteReviewModel later reads the author fields
            // from it.
            ScreenNames screenName = new ScreenNames();
            screenName.setScreenName(mScreenNameText.getText().toString());
            screenName.setSiteId("global");
            mProfile.setScreenNames(screenName);
            mUpdateProfileTask = new UpdateProfileTask(mBaseactivity, mProfile) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mBaseactivity.showNonCancelableBaseProgressDialog();
                }

                @Override
                protected void onPostExecute(SALResponseModel model) {
                    super.onPostExecute(model);
                    mBaseactivity.dismissBaseProgressDialog();
                    if (model == null || model.getResponseCode() != 200) {
                        String errorStr = getString(R.string.REVIEW_NOT_CREATED);
                        // Only a 500 reply that carries a message shows the server text; every
                        // other failure shows the generic message.
                        if (model != null && model.getResponseCode() == 500 && model.getErrorMessage() != null)
                            errorStr = model.getErrorMessage();
                        mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error),
                                errorStr,
                                clickListener);
                        mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                    } else {
                        // Marks the name as saved so checkScreenNameAvailable accepts later
                        // submits. If rating or title are missing, the review is not sent here;
                        // the user must submit again.
                        isScreenNameUpdatedOnServer = true;
                        if (checkRequiredDataAvailable()) {
                            postReviewOnServer();
                        }
                    }
                }
            };
            mUpdateProfileTask.execute();
        }

        public void postReviewOnServer() {
            WriteAReview review = createWriteReviewModel();
            mWriteTask = new WriteReviewTask(getActivity(), review) {
                @Override
                protected void onPostExecute(SALResponseModel model) {
                    super.onPostExecute(model);
                    // Only 201 counts as a created review; any other code or a null reply shows
                    // the error dialog.
                    if (model != null && model.getResponseCode() == 201) {
                        // Removes this form from the back stack before the thank-you screen takes
                        // its place.
                        getActivity().getSupportFragmentManager().popBackStack();
                        ReviewThankYouFragment reviewFragmentThank = new ReviewThankYouFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("PartNumber", mPartNumber);
                        bundle.putString("from","Write Review");
                        if(bundleProductDetail!=null){
                            bundle.putSerializable("bundleproduct",bundleProductDetail);
                        }
                        reviewFragmentThank.setArguments(bundle);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.replace(R.id.container_fragment, reviewFragmentThank, FragmentsTags.REVIEW_THANK_YOU_SCREEN);
                        fragmentTransaction.addToBackStack(null);
                        // The review list, if it is in the manager, is hidden rather than removed,
                        // so it keeps its state behind the thank-you screen.
                        Fragment fragment = fm.findFragmentByTag(FragmentsTags.REVIEW_LIST_SCREEN);
                        if (fragment != null) {
                            fragmentTransaction.hide(fragment);
                        }
                        fragmentTransaction.addToBackStack("ReviewThankYouFragment");
                        // Allowing state loss lets the commit go through even if the result
                        // arrives after the activity has saved its state.
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        mErrorDialogFragment = ErrorCodeDialogFragment.newInstance(getString(R.string.error),
                                getString(R.string.REVIEW_NOT_CREATED),
                                clickListener);
                        mErrorDialogFragment.show(getFragmentManager(), "error_dialog");
                    }
                }
            };
            mWriteTask.execute();
        }
    };

    /**
     * Both checks always run, so both errors can show at once. For example, rating 0 and an empty
     * title show both messages and return false. The rating error is only hidden by the rating
     * listener.
     */
    private boolean checkRequiredDataAvailable() {
        boolean iscRatingTitleValAvailable = false;
        boolean isRatingValAvailable = false;
        if ((int) userRating.getRating() == 0) {
            mRatingErrorText.setVisibility(View.VISIBLE);
        } else {
            isRatingValAvailable = true;
        }

        if (mTitleText.getText().toString().isEmpty()) {
            mRatingTitleErrorText.setVisibility(View.VISIBLE);
        } else {
            iscRatingTitleValAvailable = true;
            mRatingTitleErrorText.setVisibility(View.GONE);
        }

        return isRatingValAvailable && iscRatingTitleValAvailable;
    }

    private WriteAReview createWriteReviewModel() {
        WriteAReview review = new WriteAReview();
        Author author = new Author();
        SpecialInstructions instructions = new SpecialInstructions();
        AttributeRating rating = new AttributeRating();
        review.setPartNum(mProductDetail.getPartNum());
        // The author block is attached only when the profile has screen names; after a screen-name
        // update these come from the cached profile.
        if (mProfile != null && mProfile.getScreenNames() != null) {
            author.setScreenName(mProfile.getScreenNames().getScreenName());
            author.setGlobalUserId(mProfile.getUserId());
            author.setZipCode(mProfile.getZipCode());
            review.setAuthor(author);
        }
        rating.setAttribute("overall_rating");
        rating.setAttributeType("numeric");
        // The overall rating is sent as a whole-number string, e.g. 4.0 stars becomes "4".
        rating.setAttributeValue((int) userRating.getRating() + "");

        if (mAffiliatedCheck.isChecked())
            instructions.setAffiliatedInd(true);
        else
            instructions.setAffiliatedInd(false);

        if (mReceivedFreeSampleCheck.isChecked())
            instructions.setSampleProductInd(true);
        else
            instructions.setSampleProductInd(false);


        if (mRecommendedCheck.isChecked())
            review.setRecommendedInd(true);
        else
            review.setRecommendedInd(false);

        review.setOriginSite("mobile");
        // Appending "" turns the Editable into a String; an empty field yields "".
        review.setReviewContent(mReviewText.getText() + "");
        review.setReviewSummary(mTitleText.getText() + "");
        review.setReviewStatus("pending");
        review.setReviewType("product");
        review.setSpecialInstructions(instructions);
        review.setAttributeRating(rating);
        return review;
    }

    /**
     * Maps ratings 1 to 5 to their labels; 0 or any other value leaves the current label
     * unchanged.
     */
    private void setReviewTypeText(int rating) {
        switch (rating) {
            case 1:
                mReviewType.setText(R.string.poor_review_str);
                break;
            case 2:
                mReviewType.setText(R.string.fair_review_str);
                break;
            case 3:
                mReviewType.setText(R.string.average_review_str);
                break;
            case 4:
                mReviewType.setText(R.string.good_review_str);
                break;
            case 5:
                mReviewType.setText(R.string.excellent_review_str);
                break;
            default:
                break;
        }
    }

    public void hideKeyBoard() {
        // With no attached activity or no focused view there is no keyboard to close, so it
        // returns early.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the fragment root's window token, which belongs to the same window as the
            // focused field.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
