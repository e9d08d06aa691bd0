package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a questions and answers response: the number of questions, as the text sent, and the
 * questions. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
public class Data implements Parcelable {

    @Expose
    @SerializedName("question_count")
    private String questionCount;
    @Expose
    @SerializedName("questions")
    private List<Question> questions = new ArrayList<Question>();

    public Data() {
    }

    protected Data(Parcel in) {
        questionCount = in.readString();
        questions = in.createTypedArrayList(Question.CREATOR);
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionCount);
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
