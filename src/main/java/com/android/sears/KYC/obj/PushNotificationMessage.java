package com.android.sears.KYC.obj;

/**
 * The JSON message of a KYC push (GCM extra "key"): {"type": 0, "title", "content", "url"}.
 * Type 1 is a coupon, 6 a curbside pickup, 7 a silent re-registration.
 */
public class PushNotificationMessage {
    private int type;
    private String title;
    private String content;
    private String url;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
