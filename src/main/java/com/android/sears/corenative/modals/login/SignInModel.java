/*
 * Sign-in response that holds customer info, a session id and a casTGT, on top of the shared
 * response base.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

public class SignInModel extends SALResponseModel {
    private CustomerInfo customerInfo;
    private String sessionId;
    private String casTGT;


    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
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

    /**
     * A non-static inner class with a user id and a session key that are read-only from outside;
     * CheckoutSignUpModel reuses it for its customerInfo field.
     */
    public class CustomerInfo {
        private String userId;
        private String sessionKey;

        public String getSessionKey() {
            return sessionKey;
        }

        public String getUserId() {
            return userId;
        }


    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }
}
