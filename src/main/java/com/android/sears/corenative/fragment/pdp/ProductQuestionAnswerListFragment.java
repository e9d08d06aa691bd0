/*
 * Shows either every question asked about a product or one question with its answers in a single
 * RecyclerView, depending on mFromSeeAllQuestionsFlow. onCreate copies its inputs out of the
 * argument bundle. onCreateView then switches the header views, button labels and count by that
 * flag, hands the model and question to the list adapter, and fills in the product image and name.
 * Tapping a question in the questions list goes through onItemClick to showProductAnswerFragment,
 * which reuses or creates an answers-mode instance and stacks it over the current screens. The
 * buttons open the ask or answer flow, and the product header returns to the product detail
 * screen.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.pdp.ProductQuestionAnswerListViewAdapter;
import com.android.sears.corenative.adapters.pdp.WrapContentLinearLayoutManager;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.QuestionAnswersViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class ProductQuestionAnswerListFragment extends Fragment implements ProductQuestionAnswerListViewAdapter.INotifyClick, View.OnClickListener {

    /**
     * Captured in onCreate and later cast to BaseActivity for the back-stack check and for opening
     * the product detail screen, so the host activity must be a BaseActivity.
     */
    private FragmentActivity mBaseactivity;
    /**
     * Survives view recreation, so a detach/attach of this instance rebinds the same adapter with
     * fresh data instead of building a new one.
     */
    private ProductQuestionAnswerListViewAdapter mProductQuestionAnswerListViewAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private QuestionAndAnswerModel mQuestionAnswerModel;
    /**
     * Must be non-null when mFromSeeAllQuestionsFlow is false, since onCreateView then reads its
     * date, author and answer count.
     */
    private Question mQuestion;
    private SofthardProductdetail mProductDetail;
    private String mPartNumber;
    /**
     * True lists all questions with an ask button; false shows mQuestion and its answers with an
     * answer button.
     */
    private boolean mFromSeeAllQuestionsFlow;
    /**
     * Optional: it is written into a new fragment's arguments only when non-null, and is passed on
     * to the ask and answer flows.
     */
    private GenericProductDetail bundleProductDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // Arguments are required, so a fragment created without them fails on the first read. The
        // keys match the ones written in showProductAnswerFragment.
        Bundle bundle = getArguments();
        mQuestion = bundle.getParcelable("questionModel");
        mQuestionAnswerModel = bundle.getParcelable("model");
        mProductDetail = (SofthardProductdetail) bundle.getSerializable("product");
        mPartNumber = bundle.getString("partNumber");
        mFromSeeAllQuestionsFlow = bundle.getBoolean("fromSeeAllQuestionsFlow");
        bundleProductDetail=(GenericProductDetail) bundle.getSerializable("bundleproduct");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_answers_layout, container, false);
        rootView.findViewById(R.id.prdReviewContainer).setOnClickListener(this);
        // Questions mode hides the single-question header and shows the ask button; answers mode
        // fills the header from mQuestion and shows the answer button.
        if (mFromSeeAllQuestionsFlow) {
            Button askAQuestion = rootView.findViewById(R.id.ask_a_Question);
            askAQuestion.setText(getString(R.string.ask_question));
            askAQuestion.setVisibility(View.VISIBLE);
            askAQuestion.setOnClickListener(this);
            rootView.findViewById(R.id.prdQuestionContainer).setVisibility(View.GONE);
        } else {
            TextView questionDate = rootView.findViewById(R.id.questionDate);
            questionDate.setVisibility(View.VISIBLE);
            questionDate.setText(mQuestion.getCreatedDate());
            rootView.findViewById(R.id.vertical_Divider).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.displayQuestionContainer).setVisibility(View.VISIBLE);
            TextView author = rootView.findViewById(R.id.authorName);
            author.setVisibility(View.VISIBLE);
            author.setText(mQuestion.getAuthor().getScreenName());
            TextView question = rootView.findViewById(R.id.question);
            question.setText(mQuestion.getQuestion());
            TextView viewAnswer = rootView.findViewById(R.id.viewAnswer);
            viewAnswer.setVisibility(View.GONE);
            Button answerQuestion = rootView.findViewById(R.id.askQuestion);

            if (mFromSeeAllQuestionsFlow) {
                answerQuestion.setText(getString(R.string.askQuestion));
            } else {
                answerQuestion.setText(getString(R.string.answer_question));
            }
            // These padding values are pixels, not dp, so the button's height varies with screen
            // density.
            answerQuestion.setPadding(0, 20, 0, 20);
            answerQuestion.setVisibility(View.VISIBLE);
            answerQuestion.setOnClickListener(this);
        }
        TextView count = rootView.findViewById(R.id.count);
        count.setVisibility(View.VISIBLE);
        if (mFromSeeAllQuestionsFlow) {
            // Questions mode counts all questions in the model; answers mode counts the answers to
            // the one question.
            count.setText(getString(R.string.questionCount, mQuestionAnswerModel.getData().getQuestionCount()));
        } else {
            count.setText(getString(R.string.answerCount, mQuestion.getAnswersCount()));
        }
        rootView.findViewById(R.id.horizontalLineTwo).setVisibility(View.GONE);
        TextView screenTitle = rootView.findViewById(R.id.prdScreenTitle);
        screenTitle.setVisibility(View.VISIBLE);
        if (mFromSeeAllQuestionsFlow) {
            screenTitle.setText(getString(R.string.product_questions));
        } else {
            screenTitle.setText(getString(R.string.product_answers));
        }
        mRecyclerView = rootView.findViewById(R.id.ansRecyclerView);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        if (mProductQuestionAnswerListViewAdapter == null) {
            mProductQuestionAnswerListViewAdapter = new ProductQuestionAnswerListViewAdapter(mBaseactivity);
        }
        // Runs on every view creation, so a reused instance shows the values it was last given
        // through setData.
        mProductQuestionAnswerListViewAdapter.setData(mQuestionAnswerModel, mQuestion, mFromSeeAllQuestionsFlow);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        if (mFromSeeAllQuestionsFlow) {
            // Only the questions list reacts to item taps; in answers mode this fragment is not
            // registered as the adapter's listener.
            mProductQuestionAnswerListViewAdapter.setNotifyClickListener(this);
        }
        mRecyclerView.setAdapter(mProductQuestionAnswerListViewAdapter);
        setProductDetails(rootView);
        return rootView;
    }

    private void setProductDetails(View view) {
        ImageView productImage = view.findViewById(R.id.productimage);
        TextView productName = view.findViewById(R.id.productname);

        // The image URL must be non-null, and an empty one leaves the ImageView as inflated.
        // Otherwise Util sizes the URL to 200 by 200 before Picasso loads it.
        if (!mProductDetail.getMainImageURL().isEmpty()) {
            Picasso
                    .get()
                    .load(Util.appendWidthHeightToImageUrl(mProductDetail.getMainImageURL(), 200, 200))
                    .into(productImage);
        }

        // When the brandName flag is "true" in any case, only the description is shown. Otherwise
        // brand and description are joined by a space, so brand "Acme" and description "Drill"
        // give "Acme Drill".
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true")) {
            productName.setText(mProductDetail.getDescriptionName());
        } else {
            productName.setText(mProductDetail.getBrandName() + " " + mProductDetail.getDescriptionName());
        }

    }

    /**
     * Refreshes an instance that already exists when showProductAnswerFragment finds it by tag. It
     * leaves the arguments unchanged, so the new values take effect on the next onCreateView,
     * which the detach/attach there triggers.
     */
    public void setData(QuestionAndAnswerModel questionAndAnswerModel, Question question, String mPartNumber, boolean fromSeeAllQuestionsFlow, GenericProductDetail bundleProductDetail) {
        this.mQuestionAnswerModel = questionAndAnswerModel;
        this.mQuestion = question;
        this.mPartNumber = mPartNumber;
        this.mFromSeeAllQuestionsFlow = fromSeeAllQuestionsFlow;
        this.bundleProductDetail=bundleProductDetail;
    }

    @Override
    public void onItemClick(View view, Question question) {
        // Switches this instance's own flag to answers mode before opening the answers screen.
        mFromSeeAllQuestionsFlow = false;
        mQuestion = question;
        showProductAnswerFragment(mQuestionAnswerModel, question, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.askQuestion:
                // Acts only in answers mode, and it passes the question currently shown.
                if (!mFromSeeAllQuestionsFlow)
                    QuestionAnswersViewBuilder.answerQuestion(getActivity(), mQuestion, mProductDetail, mPartNumber,bundleProductDetail);
                break;
            case R.id.ask_a_Question:
                QuestionAnswersViewBuilder.askQuestion(getActivity(), null, mProductDetail, mPartNumber,bundleProductDetail);
                break;
            case R.id.prdReviewContainer:
                // Pops the top back-stack entry first, then opens the product detail screen for
                // the same part number.
                getFragmentManager().popBackStack();
                ProductDetailFragment.showPdpScreen((BaseActivity) mBaseactivity, mPartNumber, null, false, false);
                break;
        }
    }

    private void showProductAnswerFragment(QuestionAndAnswerModel model, Question question, boolean fromSeeAllQuestionsFlow) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The tag decides which screen is reused: answers-mode instances share
        // PRODUCT_ANSWER_LIST_SCREEN and questions-mode ones share PRODUCT_QUESTION_LIST_SCREEN.
        String fragmentTag = FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN;
        if (fromSeeAllQuestionsFlow) {
            fragmentTag = FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        ProductQuestionAnswerListFragment productAnswerFragment = null;

        // An existing instance with this tag gets its data through setData. Otherwise a new one
        // receives the same values as arguments, which its onCreate reads.
        if (fragment != null) {
            productAnswerFragment = (ProductQuestionAnswerListFragment) fragment;
            productAnswerFragment.setData(model, question, mPartNumber, fromSeeAllQuestionsFlow,bundleProductDetail);
        } else {
            productAnswerFragment = new ProductQuestionAnswerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("partNumber", mPartNumber);
            bundle.putSerializable("product", mProductDetail);
            bundle.putParcelable("questionModel", question);
            bundle.putParcelable("model", model);
            bundle.putBoolean("fromSeeAllQuestionsFlow", fromSeeAllQuestionsFlow);
            if (bundleProductDetail!=null){
                bundle.putSerializable("bundleproduct",bundleProductDetail);
            }
            productAnswerFragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new instance is added to the container while the detail, answers and questions screens
        // found by tag are hidden, so only it stays visible.
        if (!productAnswerFragment.isAdded()) {
            fragmentTransaction.add(R.id.container_fragment, productAnswerFragment, fragmentTag);
            fragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
            fragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
            fragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        } else {
            // Reached only for an instance found by tag, because a freshly created one is never
            // added yet. Detaching and attaching it rebuilds its view so the data from setData is
            // shown.
            fragmentTransaction.detach(fragment).attach(fragment);
        }
        // The tag is pushed onto the back stack only when BaseActivity reports it absent, so a tag
        // already reported present is not pushed again.
        if (!((BaseActivity) mBaseactivity).isfragmentInBackStack(fragmentManager, fragmentTag))
            fragmentTransaction.addToBackStack(fragmentTag);
        // Commits even after the activity has saved its state, at the cost of losing this change
        // if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
