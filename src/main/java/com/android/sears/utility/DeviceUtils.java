package com.android.sears.utility;

import android.provider.Settings;

import com.android.sears.SearsApp;

/**
 * This class provides device details
 */
public final class DeviceUtils {

    private DeviceUtils() {
        // Hide implicit constructor of utility class.
    }

    /**
     * Same ANDROID_ID as ActivityUtils.getAndroidUserId, read through the application context.
     */
    public static String getId() {
        return Settings.Secure.getString(SearsApp.getContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
