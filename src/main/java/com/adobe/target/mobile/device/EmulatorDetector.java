/*
 * Scores how emulator-like the device is by counting matches: each Build value is looked up in a
 * resource string array of known values, and one more point comes from the battery being charging
 * or full while plugged into AC. The constructor runs the whole check, so getEmulatorScore only
 * reads the finished count; DeviceInfo treats three or more as an emulator.
 */
package com.adobe.target.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.platform.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EmulatorDetector {
    private Context context;
    private int emulatorScore = 0;

    /**
     * Keys are the Build values themselves, so two fields with the same value share one entry and
     * the later list replaces the earlier one.
     */
    private Map<String, List<String>> buildProperties = new HashMap<String, List<String>>();

    public EmulatorDetector(Context context) {
        this.context = context;
        buildProperties.put(Build.PRODUCT, Arrays.asList(context.getResources().getStringArray(R.array.at_build_product)));
        buildProperties.put(Build.MANUFACTURER, Arrays.asList(context.getResources().getStringArray(R.array.at_build_manufacturer)));
        buildProperties.put(Build.BRAND, Arrays.asList(context.getResources().getStringArray(R.array.at_build_brand)));
        buildProperties.put(Build.DEVICE, Arrays.asList(context.getResources().getStringArray(R.array.at_build_device)));
        buildProperties.put(Build.MODEL, Arrays.asList(context.getResources().getStringArray(R.array.at_build_model)));
        buildProperties.put(Build.HARDWARE, Arrays.asList(context.getResources().getStringArray(R.array.at_build_hardware)));
        buildProperties.put(Build.FINGERPRINT, Arrays.asList(context.getResources().getStringArray(R.array.at_build_fingerprint)));
        detectEmulator();
    }

    private void detectEmulator() {
        try {
            // Each entry adds at most one point, however many array items match.
            for (Map.Entry<String, List<String>> property : buildProperties.entrySet()) {
                if (CommonUtils.containsIgnoreCase(property.getKey(), property.getValue())) {
                    emulatorScore++;
                }
            }

            boolean isCharging = false;
            boolean acCharge = false;
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver registers nothing and just returns the last sticky battery
            // broadcast.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

            if (isCharging && acCharge) {
                emulatorScore++;
            }

        } catch (Exception exp) {
            // An exception stops scoring but keeps the points already counted.
            TargetLog.error("EmulatorDetector", "Failure while calculating the device strength" + exp);
        }
    }

    public int getEmulatorScore() {
        return emulatorScore;
    }
}
