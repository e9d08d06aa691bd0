/*
 * Gson-mapped, Serializable record of one member: loyalty identifiers and status strings, an
 * address split into lines and parts, two verification flags, a spend amount and a list of
 * affinities. There are no setters, so the values stay as parsed. Absent string and list keys stay
 * null, while the primitive fields fall back to 0.0 and false.
 */
package com.android.sears.corenative.modals.profile.lookup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One Shop Your Way member of a profile lookup (ProfileLookUpModel.members): the loyalty account,
 * its tier and status, the mailing address and the affinities. memberSinceDate is a timestamp
 * such as "2017-11-15T10:00:00CST".
 */
public class Member implements Serializable {

    @SerializedName("encryptedMemberNumber")
    @Expose
    private String encryptedMemberNumber;
    @SerializedName("memberEarnType")
    @Expose
    private String memberEarnType;
    @SerializedName("memberStatus")
    @Expose
    private String memberStatus;
    @SerializedName("memberSinceDate")
    @Expose
    private String memberSinceDate;
    @SerializedName("vipTier")
    @Expose
    private String vipTier;
    @SerializedName("pin")
    @Expose
    private String pin;
    /**
     * A primitive double, so an absent key leaves 0.0 and a zero here cannot tell a missing value
     * from a real zero.
     */
    @SerializedName("spendNextTierLevel")
    @Expose
    private double spendNextTierLevel;
    /**
     * Primitive flags default to false when the key is absent, so false also covers a value that
     * was never sent.
     */
    @SerializedName("emailVerified")
    @Expose
    private boolean emailVerified;
    @SerializedName("mobileVerified")
    @Expose
    private boolean mobileVerified;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;
    @SerializedName("affinities")
    @Expose
    private List<Affinity> affinities;

    public String getEncryptedMemberNumber() {
        return encryptedMemberNumber;
    }

    public String getMemberEarnType() {
        return memberEarnType;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMemberSinceDate() {
        return memberSinceDate;
    }

    public String getVipTier() {
        return vipTier;
    }

    public String getPin() {
        return pin;
    }

    public double getSpendNextTierLevel() {
        return spendNextTierLevel;
    }

    /**
     * Named get rather than is; Gson maps by field names and SerializedName keys, so renaming
     * these getters does not change parsing.
     */
    public boolean getEmailVerified() {
        return emailVerified;
    }

    public boolean getMobileVerified() {
        return mobileVerified;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public List<Affinity> getAffinities() {
        return affinities;
    }
}
