package com.android.sears.corenative.modals.profile.getprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone number of a user profile (UserProfileModel.phoneNumbers): its type, e.g. "Mobile" or
 * "Home", the number and the extension.
 */
public class PhoneNumber implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("ext")
    @Expose
    private String ext;

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getExt() {
        return ext;
    }
}
