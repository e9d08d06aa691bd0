// Stand-in for the ValteNor beacon SDK zone monitor (com.valtenor.sdk.BCZoneMonitor). The SDK's Bluetooth scanner
// can't run here: what it ranges in one sweep is handed to beaconsRanged (the device's part, played by a test). Each
// monitor that was started and is not suspended groups the ranged beacons into zones by its zone keys (a zone is the
// value of a beacon's custom value under one of those keys) and reports each zone entered and each zone left to the
// callback the app registered.
package com.valtenor.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BCZoneMonitor {
    private static final List<BCZoneMonitor> started = new ArrayList<BCZoneMonitor>();

    private final BCZoneMonitorCallback callback;
    private final List<String> zoneKeys;
    private final Map<String, BCZone> zonesIn = new LinkedHashMap<String, BCZone>();
    private boolean monitoring;
    private boolean suspended;

    public BCZoneMonitor(BCZoneMonitorCallback callback, List<String> zoneKeys) {
        this.callback = callback;
        this.zoneKeys = zoneKeys == null ? new ArrayList<String>() : zoneKeys;
    }

    public void startMonitoringZones() {
        monitoring = true;
        suspended = false;
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
    }

    public void suspendMonitoringZonesInAllSites() {
        suspended = true;
    }

    public void resumeMonitoringZonesInAllSites() {
        suspended = false;
    }

    /** The beacons the Bluetooth scanner ranged in one sweep; an empty sweep leaves every zone. */
    public static void beaconsRanged(BCBeacon... beacons) {
        List<BCZoneMonitor> monitors;
        synchronized (started) {
            monitors = new ArrayList<BCZoneMonitor>(started);
        }
        for (BCZoneMonitor monitor : monitors) {
            monitor.ranged(Arrays.asList(beacons));
        }
    }

    private void ranged(List<BCBeacon> beacons) {
        if (!monitoring || suspended) {
            return;
        }
        Map<String, BCZone> now = new LinkedHashMap<String, BCZone>();
        for (BCBeacon beacon : beacons) {
            String zoneId = zoneOf(beacon);
            if (zoneId != null && !now.containsKey(zoneId)) {
                now.put(zoneId, new BCZone(zoneId, beacon.getSite()));
            }
        }
        for (String zoneId : new ArrayList<String>(zonesIn.keySet())) {
            if (!now.containsKey(zoneId)) {
                callback.didExitZone(zonesIn.remove(zoneId));
            }
        }
        for (BCZone zone : now.values()) {
            if (!zonesIn.containsKey(zone.getIdentifier())) {
                zonesIn.put(zone.getIdentifier(), zone);
                callback.didEnterZone(zone);
            }
        }
    }

    private String zoneOf(BCBeacon beacon) {
        if (beacon.getCustomValues() != null) {
            for (BCCustomValue value : beacon.getCustomValues()) {
                if (zoneKeys.contains(value.getKey()) && value.getValue() != null && value.getValue().length() > 0) {
                    return value.getValue();
                }
            }
        }
        return null;
    }
}
