/*
 * Holds ten display strings for a member message, which Gson reads from lower-case keys such as
 * countdown, greeting and the l3 and l4 copy fields. Only countdown and greeting have a
 * constructor and fluent with-methods; the other eight are set through plain setters or by Gson.
 * As a Parcelable, writeToParcel and the Parcel constructor share one fixed field order. The
 * object therefore round-trips through a Parcel with every string, null included, restored to the
 * same field.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberMessageAttributes implements Parcelable {
    @SerializedName("countdown")
    @Expose
    private String countdown;

    @SerializedName("greeting")
    @Expose
    private String greeting;

    @SerializedName("l3layout")
    @Expose
    private String l3layout;

    @SerializedName("disclaimertitle")
    @Expose
    private String disclaimertitle;

    @SerializedName("l3selectheadline")
    @Expose
    private String l3selectheadline;

    @SerializedName("l3ctacopy")
    @Expose
    private String l3ctacopy;

    @SerializedName("l3closebuttoncopy")
    @Expose
    private String l3closebuttoncopy;

    @SerializedName("l3title")
    @Expose
    private String l3title;

    @SerializedName("genericError")
    @Expose
    private String genericError;

    @SerializedName("l4linkcopy")
    @Expose
    private String l4linkcopy;

    /**
     * No args constructor for use in serialization
     */
    public MemberMessageAttributes() {
    }

    /**
     * Sets only countdown and greeting; the remaining eight fields start null until a setter or
     * Gson fills them.
     */
    public MemberMessageAttributes(String countdown, String greeting) {
        this.countdown = countdown;
        this.greeting = greeting;
    }

    /**
     * The accessor names use CountDown while the field and JSON key are countdown. Gson maps by
     * field and annotation, not by these method names, so renaming them does not change parsing.
     */
    public String getCountDown() {
        return countdown;
    }

    public void setCountDown(String countdown) {
        this.countdown = countdown;
    }

    /**
     * Does the same assignment as setCountDown but returns this, allowing chains such as new
     * MemberMessageAttributes().withCountDown(a).withGreeting(b).
     */
    public MemberMessageAttributes withCountDown(String countdown) {
        this.countdown = countdown;
        return this;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public MemberMessageAttributes withGreeting(String greeting) {
        this.greeting = greeting;
        return this;
    }

    /**
     * Zero states that the parcel holds no file descriptors, which matches what is written here
     * since only Strings go in.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all ten fields in declaration order. A new field must be added at the same position
     * here and in the Parcel constructor, otherwise every later field reads the wrong value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countdown);
        parcel.writeString(greeting);
        parcel.writeString(l3layout);
        parcel.writeString(disclaimertitle);
        parcel.writeString(l3selectheadline);
        parcel.writeString(l3ctacopy);
        parcel.writeString(l3closebuttoncopy);
        parcel.writeString(l3title);
        parcel.writeString(genericError);
        parcel.writeString(l4linkcopy);
    }

    /**
     * Reads in the same order that writeToParcel wrote: countdown first, then greeting, then the
     * remaining copy fields.
     */
    public MemberMessageAttributes(Parcel parcel) {
        countdown = parcel.readString();
        greeting = parcel.readString();
        l3layout = parcel.readString();
        disclaimertitle = parcel.readString();
        l3selectheadline = parcel.readString();
        l3ctacopy = parcel.readString();
        l3closebuttoncopy = parcel.readString();
        l3title = parcel.readString();
        genericError = parcel.readString();
        l4linkcopy = parcel.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed array
     * of the requested size for array unmarshalling.
     */
    public static final Creator<MemberMessageAttributes> CREATOR = new Creator<MemberMessageAttributes>() {
        @Override
        public MemberMessageAttributes createFromParcel(Parcel source) {
            return new MemberMessageAttributes(source);
        }

        @Override
        public MemberMessageAttributes[] newArray(int size) {
            return new MemberMessageAttributes[size];
        }
    };

    public String getL3layout() {
        return l3layout;
    }

    public void setL3layout(String l3layout) {
        this.l3layout = l3layout;
    }

    public String getL4linkcopy() {
        return l4linkcopy;
    }

    public void setL4linkcopy(String l4linkcopy) {
        this.l4linkcopy = l4linkcopy;
    }

    public String getDisclaimertitle() {
        return disclaimertitle;
    }

    public void setDisclaimertitle(String disclaimertitle) {
        this.disclaimertitle = disclaimertitle;
    }

    public String getL3ctacopy() {
        return l3ctacopy;
    }

    public void setL3ctacopy(String l3ctacopy) {
        this.l3ctacopy = l3ctacopy;
    }

    public String getL3selectheadline() {
        return l3selectheadline;
    }

    public void setL3selectheadline(String l3selectheadline) {
        this.l3selectheadline = l3selectheadline;
    }

    public String getGenericError() {
        return genericError;
    }

    public void setGenericError(String genericError) {
        this.genericError = genericError;
    }

    public String getL3closebuttoncopy() {
        return l3closebuttoncopy;
    }

    public void setL3closebuttoncopy(String l3closebuttoncopy) {
        this.l3closebuttoncopy = l3closebuttoncopy;
    }


    public String getL3title() {
        return l3title;
    }

    public void setL3title(String l3title) {
        this.l3title = l3title;
    }

}
