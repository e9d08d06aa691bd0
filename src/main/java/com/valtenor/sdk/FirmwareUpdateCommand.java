/*
 * Drives a beacon firmware and secure-settings update over Bluetooth GATT, interleaving
 * characteristic callbacks with server API calls. After connect and login, a status opcode is
 * written to the control characteristic and the indicator value is kept as Base64 in statusData.
 * downloadFirmware then runs while repeated status writes keep the link busy until lastError
 * leaves its Integer.MAX_VALUE sentinel. Each stage installs the next ResultHandler through
 * setResultHandler, so the order of handlers is the order of the exchange. Subclasses supply the
 * firmware and MAC writes, and the base confirms the update with the server, by polling advertised
 * status or by the legacy path, then refreshes the beacon and finishes.
 */
package com.valtenor.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Bundle;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses implement writeFirmware, writeFirmwares, writeMacAddress, requiresIndicator and
 * downloadFirmware, and the base calls each one at a fixed point of the sequence.
 */
abstract class FirmwareUpdateCommand extends BCBeaconCommand {
    /**
     * One-byte payload written to controlUuid to request status, and rewritten by
     * keepAliveCallback while an API answer is pending; being static, it is shared by every
     * instance.
     */
    protected static byte[] statusOpcode = {(byte) BCBeaconOpcode.BC_BEACON_OPCODE_GET_ENCRYPTED_STATUS.getValue()};
    /**
     * Filled by buildBulkPackets as back-to-back 18-byte packets and sent by startBulkWrite in
     * 18-byte chunks, so each chunk is exactly one packet.
     */
    protected byte[] bulkPackets;
    /**
     * First 16 bytes of the decoded settings, written as the init vector before the bulk data.
     */
    protected byte[] settingsKey;
    /**
     * Last 16 bytes of the decoded settings, written after all bulk packets.
     */
    protected byte[] settingsMac;
    /**
     * Base64 (NO_WRAP) of the indicator value read in readStatusCallback; downloadSettings sends
     * it to the server.
     */
    protected String statusData;
    protected byte[] firmwareBytes;
    protected int firmwareHeaderLength;
    protected RequestTracker requestTracker = new RequestTracker();
    protected ApiRequest apiRequest = new ApiRequest();
    /**
     * Integer.MAX_VALUE is the sentinel for "no API answer yet": keepAliveCallback keeps writing
     * status while it holds, treats 0 as success and any other code as failure.
     */
    protected BCError lastError = new BCError(Integer.MAX_VALUE, "init");
    /**
     * Sent as the version both to downloadFutureSettings and in the legacy confirm request body.
     */
    protected String firmwareVersion = "latest";
    protected int retryCount2 ;


    public FirmwareUpdateCommand(BCBeaconInternal beacon, String hitnow) {
        super(beacon, hitnow);
        // Resets the inherited retry counter for this command.
        this.retryCount = 0;
    }

    @Override
    public void failWithMessage(String message){
        // stop anything in progress
        requestTracker.cancel();
        apiRequest.cancel();
        if(statusTimer != null){
            statusTimer.cancel();
            // Nulled so the cached-beacon check in checkStatus does not cancel and fail a second
            // time.
            statusTimer = null;
        }
        super.failWithMessage(message);
    }

    @Override
    public void prepareForConnection(){
        this.setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_PREPARING_FOR_CONNECTION);
        notifyReadProgress(1, "connecting");
        this.connect();
        BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "start connecting");
        // connectedCallback receives the result of connect() and starts the login step.
        this.setResultHandler(connectedCallback);
    }


    @Override
    public boolean checkTimeout(){
        // States that span API downloads and firmware writing get a long window; states that only
        // connect or disconnect get a short one.
        if((getState()==BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTED)||
                (getState()==BCBeaconCommandState.BC_BEACON_COMMAND_STATE_KEEP_ALIVE)||
                (getState()==BCBeaconCommandState.BC_BEACON_COMMAND_STATE_WRITE_FIRMWARE)) {

            long timeDiff = System.currentTimeMillis() - getStateDate().getTime();
            // 450000 ms is 7.5 minutes measured from the last state change.
            return timeDiff > 450000; //7.5m
        }
        else if((getState()==BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTING)||
                (getState()==BCBeaconCommandState.BC_BEACON_COMMAND_STATE_DISCONNECTING)){
            long timeDiff = System.currentTimeMillis() - getStateDate().getTime();
            return timeDiff > 60000; //1m
        }
        // Any other state uses the inherited timeout rule.
        return super.checkTimeout();
    }

    protected void setFutureSettings(String settings){
        // A -1 code is neither 0 nor the sentinel, so keepAliveCallback fails the command on its
        // next indicator callback.
        if(settings == null){
            lastError.setStatusCode(-1);
            lastError.setMessage("futue settings is null.");
            return;
        }
        byte[] settingDeoded = Base64.decode(settings, Base64.NO_WRAP);
        // layout: 16 byte key, encrypted bulk data, 16 byte mac
        if(settingDeoded.length > 32) {
            settingsKey = new byte[16];
            System.arraycopy(settingDeoded, 0, settingsKey, 0, 16);

            // Bulk length is total minus key and MAC; with 80 bytes that is 48, which becomes
            // three 18-byte packets.
            buildBulkPackets(settingDeoded, 16, settingDeoded.length - 32);

            settingsMac = new byte[16];
            System.arraycopy(settingDeoded, settingDeoded.length - 16, settingsMac, 0, 16);

            // 0 marks the API step as done, which lets keepAliveCallback move on to
            // writeFirmwares.
            lastError.setStatusCode(0);
        } else {
            lastError.setStatusCode(-1);
            lastError.setMessage("Settings Data is wrong length " + settingDeoded.length);
            return;
        }
    }

    // each 18 byte packet holds the opcode, the packet index and up to 16 data bytes
    private void buildBulkPackets(byte[] settingDeoded, int bulkStart, int length) {
        // Rounds the packet count up: a length of 40 gives 40/16 = 2 with remainder 8, so 3
        // packets and a 54-byte buffer.
        int bulkPacketsCount = length /16;
        if(length % 16 != 0) {
            bulkPacketsCount = bulkPacketsCount + 1;
        }
        bulkPackets = new byte[bulkPacketsCount*18];

        for(int i=0; i<bulkPacketsCount; i++ ){
            int thisPartLen = 16;
            // Only the last packet can be partial; for length 40, i = 2 copies 40 - 32 = 8 bytes
            // and the other 8 data bytes stay zero.
            if((i*16+16)>length) {
                thisPartLen = length-(i*16);
            }
            bulkPackets[i*18] = (byte)BCBeaconOpcode.BC_BEACON_OPCODE_SECURE_SETTINGS_BULK_DATA.getValue();
            // The packet index is stored as a byte, so only its low 8 bits are kept.
            bulkPackets[i*18 + 1] = (byte)i;
            System.arraycopy(settingDeoded, bulkStart+i*16, bulkPackets, i*18+2, thisPartLen);
        }
    }

    public void downloadSettings() {
        notifyReadProgress(55, "downloading settings");
        // operationListener receives the reply; its GET_FUTURE_SETTINGS branch parses it into key,
        // bulk packets and MAC.
        beacon.downloadFutureSettings(firmwareVersion, statusData, operationListener);
    }

    protected BCOperationListener operationListener = new BCOperationListener() {
        @Override
        public void onProgress(BCOperation operation, Bundle data) {}

        @Override
        public void onSuccess(BCOperation operation, Bundle data) {
            // Callbacks arriving after the command has finished or failed are only recorded in
            // lastError and start no new step.
            if((getState() == BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FINISHED)||(getState() == BCBeaconCommandState.BC_BEACON_COMMAND_STATE_FAILED)){
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "onDidGetFirmware called back when command has finished.");
                lastError.setStatusCode(-1);
                lastError.setMessage("command has finished.");
                return;
            } else {
                if ((operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_HEX_VERSION_FIRMWARE)
                        ||(operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_OTA_VERSION_FIRMWARE)){
                    // Header length and image bytes are stored before writeFirmware so the
                    // subclass can read them from the fields.
                    int firmwareReCheckFreq = data.getInt("ValteNorSDK_EXTRA_FIRMWARE_HEADER_LEN");
                    byte[] hexBytes = data.getByteArray("ValteNorSDK_EXTRA_FIRMWARE_HEX_BYTES_ARRAY");
                    firmwareHeaderLength = firmwareReCheckFreq;
                    firmwareBytes =  hexBytes;
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "%d bytes have been downloaded. header length %d", hexBytes.length, firmwareReCheckFreq);
                    notifyReadProgress(50, "firmware downloading done");
                    writeFirmware();
                } else if(operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_FIRMWARE_CONFIRM){
                    Object confirmed = data.get("ValteNorSDK_JSON_DATA");
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "firmware confirm: %s", confirmed);
                    // A confirmed update triggers a refresh; onDidRefreshBeacon then calls
                    // finish().
                    beacon.refreshBeacon(beaconCallback);
                } else if(operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_FUTURE_SETTINGS){
                    try {
                        String jsonResult = data.getString("ValteNorSDK_JSON_DATA");
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(jsonResult);
                        JsonObject object = element.getAsJsonObject();
                        JsonElement settingsElement = object.get("settings");
                        // A missing "settings" member or non-object JSON throws here and lands in
                        // the catch below.
                        String settings = settingsElement.getAsString();
                        setFutureSettings(settings);

                    } catch (Exception e) {
                        BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "fail to get future settings. %s", e);
                        // -1 makes the waiting keep-alive loop fail instead of writing status
                        // forever.
                        lastError.setStatusCode(-1);
                        lastError.setMessage("fail to get future settings."+e.toString());
                    }
                }
            }
        }

        @Override
        public void onFailure(BCOperation operation, BCError error) {
            // lastError takes the server's code and message so the failure text reflects the API
            // error.
            lastError.setStatusCode(error.getStatusCode());
            lastError.setMessage(error.getMessage());
            if ((operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_HEX_VERSION_FIRMWARE)
                    ||(operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_OTA_VERSION_FIRMWARE)){
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "hex fw api error: %s %d", error.getMessage(), error.getStatusCode());
            } else if(operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_FIRMWARE_CONFIRM){
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "firmware confirm api fails: %s %d", error.getMessage(), error.getStatusCode());
                // The return keeps the generic failWithMessage below from running a second time.
                failWithMessage("firmware confirm api fails."+error.getMessage());
                return;
            } else if((operation.getOperationType() == BCOperation.BCOperationType.BC_OPERATION_TYPE_GET_FUTURE_SETTINGS)){
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "get future settings error: %s %d", error.getMessage(), error.getStatusCode());
            }

            // Firmware download and future-settings errors both end here after their type-specific
            // log line.
            failWithMessage("error "+error.getMessage());
        }
    };

    public abstract void writeFirmware();
    public abstract void writeFirmwares();


    protected Timer statusTimer;
    protected int pollCount;
    /**
     * Legacy confirmation: getLatestBeacon leads to onDidGetLatestBeacon, which sends the confirm
     * request; its success then refreshes the beacon and finishes.
     */
    protected void confirmLegacyUpdate(){
        BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "Confirm firmware update legacy.");
        notifyReadProgress(98, "Confirming");
        beacon.getLatestBeacon(beaconCallback);
    }

    protected void startStatusPolling(){
        statusTimer = new Timer("repeatCheckingStatus");
        pollCount = 0;
        // Runs checkStatus on the Timer's own thread once a second, starting one second after
        // scheduling.
        statusTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                checkStatus();
            }
        }, 1000, 1000);

    }
    protected void checkStatus(){
        List<String> tl = new ArrayList<>();
        tl.add("BC_AD_DATA_TYPE_ENCRYPED_STATUS_KEY");
        // The advertised status comes from the SDK's cached copy of this beacon, not from the GATT
        // connection.
        BCBeaconInternal beaconInternal = SdkHolder.getInstance().getBeaconCache().getCachedBeacon(beacon);
        if(beaconInternal == null){
            if(statusTimer!=null){
                statusTimer.cancel();
                statusTimer = null;
                failWithMessage("Cached beacon is null.");
            }
            return;
        }
        // The count is checked before the increment, so polls with pollCount 0..90 read status (91
        // reads) and the next tick fails, roughly 92 seconds after start; failWithMessage also
        // cancels the timer.
        if(pollCount>90){
            //timeout of waiting for status broadcast ...
            failWithMessage("Timeout of waiting for status");
            return;
        }
        pollCount++;
        String statusStr = beaconInternal.getStringFromLatestAdDataForKey("BC_AD_DATA_ENCRYPTED_STATUS_KEY", tl);
        BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "check status: %s", statusStr);
        if(statusStr!=null){
            BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "check status: %s %s", statusStr, Base64.encodeToString(ByteConverter.toBytes(statusStr), Base64.NO_WRAP));
            // Cancelling stops further ticks; the confirm call below still runs on the timer
            // thread.
            statusTimer.cancel();
            // The advertised status is a hex string and is converted to raw bytes for the confirm
            // call.
            byte[] statusData = hexToBytes(statusStr);
            handleWater(statusData);
        }
    }

    protected void handleWater(byte[] statusData) {
        notifyReadProgress(98, "Confirming");
        // Success arrives in onDidConfirmBeaconVersion, which refreshes the beacon and leads to
        // finish().
        beacon.confirmBeaconUpdateWithStatusData(statusData, beaconCallback);
    }

    protected BCBeaconCallback beaconCallback = new BCBeaconCallback() {
        @Override
        public void onDidGetLatestBeacon(BCBeacon o) {
            // The confirm request targets the beacon's own resource path, e.g. "beacons/" followed
            // by its ID.
            String path = "beacons/" + o.getBeaconID();

            String confirm= firmwareVersion;

            Map<String, String> jsonDict = new HashMap<String, String>();
            jsonDict.put("firmwareVersion", confirm);
            // beaconMode is stored as a string, so Gson writes it as an escaped JSON string, not
            // as a nested object.
            jsonDict.put("beaconMode", "{\"id\":1}");
            // The map is serialized once here and again inside tl, so the "beacon" parameter holds
            // a JSON document as a string.
            String leggettyParas = BCGsonProvider.getGson().toJson(jsonDict);

            Map<String, String> tl = new HashMap<>();
            tl.put("beacon", leggettyParas);

            BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "onDidGetLatestBeacon, %s, path: %s, new %s", BCGsonProvider.getGson().toJson(tl), path, leggettyParas);
            // A fresh request separate from the apiRequest field; its reply goes to
            // operationListener's FIRMWARE_CONFIRM branch.
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setOperationType(BCOperation.BCOperationType.BC_OPERATION_TYPE_FIRMWARE_CONFIRM);
            apiRequest.setPath(path);
            apiRequest.setParameters(tl);
            apiRequest.execute(operationListener);
        }

        @Override
        public void onDidFailWithError(BCError error) {
            // Any beacon API failure in the confirm and refresh chain ends the whole command.
            failWithMessage("beaconapi callback fails."+error.getMessage());
        }

        @Override
        public void onDidGetBeaconModes(BCBeaconMode[] bcBeaconModes) {

        }

        @Override
        public void onDidGetTargetSpeeds(BCTargetSpeed[] bcTargetSpeeds) {

        }

        @Override
        public void onDidGetBeaconRegions(BCBeaconRegion[] bcBeaconRegions) {

        }

        @Override
        public void onDidGetBeaconLoudnesses(BCBeaconLoudness[] bcBeaconLoudnesses) {

        }

        @Override
        public void onDidGetLatestBeaconVersion(BCBeaconVersion bcBeaconVersion) {

        }

        @Override
        public void onDidGetBeaconVersion(BCBeaconVersion bcBeaconVersion) {

        }

        @Override
        public void onDidLoadBeaconInsights(BCBeaconInsights bcBeaconInsights) {

        }

        @Override
        public void onDidUpdateBeacon() {

        }

        @Override
        public void onDidRefreshBeacon() {
            // Refresh is the last step of both confirm paths, so the command finishes here.
            finish();
            BCLog.Log.d("BCBeaconFirmwareUpdateCommand","refresh beacon done");
        }

        @Override
        public void onDidConfirmBeaconVersion() {
            // Reached after confirmBeaconUpdateWithStatusData succeeds; the refresh ends in
            // onDidRefreshBeacon.
            beacon.refreshBeacon(beaconCallback);
            BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "update comfirmed");
        }
    };

    BCBeaconCommand.ResultHandler statusWriteCallback = new BCBeaconCommand.ResultHandler() {
        @Override
        public void onResult(Object o) {
            // When the subclass needs the indicator characteristic, isBusy() returning false is
            // treated as the indicator being unavailable.
            if(requiresIndicator()) {
                if(!isBusy()){
                    failWithMessage("Firmware update need indicator characteristic.");
                    return;
                }
            }
            // Writing the status opcode makes the beacon report its status on the indicator
            // characteristic.
            boolean ok = writeCharacteristic(FirmwareUpdateCommand.statusOpcode, controlUuid);
            if (!ok) {
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "write status op fail.");
                failWithMessage("write status op fail.");
                return;
            } else {
                // readStatusCallback must be installed before the write and indicator callbacks
                // arrive.
                setResultHandler(readStatusCallback);
                notifyReadProgress(30, "reading status.");
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "start reading status");
                return;
            }
        }
    };

    public abstract void writeMacAddress();

    public abstract boolean requiresIndicator();

    BCBeaconCommand.ResultHandler connectedCallback = new BCBeaconCommand.ResultHandler() {
        @Override
        public void onResult(Object value) {
            setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_CONNECTED);
            notifyReadProgress(5, "logging in");
            BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "start logging in");
            // Login runs first, and statusWriteCallback is called once it completes.
            login(statusWriteCallback);
        }
    };

    public abstract void downloadFirmware();

    BCBeaconCommand.ResultHandler keepAliveCallback = new BCBeaconCommand.ResultHandler() {
        // These flags belong to the single handler instance and carry across callbacks; each
        // keep-alive round waits for both a control write and an indicator read.
        boolean apiSucceeded = false;
        boolean controlWritten = false;
        boolean indicatorRead = false;
        @Override
        public void onResult(Object o) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)o;
            // Only KEEP_ALIVE, set by readStatusCallback, is valid here; in any other state
            // pending requests are cancelled and the command fails.
            if(getState() != BCBeaconCommandState.BC_BEACON_COMMAND_STATE_KEEP_ALIVE) {
                requestTracker.cancel();
                apiRequest.cancel();
                failWithMessage("incorrect state");
                notifyReadProgress(0, "fail: incorrect state.");
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "command state is %s", getState());
                return;
            }
            // An API result is examined only on indicator callbacks; the sentinel falls through
            // and waits.
            if(characteristic.getUuid().compareTo(indicatorUuid)==0) {
                indicatorRead = true;
                if(lastError.getStatusCode() == 0) {
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "api returned with no error, go on writing fw and settings sequence.");
                    apiSucceeded = true;
                } else if(lastError.getStatusCode() != Integer.MAX_VALUE) {
                    // the api answered with an error
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "error: api returned with error code :%d %s", lastError.getStatusCode(), lastError.getMessage());
                    notifyReadProgress(0, "fail: api returned with error code.");
                    failWithMessage("api returned with error code :" + lastError.getStatusCode() + " " + lastError.getMessage());
                    return;
                }
            } else if(characteristic.getUuid().compareTo(controlUuid)==0) {
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "data write on control.");
                controlWritten = true;
            }
            // Acts once per round, after both the control write and the indicator read for the
            // current status write have come back.
            if(controlWritten&&indicatorRead) {
                if(apiSucceeded || lastError.getStatusCode() == 0) {
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "writing firmwares.");
                    notifyReadProgress(70, "firmware downloaded.");
                    writeFirmwares();
                } else if(lastError.getStatusCode() == Integer.MAX_VALUE) {
                    // no api answer yet, keep the connection alive with another status write
                    boolean ok = writeCharacteristic(statusOpcode, controlUuid);
                    if (!ok) {
                        BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "KAL write status op fail.");
                        failWithMessage("write status op fail.");
                        return;
                    }
                    // Flags are cleared only after a successful write, so the next round again
                    // needs both callbacks.
                    indicatorRead = false;
                    controlWritten = false;
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "callbackKeepAlive - write status op to drive data out 2. %s", characteristic.getUuid());
                } else {
                    notifyReadProgress(0, "fail: api returned with error code.");
                    failWithMessage("api returned with error code :" + lastError.getStatusCode() + " " + lastError.getMessage());
                }
            }
        }
    };

    BCBeaconCommand.ResultHandler readStatusCallback = new BCBeaconCommand.ResultHandler() {
        // Both the control write and the indicator read must arrive, in either order, before the
        // download starts.
        boolean controlRead = false;
        boolean indicatorRead = false;
        @Override
        public void onResult(Object o) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)o;
            if(characteristic.getUuid().compareTo(controlUuid)==0) {
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "callbackReadStatus - uuid control called back, waiting for indicator.");
                controlRead = true;
            } else if(characteristic.getUuid().compareTo(indicatorUuid)==0) {
                // Entering KEEP_ALIVE here is what keepAliveCallback checks on every callback.
                setState(BCBeaconCommandState.BC_BEACON_COMMAND_STATE_KEEP_ALIVE);
                byte[] data = characteristic.getValue();
                // The value is cloned before encoding, so later changes to the characteristic do
                // not alter statusData.
                statusData = Base64.encodeToString(data.clone(), Base64.NO_WRAP);
                indicatorRead = true;
            }
            if(controlRead&&indicatorRead) {
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "read status data.");
                notifyReadProgress(40 ,"downloading firmware");
                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "callbackReadStatus - write status op to drive data out.");
                // The download starts before the handler switch and status write, so its result
                // sets lastError while keep-alive rounds run.
                downloadFirmware();
                setResultHandler(keepAliveCallback);
                boolean ok = writeCharacteristic(statusOpcode, controlUuid);
                if (!ok) {
                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "keep alive write status op fail.");
                    failWithMessage("write status op fail.");
                }
            }
        }
    };


    protected void startBulkWrite(){
        // setFutureSettings must have succeeded first, otherwise settingsKey, bulkPackets and
        // settingsMac are still null.
        this.writeInitVector(settingsKey);
        //set the next callback
        setResultHandler(new BCBeaconCommand.ResultHandler(){
            @Override
            public void onResult(Object o) {
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) o;
                // A chunk size of 18 sends one packet per write.
                writeBulkData(bulkPackets, 18);
                setResultHandler(new ResultHandler() {
                    @Override
                    public void onResult(Object o) {
                        // A descriptor callback also moves on to the next chunk.
                        if (o instanceof BluetoothGattDescriptor) {
                            writeNextBulkChunk();
                        } else {
                            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) o;
                            if (characteristic.getUuid().compareTo(controlUuid) == 0) {
                                // Writing continues while the inherited bulkOffset is below
                                // bulkLength; once it reaches it, the MAC is written.
                                if ((bulkOffset) < bulkLength) {
                                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "write bulk next ...");
                                    writeNextBulkChunk();
                                } else {
                                    BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "write bulk data all done ...");
                                    writeMac(settingsMac);
                                    setResultHandler(new ResultHandler() {
                                        @Override
                                        public void onResult(Object o) {
                                            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) o;
                                            BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "writing mac back, uuid %s",characteristic.getUuid());
                                            // Indicator callbacks after the MAC write are ignored;
                                            // only the control-write callback starts
                                            // writeMacAddress.
                                            if (characteristic.getUuid().compareTo(indicatorUuid) == 0) {

                                            } else if (characteristic.getUuid().compareTo(controlUuid) == 0) {
                                                writeMacAddress();
                                            }
                                        }
                                    });
                                }
                            } else {
                                BCLog.Log.d("BCBeaconFirmwareUpdateCommand", "char found: %s", o.getClass().getSimpleName());
                            }
                        }
                    }
                });
            }
        });
    }

}
