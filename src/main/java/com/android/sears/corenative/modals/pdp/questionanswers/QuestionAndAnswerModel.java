/*
 * Holds a question-and-answer response made of a status, a Data payload and a request id. Gson
 * fills it from JSON, and it moves between Android components as a Parcelable. The platform
 * rebuilds instances through CREATOR, which hands the Parcel to the protected constructor, so
 * writeToParcel and that constructor must keep the same field order.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionAndAnswerModel extends SALResponseModel implements Parcelable {


    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("RequestID")
    @Expose
    private String RequestID;
    /**
     * Android finds this public static final field by its exact name when it unparcels an
     * instance, so it must not be renamed.
     */
    public final static Parcelable.Creator<QuestionAndAnswerModel> CREATOR = new Creator<QuestionAndAnswerModel>() {


        @SuppressWarnings({
                "unchecked"
        })
        public QuestionAndAnswerModel createFromParcel(Parcel in) {
            return new QuestionAndAnswerModel(in);
        }

        public QuestionAndAnswerModel[] newArray(int size) {
            return (new QuestionAndAnswerModel[size]);
        }

    }
            ;

    public QuestionAndAnswerModel() {
    }

    public QuestionAndAnswerModel(String status, Data data, String RequestID) {
        this.status = status;
        this.data = data;
        this.RequestID = RequestID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Changes this same instance and returns it rather than a copy, so with* calls can be chained.
     */
    public QuestionAndAnswerModel withStatus(String status) {
        this.status = status;
        return this;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public QuestionAndAnswerModel withData(Data data) {
        this.data = data;
        return this;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
    }

    public QuestionAndAnswerModel withRequestID(String RequestID) {
        this.RequestID = RequestID;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is status, data, then RequestID, and only these three fields go into the
        // parcel.
        dest.writeString(status);
        dest.writeParcelable(data, flags);
        dest.writeString(RequestID);
    }

    protected QuestionAndAnswerModel(Parcel in) {
        this.status = in.readString();
        // Data's class loader lets the parcel locate Data's own creator, and a null written for
        // data comes back as null.
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.RequestID = in.readString();
    }
}
