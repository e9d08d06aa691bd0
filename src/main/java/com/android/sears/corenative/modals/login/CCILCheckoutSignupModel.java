/*
 * Gson model for a checkout sign-up response that carries the nested RegisterUserResponse along
 * with a top-level session id and casTGT, on top of the shared response base. Each @SerializedName
 * fixes the JSON key, and @Expose marks the fields Gson includes when it is set to require that
 * annotation.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CCILCheckoutSignupModel extends SALResponseModel {

    @SerializedName("RegisterUserResponse")
    @Expose
    private RegisterUserResponse registerUserResponse;
    @SerializedName("sessionId")
    @Expose
    public String  sessionId;
    @SerializedName("casTGT")
    @Expose
    public String  casTGT;

    public RegisterUserResponse getRegisterUserResponse() {
        return registerUserResponse;
    }

    public void setRegisterUserResponse(RegisterUserResponse registerUserResponse) {
        this.registerUserResponse = registerUserResponse;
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

}
