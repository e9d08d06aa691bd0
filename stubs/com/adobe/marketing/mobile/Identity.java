// Stand-in for com.adobe.marketing.mobile.Identity of Adobe's Mobile Core (ACP 1.x), which the Maven
// registry does not serve. With no Experience Cloud service behind it there is no visitor id: the
// ECID comes back empty and URLs come back without visitor parameters, so callers go on as usual.
package com.adobe.marketing.mobile;

public final class Identity {

    private Identity() {
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call("");
        }
    }

    public static void appendVisitorInfoForURL(String baseURL, AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(baseURL);
        }
    }
}
