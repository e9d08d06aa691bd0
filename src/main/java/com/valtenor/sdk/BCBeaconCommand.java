/*
 * Drives a GATT command session with a beacon: it connects through a connector, logs in, writes
 * opcode-framed control data, bulk or streamed payloads, and reports progress and failures back to
 * the connector and callback. Every GATT read or write is posted to the main looper, so the
 * boolean each write method returns only means the request was queued. GATT results come back
 * through dispatchResult and go to the current resultHandler. The login steps swap that handler
 * one after another and park the caller's handler in pendingCallback until the final step hands it
 * over. Timeouts are measured against stateDate, which only setState refreshes.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class BCBeaconCommand {

    /**
     * Characteristic and descriptor UUIDs looked up in the connector's service. indicator carries
     * login status and responses, water and milk carry the login exchange, control takes
     * opcode-framed commands and bulk chunks, and gravy takes no-response stream chunks.
     */
    public static final UUID indicatorUuid = UUID.fromString("EB459771-C9D6-4841-8748-DF477740AC0B");
    public static final UUID waterUuid = UUID.fromString("9993F233-AC1E-4139-84C2-62DB29EA081C");
    public static final UUID milkUuid = UUID.fromString("233E302C-8BD5-42C7-9868-2F8D67555051");
    public static final UUID controlUuid = UUID.fromString("67A29537-CA4A-4536-ABEC-8B5C0A5B425B");
    public static final UUID gravyUuid = UUID.fromString("fc2bfb4c-bc72-4382-8dfc-91fe7d05c335");
    public static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Raw passcode bytes for the passcode login path. handlePasscodeWater copies it into a 16-byte
     * buffer, truncating longer values and zero-padding shorter ones. A null passcode leaves that
     * buffer zeroed.
     */
    protected byte[] passcode;

    public enum BCBeaconLoginResult {
        UNKNOWN(0),
        SUCCESS(1),
        FAILED(2),
        DISABLED(3);

        public int value;

        BCBeaconLoginResult(int value) {
            this.value = value;
        }

        /**
         * Maps only 1, 2 and 3 to named results. Zero, negatives and any other number give
         * UNKNOWN.
         */
        public static BCBeaconLoginResult getType(int result) {
            if (result == 1) {
                return SUCCESS;
            } else if (result == 2) {
                return FAILED;
            } else if (result == 3) {
                return DISABLED;
            } else {
                return UNKNOWN;
            }
        }
    }

    public enum BCBeaconIndicatorResponse {
        LOGIN_RESULT_UNKNOWN(0),
        LOGIN_RESULT_SUCCESS(1),
        LOGIN_RESULT_FAILED(2),
        LOGIN_RESULT_DISABLED(3),
        SETTINGS_FORMAT_ERROR(4),
        OTA_RETRANS_REQ(0x0101),
        PACKET_SIZE_UPDATE(0x102),
        OTA_ALIGN_ERROR(0x0103);

        private int mValue;

        public int getValue() {
            return mValue;
        }

        BCBeaconIndicatorResponse(int value) {
            this.mValue = value;
        }

        /**
         * Only codes 0 to 4 are mapped. The OTA and packet-size codes, such as 0x0101, are not
         * matched here and come back as LOGIN_RESULT_UNKNOWN.
         */
        public static BCBeaconIndicatorResponse getType(int result) {
            switch (result) {
                case 0:
                    return LOGIN_RESULT_UNKNOWN;
                case 1:
                    return LOGIN_RESULT_SUCCESS;
                case 2:
                    return LOGIN_RESULT_FAILED;
                case 3:
                    return LOGIN_RESULT_DISABLED;
                case 4:
                    return SETTINGS_FORMAT_ERROR;
                default:
                    return LOGIN_RESULT_UNKNOWN;
            }
        }

    }

    /**
     * The numeric value becomes the first byte of a control write in writeOpcode, goDfu,
     * writeInitVector and writeMac. writeOpcode masks it with 0xFF.
     */
    public enum BCBeaconOpcode {
        BC_BEACON_OPCODE_ERASE_BLOCK_0("Erase Block 0", 0x00),
        BC_BEACON_OPCODE_ERASE_BLOCK_1("Erase Block 1", 0x01),
        BC_BEACON_OPCODE_ERASE_POINTER("Erase Pointer", 0x02),
        BC_BEACON_OPCODE_GO_DFU("Go DFU", 0x03),
        BC_BEACON_OPCODE_POWER_ON("Power On", 0x04),
        BC_BEACON_OPCODE_RESTART("Restart", 0x0B),
        BC_BEACON_OPCODE_RESET("Reset", 0x0C),
        BC_BEACON_OPCODE_WRITE_VERSION_LINE_1("Write Version Line 1", 0x0D),
        BC_BEACON_OPCODE_WRITE_VERSION_LINE_2("Write Version Line 2", 0x0E),
        BC_BEACON_OPCODE_WRITE_VERSION_LINE_3("Write Version Line 3", 0x0F),
        BC_BEACON_OPCODE_GO_SECURE_MODE("Go Secure Mode", 0x10),
        BC_BEACON_OPCODE_GO_IBEACON_MODE("Go iBeacon Mode", 0x11),
        BC_BEACON_OPCODE_GO_IBEACON_PLUS_SECURE_MODE("Go iBeacon+Secure Mode", 0x12),
        BC_BEACON_OPCODE_REQUEST_DATA("Request Data", 0x13),
        BC_BEACON_OPCODE_RESPONSE_DATA("Response Data", 0x14),
        BC_BEACON_OPCODE_SECURE_SETTINGS_INITIALIZATION_VECTOR("Secure Settings Initialization Vector", 0x15),
        BC_BEACON_OPCODE_SECURE_SETTINGS_BULK_DATA("Secure Settings Bulk Data", 0x16),
        BC_BEACON_OPCODE_SECURE_SETTINGS_MAC("Secure Settings MAC", 0x17),
        BC_BEACON_OPCODE_SETTINGS_BULK("Settings Bulk", 0x18),
        BC_BEACON_OPCODE_SETTINGS_BULK_END("Settings Bulk End", 0x19),
        BC_BEACON_OPCODE_PREPARE_FUTURE_SETTINGS_UPDATE("Prepare Future Settings Update", 0x1A),
        BC_BEACON_OPCODE_PREPARE_OTA("Prepare OTA", 0x1B),
        BC_BEACON_OPCODE_GET_UNENCRYPTED_STATUS("Get Unencrypted Status", 0x1C),
        BC_BEACON_OPCODE_GET_ENCRYPTED_STATUS("Get encrypted Status", 0x1D),
        BC_BEACON_OPCODE_BIM_ERASE("Erase BIM", 0x1E),
        BC_BEACON_OPCODE_OTA_HEADER_WRITE("OTA header write", 0x1F),
        BC_BEACON_OPCODE_GET_CHALLENGE("Get challenge", 0x20);

        private String mDisplayName;
        private int mValue;

        public String getDisplayName() {
            return mDisplayName;
        }

        public int getValue() {
            return mValue;
        }

        BCBeaconOpcode(String displayName, int value) {
            this.mDisplayName = displayName;
            this.mValue = value;
        }

    }

    public enum BCBeaconCommandState {
        BC_BEACON_COMMAND_STATE_UNKNOWN("Unknown", 0),
        BC_BEACON_COMMAND_STATE_READY("Ready", 1),
        BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION("Preparing For Connection", 2),
        BC_BEACON_COMMAND_STATE_CONNECTING("Connecting", 3),
        BC_BEACON_COMMAND_STATE_CONNECTED("Connected", 4),
        BC_BEACON_COMMAND_STATE_DISCONNECTING("Disconnected", 5),
        BC_BEACON_COMMAND_STATE_FINISHED("Finished", 6),
        BC_BEACON_COMMAND_STATE_FAILED("Failed", 7),
        BC_BEACON_COMMAND_STATE_LOGIN_READ_WATER("login read water", 8),
        BC_BEACON_COMMAND_STATE_LOGIN_WRITE_MILK("login write milk", 9),
        BC_BEACON_COMMAND_STATE_WRITE_CONTROL_DATA("write control data", 10),
        BC_BEACON_COMMAND_STATE_WRITE_UUID("write uuid", 11),
        BC_BEACON_COMMAND_STATE_WRITE_VERSION("write version", 12),
        BC_BEACON_COMMAND_STATE_CONFIRM_VERSION("confirm version", 13),
        BC_BEACON_COMMAND_STATE_REFRESH_BEACON("refresh beacon", 14),
        BC_BEACON_COMMAND_STATE_CONTINUE_BLOCK_DATA("continue block data", 15),
        BC_BEACON_COMMAND_STATE_ENABLE_INDICATOR("enable indicator", 16),
        BC_BEACON_COMMAND_STATE_LOGIN_READ_STATUS("login read status", 17),
        BC_BEACON_COMMAND_STATE_LOGIN_READ_STATUS_INDICATOR("login read status indicator", 18),
        BC_BEACON_COMMAND_STATE_GET_MILK_FROM_API("get milk from api", 19),
        BC_BEACON_COMMAND_STATE_KEEP_ALIVE("keep alive", 20),
        BC_BEACON_COMMAND_STATE_WRITE_FIRMWARE("write fw", 21);

        private String mDisplayName;
        private int mValue;

        public String getDisplayName() {
            return mDisplayName;
        }

        public int getValue() {
            return mValue;
        }

        BCBeaconCommandState(String displayName, int value) {
            this.mDisplayName = displayName;
            this.mValue = value;
        }
    }

    /**
     * Per-command session state. peripheral is resolved in connect, and busy is guarded by this
     * object's monitor in isBusy and setBusy.
     */
    protected BCBeaconInternal beacon;
    protected String identifier;
    protected boolean enabled = false;
    protected BCBeaconCommandState state;
    protected Date stateDate;
    private BCBeaconCommandCallback callback;
    protected BluetoothDevice peripheral;
    public int retryCount;
    protected Boolean busy = false;
    /**
     * Bound to the main looper, so every posted GATT call runs on the main thread, whichever
     * thread queued it.
     */
    protected Handler handler;

    private BCBeaconConnector connector;

    /**
     * The handler is created here, so a command can be built on any thread and still post its GATT
     * work to the main looper.
     */
    public BCBeaconCommand(BCBeaconInternal beacon, String cmdIdentifier) {
        this.beacon = beacon;
        this.identifier = cmdIdentifier;
        handler = new Handler(Looper.getMainLooper());
    }

    public void setEnabled(boolean newEnabledValue) {
        enabled = newEnabledValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getIdentifier() {
        return identifier;
    }

    public BCBeaconCommandState getState() {
        return state;
    }

    /**
     * The log line is written even when the state is unchanged, but stateDate is refreshed only on
     * a real change. This keeps checkTimeout measuring from when the current state was first
     * entered.
     */
    public void setState(BCBeaconCommandState newState) {
        BCBeaconCommandState oldState = state;
        if (newState != oldState) {
            state = newState;
            stateDate = new Date();
        }
        BCLog.Log.d("BCBeaconCommand", "Beacon command state changed from %s to %s", oldState == null ? "null" : oldState.getDisplayName(), newState.getDisplayName());
    }

    public Date getStateDate() {
        return stateDate;
    }

    public BCBeaconCommandCallback getCallback() {
        return callback;
    }

    public void setCallback(BCBeaconCommandCallback newCallback) {
        callback = newCallback;
    }

    public void setConnector(BCBeaconConnector connector) {
        this.connector = connector;
    }

    @Override
    public int hashCode() {
        // The beacon hash is multiplied by the prime, and the identifier hash is added unscaled.
        // Both use the same fields as equals, so equal commands hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((beacon == null) ? 0 : beacon.hashCode());
        result = result + ((identifier == null) ? 0 : caseInsensitiveHash(identifier));
        return result;
    }

    /**
     * Folds each character through upper then lower case before hashing, matching equalsIgnoreCase
     * in equals. For example, "AB" and "ab" both give 31*97+98 = 3105.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @Override
    public boolean equals(Object obj) {
        // Two commands are equal when their beacons are equal, or both null, and their identifiers
        // match ignoring case, or both are null.
        if (!(obj instanceof BCBeaconCommand)) {
            return false;
        }

        BCBeaconCommand other = (BCBeaconCommand) obj;

        if (beacon != null) {
            if (other.beacon != null) {
                if (!beacon.equals(other.beacon)) {
                    return false;
                }
            } else {
                return false;
            }
        } else if (other.beacon != null) {
            return false;
        }

        // A non-null identifier decides the result by case-insensitive comparison. Only when this
        // side's identifier is null does the final line require the other side's to be null too.
        if (identifier != null) {
            if (other.identifier != null) {
                return identifier.equalsIgnoreCase(other.identifier);
            } else {
                return false;
            }
        }

        return other.identifier == null;
    }

    public BCBeaconConnector getConnector() {
        return connector;
    }

    // Notifying Delegate

    protected void notifyReadProgress(int percentComplete, String detail) {
        // Sends the fixed code 256 where notifyWriteProgress sends 257, so the callback can tell
        // read progress from write progress. With no callback set, the update is dropped.
        if (getCallback() != null) {
            getCallback().onDidUpdateProgress(256, percentComplete, detail);
        }
    }

    protected void notifyWriteProgress(int percentComplete, String detail) {
        if (getCallback() != null) {
            getCallback().onDidUpdateProgress(257, percentComplete, detail);
        }
    }

    protected void notifyStatusUpdated() {
        if (getCallback() != null) {
            getCallback().onDidUpdateStatus();
        }
    }

    /**
     * Assigns state directly, without setState, so stateDate keeps its previous value and the
     * PREPARING timeout in checkTimeout runs from the last setState call.
     */
    public void prepareForConnection() {
        state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION;
    }

    /**
     * Without a connector, nothing happens and no failure is reported. A peripheral the connector
     * cannot resolve fails the command through the connector.
     */
    public void connect() {
        if (connector != null) {
            peripheral = connector.getPeripheral(beacon.getPeripheralIdentifier());
            if (peripheral != null) {
                setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTING);
                connector.connect(peripheral);
            } else {
                failWithMessage("Peripheral is null");
            }
        }
    }

    /**
     * Sets DISCONNECTING without touching stateDate, then asks the connector to disconnect the
     * peripheral stored by connect. That peripheral is null if connect never resolved one.
     */
    public void disconnect() {
        state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_DISCONNECTING;
        if (connector != null) {
            connector.disconnect(peripheral);
        }
    }

    /**
     * Marks the command FINISHED and tells the connector. Without a connector, only the state
     * field changes.
     */
    public void finish() {
        state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED;
        if (connector != null) {
            connector.onCommandFinished(this);
        }
    }

    /**
     * Like finish, this writes state directly, so stateDate is not updated. The error is reported
     * to the connector only, not to the command callback.
     */
    public void failWithError(BCError error) {
        state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
        if (connector != null) {
            connector.onCommandFailed(this, error);
        }
    }

    /**
     * Goes through setState first, so the FAILED transition is logged and timestamped, and then
     * builds an error with code -1 for failWithError.
     */
    public void failWithMessage(String errorMessage) {
        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
        BCError error = new BCError(-1, errorMessage);
        failWithError(error);
    }


    /**
     * Returns true once the current state is older than 30000 ms. READY and CONNECTING timeouts
     * also report an error to the callback, with codes -4 and -1. PREPARING and every other state
     * only return true. getStateDate() must be non-null, which means setState has run at least
     * once.
     */
    public boolean checkTimeout() {
        // each state may last at most 30 seconds
        if (getState() == BCBeaconCommandState.BC_BEACON_COMMAND_STATE_READY) {
            if (System.currentTimeMillis() - getStateDate().getTime() > 30000L) {
                BCLog.Log.d("BCBeaconCommand", "BeaconCommandM did canceling command with Ready timeout");
                if (getCallback() != null) {
                    BCError error = new BCError(-4, "command ready timeout(30s), check bluetooth.");
                    getCallback().onDidComplete(error);
                }
                return true;
            }
        } else if (getState() == BCBeaconCommandState.BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION) {
            if (System.currentTimeMillis() - getStateDate().getTime() > 30000L) {
                return true;
            }
        } else if (getState() == BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTING) {
            if (System.currentTimeMillis() - getStateDate().getTime() > 30000L) {
                BCLog.Log.d("BCBeaconCommand", "BeaconCommandM did canceling command with connecting timeout");
                if (getCallback() != null) {
                    BCError error = new BCError(-1, "connecting timeout(30s)");
                    getCallback().onDidComplete(error);
                }
                return true;
            }
        } else if (System.currentTimeMillis() - getStateDate().getTime() > 30000L) {
            BCLog.Log.d("BCBeaconCommand", "BeaconCommandM did cancelling command with command state timeout");
            return true;
        }
        return false;
    }

    /**
     * Fails fast, setting state to FAILED without notifying anyone, when the gatt, service or
     * indicator characteristic is missing. Otherwise it queues the client configuration descriptor
     * write and returns true before the write happens.
     */
    protected boolean enableIndicator(final boolean enable) {
        if (connector != null) {
            final BluetoothGatt gatt = connector.getGatt();
            if (gatt == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }

            final BluetoothGattService service = connector.getService();
            if (service == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }

            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(indicatorUuid);
            if (characteristic == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }
            // Exceptions here, such as a missing configuration descriptor, are only printed.
            // Unlike the write and read helpers, this does not fail the command, so the login flow
            // would wait until checkTimeout ends it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        gatt.setCharacteristicNotification(characteristic, enable);
                        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(clientConfigDescriptorUuid);
                        // Enabling writes the indication value, not the notification value.
                        // Disabling writes the notification-off value, which clears both.
                        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        BCLog.Log.d("BCBeaconCommand", "enable indicator %s", enable);
                        gatt.writeDescriptor(descriptor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Uses the characteristic's current write type. A missing gatt or service sets FAILED without
     * notifying the connector, and callers such as writeOpcode report it themselves when false
     * comes back.
     */
    public boolean writeCharacteristic(final byte[] data, final UUID uuid) {
        if (connector != null) {
            final BluetoothGatt gatt = connector.getGatt();
            if (gatt == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }

            final BluetoothGattService service = connector.getService();

            if (service == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }
            // The characteristic is looked up when the runnable runs. If it is missing, the
            // exception is caught and the command fails, even though true was already
            // returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BluetoothGattCharacteristic inputCh = service.getCharacteristic(uuid);
                        inputCh.setValue(data);
                        gatt.writeCharacteristic(inputCh);
                    } catch (Exception e) {
                        e.printStackTrace();
                        failWithMessage("Write characteristic fail");
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Same flow as writeCharacteristic, but sets WRITE_TYPE_NO_RESPONSE on the characteristic
     * object before writing. It is used for gravy stream chunks, where no write acknowledgement is
     * awaited.
     */
    public boolean writeCharacteristicNoResponse(final byte[] data, final UUID uuid) {
        if (connector != null) {
            final BluetoothGatt gatt = connector.getGatt();
            if (gatt == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }
            final BluetoothGattService service = connector.getService();

            if (service == null) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                return false;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BluetoothGattCharacteristic inputCh = service.getCharacteristic(uuid);
                        inputCh.setValue(data);
                        inputCh.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                        gatt.writeCharacteristic(inputCh);
                    } catch (Exception e) {
                        e.printStackTrace();
                        failWithMessage("Write characteristic fail");
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Unlike the write helpers, a null gatt returns false without changing state. Only a missing
     * service sets FAILED here.
     */
    public boolean readCharacteristic(final UUID uuid) {
        if (connector != null) {
            final BluetoothGatt gatt = connector.getGatt();
            if (gatt != null) {
                final BluetoothGattService service = connector.getService();

                if (service == null) {
                    state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                    return false;
                }
                // A missing characteristic is passed on as null, and any resulting exception
                // fails the command inside the posted runnable.
                final BluetoothGattCharacteristic outputCh = service.getCharacteristic(uuid);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            gatt.readCharacteristic(outputCh);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failWithMessage("Read characteristic fail");
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * The settings payload is built natively from the given values, plus the fixed 10000 argument,
     * and sent behind the WRITE_VERSION_LINE_1 opcode (0x0D). On firmware older than 0.3.0,
     * writeOpcode rejects this opcode.
     */
    public void writeSettings(byte loudnessIndex, int targetSpeedMs, byte measuredPowerAt1Meter, byte beaconMode, int major, int minor, int restartTime) {
        BCLog.Log.d("BCBeaconCommand", "loudness: %d,targetSpeedMs:%d,measuredPowerAt1Meter:%d,beaconMode:%d,major:%d,minor:%d", loudnessIndex, targetSpeedMs, measuredPowerAt1Meter, beaconMode, major, minor);
        byte[] data = (byte[]) SecurityUtils.nativeCompositor(loudnessIndex, targetSpeedMs, measuredPowerAt1Meter, beaconMode, major, minor, restartTime, 10000);
        writeOpcode(BCBeaconOpcode.BC_BEACON_OPCODE_WRITE_VERSION_LINE_1, data);
    }

    /**
     * Frames a control write as one opcode byte followed by the payload. For example, RESTART with
     * no data sends the single byte 0x0B.
     */
    public void writeOpcode(BCBeaconOpcode opcode, byte[] data) {
        BCLog.Log.d("BCBeaconCommand", "writeOpcode %s", opcode);
        int writeOpcode = opcode.getValue();

        // Older firmware accepts only RESTART and RESET, remapped to 1 and 2, and only without a
        // payload. For example, RESTART is sent as byte 0x01 instead of 0x0B. Every other opcode
        // fails the command before anything is written.
        if (beacon.isFirmwareVersionFromAdDataLessThanVersion("0.3.0")) {
            if (opcode == BCBeaconOpcode.BC_BEACON_OPCODE_RESTART) {
                writeOpcode = 1;
            } else if (opcode == BCBeaconOpcode.BC_BEACON_OPCODE_RESET) {
                writeOpcode = 2;
            } else {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                failWithMessage("fw < 030 and opcode not supported: " + opcode);
                BCLog.Log.d("BCBeaconCommand", "fw < 030 and opcode not supported: %s", opcode);
                return;
            }

            // An empty array passes this check, so on old firmware only a non-empty payload is
            // refused.
            if (data != null && data.length > 0) {
                state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED;
                failWithMessage("writing data with beacon opcode not supported: " + opcode);
                BCLog.Log.d("BCBeaconCommand", "writing data with beacon opcode not supported: %s", opcode);
                return;
            }
        }

        byte[] dataToWrite;
        // A null payload and an empty array both produce the single opcode byte.
        if (data != null) {
            dataToWrite = new byte[data.length + 1];
            dataToWrite[0] = (byte) (writeOpcode & 0xFF);
            System.arraycopy(data, 0, dataToWrite, 1, data.length);
        } else {
            dataToWrite = new byte[1];
            dataToWrite[0] = (byte) (writeOpcode & 0xFF);
        }
        // A false return means the gatt or service was missing. A failure inside the posted write
        // is reported by writeCharacteristic itself.
        boolean writeOK = writeCharacteristic(dataToWrite, controlUuid);
        if (!writeOK) {
            failWithMessage("Write control data fail");
        }
    }

    /**
     * hexToBytes returns an empty array for a string that isn't 32 hex digits once hyphens are
     * removed. The write then carries only the 0x0E opcode byte.
     */
    public void writeUuid(String uuid) {
        byte[] data = hexToBytes(uuid);
        writeOpcode(BCBeaconOpcode.BC_BEACON_OPCODE_WRITE_VERSION_LINE_2, data);
    }

    /**
     * Sends two bytes, the 0x0F opcode then the version byte.
     */
    public void writeVersion(byte version) {
        byte[] data = new byte[1];
        data[0] = version;
        writeOpcode(BCBeaconOpcode.BC_BEACON_OPCODE_WRITE_VERSION_LINE_3, data);
    }

    interface ResultHandler {
        void onResult(Object result);
    }

    /**
     * Default handler: any result marks the command FINISHED directly, without setState, so
     * stateDate is not refreshed and the connector is not told.
     */
    ResultHandler finishCallback = new ResultHandler() {

        @Override
        public void onResult(Object result) {
            state = BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED;
        }
    };

    /**
     * The current receiver for dispatchResult. Login steps replace it to move through the
     * exchange, and writeMilk may install the caller's handler here.
     */
    protected ResultHandler resultHandler = finishCallback;

    public void setResultHandler(ResultHandler callback) {
        resultHandler = callback;
    }

    /**
     * Routes one GATT result, a characteristic or a descriptor depending on the step, to whichever
     * handler is current. A null handler drops the result.
     */
    public void dispatchResult(Object result) {
        if (resultHandler != null) {
            resultHandler.onResult(result);
        }
    }

    /**
     * Both accessors synchronize on this object, so the flag can be read and set from different
     * threads.
     */
    protected boolean isBusy() {
        synchronized (this) {
            return busy;
        }
    }

    protected void setBusy(boolean value) {
        synchronized (this) {
            busy = value;
        }
    }

    /**
     * The caller's handler, held across the login steps. It is invoked or handed over at the end
     * of the login, and cleared where the code hands it on.
     */
    private ResultHandler pendingCallback = null;

    /**
     * Raw indicator value read during login. The triple-key path needs it non-null to fetch milk
     * from the API.
     */
    private byte[] indicatorStatus = null;

    /**
     * Last milk computed by deriveMilk. writeMilkDescriptorCallback writes this field once a
     * descriptor result arrives.
     */
    private byte[] milk = null;

    /**
     * Picks the login path from the water length. 4 bytes derive milk with auth treated as
     * disabled. 8 bytes go to the passcode path. 5 to 18 bytes, other than 8, carry a header of
     * type and length. Anything else derives milk from four zero bytes with auth not treated as
     * disabled.
     */
    ResultHandler readWaterCallback = new ResultHandler() {

        @Override
        public void onResult(Object result) {
            BluetoothGattCharacteristic cha = (BluetoothGattCharacteristic) result;
            if (cha.getUuid().compareTo(waterUuid) == 0) {
                byte[] water = cha.getValue();
                BCLog.Log.d("BCBeaconCommand", "water: %s", BCGsonProvider.getGson().toJson(water));
                if (water.length == 4) {
                    deriveMilk(water, true);
                } else if (water.length == 8) {
                    //passcode water
                    handlePasscodeWater(water);
                } else if (water.length > 4 && water.length <= 18) {
                    // Header layout is [security type, payload length, payload...]. For example, a
                    // 10-byte water with secLen 8 yields an 8-byte waterData taken from offset 2.
                    byte secType = water[0];
                    byte secLen = water[1];

                    // secLen is a signed byte, so a declared length of 0x80 or more reads as
                    // negative, never matches, and fails here.
                    if (water.length - 2 != secLen) {
                        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
                        failWithMessage("Water length does not match length in header");
                        return;
                    }

                    byte[] waterData = new byte[secLen];
                    System.arraycopy(water, 0x02, waterData, 0, secLen);

                    BCLog.Log.d("BCBeaconCommand", "secType: %d, waterData: %s", secType, BCGsonProvider.getGson().toJson(waterData));

                    if (secType == BCBeaconUpdates.BCBeaconSecurityType.NONE.getValue()) {
                        handleWater(waterData);
                    } else if (secType == BCBeaconUpdates.BCBeaconSecurityType.PASSCODE.getValue()) {
                        handlePasscodeWater(waterData);
                    } else if (secType == BCBeaconUpdates.BCBeaconSecurityType.TRIPLE_KEY.getValue() && indicatorStatus != null) {
                        // Reached only when a status was read earlier, which means the indicator
                        // path in login ran. Triple-key water without a status falls through to
                        // the later checks.
                        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_GET_MILK_FROM_API);
                        fetchMilkFromApi(waterData, indicatorStatus);
                    } else if (secType == BCBeaconUpdates.BCBeaconSecurityType.TWO_KEY.getValue() ||
                            secType == BCBeaconUpdates.BCBeaconSecurityType.LEGACY.getValue()) {
                        handleWater(waterData);
                    } else {
                        BCLog.Log.d("BCBeaconCommand", "Security type not recognized or not valid");
                        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
                        failWithMessage("Security type not recognized or not valid");
                    }
                } else {
                    // Lengths 0 to 3 and above 18 land here. The milk is derived from four zero
                    // bytes, but with isAuthDisabled false, so writeMilk still waits for an
                    // indicator response if the characteristic exists.
                    BCLog.Log.d("BCBeaconCommand", "auth is probably disabled");
                    deriveMilk(new byte[]{0, 0, 0, 0}, false);
                }
            } else if (cha.getUuid().compareTo(indicatorUuid) == 0) {
                BCLog.Log.d("BCBeaconCommand", "indicator data druing writing milk: %s", BCGsonProvider.getGson().toJson(cha.getValue()));
            }
        }

    };

    /**
     * On a descriptor result, writes the stored milk field and then waits on
     * notifyIndicatorCallback. A failed queueing fails the command and leaves the handler
     * unchanged.
     */
    ResultHandler writeMilkDescriptorCallback = new ResultHandler() {

        @Override
        public void onResult(Object result) {
            if (result instanceof BluetoothGattDescriptor) {
                if (!writeCharacteristic(milk, milkUuid)) {
                    failWithMessage("Write milk fail");
                    return;
                }
                setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_LOGIN_WRITE_MILK);
                setResultHandler(notifyIndicatorCallback);
                BCLog.Log.d("BCBeaconCommand", "write milk");
            }
        }

    };

    /**
     * Needs an indicator value of at least two bytes, otherwise the command fails. It then
     * re-enables local notification for the indicator and completes the login by calling
     * pendingCallback with null.
     */
    ResultHandler notifyIndicatorCallback = new ResultHandler() {
        @Override
        public void onResult(Object result) {
            BluetoothGattCharacteristic cha = (BluetoothGattCharacteristic) result;
            if (cha == null || cha.getValue() == null || cha.getValue().length < 2) {
                failWithMessage("error data from indicator output.");
                return;
            }

            byte[] value = cha.getValue();

            byte type1 = value[0];
            byte type2 = value[1];
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (connector != null) {
                            BluetoothGatt gatt = connector.getGatt();
                            BluetoothGattService service = connector.getService();
                            if (gatt == null || service == null) {
                                return;
                            }
                            gatt.setCharacteristicNotification(service.getCharacteristic(indicatorUuid), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // pendingCallback must be non-null here. It is cleared after use so a second indicator
            // result cannot complete the login twice.
            pendingCallback.onResult(null);
            pendingCallback = null;
            BCLog.Log.d("BCBeaconCommand", "mLoginStatusNotifiedCallback read indicator");
        }
    };

    /**
     * Handles two results in turn. The descriptor write that enabled the indicator triggers a
     * status read, and the status characteristic is stored before the legacy water exchange
     * starts. Any other result, or a failed read request, fails the command.
     */
    ResultHandler readStatusIndicatorCallback = new ResultHandler() {

        @Override
        public void onResult(Object result) {
            if (result instanceof BluetoothGattDescriptor) {
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) result;
                if (readCharacteristic(indicatorUuid)) {
                    setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_LOGIN_READ_STATUS);
                    BCLog.Log.d("BCBeaconCommand", "reading status");
                    return;
                }
            } else if (result instanceof BluetoothGattCharacteristic) {
                BluetoothGattCharacteristic cha = (BluetoothGattCharacteristic) result;
                if (cha.getUuid().compareTo(indicatorUuid) == 0) {
                    // Kept for fetchMilkFromApi, which sends it base64-encoded with the water
                    // payload when the beacon uses triple-key security.
                    indicatorStatus = cha.getValue();
                    BCLog.Log.d("BCBeaconCommand", "read status: %s", BCGsonProvider.getGson().toJson(indicatorStatus));
                    loginLegacy(pendingCallback);
                    return;
                }
            }
            setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
            failWithMessage("callbackLoginReadStatusIndicator fail");
        }

    };

    /**
     * Completes only when both the milk write acknowledgement and an indicator response have
     * arrived, in either order. The flags live in this handler instance and are not reset between
     * logins of the same command.
     */
    ResultHandler milkResponseCallback = new ResultHandler() {
        private boolean milkDone = false;
        private boolean indicatorDone = false;

        @Override
        public void onResult(Object result) {
            BluetoothGattCharacteristic cha = (BluetoothGattCharacteristic) result;
            if (cha != null && cha.getUuid().compareTo(milkUuid) == 0) {
                milkDone = true;
                BCLog.Log.d("BCBeaconCommand", "milk write done. waiting for indicator");
            } else if (cha != null && cha.getUuid().compareTo(indicatorUuid) == 0) {
                indicatorDone = true;
                byte[] indicatorResponse = cha.getValue();
                BCLog.Log.d("BCBeaconCommand", "milk response from indicator. %s", BCGsonProvider.getGson().toJson(indicatorResponse));
                int arrayLen = indicatorResponse.length;
                if (arrayLen >= 2) {
                    // Combines the first two bytes big-endian. For example, [0x00, 0x01] gives 1,
                    // which is SUCCESS, and [0x01, 0x01] gives 257, which getType maps to UNKNOWN
                    // and fails. The bytes are signed, so a byte of 0x80 or more makes the sum
                    // differ from its unsigned reading.
                    int firstResponse = ((indicatorResponse[0] << 8) + indicatorResponse[1]);
                    BCLog.Log.d("BCBeaconCommand", "milk response: %s, result:%s", indicatorResponse.toString(), firstResponse);

                    BCBeaconIndicatorResponse responseType = BCBeaconIndicatorResponse.getType(firstResponse);
                    BCBeaconCommand.this.indicatorResponse = responseType;
                    if (BCBeaconCommand.this.indicatorResponse == BCBeaconIndicatorResponse.LOGIN_RESULT_SUCCESS ||
                            BCBeaconCommand.this.indicatorResponse == BCBeaconIndicatorResponse.LOGIN_RESULT_DISABLED) {

                    } else if (BCBeaconCommand.this.indicatorResponse == BCBeaconIndicatorResponse.LOGIN_RESULT_FAILED) {
                        failWithMessage("LOGIN_RESULT_FAILED Command Failed Login");
                        return;
                    } else {
                        failWithMessage("Unrecognized milk Response");
                        return;
                    }
                } else {
                    failWithMessage("Unrecognized milk Response 2");
                    return;
                }
            }

            // After an accepted response and the milk acknowledgement, the caller's handler is
            // invoked. pendingCallback is not cleared here.
            if (indicatorDone && milkDone) {
                BCLog.Log.d("BCBeaconCommand", "milk done and indicator done.");
                pendingCallback.onResult(null);
            }

        }

    };

    /**
     * Entry point of the login. Requires a connector with a gatt and a service. With an indicator
     * characteristic, it enables indications and waits for the descriptor result in
     * readStatusIndicatorCallback. Without one, it goes straight to the water read. The caller's
     * handler runs when the login completes.
     */
    public void login(final ResultHandler callback) {
        if (connector != null && connector.getGatt() != null) {
            final BluetoothGattService service = connector.getService();
            if (service != null) {
                BluetoothGattCharacteristic cha = service.getCharacteristic(indicatorUuid);
                BCLog.Log.d("BCBeaconCommand", "CH_UUID_INDICATOR is %s, mPasscode: %s", cha == null ? "null" : cha.getUuid().toString(), passcode == null ? "null" : "<hidden>");
                // busy is set true only on the indicator path. The legacy path clears it.
                setBusy(cha != null);
                pendingCallback = callback;
                boolean hasIndicator = cha != null;
                if (hasIndicator) {
                    enableIndicator(true);
                    setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_ENABLE_INDICATOR);
                    setResultHandler(readStatusIndicatorCallback);
                } else {
                    BCLog.Log.d("BCBeaconCommand", "call legacy login 2.");
                    loginLegacy(callback);
                }

                return;
            }
        }
        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
        failWithMessage("Read water fail");
    }

    /**
     * Queues the water read and installs readWaterCallback for its result. It also stores the
     * callback as pendingCallback, overwriting any earlier value.
     */
    public void loginLegacy(final ResultHandler callback) {
        boolean readWaterOK = readCharacteristic(waterUuid);
        if (!readWaterOK) {
            failWithMessage("Read water fail");
            return;
        }
        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_LOGIN_READ_WATER);
        setResultHandler(readWaterCallback);
        pendingCallback = callback;
        BCLog.Log.d("BCBeaconCommand", "read water");
    }

    private void handleWater(byte[] water) {
        deriveMilk(water, false);
    }

    /**
     * The nonce and an empty raw passcode go to the native converter. A null result fails the
     * command, otherwise the milk is kept in the milk field and written.
     */
    private void deriveMilk(byte[] nonce, boolean isAuthDisabled) {
        byte[] rawPasscode = "".getBytes();
        milk = (byte[]) SecurityUtils.nativeConverter(nonce, rawPasscode);

        if (milk == null) {
            failWithMessage("milk is null");
            return;
        }

        writeMilk(milk, isAuthDisabled);
    }

    /**
     * Writes the milk and decides how login ends. When auth is not disabled and the indicator
     * exists, it waits on milkResponseCallback for the indicator result. Otherwise the caller's
     * handler becomes the result handler, so the milk write's own result completes the login.
     */
    private void writeMilk(byte[] data, boolean isAuthDisabled) {
        boolean writeMilkOK = writeCharacteristic(data, milkUuid);

        if (!writeMilkOK) {
            failWithMessage("milk mixed passcode fail");
            return;
        }
        setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_LOGIN_WRITE_MILK);

        BluetoothGattService service = connector.getService();
        if (!isAuthDisabled && service != null && service.getCharacteristic(indicatorUuid) != null) {
            setResultHandler(milkResponseCallback);
            BCLog.Log.d("BCBeaconCommand", "waiting for milk response.");
        } else {
            // pendingCallback may be null here, for example when writeMixedMilk runs from the API
            // path after another path cleared it. dispatchResult then drops results.
            setResultHandler(pendingCallback);
            pendingCallback = null;
            BCLog.Log.d("BCBeaconCommand", "write milk.");
        }
    }

    private void writeMixedMilk(byte[] data) {
        writeMilk(data, false);
    }

    /**
     * Passcode login: the water, at most 8 bytes of it, and the passcode, at most 16 bytes, are
     * each copied into zero-filled 16-byte buffers and run through the native transform. The first
     * 8 bytes of the output are written as milk.
     */
    private void handlePasscodeWater(byte[] water) {
        byte[] waterBytes = new byte[16];
        byte[] iv = new byte[16];
        byte[] passcode = new byte[16];
        byte[] milk_temp = new byte[8];


        // Shorter water leaves the rest zero. For example, 6 water bytes are followed by 10 zero
        // bytes in the buffer.
        System.arraycopy(water, 0, waterBytes, 0, Math.min(8, water.length));


        if (this.passcode != null) {
            System.arraycopy(this.passcode, 0, passcode, 0, Math.min(16, this.passcode.length));
        }

        BCLog.Log.d("BCBeaconCommand", "waterbytes: %s, passcodebytes:%s,iv:%s", BCGsonProvider.getGson().toJson(waterBytes), "<hidden>", BCGsonProvider.getGson().toJson(iv));

        // The local milk array shadows the milk field, which keeps whatever value it had before
        // this call.
        byte[] milk = (byte[]) SecurityUtils.nativeTransform(waterBytes, passcode, iv);

        BCLog.Log.d("BCBeaconCommand", "milk with passcode: %s, passcode: %s", BCGsonProvider.getGson().toJson(milk), "<hidden>");

        if (milk == null || milk.length < 8) {
            failWithMessage("writeMilkForPasscodeWaterData fail");
            return;
        }

        // The transform output must be at least 8 bytes, as checked above, and only those first 8
        // are written.
        System.arraycopy(milk, 0, milk_temp, 0, 8);

        BCLog.Log.d("BCBeaconCommand", "dataToWrite with milk:%s", BCGsonProvider.getGson().toJson(milk_temp));

        writeMixedMilk(milk_temp);

    }

    /**
     * Asks the backend to produce the milk. The request goes to beacons/<beaconID>/milk with the
     * water payload and the indicator status as base64 parameters, and the answer is written
     * through writeMixedMilk.
     */
    private void fetchMilkFromApi(byte[] water, byte[] status) {
        String requestPath = String.format(Locale.US, "beacons/%s/milk", beacon.getBeaconID());
        // NO_WRAP keeps each encoded value on a single line with no newline characters inside the
        // request parameter.
        String waterBase64 = new String(Base64.encode(water, Base64.NO_WRAP));
        String statusBase64 = new String(Base64.encode(status, Base64.NO_WRAP));


        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setPath(requestPath);

        apiRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_MILK);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("water", waterBase64);
        parameters.put("status", statusBase64);
        apiRequest.setParameters(parameters);
        BCLog.Log.d("BCBeaconCommand", "get milk api:%s, path: %s", BCGsonProvider.getGson().toJson(parameters), apiRequest.getPath());

        apiRequest.execute(new BCOperationListener() {

            @Override
            public void onSuccess(BCOperation operation, Bundle result) {
                byte[] milk = result.getByteArray("ValteNorSDK_EXTRA_BEACON_MILK_BYTES_ARRAY");
                BCLog.Log.d("BCBeaconCommand", "milk from api:%s, state: %s", BCGsonProvider.getGson().toJson(milk), BCBeaconCommand.this.getState());
                // The returned bytes are base64 text and are decoded before writing. They are used
                // only if the command is still waiting on the API, so a command that moved on or
                // failed meanwhile reports an API failure instead.
                if (milk != null && BCBeaconCommand.this.getState() == BCBeaconCommandState.BC_BEACON_COMMAND_STATE_GET_MILK_FROM_API) {
                    byte[] milkDecoded = Base64.decode(milk, Base64.NO_WRAP);
                    writeMixedMilk(milkDecoded);
                } else {
                    setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
                    failWithMessage("fail to get milk from api");
                }
            }

            @Override
            public void onFailure(BCOperation operation, BCError error) {
                setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED);
                failWithMessage("fail to get milk from api(request fail)");
            }

            @Override
            public void onUpdate(BCOperation operation, Bundle result) {
            }
        });
    }

    /**
     * Cursor state shared by the bulk and stream writers. bulkOffset advances through bulkData in
     * steps of chunkSize, up to bulkLength.
     */
    protected int bulkOffset;
    protected int bulkLength;
    protected int chunkSize;
    protected byte[] bulkData;
    protected BCBeaconIndicatorResponse indicatorResponse;


    /**
     * Resets the cursor and enables indications. The first chunk is not sent here and needs a
     * later writeNextBulkChunk call.
     */
    protected void writeBulkData(byte[] data, int chunkSize) {
        startBulkWrite(data, chunkSize, true);
    }

    /**
     * Resets the cursor over data. When enableIndicator is true, only the indicator is enabled and
     * chunks wait for further calls, otherwise the first chunk is written immediately.
     */
    protected void startBulkWrite(byte[] data, int aChunkSize, boolean enableIndicator) {
        //fill vars for write
        bulkOffset = 0;
        bulkLength = data.length;
        chunkSize = aChunkSize;
        bulkData = data;

        BCLog.Log.d("BCBeaconCommand", "bulk data to write: %s", BCGsonProvider.getGson().toJson(data));

        if (enableIndicator) {
            enableIndicator(enableIndicator);
        } else {
            writeNextBulkChunk();
        }
    }

    /**
     * Sends the next chunk to the control characteristic. For example, 40 bytes with chunkSize 16
     * go out as 16, 16 and 8 bytes. Callers must stop once bulkOffset reaches bulkLength, because
     * another call would queue an empty write.
     */
    protected void writeNextBulkChunk() {
        //grab next bytes from bulk
        int dataLen = bulkLength - bulkOffset;
        if (dataLen > chunkSize) {
            dataLen = chunkSize;
        }

        byte[] data = new byte[dataLen];
        System.arraycopy(bulkData, bulkOffset, data, 0, data.length);

        BCLog.Log.d("BCBeaconCommand", "writing bulk data: %s", BCGsonProvider.getGson().toJson(data));

        if (!writeCharacteristic(data, controlUuid)) {
            failWithMessage("write bulk data fail.");
            return;
        }

        // Advances only after the write was queued, so a failed call leaves the offset on the
        // unsent chunk.
        bulkOffset += dataLen;
    }

    /**
     * Sends 17 bytes, opcode 0x15 then exactly 16 IV bytes. iv must hold at least 16 bytes or
     * arraycopy throws, and any extra bytes are ignored.
     */
    protected void writeInitVector(byte[] iv) {
        byte[] data = new byte[17];
        data[0] = (byte) BCBeaconOpcode.BC_BEACON_OPCODE_SECURE_SETTINGS_INITIALIZATION_VECTOR.getValue();
        System.arraycopy(iv, 0, data, 1, 16);
        if (!writeCharacteristic(data, controlUuid)) {
            failWithMessage("write iv fail.");
            return;
        }
        BCLog.Log.d("BCBeaconCommand", "writing iv...");

    }

    /**
     * Same layout as writeInitVector, with opcode 0x17 followed by the first 16 bytes of mac.
     */
    protected void writeMac(byte[] mac) {
        byte[] data = new byte[17];
        data[0] = (byte) BCBeaconOpcode.BC_BEACON_OPCODE_SECURE_SETTINGS_MAC.getValue();
        System.arraycopy(mac, 0, data, 1, 16);
        if (!writeCharacteristic(data, controlUuid)) {
            failWithMessage("write mac fail.");
            return;
        }
        BCLog.Log.d("BCBeaconCommand", "writing mac data...");
    }


    /**
     * Sets up the cursor for streaming with a fixed chunk size of 0x10 (16 bytes) but writes
     * nothing. Each writeNextStreamChunk call sends one chunk.
     */
    protected void prepareStream(byte[] data) {
        //fill vars for write
        bulkOffset = 0;
        bulkLength = data.length;
        chunkSize = 0x10;
        bulkData = data;

        BCLog.Log.d("BCBeaconCommand", "stream data to write: %d bytes, %s", data.length, BCGsonProvider.getGson().toJson(data));
    }

    /**
     * Same slicing as writeNextBulkChunk. For example, 20 bytes go as 16 then 4. The same
     * end-of-data rule applies, since a call at the end queues an empty write.
     */
    protected void writeNextStreamChunk() {
        //grab next bytes from bulk
        int dataLen = bulkLength - bulkOffset;
        if (dataLen > chunkSize) {
            dataLen = chunkSize;
        }

        byte[] data = new byte[dataLen];
        System.arraycopy(bulkData, bulkOffset, data, 0, data.length);

        BCLog.Log.d("BCBeaconCommand", "writing stream data: %s", BCGsonProvider.getGson().toJson(data));

        // No-response writes let chunks go out without waiting for a write acknowledgement per
        // chunk.
        if (!writeCharacteristicNoResponse(data, gravyUuid)) {
            failWithMessage("write gravy data fail.");
            return;
        }
        bulkOffset += dataLen;

    }

    /**
     * Writes opcode 0x03 directly, not through writeOpcode, so the old-firmware opcode check and
     * remapping do not apply.
     */
    protected void goDfu() {
        byte[] data = new byte[1];
        data[0] = (byte) BCBeaconOpcode.BC_BEACON_OPCODE_GO_DFU.getValue();

        boolean writeDFUOK = writeCharacteristic(data, controlUuid);
        if (!writeDFUOK) {
            BCLog.Log.d("BCBeaconCommand", "DFU write status op fail.");
            failWithMessage("write DFU op fail.");
        }
    }

    /**
     * Strips hyphens and requires exactly 32 hex digits, returning an empty array otherwise. The
     * string is upper-cased, so lower-case digits parse as well.
     */
    protected byte[] hexToBytes(String uuidString) {
        byte[] empty = new byte[0];
        String uuidNoHyphens = uuidString.replace("-", "");
        if (uuidNoHyphens.length() != 32) {
            return empty;
        }

        uuidNoHyphens = uuidNoHyphens.toUpperCase(Locale.US);

        int numBytes = 16;
        byte[] bytes = new byte[numBytes];

        for (int i = 0; i < numBytes; i++) {
            // The shifted high nibble is cast to byte before the low nibble is ORed in. For
            // example, "F3" gives (byte)0xF0 | 0x03 = 0xF3.
            bytes[i] = (byte) (hexNibble(uuidNoHyphens.charAt(i * 2)) << 4);
            bytes[i] |= hexNibble(uuidNoHyphens.charAt((i * 2) + 1));
        }

        return bytes;
    }

    /**
     * Expects an upper-case digit, as hexToBytes ensures. Any character outside 0-9 and A-F
     * becomes 0 instead of raising an error.
     */
    private static byte hexNibble(char nibble) {
        byte value;
        if ('0' <= nibble && nibble <= '9') {
            value = (byte) (nibble - '0');
        } else if ('A' <= nibble && nibble <= 'F') {
            value = (byte) (nibble - 'A' + 10);
        } else {
            value = 0;
        }
        return value;
    }

}
