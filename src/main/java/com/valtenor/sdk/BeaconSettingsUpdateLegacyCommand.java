/*
 * Writes a beacon's settings the older way. It fetches the latest version record from the server,
 * connects and logs in, then writes the settings, the proximity UUID and the version number in
 * three steps, and asks the server to confirm the version. Each GATT callback runs the current
 * ResultHandler, which performs one write and installs the next handler, while the state moves
 * through CONNECTED, WRITE_CONTROL_DATA, WRITE_UUID, WRITE_VERSION and FINISHED. The shared
 * beaconCallback closes the loop: confirmation asks for a beacon refresh, onDidRefreshBeacon
 * finishes the command, and server errors fail it.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothGattCharacteristic;

class BeaconSettingsUpdateLegacyCommand extends BCBeaconCommand {

	public BeaconSettingsUpdateLegacyCommand(BCBeaconInternal beacon, String logSuffix) {
		super(beacon, logSuffix);
		retryCount = 5;
	}

	/**
	 * Set by onDidGetLatestBeaconVersion; each write step does nothing while it is null.
	 */
	private BCBeaconVersion beaconVersion;

	/**
	 * Shared with subclasses; only the latest-version, confirm, refresh and error events act.
	 */
	protected BCBeaconCallback beaconCallback = new BCBeaconCallback() {

		@Override
		public void onDidUpdateBeacon() {
		}

		@Override
		public void onDidRefreshBeacon() {
			// The refresh is the last step of the chain, so the command finishes here.
			finish();
			BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "refresh beacon done");
		}

		@Override
		public void onDidLoadBeaconInsights(BCBeaconInsights beaconInsights) {
		}

		@Override
		public void onDidGetTargetSpeeds(BCTargetSpeed[] targetSpeeds) {
		}

		@Override
		public void onDidGetLatestBeaconVersion(BCBeaconVersion beaconVersion) {
			BeaconSettingsUpdateLegacyCommand.this.beaconVersion = beaconVersion;
			notifyReadProgress(10, "Retrieved");
			// The connection starts only once the version record is known, and its callback starts
			// the login.
			connect();
			setResultHandler(writeLine0Callback);
		}

		@Override
		public void onDidGetLatestBeacon(BCBeacon beacon) {
		}

		@Override
		public void onDidGetBeaconVersion(BCBeaconVersion beaconVersion) {
		}

		@Override
		public void onDidGetBeaconRegions(BCBeaconRegion[] beaconRegions) {
		}

		@Override
		public void onDidGetBeaconModes(BCBeaconMode[] beaconModes) {
		}

		@Override
		public void onDidGetBeaconLoudnesses(BCBeaconLoudness[] beaconLoudnesses) {
		}

		@Override
		public void onDidFailWithError(BCError error) {
			BeaconSettingsUpdateLegacyCommand.this.failWithError(error);
		}

		@Override
		public void onDidConfirmBeaconVersion() {
			// Asks for a beacon refresh, whose result arrives through this same callback, and also
			// refreshes the SDK's beacon manager.
			beacon.refreshBeacon(beaconCallback);

			SdkHolder.getInstance().getBeaconManager().refresh();

			BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "update comfirmed");
		}
	};

	public void requestLatestVersion() {
		this.beacon.getLatestBeaconVersion(this.beaconCallback);
	}

	@Override
	public void prepareForConnection() {
		// The connection waits for the server's version reply, which arrives in
		// onDidGetLatestBeaconVersion.
		requestLatestVersion();
		setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION);
	}

	ResultHandler writeLine0Callback = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTED);
			notifyReadProgress(20, "Writing 0");
			BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "start to login...");

			login(writeLine1Callback);
		}
	};

	ResultHandler writeLine1Callback = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;
			// Accepts a null characteristic or a callback on milkUuid; any other characteristic is
			// logged and ignored.
			if (charac == null || charac.getUuid().compareTo(milkUuid) == 0) {
				// write settings
				if (beaconVersion != null) {

					notifyReadProgress(60, "Writing 1");

					// major and minor default to 0 when null
					int minor = (beaconVersion.getMinor() != null) ? beaconVersion.getMinor() : 0x00;
					int major = (beaconVersion.getMajor() != null) ? beaconVersion.getMajor() : 0x00;

					byte beaconLoudnessLevel = 0;

					// Measured power at 1 m comes from the version, else from its loudness entry,
					// else -80; for example, -80 is sent as the byte 0xB0.
					Integer mpt1Meters = beaconVersion.getMeasuredPowerAt1Meter();
					if (mpt1Meters == null) {
						if (beaconVersion.getBeaconLoudness() != null) {
							mpt1Meters = beaconVersion.getBeaconLoudness().getMeasuredPowerAt1Meter();
						}
						else {
							mpt1Meters = -80;
						}
						beaconLoudnessLevel = (byte) mpt1Meters.intValue();
					}
					else {
						beaconLoudnessLevel = mpt1Meters.byteValue();
					}
	
					// Privacy duration defaults to 24*60 = 1440 when the version has none.
					int privacyDuration = (beaconVersion.getPrivacyDuration() != null) ? (int) beaconVersion.getPrivacyDuration() : 24*60;
	
					// Requires the version to carry target speed and mode; these are dereferenced
					// directly. With no loudness the level is 0.
					writeSettings(
							(byte)(beaconVersion.getBeaconLoudness() != null ? beaconVersion.getBeaconLoudness().getLevel() : 0),
							beaconVersion.getTargetSpeed().getMilliseconds(),
							(byte)beaconLoudnessLevel,
							(byte)beaconVersion.getBeaconMode().getBeaconModeID(),
							major,
							minor,
							privacyDuration
							);
	
					setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_WRITE_CONTROL_DATA);
					// The control write's confirmation drives the UUID step.
					setResultHandler(writeLine2Callback);
	
					BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "write line1 control data");

				}
			} else {
				BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "callbackLoginSuccess is with wrong char");
			}
		}
	};

	ResultHandler writeLine2Callback = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;
			if (charac != null && charac.getUuid().compareTo(controlUuid) == 0) {
				if (beaconVersion != null) {
					notifyReadProgress(70, "Writing 2");

					// A missing or empty proximity UUID is replaced by this fallback string.
					String uuid = "00000000-0000-0000-0000-000000000000";
					if (!StringUtil.isEmpty(beaconVersion.getProximityUUID())) {
						uuid = beaconVersion.getProximityUUID();
					}

					writeUuid(uuid);

					setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_WRITE_UUID);
					setResultHandler(writeLine3Callback);

					BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "write line2 uuid");
				}
			}
			else {
				BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "callbackWriteVersionLine1 is with wrong char");
			}
		}
	};

	ResultHandler writeLine3Callback = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;
			if (charac != null && charac.getUuid().compareTo(controlUuid) == 0) {
				if (beaconVersion != null) {
					notifyReadProgress(80, "Writing 3");

					// The version number is narrowed to its low 8 bits; for example, 300 is sent
					// as 44.
					writeVersion(Integer.valueOf(beaconVersion.getVersion().intValue()).byteValue());

					setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_WRITE_VERSION);
					setResultHandler(finishCallback2);

					BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "write line3 version");
				}
			}
			else {
				BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "callbackWriteVersionLine2 is with wrong char");
			}
		}
	};

	ResultHandler finishCallback2 = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;
			if (charac != null && charac.getUuid().compareTo(controlUuid) == 0) {
				state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED;

				notifyReadProgress(90, "Comfirming");

				disconnect();

				confirmVersion();

				BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "finish successful");
			}
			else {
				BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand", "callbackWriteVersionLine3 is with wrong char");
			}
		}
	};

	/**
	 * Does nothing unless both the beacon and the fetched version exist; it confirms the same
	 * version number that was written to the beacon.
	 */
	public void confirmVersion() {
		if (beacon != null && beaconVersion != null) {
			beacon.confirmBeaconVersion(beaconVersion.getVersion(), beaconCallback);

			BCLog.Log.d("BCBeaconSettingsUpdateLegacyCommand",
					"send confirmation beaconid %s new beaconid %s,new version %d",
					beacon.id, beaconVersion.getBeaconID(), beaconVersion.getVersion());
		}
	}
}
