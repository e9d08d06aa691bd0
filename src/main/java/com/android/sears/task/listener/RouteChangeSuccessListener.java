/*
 * Four callbacks, of which only onRouteChangedTo carries data, a String.
 */
package com.android.sears.task.listener;

public interface RouteChangeSuccessListener {
    void onRouteStart();
    void onViewLoaded();
    void onRouteChangedTo(String fullAddress);
    void onWebAppLoaded();
}
