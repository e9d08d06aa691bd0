/*
 * Models one answer in a product question-and-answer thread. Gson fills its fields from JSON keys
 * such as answer_id and created_date. The nested author is an Author_, which in turn holds a
 * Metadata_, so the three types form one tree. The object can also travel between Android
 * components as a Parcelable: writeToParcel flattens the tree, and the Parcel constructor, reached
 * through CREATOR, rebuilds it in the same field order. Each with* method sets one field and
 * returns the same instance so calls can be chained.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This model class contains information of an answers
 */
public class Answer implements Parcelable {

    @Expose
    @SerializedName("answer_id")
    private String answerId;
    @Expose
    @SerializedName("answer")
    private String answer;
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    /**
     * Null is allowed here, because writeParcelable and readParcelable carry a null author through
     * a Parcel as null.
     */
    @Expose
    @SerializedName("author")
    private Author_ author;
    /**
     * helpfulCount and notHelpfulCount are strings, so ranking or summing votes needs parsing by
     * the caller. topVotedAnswer is likewise text, not a boolean.
     */
    @Expose
    @SerializedName("helpful_count")
    private String helpfulCount;
    @Expose
    @SerializedName("not_helpful_count")
    private String notHelpfulCount;
    @Expose
    @SerializedName("top_voted_answer")
    private String topVotedAnswer;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * No args constructor for use in serialization
     */
    public Answer() {
    }

    /**
     * @param answerId
     * @param author
     * @param answer
     * @param status
     * @param notHelpfulCount
     * @param helpfulCount
     * @param createdDate
     * @param topVotedAnswer
     */
    public Answer(String answerId, String answer, String createdDate, Author_ author, String helpfulCount, String notHelpfulCount, String topVotedAnswer, String status) {
        // Arguments are assigned in the signature's order, which is the order to follow when
        // calling. Nothing is copied or checked, so the caller's author object is shared with this
        // answer.
        this.answerId = answerId;
        this.answer = answer;
        this.createdDate = createdDate;
        this.author = author;
        this.helpfulCount = helpfulCount;
        this.notHelpfulCount = notHelpfulCount;
        this.topVotedAnswer = topVotedAnswer;
        this.status = status;
    }

    /**
     * @return answerId
     */
    public String getAnswerId() {
        return answerId;
    }

    /**
     * @param answerId
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    /**
     * Mutates this instance rather than building a copy, so every holder of the reference sees the
     * new id.
     */
    public Answer withAnswerId(String answerId) {
        this.answerId = answerId;
        return this;
    }

    /**
     * @return answer
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * @param answer
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Answer withAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    /**
     * @return createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Answer withCreatedDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    /**
     * @return author
     */
    public Author_ getAuthor() {
        return author;
    }

    /**
     * @param author
     */
    public void setAuthor(Author_ author) {
        this.author = author;
    }

    public Answer withAuthor(Author_ author) {
        this.author = author;
        return this;
    }

    /**
     * @return helpfulCount
     */
    public String getHelpfulCount() {
        return helpfulCount;
    }

    /**
     * @param helpfulCount
     */
    public void setHelpfulCount(String helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    public Answer withHelpfulCount(String helpfulCount) {
        this.helpfulCount = helpfulCount;
        return this;
    }

    /**
     * @return notHelpfulCount
     */
    public String getNotHelpfulCount() {
        return notHelpfulCount;
    }

    /**
     * @param notHelpfulCount
     */
    public void setNotHelpfulCount(String notHelpfulCount) {
        this.notHelpfulCount = notHelpfulCount;
    }

    public Answer withNotHelpfulCount(String notHelpfulCount) {
        this.notHelpfulCount = notHelpfulCount;
        return this;
    }

    /**
     * @return topVotedAnswer
     */
    public String getTopVotedAnswer() {
        return topVotedAnswer;
    }

    /**
     * @param topVotedAnswer
     */
    public void setTopVotedAnswer(String topVotedAnswer) {
        this.topVotedAnswer = topVotedAnswer;
    }

    public Answer withTopVotedAnswer(String topVotedAnswer) {
        this.topVotedAnswer = topVotedAnswer;
        return this;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public Answer withStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. Inserting or moving one call shifts every later value into the wrong field.
        dest.writeString(this.answerId);
        dest.writeString(this.answer);
        dest.writeString(this.createdDate);
        // The author is written with its class name so readParcelable can find Author_'s CREATOR
        // on the reading side. Its own fields follow in the order of Author_.writeToParcel.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.helpfulCount);
        dest.writeString(this.notHelpfulCount);
        dest.writeString(this.topVotedAnswer);
        dest.writeString(this.status);
    }

    protected Answer(Parcel in) {
        this.answerId = in.readString();
        this.answer = in.readString();
        this.createdDate = in.readString();
        // Passing Author_'s class loader lets readParcelable resolve the app class that was
        // written. A null author written earlier comes back as null.
        this.author = in.readParcelable(Author_.class.getClassLoader());
        this.helpfulCount = in.readString();
        this.notHelpfulCount = in.readString();
        this.topVotedAnswer = in.readString();
        this.status = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild answers, and arrays
     * of answers, from a Parcel.
     */
    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Answer[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are carried in the parceled data.
        return 0;
    }
}
