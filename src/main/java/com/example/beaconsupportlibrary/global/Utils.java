package com.example.beaconsupportlibrary.global;

import java.util.Arrays;
import java.util.List;

/**
 * Settings of the beacon support library.
 */
public class Utils {
    /**
     * Custom-value key that names the zone a beacon belongs to; its value is the zone id
     * "<store>_<department>" that BeaconSDKService turns into event ids.
     */
    public static final String ZONE_KEY = "OLZoneID";

    /**
     * The keys the zone monitor groups beacons into zones by.
     */
    public static List<String> getZoneKeys() {
        return Arrays.asList(ZONE_KEY);
    }
}
