/*
 * Gson reads the "payment" array into Payment objects on top of SALResponseModel's status and
 * error fields; a reply without that key leaves the list null.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /v2/profile/viewpayment: the member's saved payment cards.
 */
public class ProfilePaymentTypeResponseModal extends SALResponseModel {

@SerializedName("payment")
@Expose
private List<Payment> payment;

public List<Payment> getPayment() {
return payment;
}
}
