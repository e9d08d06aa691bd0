/*
 * Opens the connection with autoConnect false and the manager's gattCallback, so all later events
 * for it reach BeaconCommandManager. It then stores the handle in the manager, raises the
 * connection priority and reports progress 15.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Build;

/**
* Connects to the device's GATT server and stores the connection in the manager.
* Posted to the manager's main-thread handler.
*/
class ConnectGattRunnable implements Runnable {
    final ManagerDelegate delegate;
    final BluetoothDevice device;

    ConnectGattRunnable(ManagerDelegate delegate, BluetoothDevice device) {
        this.delegate = delegate;
        this.device = device;
    }

    @Override
    public void run() {
        // From API 23 the LE transport is requested explicitly; older versions use the
        // three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.manager.gatt = device.connectGatt(
                ValteNorSDKService.getServiceContext(),
                false,
                delegate.manager.gattCallback,
                BluetoothDevice.TRANSPORT_LE);
        } else {
            delegate.manager.gatt = device.connectGatt(
                ValteNorSDKService.getServiceContext(),
                false,
                delegate.manager.gattCallback);
        }

        // A null handle fails the current command through the delegate, which finishes it and
        // passes this error to its callback.
        if (delegate.manager.gatt == null) {
            delegate.commandFailed(delegate.manager.currentCommand, new BCError(-1, "BluetoothGatt is null"));
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //requires minimum API 21
            delegate.manager.gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }

        delegate.manager.updateProgress(delegate.manager.currentCommand, 15, "Connecting");

        BCLog.Log.d("BCBeaconCommandManager", "start to connect %s", device.getAddress());
    }
}
