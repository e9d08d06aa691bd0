/*
 * Wraps a consumer-ratings response, a request id plus one Data payload, for Gson parsing and for
 * passing between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must use the same field order, and CREATOR rebuilds instances through that constructor. A static
 * flag shared by all instances records whether a request has been sent. That flag sits outside
 * both the Parcel and the Gson mapping.
 */
package com.android.sears.corenative.modals.pdp.consumerreports;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerReportsModel extends SALResponseModel implements Parcelable {

    @SerializedName("requestId")
    @Expose
    private String requestId;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Static, so one value is shared across every instance in the process; Gson skips static
     * fields by default and writeToParcel never writes it.
     */
    private static boolean isRequestSent;

    public ConsumerReportsModel() {
    }

    public ConsumerReportsModel(String requestId, Data data) {
        super();
        this.requestId = requestId;
        this.data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Returns this so that calls chain, e.g. new
     * ConsumerReportsModel().withRequestId(id).withData(d).
     */
    public ConsumerReportsModel withRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public ConsumerReportsModel withData(Data data) {
        this.data = data;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes requestId first, then data; the Parcel constructor reads them back in exactly this
     * order, so reordering either side misreads the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeParcelable(this.data, flags);
    }

    protected ConsumerReportsModel(Parcel in) {
        this.requestId = in.readString();
        // Passes Data's class loader so the nested Data can be rebuilt through its own CREATOR.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConsumerReportsModel> CREATOR = new Parcelable.Creator<ConsumerReportsModel>() {
        @Override
        public ConsumerReportsModel createFromParcel(Parcel source) {
            return new ConsumerReportsModel(source);
        }

        @Override
        public ConsumerReportsModel[] newArray(int size) {
            return new ConsumerReportsModel[size];
        }
    };

    public static boolean isRequestSent() {
        return isRequestSent;
    }

    public static void setRequestSent(boolean requestSent) {
        isRequestSent = requestSent;
    }

    @Override
    public String toString() {
        return "ConsumerReports{" +
                "requestId='" + requestId + '\'' +
                ", data=" + data +
                '}';
    }
}
