// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging SDK), which the
// Maven registry does not serve at the versions tried: a push message read from the extras of the
// intent that delivers it. Keys "from", "collapse_key", "message_type" and those starting with
// "google." or "gcm." belong to the transport; every other string extra is the data payload. The
// notification payload travels under "gcm.notification.*" (older senders) or "gcm.n.*" keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isTransportKey(key)) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    private static boolean isTransportKey(String key) {
        return key.equals("from") || key.equals("collapse_key") || key.equals("message_type")
                || key.startsWith("google.") || key.startsWith("gcm.");
    }

    public static class Notification {

        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getBody() {
            String body = bundle.getString("gcm.n.body");
            return body != null ? body : bundle.getString("gcm.notification.body");
        }
    }
}
