/*
 * Gson-mapped profile response that extends SALResponseModel, so the common response fields come
 * from there, and adds the user's names, ids, zip code and the nested email, phone, loyalty and
 * screen-name objects. Each field is filled only from its JSON key, and a missing key leaves it
 * null, the three lists included, so callers must check for null before iterating. screenNames is
 * the only field with a setter, so it alone can be replaced after parsing.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Profile of the signed-in user (request code 3). CurrentUser keeps it, and CurrentUser is
 * Serializable. birthDate stays the text sent.
 */
public class UserProfileModel extends SALResponseModel implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("birthDate")
    @Expose
    private String birthDate;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("associateNumber")
    @Expose
    private String associateNumber;
    @SerializedName("emails")
    @Expose
    private List<Email> emails;
    @SerializedName("phoneNumbers")
    @Expose
    private List<PhoneNumber> phoneNumbers;
    @SerializedName("loyalty")
    @Expose
    private List<Loyalty> loyalty;
    @SerializedName("screenNames")
    @Expose
    private ScreenNames screenNames;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAssociateNumber() {
        return associateNumber;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<Loyalty> getLoyalty() {
        return loyalty;
    }

    public ScreenNames getScreenNames() {
        return screenNames;
    }

    /**
     * Replaces screenNames in place, so every holder of this same instance sees the new value.
     */
    public void setScreenNames(ScreenNames screenNames) {
        this.screenNames = screenNames;
    }
}
