// Stand-in for com.adobe.marketing.mobile.MobileCore of Adobe's Mobile Core (ACP 1.x), which the
// Maven registry does not serve. Analytics SDK: a plain stand-in that sends nothing (no lifecycle,
// action, state, PII or push-identifier hits).
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.Map;

public final class MobileCore {

    private MobileCore() {
    }

    public static void setApplication(Application app) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
    }

    public static void lifecyclePause() {
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void collectPii(Map<String, String> data) {
    }

    public static void setPushIdentifier(String registrationId) {
    }
}
