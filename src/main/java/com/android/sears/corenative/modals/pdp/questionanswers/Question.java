/*
 * Gson model of one product question, with its author and answers, that can also travel in an
 * Android Parcel. Gson fills the annotated fields from the JSON keys. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must always change together.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One product question with its answers. answersCount stays the text sent. The Parcel constructor
 * reads the fields in the order writeToParcel writes them.
 */
public class Question implements Parcelable {

    @Expose
    @SerializedName("question_id")
    private String questionId;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("author")
    private Author_ author;
    @Expose
    @SerializedName("answers_count")
    private String answersCount;
    /**
     * The class has a no-argument constructor, so Gson keeps this empty list when the JSON has no
     * answers key, and callers get no answers instead of null.
     */
    @Expose
    @SerializedName("answers")
    private List<Answer> answers = new ArrayList<Answer>();

    public Question() {
    }

    /**
     * The reads must follow the order of writeToParcel; swapping two readString calls would mix up
     * the strings without any error.
     */
    protected Question(Parcel in) {
        questionId = in.readString();
        question = in.readString();
        createdDate = in.readString();
        author = in.readParcelable(Author_.class.getClassLoader());
        answersCount = in.readString();
        answers = in.createTypedArrayList(Answer.CREATOR);
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Author_ getAuthor() {
        return author;
    }

    public String getAnswersCount() {
        return answersCount;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(question);
        dest.writeString(createdDate);
        // writeParcelable records the class name before the data, so readParcelable can rebuild an
        // Author_, or null when author was null.
        dest.writeParcelable(author, flags);
        dest.writeString(answersCount);
        // writeTypedList writes the size and then each Answer; createTypedArrayList reverses this,
        // and a null list comes back as null.
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
