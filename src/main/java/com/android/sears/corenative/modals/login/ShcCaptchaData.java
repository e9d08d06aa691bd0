package com.android.sears.corenative.modals.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The in-house captcha of a sign-in response (shc_captcha_data): the captcha image source and the
 * key to send back with the user's answer.
 */
public class ShcCaptchaData implements Serializable {

    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("key")
    @Expose
    private String key;

    public String getSrc() {
        return src;
    }

    public String getKey() {
        return key;
    }
}
