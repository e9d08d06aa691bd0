/*
 * Gives each command its route back into BeaconCommandManager: looking up a device by address,
 * connecting on the main-thread handler, exposing the manager's shared gatt and service, and
 * reporting completion. Both completion paths finish the command in the manager before notifying
 * its callback, so the callback runs with no command current.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

class ManagerDelegate implements BCBeaconConnector {
	final BeaconCommandManager manager;

	ManagerDelegate(BeaconCommandManager manager) {
        this.manager = manager;
	}

	// BCBeaconConnector
	@Override
	public BluetoothDevice retrievePeripheral(String peripheralIdentifier) {
        if (peripheralIdentifier == null) {
            return null;
        }
		
		BCLog.Log.d("BCBeaconCommandManager", "BeaconCommandM retrieving peripheral %s", peripheralIdentifier);

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// getRemoteDevice throws IllegalArgumentException for a malformed address; a valid address
		// yields a device object even if that device is out of range.
		return adapter.getRemoteDevice(peripheralIdentifier);
	}

	@Override
	public BluetoothGatt getGatt() {
		return manager.gatt;
	}

	@Override
	public BluetoothGattService getService() {
		return manager.service;
	}

	@Override
	public void connectPeripheral(BluetoothDevice peripheral) {
        if (peripheral == null) {
            return;
        }

        final Context context = ValteNorSDKService.getServiceContext();
        // Without a service context it returns silently and reports no failure.
        if (context == null) return;
		
		BCLog.Log.d("BCBeaconCommandManager", "BeaconCommandM connecting peripheral %s", peripheral.getAddress());
		manager.handler.post(new ConnectGattRunnable(this, peripheral));
	}

    @Override
	public void disconnectPeripheral(BluetoothDevice peripheral) {
		if (peripheral != null) {
			BCLog.Log.d("BCBeaconCommandManager", "BeaconCommandM disconnecting peripheral %s", peripheral.getAddress());
		}

		// Only the cached service is dropped; the connection stays open until finishCommand closes
		// it.
		if (manager.gatt != null) {
			int sdkVersion = Build.VERSION.SDK_INT;

			manager.service = null;
		}
	}

	@Override
	public void commandFinished(BCBeaconCommand command) {
		if (command != null) {
			BCLog.Log.d("BCBeaconCommandManager", "BeaconCommandM command for peripheral %s did finish", command.getIdentifier());

			//Callback通知命令执行结束
			manager.finishCommand(command);

			// Success is reported as a BCError with code 0.
			BCError error = new BCError(0, "no error.");
			if (command.getCallback() != null) {
				command.getCallback().onDidComplete(error);
			}
		}
	}

    @Override
	public void commandFailed(BCBeaconCommand command, BCError error) {
		if (command != null) {
			// error is dereferenced here, so it must be non-null whenever command is.
			BCLog.Log.d("BCBeaconCommandManager", "BeaconCommandManager command for peripheral %s did fail to finish with error %s",
                    command.getIdentifier(), error.getMessage());

			//Callback通知命令执行结束
			manager.finishCommand(command);
			
			if (command.getCallback() != null) {
				command.getCallback().onDidComplete(error);
			}
		}
	}
}
