/*
 * Models the author of an answer: city, state, screen name, an external user id and a Metadata_
 * with the author's flags and email. Gson fills it from the keys named in @SerializedName. Answer
 * parcels it as its author field, so the writeToParcel method and Parcel constructor here run
 * inside Answer's own parcel code. The with* methods set a field on this same instance and return
 * it for chaining.
 */
package com.android.sears.corenative.modals.pdp.questionanswers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This model class contains information of an author
 */
public class Author_ implements Parcelable {

    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("extUserId")
    private String extUserId;
    @Expose
    @SerializedName("screenName")
    private String screenName;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * This field holds a Metadata_, not a Metadata. It may be null, and writeParcelable and
     * readParcelable pass a null through unchanged.
     */
    @Expose
    @SerializedName("metadata")
    private Metadata_ metadata;

    /**
     * No args constructor for use in serialization
     */
    public Author_() {
    }

    /**
     * @param city
     * @param extUserId
     * @param state
     * @param screenName
     * @param metadata
     */
    public Author_(String city, String extUserId, String screenName, String state, Metadata_ metadata) {
        // Stores the references as given, so the metadata object is shared with the caller, not
        // copied.
        this.city = city;
        this.extUserId = extUserId;
        this.screenName = screenName;
        this.state = state;
        this.metadata = metadata;
    }

    /**
     * @return city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Like the other with* methods, this changes the current object, so an Author_ already
     * attached to an Answer is changed in place.
     */
    public Author_ withCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * @return extUserId
     */
    public String getExtUserId() {
        return extUserId;
    }

    /**
     * @param extUserId
     */
    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public Author_ withExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    /**
     * @return screenName
     */
    public String getScreenName() {
        return screenName;
    }

    /**
     * @param screenName
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Author_ withScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    /**
     * @return state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state
     */
    public void setState(String state) {
        this.state = state;
    }

    public Author_ withState(String state) {
        this.state = state;
        return this;
    }

    /**
     * @return metadata
     */
    public Metadata_ getMetadata() {
        return metadata;
    }

    /**
     * @param metadata
     */
    public void setMetadata(Metadata_ metadata) {
        this.metadata = metadata;
    }

    public Author_ withMetadata(Metadata_ metadata) {
        this.metadata = metadata;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings and then the metadata, in the same order the Parcel constructor
        // reads them. Reordering either side corrupts every field after the change.
        dest.writeString(this.city);
        dest.writeString(this.extUserId);
        dest.writeString(this.screenName);
        dest.writeString(this.state);
        dest.writeParcelable(this.metadata, flags);
    }

    protected Author_(Parcel in) {
        this.city = in.readString();
        this.extUserId = in.readString();
        this.screenName = in.readString();
        this.state = in.readString();
        // Metadata_'s class loader lets the framework find that class's CREATOR when rebuilding
        // the nested object.
        this.metadata = in.readParcelable(Metadata_.class.getClassLoader());
    }

    /**
     * This is the public static CREATOR that Answer's readParcelable call reaches when rebuilding
     * an author.
     */
    public static final Parcelable.Creator<Author_> CREATOR = new Parcelable.Creator<Author_>() {
        @Override
        public Author_ createFromParcel(Parcel source) {
            return new Author_(source);
        }

        @Override
        public Author_[] newArray(int size) {
            return new Author_[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
