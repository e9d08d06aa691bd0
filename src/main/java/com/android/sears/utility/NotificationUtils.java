package com.android.sears.utility;

import androidx.core.app.NotificationManagerCompat;

import com.android.sears.SearsApp;

/**
 * Whether the user lets the app show notifications (system setting).
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(SearsApp.getContext()).areNotificationsEnabled();
    }
}
