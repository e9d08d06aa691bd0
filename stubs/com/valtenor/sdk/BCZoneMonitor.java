// Stand-in for the ValteNor beacon SDK zone monitor (com.valtenor.sdk.BCZoneMonitor). Without the
// SDK's Bluetooth ranging no zone is ever seen; it keeps the callback, the zone keys and whether
// monitoring is on.
package com.valtenor.sdk;

import java.util.ArrayList;
import java.util.List;

public class BCZoneMonitor {
    private final BCZoneMonitorCallback callback;
    private final List<String> zoneKeys;
    private boolean monitoring;
    private boolean suspended;

    public BCZoneMonitor(BCZoneMonitorCallback callback, List<String> zoneKeys) {
        this.callback = callback;
        this.zoneKeys = zoneKeys == null ? new ArrayList<String>() : zoneKeys;
    }

    public void startMonitoringZones() {
        monitoring = true;
        suspended = false;
    }

    public void suspendMonitoringZonesInAllSites() {
        suspended = true;
    }

    public void resumeMonitoringZonesInAllSites() {
        suspended = false;
    }
}
