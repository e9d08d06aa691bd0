// Stand-in for the ValteNor beacon SDK facade (com.valtenor.sdk.ValteNorSDK), whose core is not in
// the tree. It only keeps the state the app reads back; no Bluetooth scanning happens.
package com.valtenor.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ValteNorSDK {

    public enum BCStatus { PURRING, PURRING_WITH_ERRORS, STOPPED }

    public enum BCAppTokenVerificationStatus { NOT_PROVIDED, NOT_VERIFIED, VERIFIED, INVALID }

    private static final Map<String, String> options = new HashMap<String, String>();
    private static BCStatus status = BCStatus.STOPPED;
    private static BCAppTokenVerificationStatus tokenStatus = BCAppTokenVerificationStatus.NOT_PROVIDED;
    private static boolean foreground;

    public static void setOptions(Map<String, String> newOptions) {
        if (newOptions != null) {
            options.putAll(newOptions);
        }
    }

    /**
     * Nothing checks the token here, so the verification status never reaches VERIFIED or INVALID,
     * and a non-empty token always gives PURRING.
     */
    public static void startPurringWithAppToken(Context context, String appToken) {
        if (appToken == null || appToken.length() == 0) {
            tokenStatus = BCAppTokenVerificationStatus.NOT_PROVIDED;
            status = BCStatus.PURRING_WITH_ERRORS;
        } else {
            tokenStatus = BCAppTokenVerificationStatus.NOT_VERIFIED;
            status = BCStatus.PURRING;
        }
    }

    public static void stopPurring() {
        status = BCStatus.STOPPED;
    }

    public static BCStatus getStatus() {
        return status;
    }

    public static BCAppTokenVerificationStatus getAppTokenVerificationStatus() {
        return tokenStatus;
    }

    public static void didEnterForeground() {
        foreground = true;
    }

    public static void didEnterBackground() {
        foreground = false;
    }
}
