package com.android.sears.corenative.modals.profile.getprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One email address of a user profile (UserProfileModel.emails).
 */
public class Email implements Serializable {

    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }
}
