/*
 * Reset-password response whose public int responseCode starts at 200.
 */
package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

public class ResetPasswordModal extends SALResponseModel {

    public int responseCode = 200;
}
