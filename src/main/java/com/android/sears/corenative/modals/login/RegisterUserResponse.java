/*
 * Gson model for the result of registering a user: identifiers and site for the new account, a
 * loyalty number and type, and a response code with an error code and message.
 * CCILCheckoutSignupModel holds one of these in its RegisterUserResponse field.
 */
package com.android.sears.corenative.modals.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUserResponse {

    @SerializedName("crspUserId")
    @Expose
    private String crspUserId;
    @SerializedName("crspSessionId")
    @Expose
    private String crspSessionId;
    @SerializedName("loyaltyNum")
    @Expose
    private String loyaltyNum;
    @SerializedName("crspSite")
    @Expose
    private String crspSite;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("loyaltyType")
    @Expose
    private String loyaltyType;

    @Expose
    private String errorMessage;
    @Expose
    private String errorCode;
    /**
     * Kept as text here, while ResetPasswordModal holds its responseCode as an int, so comparisons
     * against numbers need parsing first.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;

    public String getLoyaltyType() {
        return loyaltyType;
    }

    public void setLoyaltyType(String loyaltyType) {
        this.loyaltyType = loyaltyType;
    }

    public String getCrspUserId() {
        return crspUserId;
    }

    public void setCrspUserId(String crspUserId) {
        this.crspUserId = crspUserId;
    }

    public String getCrspSessionId() {
        return crspSessionId;
    }

    public void setCrspSessionId(String crspSessionId) {
        this.crspSessionId = crspSessionId;
    }

    public String getLoyaltyNum() {
        return loyaltyNum;
    }

    public void setLoyaltyNum(String loyaltyNum) {
        this.loyaltyNum = loyaltyNum;
    }

    public String getCrspSite() {
        return crspSite;
    }

    public void setCrspSite(String crspSite) {
        this.crspSite = crspSite;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
