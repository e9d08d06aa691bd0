/*
 * Updates a beacon's settings over Bluetooth with a payload that the settings API builds from the
 * beacon's own status. After it connects and logs in, it writes a status opcode on the control
 * characteristic and reads the beacon's status from the indicator. It sends that status to the
 * API, and while the request is pending it keeps writing the status opcode as a keep-alive. When
 * the API answers, the payload is split into an IV, 18-byte bulk chunks and a MAC, which are
 * written in that order. The beacon's 16-byte reply is then sent for confirmation. Each step
 * installs the next ResultHandler, and lastError carries the API outcome to the Bluetooth
 * handlers.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.util.Locale;

/**
 * Reuses the legacy command's beaconCallback to receive the confirmation outcome, but replaces its
 * whole connection flow.
 */
class BeaconSettingsUpdateCommand extends BeaconSettingsUpdateLegacyCommand {

	/**
	 * Filled from the first 16 payload bytes by the API success callback and written first by
	 * writeSettings.
	 */
	private byte[] iv;
	/**
	 * Payload bytes between the IV and the MAC, already framed into 18-byte chunks by
	 * buildBulkData.
	 */
	private byte[] bulkData2;
	/**
	 * Last 16 payload bytes, written only after every bulk chunk has been sent.
	 */
	private byte[] mac;
	/**
	 * One opcode byte written on the control characteristic so the beacon answers with its
	 * encrypted status on the indicator; the login, status and keep-alive steps all reuse it.
	 */
	private static byte[] statusOpBytes = new byte[] { (byte) BCBeaconOpcode.BC_BEACON_OPCODE_GET_ENCRYPTED_STATUS.getValue() };

	public BeaconSettingsUpdateCommand(BCBeaconInternal beacon, String logSuffix) {
		super(beacon, logSuffix);
		retryCount = 5;
	}

	@Override
	public void prepareForConnection() {
		setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION);
		notifyReadProgress(1, "connecting");
		connect();
		BCLog.Log.d("BCBeaconSettingsUpdateCommand", "start connecting");
		setResultHandler(connectCallback);
	}

	private ApiRequest api = new ApiRequest();
	/**
	 * Status code Integer.MAX_VALUE means the API has not answered yet; success sets 0, a bad
	 * payload sets -1, and a failed request replaces the object with the API's own error.
	 */
	private BCError lastError = new BCError(Integer.MAX_VALUE, "init");

	ResultHandler keepAliveCallback = new ResultHandler() {

		// The flags persist between callbacks, so a control write and an indicator notification
		// may arrive in either order; the handler acts only after it has seen both.
		boolean isControlCalled = false, isIndicatorCalled = false, isApiCalled = false;

		@Override
		public void onResult(Object msgObj) {
			BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;

			// A callback that arrives once the state has left KEEP_ALIVE cancels the pending API
			// call and fails the command.
			if (getState() != BCBeaconCommandState.BC_BEACON_COMMAND_STATE_KEEP_ALIVE) {
				api.cancel();
				failWithMessage("incorrect state");
				notifyReadProgress(0, "fail: incorrect state.");
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "command state is %s", getState());
				return;
			}

			if (charac.getUuid().compareTo(indicatorUuid) == 0) {
				isIndicatorCalled = true;
				// The API result is checked only on an indicator notification; a pending request
				// (MAX_VALUE) falls through to the pairing check below.
				if (lastError.getStatusCode() == 0) {
					BCLog.Log.d("BCBeaconSettingsUpdateCommand", "api returned with no error, go on writing settings sequence.");
					isApiCalled = true;
				}
				else if (lastError.getStatusCode() != Integer.MAX_VALUE) {
					BCLog.Log.d("BCBeaconSettingsUpdateCommand", "error: api returned with error code :%d, %s", lastError.getStatusCode(), lastError.getMessage());
					
					notifyReadProgress(0, "fail: api returned with error code.");
					failWithMessage("api returned with error code :" + lastError.getStatusCode() + " " + lastError.getMessage());
					return;
				}
			}
			else if (charac.getUuid().compareTo(controlUuid) == 0) {
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "date write on control.");
				isControlCalled = true;
			}

			BCLog.Log.d("BCBeaconSettingsUpdateCommand", "isControlCalled && isIndicatorCalled:%s, %s ", isControlCalled, isIndicatorCalled);
			if (isControlCalled && isIndicatorCalled) {
				if (isApiCalled || lastError.getStatusCode() == 0) {
					BCLog.Log.d("BCBeaconSettingsUpdateCommand", "writing settings.");
					notifyReadProgress(70, "writing settings");
					writeSettings();
				}
				else if (lastError.getStatusCode() == Integer.MAX_VALUE) {
					if (!writeCharacteristic(statusOpBytes, controlUuid)) {
						BCLog.Log.d("BCBeaconSettingsUpdateCommand", "KAL write status op fail.");
						failWithMessage("write status op fail.");
					} else {
						isIndicatorCalled = false;
						isControlCalled = false;
						BCLog.Log.d("BCBeaconSettingsUpdateCommand", "callbackKeepAlive - write status op to drive data out 2. %s", charac.getUuid());
					}
				}
				else {
					notifyReadProgress(0, "fail: api returned with error code.");
					failWithMessage("api returned with error code :" + lastError.getStatusCode() + " " + lastError.getMessage());
				}
			}
		}
	};

	ResultHandler readStatusCallback = new ResultHandler() {

		boolean isControlCalled = false, isIndicatorCalled = false;

		// Holds a clone of the indicator value, so the bytes sent to the API are those of this
		// notification.
		byte[]status = null;

		@Override
		public void onResult(Object msgObj) {
			BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;

			if (charac.getUuid().compareTo(controlUuid) == 0) {
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "callbackReadStatus - uuid control called back, waiting for indicator.");
				isControlCalled = true;
			}
			else if(charac.getUuid().compareTo(indicatorUuid) == 0) {

				// KEEP_ALIVE is the state that keepAliveCallback checks on every callback.
				setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_KEEP_ALIVE);
				status = charac.getValue().clone();
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "read status: %s", BCGsonProvider.getGson().toJson(status));

				isIndicatorCalled = true;
			}

			if (isControlCalled && isIndicatorCalled) {
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "read status data.");
				notifyReadProgress(40, "getting settings...");
				
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "callbackReadStatus - write status op to drive data out.");

				// Starts the API request asynchronously; its result lands in lastError while the
				// keep-alive loop runs.
				handleWater(status);

				// Switched before the write so that the write's own callbacks reach
				// keepAliveCallback.
				setResultHandler(keepAliveCallback);

				if (!writeCharacteristic(statusOpBytes, controlUuid)){
					BCLog.Log.d("BCBeaconSettingsUpdateCommand", "keep alive write status op fail.");
					failWithMessage("write status op fail.");
				}
			}
		}
	};

	ResultHandler loginCallback = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			BCLog.Log.d("BCBeaconSettingsUpdateCommand", "logged in, start to write status op bytes.");

			if (!writeCharacteristic(statusOpBytes, controlUuid)) {
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "write status op fail.");
				failWithMessage("write status op fail.");
				return;
			}

			// Installed only after the opcode write succeeds; if the write fails, the command
			// fails with no status handler in place.
			setResultHandler(readStatusCallback);
			
			notifyReadProgress(30, "reading status.");
			
			BCLog.Log.d("BCBeaconSettingsUpdateCommand", "start reading connecting");
		}
	};

	ResultHandler connectCallback = new ResultHandler() {
		@Override
		public void onResult(Object msgObj) {
			setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTED);
			notifyReadProgress(5, "login...");
			
			BCLog.Log.d("BCBeaconSettingsUpdateCommand", "start logging in");

			login(loginCallback);
		}
	};

	/**
	 * Base64-encodes the raw status without line breaks and URL-encodes it into the query; for
	 * example, status bytes {1,2,3} become status=AQID on
	 * beacons/<beaconID>/versions/latest/settings.
	 */
	protected void handleWater(final byte[] status) {
		final String statusStr = Base64.encodeToString(status, Base64.NO_WRAP);
		final String settingsPurchaseURLString = String.format(Locale.US, "beacons/%s/versions/latest/settings?status=%s", beacon.getBeaconID(), Uri.encode(statusStr));
		BCLog.Log.d("BCBeaconSettingsUpdateCommand", "api path:%s", settingsPurchaseURLString);
		api.setPath(settingsPurchaseURLString);
		api.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_SETTINGS_WITH_STATUS);
		api.start(new BCOperationListener() {
			@Override
			public void onSuccess(BCOperation operation, Bundle result) {
				byte[] settings = result.getByteArray("ValteNorSDK_EXTRA_BEACON_SETTINGS_BYTES_ARRAY");
				// A payload of 32 bytes or fewer leaves no bulk data between the 16-byte IV and
				// the 16-byte MAC, so it is rejected with status -1, which the keep-alive handler
				// reports as a failure.
				if (settings == null || settings.length <= 32) {
					BCLog.Log.d("BCBeaconSettingsUpdateCommand", "settings data is wrong length: %s", settings == null ? "null" : new String(settings));
					lastError.setStatusCode(-1);
					lastError.setMessage("settings data is wrong length.");
					return;
				}

				// layout: 16-byte iv, bulk data, 16-byte mac
				storeIv(settings, 0, 16);
				// Example: a 72-byte payload gives the IV from bytes 0..15, 40 bulk bytes from
				// 16..55 and the MAC from 56..71.
				buildBulkData(settings, 16, settings.length - 32);
				storeMac(settings, settings.length - 16, 16);
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", String.format(Locale.US, "settings: %s, iv: %s, bulk: %s, mac: %s", HexUtil.toHex(settings), HexUtil.toHex(iv), HexUtil.toHex(bulkData2), HexUtil.toHex(mac)));

				// Status 0 is set only after iv, bulkData2 and mac are all stored, so the
				// keep-alive handler starts writeSettings only with all three in place.
				lastError.setStatusCode(0);
				lastError.setMessage("settings data:" + new String(settings));
			}

			@Override
			public void onFailure(BCOperation operation, BCError error) {
				// The API's status code replaces the MAX_VALUE marker; the keep-alive handler
				// reports any code other than 0 or MAX_VALUE as a failure.
				lastError = error;
				BCLog.Log.d("BCBeaconSettingsUpdateCommand", "status api error: %s %d", error.getMessage(), error.getStatusCode());
			}

			@Override
			public void onProgress(BCOperation operation, Bundle result) {
			}
		});
	}

	private void storeIv(final byte[] bytes, final int start, final int length) {
		iv = new byte[length];
		System.arraycopy(bytes, start, iv, 0, iv.length);
	}

	// splits the data into 18-byte chunks: opcode, chunk index, up to 16 payload bytes
	private void buildBulkData(final byte[] bytes, final int start, final int length) {
		// Rounds up. For example, 40 bulk bytes give two full chunks plus one of 8 bytes, so 3
		// chunks in a 54-byte buffer, and the last chunk's 8 unused payload bytes stay zero.
		int dataChunks = length / 16;
		if (length % 16 != 0)
			++dataChunks;
		bulkData2 = new byte[18 * dataChunks];
		for (int chunkIndex = 0; chunkIndex < dataChunks; ++chunkIndex) {

			final int chunkStart = chunkIndex * 16;
			final int payloadLength = Math.min(16, length - chunkStart);

			final int chunkIndexStart = chunkIndex * 18;
			bulkData2[chunkIndexStart] = (byte) BCBeaconOpcode.BC_BEACON_OPCODE_SECURE_SETTINGS_BULK_DATA.getValue();
			bulkData2[chunkIndexStart + 1] = (byte) chunkIndex;
			System.arraycopy(bytes, chunkStart + start, bulkData2, chunkIndexStart + 2, payloadLength);
		}
	}

	private void storeMac(final byte[] bytes, final int start, final int length) {
		mac = new byte[length];
		System.arraycopy(bytes, start, mac, 0, mac.length);
	}

	protected void writeSettings() {

		BCLog.Log.d("BCBeaconSettingsUpdateCommand", "indicator notify disabled.");

		// The IV write's callback runs writeControh, which starts the bulk transfer.
		writeInitVector(iv);

		ResultHandler writeControh = new ResultHandler() {
			@Override
			public void onResult(Object msgObj) {
				final BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;

				// The 18-byte chunk size matches the layout that buildBulkData produced.
				writeBulkData(bulkData2, 18);

				setResultHandler(new ResultHandler() {

					@Override
					public void onResult(Object msgObj) {

						// A descriptor callback also advances the transfer by one chunk.
						if (msgObj instanceof BluetoothGattDescriptor) {
							writeNextBulkChunk();
						}
						else {
							final BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;

							if (charac.getUuid().compareTo(controlUuid) == 0) {

								// Each control write confirmation sends the next chunk until
								// bulkOffset reaches bulkLength, and then the MAC follows.
								if (bulkOffset < bulkLength) {
									BCLog.Log.d("BCBeaconSettingsUpdateCommand", "write bulk next ...");
									writeNextBulkChunk();
								}
								else {
									BCLog.Log.d("BCBeaconSettingsUpdateCommand", "write bulk data all done ...");

									writeMac(mac);
									setResultHandler(new ResultHandler() {

										@Override
										public void onResult(Object msgObj) {
											final BluetoothGattCharacteristic charac = (BluetoothGattCharacteristic)msgObj;
											BCLog.Log.d("BCBeaconSettingsUpdateCommand", "writing mac back, uuid %s", charac.getUuid());
											if (charac.getUuid().compareTo(indicatorUuid) == 0) {

												byte[] data = charac.getValue();
												BCLog.Log.d("BCBeaconSettingsUpdateCommand", "final result: %s", BCGsonProvider.getGson().toJson(data));

												// Only a 16-byte indicator reply counts as success;
												// it is passed on for confirmation after
												// disconnecting, and callbacks from other
												// characteristics are ignored.
												if (data.length == 16) {
													disconnect();
													writeMixedMilk(data);
												}
												else {
													failWithMessage("Notify data not 16 bytes.");
												}
											}
										}
									});
								}
							}
							else {
								BCLog.Log.d("BCBeaconSettingsUpdateCommand", "char found: %s", msgObj.getClass().getSimpleName());
							}
						}
					}
				});
			}
		};

		setResultHandler(writeControh);
	}

	/**
	 * Hands the beacon's 16-byte reply to the beacon object for confirmation; the outcome arrives
	 * through the inherited beaconCallback.
	 */
	private void writeMixedMilk(final byte[] data) {

		notifyReadProgress(90, "Confirming");

		// confirm settings update
		this.beacon.confirmBeaconUpdateWithStatusData(data, beaconCallback);
	}

}
