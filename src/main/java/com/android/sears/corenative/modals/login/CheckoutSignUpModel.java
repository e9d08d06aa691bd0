/*
 * Gson model for a checkout sign-up response that maps customerInfo into SignInModel's inner
 * CustomerInfo type, together with cart, user, session, casTGT and loyalty values.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutSignUpModel extends SALResponseModel {

    /**
     * Shares the CustomerInfo type with SignInModel, so both responses expose the user id and
     * session key the same way.
     */
    @SerializedName("customerInfo")
    @Expose
    private SignInModel.CustomerInfo customerInfo;
    @SerializedName("cartId")
    @Expose
    private String cartId;
    /**
     * userId, loyaltyNum and loyaltyType are public and have no accessors, so callers read these
     * fields directly; sessionId and casTGT are public as well but also have getters and setters.
     */
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("sessionId")
    @Expose
    public String sessionId;
    @SerializedName("casTGT")
    @Expose
    public String casTGT;

    @SerializedName("loyaltyNum")
    @Expose
    public String loyaltyNum;
    @SerializedName("loyaltyType")
    @Expose
    public String loyaltyType;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCasTGT() {
        return casTGT;
    }

    public void setCasTGT(String casTGT) {
        this.casTGT = casTGT;
    }

    public SignInModel.CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(SignInModel.CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
}
