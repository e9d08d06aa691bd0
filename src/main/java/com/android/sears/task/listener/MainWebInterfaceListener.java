/*
 * Callback contract of thirteen methods. Four take a Context, five receive a single String, and
 * four take no arguments. clearSessionStorage is marked deprecated, so callers get a compiler
 * warning when using it.
 */
package com.android.sears.task.listener;

import android.content.Context;

public interface MainWebInterfaceListener {
    void setInStoreJavascript();
    @Deprecated
    void clearSessionStorage(Context context);
    void startScan(Context context);
    void startNewSearch(Context context);
    void getUserSession(String phoneId);
    void goToPushSettingsScreen(Context context);
    void cartCountReceived(String cartCount);
    void loggedInFlagReceived(String loggerInFlag);
    void notificationCountReceived(String notificationCount);
    void promptAppRating();
    void checkLocationPermission();
    void loadHome();
    void logoutFlagReceived(String logoutFlag);
}
