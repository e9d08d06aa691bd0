/*
 * Carries the settings of an answer's author: associate and expert markers, separate email update
 * opt-ins for questions and answers, and an email id. Author_ holds one of these, so Gson reads it
 * from the author's metadata key, and it is written into a Parcel inside Author_.writeToParcel.
 * Its fields and parcel layout are the same as Metadata's, yet the two are distinct types. Neither
 * can stand in for the other when a class loader or CREATOR is looked up. Each with* method
 * changes this object and returns it.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This model class contains information about user in Metadata
 */
public class Metadata_ implements Parcelable {

    @Expose
    @SerializedName("associate")
    private String associate;
    /**
     * Both markers are Strings, and a missing key leaves null, so check for null before calling
     * methods on them.
     */
    @Expose
    @SerializedName("isExpert")
    private String isExpert;
    @Expose
    @SerializedName("questionEmailUpdatesOptIn")
    private String questionEmailUpdatesOptIn;
    @Expose
    @SerializedName("answerEmailUpdatesOptIn")
    private String answerEmailUpdatesOptIn;
    @Expose
    @SerializedName("emailId")
    private String emailId;

    /**
     * No args constructor for use in serialization
     */
    public Metadata_() {
    }

    /**
     * @param associate
     * @param isExpert
     * @param answerEmailUpdatesOptIn
     * @param questionEmailUpdatesOptIn
     * @param emailId
     */
    public Metadata_(String associate, String isExpert, String questionEmailUpdatesOptIn, String answerEmailUpdatesOptIn, String emailId) {
        // All five parameters are Strings, so swapping questionEmailUpdatesOptIn and
        // answerEmailUpdatesOptIn still compiles. Each value goes to the field in the signature's
        // position.
        this.associate = associate;
        this.isExpert = isExpert;
        this.questionEmailUpdatesOptIn = questionEmailUpdatesOptIn;
        this.answerEmailUpdatesOptIn = answerEmailUpdatesOptIn;
        this.emailId = emailId;
    }

    /**
     * @return associate
     */
    public String getAssociate() {
        return associate;
    }

    /**
     * @param associate
     */
    public void setAssociate(String associate) {
        this.associate = associate;
    }

    public Metadata_ withAssociate(String associate) {
        this.associate = associate;
        return this;
    }

    /**
     * @return isExpert
     */
    public String getIsExpert() {
        return isExpert;
    }

    /**
     * @param isExpert
     */
    public void setIsExpert(String isExpert) {
        this.isExpert = isExpert;
    }

    /**
     * Mutates and returns this instance, so chaining on an object already held by an Author_
     * changes that author's metadata too.
     */
    public Metadata_ withIsExpert(String isExpert) {
        this.isExpert = isExpert;
        return this;
    }

    /**
     * @return questionEmailUpdatesOptIn
     */
    public String getQuestionEmailUpdatesOptIn() {
        return questionEmailUpdatesOptIn;
    }

    /**
     * @param questionEmailUpdatesOptIn
     */
    public void setQuestionEmailUpdatesOptIn(String questionEmailUpdatesOptIn) {
        this.questionEmailUpdatesOptIn = questionEmailUpdatesOptIn;
    }

    public Metadata_ withQuestionEmailUpdatesOptIn(String questionEmailUpdatesOptIn) {
        this.questionEmailUpdatesOptIn = questionEmailUpdatesOptIn;
        return this;
    }

    /**
     * @return answerEmailUpdatesOptIn
     */
    public String getAnswerEmailUpdatesOptIn() {
        return answerEmailUpdatesOptIn;
    }

    /**
     * @param answerEmailUpdatesOptIn
     */
    public void setAnswerEmailUpdatesOptIn(String answerEmailUpdatesOptIn) {
        this.answerEmailUpdatesOptIn = answerEmailUpdatesOptIn;
    }

    public Metadata_ withAnswerEmailUpdatesOptIn(String answerEmailUpdatesOptIn) {
        this.answerEmailUpdatesOptIn = answerEmailUpdatesOptIn;
        return this;
    }

    /**
     * @return emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Metadata_ withEmailId(String emailId) {
        this.emailId = emailId;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must stay identical.
        // writeString and readString carry null values as null.
        dest.writeString(this.associate);
        dest.writeString(this.isExpert);
        dest.writeString(this.questionEmailUpdatesOptIn);
        dest.writeString(this.answerEmailUpdatesOptIn);
        dest.writeString(this.emailId);
    }

    protected Metadata_(Parcel in) {
        this.associate = in.readString();
        this.isExpert = in.readString();
        this.questionEmailUpdatesOptIn = in.readString();
        this.answerEmailUpdatesOptIn = in.readString();
        this.emailId = in.readString();
    }

    /**
     * Reached through readParcelable in Author_'s Parcel constructor, which passes this class's
     * loader so the framework can find this CREATOR.
     */
    public static final Parcelable.Creator<Metadata_> CREATOR = new Parcelable.Creator<Metadata_>() {
        @Override
        public Metadata_ createFromParcel(Parcel source) {
            return new Metadata_(source);
        }

        @Override
        public Metadata_[] newArray(int size) {
            return new Metadata_[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }
}
