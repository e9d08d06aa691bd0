/*
 * Renders the question-and-answer accordion of a product page. The constructor inflates the
 * section with clicks turned off. setProductQuestionAnswers or its bundle variant supplies the
 * product and part number, registers this class as accordion listener and turns clicks on. Opening
 * the accordion starts a QuestionAnswerTask once, and its result fills up to three question rows.
 * Taps on the ask buttons, a row or see-all go through onClick to the static helpers or to
 * showProductAnswerFragment, which add a fragment over R.id.container_fragment, hide other screens
 * found by tag and push a back-stack entry.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.AnswerQuestionFragment;
import com.android.sears.corenative.fragment.pdp.AskAQuestionFragment;
import com.android.sears.corenative.fragment.pdp.ProductQuestionAnswerListFragment;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.android.sears.corenative.tasks.sal.pdp.questionanswer.QuestionAnswerTask;
import com.brivatia.android.R;

import java.util.List;

public class QuestionAnswersViewBuilder extends Accordion
        implements View.OnClickListener, Accordion.IAccordionListener {

    private Button mSeeAllQuestions;
    private LinearLayout mQuestionAnswerContainer;
    private ProgressBar mProgressBar;
    private TextView mQuestionCountTxt;
    private Context mContext;
    private View mQuestionAndAnswerView;
    private LayoutInflater mInflater;
    private static final String TAG = "QuestionAnswersView";
    /**
     * The loaded result; once it is set, later opens reuse it and never fetch again.
     */
    private QuestionAndAnswerModel mQuestionAndAnswerModel;
    private Button mBeFirstToAskQuestionBtn;
    private View mParentContainer;
    private SofthardProductdetail item;
    private String mPartNumber;
    private boolean isBundle;
    /**
     * Set only by the bundle variant. When non-null it is added as "bundleproduct" to every
     * fragment this class opens.
     */
    private GenericProductDetail bundleProductDetail;
    /**
     * True while a task is running, so reopening the accordion during a load does not start a
     * second task.
     */
    private boolean mIsLoadingQuestions;

    public QuestionAnswersViewBuilder(Context context) {
        super(context, context.getString(R.string.qus_ans));
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mQuestionAndAnswerView = mInflater.inflate(R.layout.pdp_prd_question_answer, null);
        // The inflated section becomes the accordion's body. initViews must follow, because it
        // looks up children of this view.
        super.insertView(mQuestionAndAnswerView);
        initViews();
    }

    private void initViews() {
        mProgressBar = mQuestionAndAnswerView.findViewById(R.id.progressBar);
        mQuestionCountTxt = mQuestionAndAnswerView.findViewById(R.id.questionsCount);
        mParentContainer = mQuestionAndAnswerView.findViewById(R.id.parentContainer);
        mQuestionAnswerContainer = mQuestionAndAnswerView.findViewById(R.id.questionAnswersContainer);
        mBeFirstToAskQuestionBtn = mQuestionAndAnswerView.findViewById(R.id.beFirstToAskQuestion);
        mSeeAllQuestions = mQuestionAndAnswerView.findViewById(R.id.seeAllBtn);
        View askQuestionBtn = mQuestionAndAnswerView.findViewById(R.id.askQuestionBtn);
        askQuestionBtn.setOnClickListener(this);
        // Turned off here and back on only by the two setters that supply the product, which an
        // open needs for its request.
        setEnableClicks(false);
    }

    public void setProductQuestionAnswers(SofthardProductdetail softhardProductdetail, String partNumber) {
        item = softhardProductdetail;
        mPartNumber = partNumber;
        // The listener is registered only now, so opening before data is supplied triggers no
        // load.
        setAccordianListener(this);
        setEnableClicks(true);
    }

    public void setProductQuestionAnswersForBundle(SofthardProductdetail softhardProductdetail, String partNumber, GenericProductDetail genericProductDetail) {
        isBundle = true;
        bundleProductDetail = genericProductDetail;
        item = softhardProductdetail;
        mPartNumber = partNumber;
        setAccordianListener(this);
        setEnableClicks(true);
    }

    @Override
    public void onAccordionOpen(LinearLayout view) {
        // A task object is built on every open but runs only when no result is loaded and none is
        // loading. item must already be set, because its identity supplies the request key.
        QuestionAnswerTask questionAnswerTask = new QuestionAnswerTask(item.getIdentity().getSSin()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Content stays hidden until populateUI shows it. A response that is not a Q&A
                    // model therefore leaves only the spinner visible.
                    mParentContainer.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                // Cleared before the result is checked, so a failed load (null or another model
                // type) lets the next open try again.
                mIsLoadingQuestions = false;
                if(model!=null && model instanceof QuestionAndAnswerModel){
                    mQuestionAndAnswerModel = (QuestionAndAnswerModel) model;
                    populateUI();
                }
            }
        };
        if (mQuestionAndAnswerModel == null && !mIsLoadingQuestions) {
            mIsLoadingQuestions = true;
            questionAnswerTask.execute();
        }
    }

    @Override
    public void onAccordionClose(LinearLayout view) {
        // NA scenario
    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout view) {
        return true;
    }

    /**
     * Parse the questions and updates the UI
     */
    private void populateUI() {
        if (mQuestionAndAnswerModel != null) {
            mProgressBar.setVisibility(View.GONE);
            String questionsCount = mQuestionAndAnswerModel.getData().getQuestionCount();
            // The count is compared as text, and getData() must be non-null. "0" shows only the
            // be-first button while the question list stays hidden.
            if (questionsCount.equalsIgnoreCase("0")) {
                //empty state
                mBeFirstToAskQuestionBtn.setVisibility(View.VISIBLE);
                mBeFirstToAskQuestionBtn.setOnClickListener(this);
            } else {
                mParentContainer.setVisibility(View.VISIBLE);
                mQuestionCountTxt.setText(mContext.getString(R.string.questions_count, questionsCount));
                List<Question> questionList = mQuestionAndAnswerModel.getData().getQuestions();
                if (questionList != null) {
                    int size = questionList.size();
                    //Add max 3 questions in the UI
                    if (size > 3) {
                        mSeeAllQuestions.setVisibility(View.VISIBLE);
                        mSeeAllQuestions.setOnClickListener(this);
                        size = 3;
                    }
                    // Rows are appended to the container. populateUI runs once per loaded result,
                    // so rows are not duplicated.
                    for (int i = 0; i < size; i++) {
                        View questionItemView = mInflater.inflate(R.layout.author_question_item, null);
                        // Every row gets the same id so that onClick handles any row with one
                        // case, and the tag set below tells the rows apart.
                        questionItemView.setId(R.id.authorQuestionItemContainer);
                        //Update Common UI components
                        View horizontalLineTwo = questionItemView.findViewById(R.id.horizontalLineTwo);
                        horizontalLineTwo.setVisibility(View.GONE);
                        TextView questionDate = questionItemView.findViewById(R.id.questionDate);
                        View verticalDivider = questionItemView.findViewById(R.id.vertical_Divider);
                        verticalDivider.setVisibility(View.VISIBLE);
                        questionDate.setVisibility(View.VISIBLE);
                        questionDate.setText(questionList.get(i).getCreatedDate());
                        TextView authorText = questionItemView.findViewById(R.id.authorName);
                        authorText.setVisibility(View.VISIBLE);
                        authorText.setText(questionList.get(i).getAuthor().getScreenName());
                        View questionContainerView = questionItemView.findViewById(R.id.displayQuestionContainer);
                        questionContainerView.setVisibility(View.VISIBLE);
                        // Update question Info UI
                        TextView question = questionItemView.findViewById(R.id.question);
                        question.setText(questionList.get(i).getQuestion());
                        question.setMaxLines(3);

                        // A null or non-numeric answer count is treated as 0, because
                        // Integer.parseInt throws NumberFormatException for both.
                        int answersCount = 0;
                        try {
                            answersCount = Integer.parseInt(questionList.get(i).getAnswersCount());
                        } catch (NumberFormatException ignored) {
                        }

                        TextView answersTxt = questionItemView.findViewById(R.id.viewAnswer);
                        View askQuestion = questionItemView.findViewById(R.id.askQuestion);
                        askQuestion.setVisibility(View.GONE);
                        answersTxt.setVisibility(View.VISIBLE);
                        // The label matches what a tap does: with no answers, onClick opens the
                        // answer screen; otherwise it opens the answer list.
                        if (answersCount == 0) {
                            answersTxt.setText(mContext.getString(R.string.be_first_to_answer_question));
                        } else {
                            answersTxt.setText(mContext.getString(R.string.viewAnswer, "" + answersCount));
                        }
                        questionItemView.setTag(questionList.get(i));
                        questionItemView.setOnClickListener(this);
                        mQuestionAnswerContainer.addView(questionItemView);
                    }

                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Routes by the id of the tapped view; the ask button and the empty-state button share one
        // action.
        switch (v.getId()) {
            case R.id.askQuestionBtn:
            case R.id.beFirstToAskQuestion:
                // No question is passed when asking, and bundleProductDetail is null unless the
                // bundle variant was used.
                askQuestion(mContext, null, item, mPartNumber, bundleProductDetail);
                break;
            case R.id.authorQuestionItemContainer:
                if (v.getTag() != null) {
                    Question question = (Question) v.getTag();
                    int answersCount = 0;
                    try {
                        answersCount = Integer.parseInt(question.getAnswersCount());
                    } catch (NumberFormatException ignored) {
                    }
                    // Uses the same parse as populateUI, so a row labelled "be first to answer"
                    // opens AnswerQuestionFragment, and any other row opens the answer list for
                    // that question.
                    if (answersCount == 0) {
                        answerQuestion(mContext, question, item, mPartNumber, bundleProductDetail);
                    } else {
                        showProductAnswerFragment(mQuestionAndAnswerModel, question, false);
                    }
                }
                break;
            case R.id.seeAllBtn:
                // See-all passes no question and selects the question-list tag.
                showProductAnswerFragment(mQuestionAndAnswerModel, null, true);
                break;
        }
    }

    /**
     * Show the ask question fragment
     *
     * @param context
     * @param questionModel
     * @param item
     * @param partNumber
     */

    public static void askQuestion(Context context, Question questionModel, SofthardProductdetail item, String partNumber, GenericProductDetail bundleProduct) {
        AskAQuestionFragment askQuestionFragment = new AskAQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partNumber", partNumber);
        bundle.putSerializable("product", item);
        if (bundleProduct != null) {
            bundle.putSerializable("bundleproduct", bundleProduct);
        }
        askQuestionFragment.setArguments(bundle);
        // The context must be a BaseActivity; any other Context fails this cast with
        // ClassCastException.
        FragmentManager supportFragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The fragment is added rather than replaced over the container, and the product and
        // bundle screens are hidden. Popping the back-stack entry removes this fragment and shows
        // those screens again.
        fragmentTransaction.add(R.id.container_fragment, askQuestionFragment, FragmentsTags.ASK_QUESTION_SCREEN);
        fragmentTransaction.addToBackStack(FragmentsTags.ASK_QUESTION_SCREEN);

        Fragment pdpFragment = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (pdpFragment != null) {
            fragmentTransaction.hide(pdpFragment);
        }
        Fragment theLookFragment = supportFragmentManager.findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
        if (theLookFragment != null) {
            fragmentTransaction.hide(theLookFragment);
        }
        // Commits even after the activity's state is saved, so this change can be lost if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Show the Answer question fragment
     *
     * @param context
     * @param questionModel
     * @param item
     * @param partNumber
     */
    public static void answerQuestion(Context context, Question questionModel, SofthardProductdetail item, String partNumber, GenericProductDetail bundleProduct) {
        AnswerQuestionFragment answerQuestionFragment = new AnswerQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("partNumber", partNumber);
        bundle.putSerializable("product", item);
        // The question goes in as a Parcelable, while the product goes in as a Serializable.
        bundle.putParcelable("question", questionModel);
        if(bundleProduct != null){
            bundle.putSerializable("bundleproduct", bundleProduct);
        }
        answerQuestionFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // This uses add, like askQuestion, and it also hides both list screens
        // and the bundle screen.
        fragmentTransaction.add(R.id.container_fragment, answerQuestionFragment, FragmentsTags.ANSWER_QUESTION_SCREEN);

        Fragment pdpFragment = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (pdpFragment != null) {
            fragmentTransaction.hide(pdpFragment);
        }

        Fragment productAnswerListScreen = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN);
        if (productAnswerListScreen != null) {
            fragmentTransaction.hide(productAnswerListScreen);
        }

        Fragment productQuestionListScreen = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN);
        if (productQuestionListScreen != null) {
            fragmentTransaction.hide(productQuestionListScreen);
        }

        Fragment theLookFragment = supportFragmentManager.findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
        if (theLookFragment != null) {
            fragmentTransaction.hide(theLookFragment);
        }
        // Pushed after all the hides, so one back press undoes the add and every hide together.
        fragmentTransaction.addToBackStack("AnswerQuestionFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Show Product Question and Answer List Fragment
     *
     * @param model
     * @param questionModel
     * @param fromSeeAllQuestionsFlow
     */
    private void showProductAnswerFragment(QuestionAndAnswerModel model, Question questionModel, boolean fromSeeAllQuestionsFlow) {
        FragmentManager supportFragmentManager = ((BaseActivity) mContext).getSupportFragmentManager();
        // One fragment class serves two screens, told apart by tag: the answer list for one
        // question, and the full question list from see-all.
        String screenName = FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN;
        if (fromSeeAllQuestionsFlow) {
            screenName = FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN;
        }
        Fragment productAnswerListFragment = supportFragmentManager.findFragmentByTag(screenName);
        // An existing fragment under that tag receives the new data through setData instead of new
        // arguments; a new fragment gets the data in its Bundle.
        if (productAnswerListFragment != null) {
            ProductQuestionAnswerListFragment productQuestionAnswerListFragment = ((ProductQuestionAnswerListFragment) productAnswerListFragment);
            productQuestionAnswerListFragment.setData(model, questionModel, mPartNumber, fromSeeAllQuestionsFlow, this.bundleProductDetail);
            productAnswerListFragment = productQuestionAnswerListFragment;
        } else {
            productAnswerListFragment = new ProductQuestionAnswerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("partNumber", mPartNumber);
            bundle.putSerializable("product", item);
            bundle.putParcelable("questionModel", questionModel);
            bundle.putParcelable("model", model);
            bundle.putBoolean("fromSeeAllQuestionsFlow", fromSeeAllQuestionsFlow);
            if(bundleProductDetail != null){
                bundle.putSerializable("bundleproduct", bundleProductDetail);
            }
            productAnswerListFragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // A fragment not yet added is put over the container, and the product, both list screens
        // and the bundle screen are hidden when found by tag.
        if (!productAnswerListFragment.isAdded()) {
            fragmentTransaction.add(R.id.container_fragment, productAnswerListFragment, screenName);

            Fragment pdpFragment = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (pdpFragment != null) {
                fragmentTransaction.hide(pdpFragment);
            }

            Fragment productAnswerListScreen = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_ANSWER_LIST_SCREEN);
            if (productAnswerListScreen != null) {
                fragmentTransaction.hide(productAnswerListScreen);
            }

            Fragment productQuestionListScreen = supportFragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_QUESTION_LIST_SCREEN);
            if (productQuestionListScreen != null) {
                fragmentTransaction.hide(productQuestionListScreen);
            }
            Fragment theLookFragment = supportFragmentManager.findFragmentByTag(FragmentsTags.SUB_BUNDLE_SCREEN);
            if (theLookFragment != null) {
                fragmentTransaction.hide(theLookFragment);
            }
        } else {
            // An already added fragment is detached and reattached in one transaction, which
            // rebuilds its view so the data passed by setData is shown.
            fragmentTransaction.detach(productAnswerListFragment).attach(productAnswerListFragment);
        }

        // A back-stack entry is pushed only when isfragmentInBackStack finds none under this
        // screen name, so repeated taps do not stack entries for one screen.
        if (!((BaseActivity) mContext).isfragmentInBackStack(supportFragmentManager, screenName)) {
            fragmentTransaction.addToBackStack(screenName);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
}
