/*
 * Collects the host app's identity from the Android package manager and resources, and caches it
 * in public static fields and in one App object. init must run before getApp or any reader of
 * those fields, since each stays null until then. init reads every value first and only then
 * builds the App from them, with "android" as the platform and the locale as the default accept
 * language. Lookups that fail fall back to "N/A" instead of throwing.
 */
package com.adobe.target.mobile.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.model.App;

import java.util.Locale;

public class AppInfo {
    public static String packageName;
    public static String versionName;
    public static String versionCode;
    public static String appLabel;
    public static String locale;
    private static App app;

    public static App getApp() {
        return app;
    }

    /**
     * Calling init again re-reads every value and replaces the cached App.
     */
    public static void init(Context context) {
        packageName = getPackageName(context);
        versionName = getVersionName(context);
        versionCode = getVersionCode(context);
        appLabel = getAppLabel(context);
        locale = getLocale(context);

        app = new App.AppBuilder(packageName, versionCode, appLabel)
                .setVersionName(versionName)
                .setPlatform("android")
                .setDefaultAcceptLanguage(locale)
                .build();
    }

    public static String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;

        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            // nothing to do in this case
        }

        // A missing package leaves appInfo null, which gives the label "N/A".
        final String applicationName = (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "N/A");
        return applicationName;
    }

    public static String getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (config != null && config.locale != null) {
            // Underscores become hyphens, so a locale rendered as en_US yields the tag en-US.
            return config.locale.toString().replace('_', '-');
        }

        // A missing configuration or locale yields null, which init passes on as the default
        // accept language.
        return null;
    }

    private static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static String getVersionName(Context context) {
        String versionName;
        try {
            String packageName = getPackageName(context);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Appending "" turns a null versionName into the text "null" rather than null.
            versionName = packageInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            TargetLog.error("Exception", "Error while retrieving app version name : " + e);
            versionName = "N/A";
        }
        return versionName;
    }

    private static String getVersionCode(Context context) {
        String versionCode;
        try {
            String packageName = getPackageName(context);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // The int code becomes its decimal text, so 42 yields "42".
            versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            TargetLog.error("Exception", "Error while retrieving app version code : " + e);
            versionCode = "N/A";
        }
        return versionCode;
    }
}
