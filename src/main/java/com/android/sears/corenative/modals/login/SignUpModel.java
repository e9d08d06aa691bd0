/*
 * Sign-up response with user, session, casTGT and loyalty values as public fields and no
 * accessors.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

public class SignUpModel extends SALResponseModel {

    public String userId;
    public String sessionId;
    public String casTGT;
    public String loyaltyNum;
    public String loyaltyType;

}
