/*
 * Carries the rating details for one part: overall rating, expert-review source and URL, pros,
 * cons, a verdict, a list of ratings and two yes/no flags. It is filled by Gson from JSON or built
 * by the constructors and the chaining with-methods. It travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in lockstep, field by field and
 * in the same order, because a Parcel carries no field names.
 */
package com.android.sears.corenative.modals.pdp.consumerreports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable {

    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("overallRating")
    @Expose
    private String overallRating;
    @SerializedName("expertReviewSource")
    @Expose
    private String expertReviewSource;
    @SerializedName("expertReviewURL")
    @Expose
    private String expertReviewURL;
    @SerializedName("pros")
    @Expose
    private String pros;
    @SerializedName("cons")
    @Expose
    private String cons;
    @SerializedName("verdict")
    @Expose
    private String verdict;
    /**
     * Starts as an empty list, so an instance built with the no-argument constructor reports no
     * ratings rather than null; the full constructor and setRatings can still replace it with any
     * list, including null.
     */
    @SerializedName("ratings")
    @Expose
    private List<Rating> ratings = new ArrayList<Rating>();
    /**
     * Primitive booleans default to false when the JSON omits the key, so an absent flag reads the
     * same as an explicit false.
     */
    @SerializedName("recommended")
    @Expose
    private boolean recommended;
    @SerializedName("bestBuy")
    @Expose
    private boolean bestBuy;

    public Data() {
    }

    /**
     * Stores the given ratings list itself rather than a copy, so later changes to that list show
     * through getRatings.
     */
    public Data(String partNum, String overallRating, String expertReviewSource, String expertReviewURL, String pros, String cons, String verdict, List<Rating> ratings, boolean recommended, boolean bestBuy) {
        this.partNum = partNum;
        this.overallRating = overallRating;
        this.expertReviewSource = expertReviewSource;
        this.expertReviewURL = expertReviewURL;
        this.pros = pros;
        this.cons = cons;
        this.verdict = verdict;
        this.ratings = ratings;
        this.recommended = recommended;
        this.bestBuy = bestBuy;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    /**
     * Each with-method sets one field and returns this, so a Data can be built in one expression
     * such as new Data().withPartNum(p).withVerdict(v).
     */
    public Data withPartNum(String partNum) {
        this.partNum = partNum;
        return this;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

    public Data withOverallRating(String overallRating) {
        this.overallRating = overallRating;
        return this;
    }

    public String getExpertReviewSource() {
        return expertReviewSource;
    }

    public void setExpertReviewSource(String expertReviewSource) {
        this.expertReviewSource = expertReviewSource;
    }

    public Data withExpertReviewSource(String expertReviewSource) {
        this.expertReviewSource = expertReviewSource;
        return this;
    }

    public String getExpertReviewURL() {
        return expertReviewURL;
    }

    public void setExpertReviewURL(String expertReviewURL) {
        this.expertReviewURL = expertReviewURL;
    }

    public Data withExpertReviewURL(String expertReviewURL) {
        this.expertReviewURL = expertReviewURL;
        return this;
    }

    public String getPros() {
        return pros;
    }

    public void setPros(String pros) {
        this.pros = pros;
    }

    public Data withPros(String pros) {
        this.pros = pros;
        return this;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public Data withCons(String cons) {
        this.cons = cons;
        return this;
    }

    public String getVerdict() {
        return verdict;
    }

    public void setVerdict(String verdict) {
        this.verdict = verdict;
    }

    public Data withVerdict(String verdict) {
        this.verdict = verdict;
        return this;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    public Data withRatings(List<Rating> ratings) {
        this.ratings = ratings;
        return this;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public Data withRecommended(boolean recommended) {
        this.recommended = recommended;
        return this;
    }

    public boolean isBestBuy() {
        return bestBuy;
    }

    public void setBestBuy(boolean bestBuy) {
        this.bestBuy = bestBuy;
    }

    public Data withBestBuy(boolean bestBuy) {
        this.bestBuy = bestBuy;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The seven strings are written in declaration order, then the ratings list, then the two
     * flags. The Parcel constructor must read them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.partNum);
        dest.writeString(this.overallRating);
        dest.writeString(this.expertReviewSource);
        dest.writeString(this.expertReviewURL);
        dest.writeString(this.pros);
        dest.writeString(this.cons);
        dest.writeString(this.verdict);
        // writeList records each element with its class, so reading back needs a class loader that
        // can find the element type.
        dest.writeList(this.ratings);
        // A Parcel here carries each boolean as one byte: 1 for true, 0 for false.
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bestBuy ? (byte) 1 : (byte) 0);
    }

    protected Data(Parcel in) {
        this.partNum = in.readString();
        this.overallRating = in.readString();
        this.expertReviewSource = in.readString();
        this.expertReviewURL = in.readString();
        this.pros = in.readString();
        this.cons = in.readString();
        this.verdict = in.readString();
        // Replaces the field's default list with a fresh ArrayList, which readList then appends
        // into, so a round trip yields a list of the same length and order as was written.
        this.ratings = new ArrayList<Rating>();
        in.readList(this.ratings, Rating.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1/0 encoding used when writing.
        this.recommended = in.readByte() != 0;
        this.bestBuy = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    /**
     * Builds a debug string of every field; ratings is rendered through the list's own toString.
     */
    @Override
    public String toString() {
        return "Data{" +
                "partNum='" + partNum + '\'' +
                ", overallRating='" + overallRating + '\'' +
                ", expertReviewSource='" + expertReviewSource + '\'' +
                ", expertReviewURL='" + expertReviewURL + '\'' +
                ", pros='" + pros + '\'' +
                ", cons='" + cons + '\'' +
                ", verdict='" + verdict + '\'' +
                ", ratings=" + ratings +
                ", recommended=" + recommended +
                ", bestBuy=" + bestBuy +
                '}';
    }
}
