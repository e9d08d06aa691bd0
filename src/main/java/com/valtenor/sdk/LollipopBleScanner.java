/*
 * Scans for Bluetooth LE devices through the BluetoothLeScanner API from API 21 on, turning each
 * ScanResult into a call to the shared onDeviceFound handler. startScan needs an enabled adapter.
 * It makes a new scan id, picks a scan mode from the app state and starts an unfiltered scan
 * before telling the listener. stopScan reports the stop under the current id and then stops the
 * platform scan. Batched results are fed through the same single-result path, so they reach
 * onDeviceFound just as single results do.
 */
package com.valtenor.sdk;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.List;
import java.util.UUID;

@TargetApi(21)
class LollipopBleScanner extends BleScanner {

    private static final String LOG_TAG = "ValteNorBLEScannerScheduledLollipop";

    /**
     * Looked up in the constructor, and looked up again by startScan if it is still null at that
     * point.
     */
    private BluetoothLeScanner bluetoothLeScanner;

    private final ScanCallback scanCallback = new ScanCallback(){
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Ignore results that carry no scan record
            if(result == null || result.getScanRecord() == null) {
                return;
            }
            // The name is taken from the advertised scan record, not from the device object, and
            // the record's bytes are passed on whole.
            onDeviceFound(result.getScanRecord().getDeviceName(),
                    result.getDevice().getAddress(), result.getRssi(),
                    result.getScanRecord().getBytes());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            BCLog.Log.d(LOG_TAG, "onBatchScanResults: %d", results.size());
            // Each batched result goes through onScanResult, so null results and results without a
            // record are dropped here as well.
            for(ScanResult r: results) {
                onScanResult(1, r);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failure is only logged, and the listener receives no call for it.
            BCLog.Log.e(LOG_TAG, "error: ScanCallback.onScanFailed with code: %d", errorCode);
        }
    };

    public LollipopBleScanner(ScanEventListener listener) {
        super(listener);
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            bluetoothLeScanner = adapter.getBluetoothLeScanner();
        } else {
            BCLog.Log.less(LOG_TAG, "error: mBtAdapter == null");
        }
    }

    @Override
    protected boolean startScan() {
        if (adapter == null || !adapter.isEnabled()) {
            BCLog.Log.less(LOG_TAG, "error: mBtAdapter == null || !mBtAdapter.isEnabled()");
            return false;
        }

        // The constructor may have found no scanner, so one is looked up again now that the
        // adapter is known to be enabled.
        if (bluetoothLeScanner == null) {
            bluetoothLeScanner = adapter.getBluetoothLeScanner();
        }

        try {
            UUID scanId = UUID.randomUUID();
            setScanId(scanId);

            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(computeScanMode()).build();
            // A null filter list scans for every device, in the mode chosen by computeScanMode.
            bluetoothLeScanner.startScan(null, scanSettings, scanCallback);

            // As in the legacy scanner, the start is reported only after the platform call, and
            // the scan id is replaced on every start.
            if (listener != null) {
                BCLog.Log.less(LOG_TAG, "started scanning %s", stateName(getAppState()));
                listener.onScanStarted(scanId.toString(), System.currentTimeMillis());
            }
            return true;
        } catch (Exception e) {
            BCLog.Log.e(LOG_TAG, "Could not start scanning: %s", e);
            return false;
        }
    }

    @Override
    protected boolean stopScan() {
        try {
            BCLog.Log.less(LOG_TAG, "stopped scanning");
            // The listener hears of the stop before the platform call, so it is told even when
            // stopScan then throws and false is returned.
            if (listener != null) {
                listener.onScanStopped(getScanId().toString(), System.currentTimeMillis());
            }
            bluetoothLeScanner.stopScan(scanCallback);
            return true;
        } catch (Exception e) {
            BCLog.Log.e(LOG_TAG, "Could not stop scanning: %s", e);
            return false;
        }
    }

    /**
     * Returns low latency unless lowPowerScanAllowed is set and the app state is one of the two
     * background states. For example, with the flag set and state
     * BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE (4) the result is SCAN_MODE_LOW_POWER, while
     * BC_SCAN_STATE_APP_FOREGROUNDED (1) keeps low latency.
     */
    private int computeScanMode() {
        int scanMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY;
        if(!lowPowerScanAllowed) {
            return scanMode;
        }

        if(getAppState() == BC_SCAN_STATE_APP_IN_BACKGROUND_IN_SITE
                || getAppState() == BC_SCAN_STATE_APP_IN_BACKGROUND_NOT_IN_SITE) {
            scanMode = android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_POWER;
            BCLog.Log.d(LOG_TAG, "scan mode low power");
        } else {
            BCLog.Log.d(LOG_TAG, "scan mode low latency");
        }
        return scanMode;
    }
}
