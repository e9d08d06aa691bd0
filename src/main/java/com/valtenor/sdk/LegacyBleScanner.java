/*
 * Scans for Bluetooth LE devices through the older BluetoothAdapter.startLeScan API and hands
 * every result to the base scanner's onDeviceFound handler. startScan makes a fresh scan id,
 * starts the platform scan and only then tells the listener. stopScan reports the stop under that
 * same id and halts the platform scan. The scanStartReported flag links the two, so a start the
 * listener heard about is matched by a stop even when Bluetooth has gone off in between.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.UUID;

@SuppressWarnings("deprecation")
class LegacyBleScanner extends BleScanner {

    private static final String LOG_TAG = "ValteNorBLEScannerJellyBean";

    /**
     * Set once the listener has been told of a start and cleared once it has been told of the
     * stop. It lets stopScan report a stop while the adapter is unavailable.
     */
    private boolean scanStartReported;

    /**
     * Passes each platform callback straight on, unfiltered, with the device's name and MAC
     * address, the signal strength and the raw scan record.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            onDeviceFound(device.getName(), device.getAddress(), rssi, scanRecord);
        }
    };

    public LegacyBleScanner(ScanEventListener listener) {
        super(listener);
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    protected boolean startScan() {
        if (adapter != null && adapter.isEnabled()) {
            try {
                UUID scanId = UUID.randomUUID();
                // The id is replaced before the platform call, so a failed start still leaves the
                // new id in place.
                setScanId(scanId);

                // When the platform refuses the start, stopLeScan is still called to release the
                // callback, and false is returned without notifying the listener.
                if (!adapter.startLeScan(leScanCallback)) {
                    BCLog.Log.less(LOG_TAG, "mBtAdapter could not start Le Scan");
                    adapter.stopLeScan(leScanCallback);
                    return false;
                }

                // The start is reported only after startLeScan succeeds.
                if (listener != null) {
                    BCLog.Log.more(LOG_TAG, "started scanning %s", stateName(getAppState()));
                    listener.onScanStarted(scanId.toString(), System.currentTimeMillis());
                    scanStartReported = true;
                }
                return true;
            } catch (Exception e) {
                BCLog.Log.less(LOG_TAG, "Could not start scanning: %s", e);
                return false;
            }
        } else {
            BCLog.Log.less(LOG_TAG, "error: mBtAdapter == null || !mBtAdapter.isEnabled()");
        }
        return false;
    }

    @Override
    protected boolean stopScan() {
        // Nothing is stopped while Bluetooth is off, but a reported start still gets its stop.
        if (adapter != null && adapter.isEnabled()) {
            try {
                BCLog.Log.d(LOG_TAG, "stopped scanning");
                if (listener != null) {
                    // The stop is reported before stopLeScan, under the id that the last startScan
                    // stored.
                    listener.onScanStopped(getScanId().toString(), System.currentTimeMillis());
                    scanStartReported = false;
                }
                adapter.stopLeScan(leScanCallback);
                return true;
            } catch (Exception e) {
                BCLog.Log.e(LOG_TAG, "Could not stop scanning: %s", e);
                return false;
            }
        }
        if (scanStartReported && listener != null) {
            listener.onScanStopped(getScanId().toString(), System.currentTimeMillis());
            scanStartReported = false;
        }
        BCLog.Log.less(LOG_TAG, "error: mBtAdapter == null || !mBtAdapter.isEnabled()");
        return false;
    }
}
