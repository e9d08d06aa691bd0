/*
 * Builds the holder lazily, once per process. getInstance is synchronized, so first calls racing
 * on several threads still build one holder; the Application passed on later calls is ignored.
 */
package com.example.beaconsupportlibrary.core;

import android.app.Application;

/**
 * Holds the app's single BeaconProxyManager, made on first use with the Application.
 */
public class SearsBeaconProxyManager {
    private static SearsBeaconProxyManager instance;
    /**
     * Made once in the constructor, so every caller shares this BeaconProxyManager.
     */
    private final BeaconProxyManager beaconProxyManager;

    private SearsBeaconProxyManager(Application application) {
        beaconProxyManager = new BeaconProxyManager(application);
    }

    public static synchronized SearsBeaconProxyManager getInstance(Application application) {
        if (instance == null) {
            instance = new SearsBeaconProxyManager(application);
        }
        return instance;
    }

    public BeaconProxyManager getBeaconProxyManager() {
        return beaconProxyManager;
    }
}
