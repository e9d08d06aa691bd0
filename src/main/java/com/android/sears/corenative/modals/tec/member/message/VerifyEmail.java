/*
 * Holds the JSON response that wraps a single EmailVerifyEvent under the key "EmailVerifyEvent"
 * and extends TecResponseModel. Gson fills it through the no-argument constructor, while the other
 * constructor and the setter let callers build one directly.
 */
package com.android.sears.corenative.modals.tec.member.message;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyEmail extends TecResponseModel {
    @SerializedName("EmailVerifyEvent")
    @Expose
    private EmailVerifyEvent emailVerifyEvent;

    public VerifyEmail() {
    }

    public VerifyEmail(EmailVerifyEvent emailVerifyEvent) {
        this.emailVerifyEvent = emailVerifyEvent;
    }

    public EmailVerifyEvent getEmailVerifyEvent() {
        return emailVerifyEvent;
    }

    public void setEmailVerifyEvent(EmailVerifyEvent emailVerifyEvent) {
        this.emailVerifyEvent = emailVerifyEvent;
    }
}
