/*
 * Holds per-user settings from a question-and-answer response: associate and expert markers, two
 * email update opt-ins and an email id. Gson fills the five fields by the keys in @SerializedName.
 * The class is a Parcelable whose write and read steps mirror each other string by string. Its
 * fields, keys and parcel layout match Metadata_, but Author_ holds a Metadata_, so changes here
 * leave author parceling untouched. The with* methods modify this instance and return it for
 * chaining.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This model class contains information about data in a Metadata
 */
public class Metadata implements Parcelable {

    @Expose
    @SerializedName("associate")
    private String associate;
    /**
     * isExpert and associate arrive as strings, not booleans. Callers compare text, and they get
     * null when a key is missing.
     */
    @Expose
    @SerializedName("isExpert")
    private String isExpert;
    /**
     * The question and answer email opt-ins are kept apart, so one can be on while the other is
     * off.
     */
    @Expose
    @SerializedName("questionEmailUpdatesOptIn")
    private String questionEmailUpdatesOptIn;
    @Expose
    @SerializedName("answerEmailUpdatesOptIn")
    private String answerEmailUpdatesOptIn;
    /**
     * emailId is stored and parceled as given, with no format check.
     */
    @Expose
    @SerializedName("emailId")
    private String emailId;

    /**
     * No args constructor for use in serialization
     */
    public Metadata() {
    }

    /**
     * @param associate
     * @param isExpert
     * @param answerEmailUpdatesOptIn
     * @param questionEmailUpdatesOptIn
     * @param emailId
     */
    public Metadata(String associate, String isExpert, String questionEmailUpdatesOptIn, String answerEmailUpdatesOptIn, String emailId) {
        // Values are assigned in the signature's order, with the question opt-in before the answer
        // opt-in. All five are Strings, so the compiler cannot catch swapped arguments.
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

    /**
     * Sets the field on this object and returns it, so chained calls all act on one instance.
     */
    public Metadata withAssociate(String associate) {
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

    public Metadata withIsExpert(String isExpert) {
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

    public Metadata withQuestionEmailUpdatesOptIn(String questionEmailUpdatesOptIn) {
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

    public Metadata withAnswerEmailUpdatesOptIn(String answerEmailUpdatesOptIn) {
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

    public Metadata withEmailId(String emailId) {
        this.emailId = emailId;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings are written in a fixed order that the Parcel constructor reads back one
        // for one. A null string survives the round trip as null.
        dest.writeString(this.associate);
        dest.writeString(this.isExpert);
        dest.writeString(this.questionEmailUpdatesOptIn);
        dest.writeString(this.answerEmailUpdatesOptIn);
        dest.writeString(this.emailId);
    }

    protected Metadata(Parcel in) {
        this.associate = in.readString();
        this.isExpert = in.readString();
        this.questionEmailUpdatesOptIn = in.readString();
        this.answerEmailUpdatesOptIn = in.readString();
        this.emailId = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel source) {
            return new Metadata(source);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are in the parceled data, so this returns zero.
        return 0;
    }
}
