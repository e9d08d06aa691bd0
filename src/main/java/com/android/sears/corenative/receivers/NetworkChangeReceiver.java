/*
 * Broadcast receiver that, on each broadcast, checks the active network through
 * ConnectivityManager and passes the result to one static listener. The same check is offered
 * statically with the application context, so code can ask about connectivity without waiting for
 * a broadcast.
 */
package com.android.sears.corenative.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.sears.SearsApp;

/**
 * Receives CONNECTIVITY_ACTION and tells the listener set through
 * SearsApp.setConnectivityListener whether the device is now connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * One static slot shared by all receiver instances: setting it replaces the previous listener,
     * and while it is null broadcasts are still received but nobody is told.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = isConnected(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    /** Whether there is a connected (or connecting) network now. */
    public static boolean isConnected() {
        return isConnected(SearsApp.getContext());
    }

    @SuppressWarnings("deprecation")
    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service and no active network both count as disconnected, while a network
        // still connecting already counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
