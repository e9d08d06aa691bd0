/*
 * A RecyclerView adapter that shows either the questions of a question-and-answer model or the
 * answers to one question, picked by the flag passed to setData. In question mode, each row shows
 * the date, author, question text, an arrow and an answer count. A tap there is bounds-checked
 * against the question list and forwarded to the INotifyClick listener with that question. In
 * answer mode, rows only display. setData must run before the adapter is attached, since item
 * counting, holder creation and binding all read the mode and data it sets.
 */
package com.android.sears.corenative.adapters.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.questionanswers.Answer;
import com.android.sears.corenative.modals.pdp.questionanswers.Question;
import com.android.sears.corenative.modals.pdp.questionanswers.QuestionAndAnswerModel;
import com.brivatia.android.R;

public class ProductQuestionAnswerListViewAdapter extends RecyclerView.Adapter<ProductQuestionAnswerListViewAdapter.ViewHolder> {

    private final FragmentActivity mContext;
    /**
     * Mode of this adapter only, set by setData. Rows are clickable when the ViewHolder is given a
     * listener, which happens only in this mode.
     */
    private boolean mFromSeeAllQuestionsFlow;
    /**
     * The single question whose answers are listed when not in see-all mode.
     */
    private Question mQuestion;
    /**
     * Holds only the most recently created holder; each row keeps its own.
     */
    private ViewHolder vh;
    /**
     * Receives the tapped question in see-all mode. It may stay null, in which case taps do
     * nothing.
     */
    private INotifyClick notifyClick;
    /**
     * Source of the question list in see-all mode.
     */
    private QuestionAndAnswerModel mQuestionAnswerModel;

    public ProductQuestionAnswerListViewAdapter(FragmentActivity context) {
        mContext = context;
    }

    public void setData(QuestionAndAnswerModel mQuestionAnswerModel, Question mQuestion, boolean fromSeeAllQuestionsFlow) {
        this.mQuestion = mQuestion;
        this.mQuestionAnswerModel = mQuestionAnswerModel;
        mFromSeeAllQuestionsFlow = fromSeeAllQuestionsFlow;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.author_question_item, parent, false);
        // The mode is read at creation time, so only holders made in see-all mode get the click
        // callback.
        if (mFromSeeAllQuestionsFlow) {
            vh = new ViewHolder(v, new ViewHolder.IonItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    if (notifyClick != null) {
                        // getAdapterPosition returns -1 when the row is no longer bound. This
                        // check drops such taps, as well as stale positions past the end of the
                        // list.
                        if (position >= 0 && position < mQuestionAnswerModel.getData().getQuestions().size()) {
                            Question questionObj = mQuestionAnswerModel.getData().getQuestions().get(position);
                            notifyClick.onItemClick(view, questionObj);
                        }
                    }
                }
            });

        } else {
            vh = new ViewHolder(v, null);
        }
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mFromSeeAllQuestionsFlow) {
            // Binds the question fields: the label becomes the question-mark string, and the
            // answer text view holds the question itself.
            if (mQuestionAnswerModel.getData().getQuestions() != null) {
                Question questionObj = mQuestionAnswerModel.getData().getQuestions().get(position);

                holder.mDate.setText(questionObj.getCreatedDate());
                holder.mDate.setVisibility(View.VISIBLE);

                holder.mName.setText(questionObj.getAuthor().getScreenName());
                holder.mName.setVisibility(View.VISIBLE);

                holder.mAnswerLbl.setText(mContext.getString(R.string.questionMark));
                holder.mAnswer.setText(questionObj.getQuestion());
                holder.mViewAnswer.setVisibility(View.VISIBLE);

                // The question's answer count is formatted into the viewAnswer string resource.
                holder.mViewAnswer.setText(mContext.getString(R.string.viewAnswer, questionObj.getAnswersCount()));

                holder.mDisplayContainer.setVisibility(View.VISIBLE);

                // Draws a right arrow at the end of the question text, with 20 px padding, to mark
                // the row as tappable.
                holder.mAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.dark_gray_arrow_right, 0);
                holder.mAnswer.setCompoundDrawablePadding(20);

            }
        } else {
            // Answer mode reads the answer at this position from the single question. The
            // view-answer text is not touched here and keeps its layout state.
            if (mQuestion.getAnswers() != null) {
                holder.mDate.setText(mQuestion.getAnswers().get(position).getCreatedDate());
                holder.mName.setText(mQuestion.getAnswers().get(position).getAuthor().getScreenName());
                holder.mAnswerLbl.setText(mContext.getString(R.string.answer));
                holder.mAnswer.setText(mQuestion.getAnswers().get(position).getAnswer());

                holder.mDate.setVisibility(View.VISIBLE);
                holder.mName.setVisibility(View.VISIBLE);
                holder.mDisplayContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // In see-all mode, the count is the size of the model's question list with no null checks,
        // so the model and its question list must already be set. In answer mode, a missing
        // question or answer list yields 0.
        if (mFromSeeAllQuestionsFlow) {
            return mQuestionAnswerModel.getData().getQuestions().size();
        } else {
            if (mQuestion != null && mQuestion.getAnswers() != null)
                return mQuestion.getAnswers().size();
        }
        return 0;
    }

    /**
     * Can be set at any time, because the row callback reads the field only when a row is tapped.
     */
    public void setNotifyClickListener(INotifyClick iNotifyClick) {
        this.notifyClick = iNotifyClick;
    }

    public interface INotifyClick {
        void onItemClick(View view, Question questionObj);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mDate;
        private final TextView mName;
        private final TextView mAnswerLbl;
        private final TextView mAnswer;
        private final TextView mViewAnswer;
        private LinearLayout mDisplayContainer;
        private IonItemClick onItemClick;

        public ViewHolder(View v, IonItemClick itemListener) {
            super(v);
            onItemClick = itemListener;
            mDate = (TextView) v.findViewById(R.id.questionDate);
            mName = (TextView) v.findViewById(R.id.authorName);
            mAnswerLbl = (TextView) v.findViewById(R.id.questionLbl);
            mAnswer = (TextView) v.findViewById(R.id.question);
            mViewAnswer = (TextView) v.findViewById(R.id.viewAnswer);
            mDisplayContainer = (LinearLayout) v.findViewById(R.id.displayQuestionContainer);
            View verticalDivider = v.findViewById(R.id.vertical_Divider);
            // Every row shows the vertical divider and hides the second horizontal line, whatever
            // the mode.
            verticalDivider.setVisibility(View.VISIBLE);
            v.findViewById(R.id.horizontalLineTwo).setVisibility(View.GONE);

            // A listener is given only in the see-all flow, so setData must run before holders are
            // created or the rows will not respond to taps.
            if (itemListener != null) {
                v.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the holder's current adapter position, not the one it had when bound, so the
            // adapter resolves the latest item.
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getAdapterPosition());

            }
        }

        public interface IonItemClick {
            void onItemClick(View view, int position);
        }
    }
}
