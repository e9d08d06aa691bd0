// Stand-in for com.akamai.botman.CYFMonitor of the Akamai Bot Manager SDK, which the Maven registry
// does not serve. Device/sensor SDK: a plain stand-in that collects no sensor data, so the
// "X-acf-sensor-data" header goes out empty.
package com.akamai.botman;

import android.app.Application;

public final class CYFMonitor {

    private CYFMonitor() {
    }

    public static void initialize(Application application) {
    }

    public static void setLogLevel(int logLevel) {
    }

    public static String getSensorData() {
        return "";
    }
}
