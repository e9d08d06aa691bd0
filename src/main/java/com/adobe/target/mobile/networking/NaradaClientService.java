/*
 * Runs an Android service that keeps one SocketCluster socket open to an authoring server,
 * authenticates the device, and exchanges JSON messages with a web client that can select this
 * device. start() builds the socket and its listener and then calls connect(). The authentication
 * ack triggers subscribeChannels(), which creates the client, tenant, presence and web client
 * channels and handles incoming messages. Selection state, the client id and the web client id
 * live in the shared TargetPreferences singleton, so they outlast a single connection. State
 * changes go to StateListeners, and offers and metadata requests go to OfferListeners. shutdown()
 * tears everything down and runs on unbind or when authentication fails.
 */
package com.adobe.target.mobile.networking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.adobe.target.mobile.device.AppInfo;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.DeviceInfo;
import com.adobe.target.mobile.model.App;
import com.adobe.target.mobile.model.Device;
import com.adobe.target.mobile.platform.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import io.github.sac.Ack;
import io.github.sac.BasicListener;
import io.github.sac.Emitter;
import io.github.sac.ReconnectStrategy;
import io.github.sac.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NaradaClientService extends Service implements NaradaClient {

    /**
     * Static, so every instance reads and writes the same stored client id, web client id,
     * selected flag, URL and config data.
     */
    private static final TargetPreferences config = TargetPreferences.getInstance();
    private static String authMobileEvent = "authMobile";
    private static String authMobileDeeplinkEvent = "authMobileDeeplink";
    private static Gson gson = new Gson();
    /**
     * Static single thread, so socket connects run off the caller's thread and queue one after
     * another across all service instances.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private final IBinder binder = new LocalBinder();
    /**
     * Also used as the notification channel id, both in createNotificationChannel and in
     * createNotification. The two must match or the foreground notification has no channel on
     * newer Android versions.
     */
    public String logTag = this.toString();
    /**
     * Read only in onStartCommand; when true the service starts without calling startForeground.
     */
    public static boolean skipForeground = false;
    private Socket socket;
    private AuthData authData;
    private ReconnectStrategy reconnectStrategy;
    private ArrayList<StateListener> stateListeners = new ArrayList<>();
    private ArrayList<OfferListener> offerListeners = new ArrayList<>();
    private Socket.Channel clientChannel;
    private Socket.Channel tenantChannel;
    private Socket.Channel presenceChannel;
    private Socket.Channel webClientChannel;
    /**
     * These subscription flags are set only in successful subscribe acks and cleared when the
     * channel is dropped. They stop a second subscribe call and a second message listener on the
     * same channel.
     */
    private boolean clientSubscribed;
    private boolean presenceSubscribed;
    private String tenantId;
    /**
     * A single two-second timeout, so onTick does nothing. sendCheckSelected starts it; a SELECTED
     * reply or shutdown cancels it. If it runs out, the device is treated as deselected.
     */
    private CountDownTimer selectionTimer = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            TargetLog.debug(logTag, "Timed out waiting for CHECK_SELECTED response");
            config.setNaradaSelected(false);
            changeState(ConnectionState.DESELECTED);
        }
    };
    /**
     * Copies the client id when it is built, so it must be rebuilt whenever the stored client id
     * changes. It is published to the tenant channel.
     */
    private DeviceData deviceData;

    private void dispatchOffer(int experienceIndex, JsonArray offer) {
        for (OfferListener ml : offerListeners) {
            ml.onOffer(experienceIndex, offer);
        }
    }

    /**
     * Drops the web client channel before notifying, so listeners of DESELECTED or DISCONNECTED
     * never see a live web client channel. createWebClientChannel can build a new one later.
     */
    private void changeState(ConnectionState state) {
        if (webClientChannel != null) {
            webClientChannel.unsubscribe();
            webClientChannel = null;
        }
        notifyStateListeners(state);
    }

    private void notifyStateListeners(ConnectionState state) {
        for (StateListener sl : stateListeners) {
            if (sl != null) {
                sl.onStateChanged(state);
            }
        }
    }

    /**
     * Writes the id only when it differs from the stored one. DeviceData is always rebuilt because
     * it copies the id when it is built. The argument must be non-null, since equals is called on
     * it.
     */
    private void updateClientId(String naradaClientId) {
        if (!naradaClientId.equals(config.getNaradaClientId())) {
            config.setNaradaClientId(naradaClientId);
        }
        deviceData = new DeviceData();
    }

    /**
     * Notification channels exist only from API 26. Older versions skip this step and the
     * notification is built without a registered channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = AppInfo.getAppLabel(getApplicationContext());
            NotificationChannel channel =
                new NotificationChannel(logTag, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Target Mobile notifications");
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Chooses the URL in this order: the stored Narada URL, then "target.authoringUrl" from config
     * data, then a built-in default with a warning. Only the first 30 characters are logged; a
     * 50-character URL logs its first 30 and a 20-character URL logs all 20. The SocketCluster
     * path and auth query are appended to whichever base URL is chosen.
     */
    private String getSocketUrl() {
        String narada = config.getNaradaUrl();
        if (narada != null) {
            narada = config.getNaradaUrl();
        } else if (!CommonUtils.isEmpty(config.getConfigData())
            && config.getConfigData().containsKey("target.authoringUrl")) {
            String url = config.getConfigData().get("target.authoringUrl");
            narada = url;
        } else {
            String url = "wss://authoring.example";
            narada = url;
            TargetLog.warning(logTag, "Missing Target Authoring server URL, defaulting to US "
                + "cluster!");
        }
        TargetLog.debug(logTag, "Target Authoring URL: " + narada
            .substring(0, Math.min(narada.length(), 30)));
        return narada + "/socketcluster/?nAuth=NAUTH_TOKEN_PLACEHOLDER";
    }

    /**
     * Marked ongoing so the user cannot swipe it away while the service is in the foreground.
     */
    private Notification createNotification() {
        return new NotificationCompat.Builder(this, logTag)
            .setOngoing(true)
            .setContentTitle(getString(R.string.notification_title))
            .setContentText(getString(R.string.notification_text))
            .build();
    }

    /**
     * Needs the socket to exist and a client id to be stored. Without the id, clientChannel stays
     * null and cannot be subscribed. On the first call it subscribes the client channel and
     * registers the message handler. Once subscribed, later calls go straight to the selection
     * check or the device announcement.
     */
    private void subscribeChannels() {
        createChannels();
        if (!clientSubscribed) {
            clientChannel.subscribe(
                new Ack() {
                    @Override
                    public void call(String channelName, Object error, Object data) {
                        // After a successful subscribe, a stored web client id from an earlier
                        // selection means the device asks whether it is still selected. Otherwise
                        // it announces itself on the tenant channel.
                        if (error == null) {
                            TargetLog.debug(logTag, "Subscribed to client channel");
                            clientSubscribed = true;
                            if (config.getNaradaWebclientId() != null) {
                                sendCheckSelected();
                            } else {
                                publishDeviceData();
                            }
                        } else {
                            TargetLog.error(logTag, "Error subscribing to client channel: " +
                                error);
                        }
                    }
                });

            clientChannel.onMessage(new Emitter.Listener() {
                @Override
                public void call(String channelName, Object object) {
                    // Any failure in parsing or field access is caught below and logged. A type
                    // string that is not a MessageType name makes valueOf throw, so the default
                    // branch is reached only for known names with no case here, such as AD.
                    JsonObject json = CommonUtils.parseJsonObject(object.toString());
                    TargetLog.debug(logTag, "Got message: " + json);
                    try {
                        MessageType messageType = MessageType
                            .valueOf(json.get("type").getAsString());
                        switch (messageType) {
                            // The web client id must be stored before createWebClientChannel(),
                            // which reads it from config. Any existing web client channel is
                            // dropped so the ack goes to the web client that sent SELECT.
                            case SELECT:
                                config.setNaradaWebclientId(
                                    json.get("clientId").getAsString());
                                config.setNaradaSelected(true);
                                if (webClientChannel != null) {
                                    webClientChannel.unsubscribe();
                                    webClientChannel = null;
                                }
                                createWebClientChannel();
                                sendSelectAck();
                                break;
                            // The SELECTED reply to CHECK_SELECTED cancels the timer first, so the
                            // two-second timeout cannot report DESELECTED after an answer has
                            // arrived. A false answer sends a deselect ack, and its callback
                            // clears the stored web client id.
                            case SELECTED:
                                selectionTimer.cancel();
                                if (json.get("selected").getAsBoolean()) {
                                    config.setNaradaSelected(true);
                                    notifyStateListeners(ConnectionState.SELECTED);
                                } else {
                                    config.setNaradaSelected(false);
                                    sendDeselectAck();
                                }
                                break;
                            // The stored selected flag is cleared at once. The web client id and
                            // the channel are cleared in the deselect ack callback.
                            case DESELECT:
                                config.setNaradaSelected(false);
                                sendDeselectAck();
                                break;
                            // Expects an integer "experienceIndex" and an array "offer". A missing
                            // field throws and is logged by the catch below.
                            case OFFER:
                                dispatchOffer(json.get("experienceIndex").getAsInt(),
                                    json.get("offer").getAsJsonArray());
                                break;
                            // Listeners answer a metadata request through sendMetadata.
                            case METADATA_REQUEST:
                                notifyMetadataRequest();
                                break;
                            default:
                                TargetLog.warning(logTag, "Unknown message type");
                                break;
                        }
                    } catch (Exception e) {
                        TargetLog.error(logTag, "Error decoding received message: " + e
                            .getMessage());
                    }
                }
            });
        } else {
            if (config.getNaradaWebclientId() != null) {
                sendCheckSelected();
            } else {
                publishDeviceData();
            }
        }
        subscribePresence();
    }

    /**
     * Gson writes the type AD, the client id, the app info and the device info. Nothing is sent if
     * the tenant channel has not been created.
     */
    private void publishDeviceData() {
        if (tenantChannel != null) {
            tenantChannel.publish(gson.toJson(deviceData));
        }
    }

    /**
     * Subscribes only; no message handler is registered on the presence channel.
     */
    private void subscribePresence() {
        if (!presenceSubscribed) {
            presenceChannel
                .subscribe(
                    new Ack() {
                        @Override
                        public void call(String channelName, Object error, Object data) {
                            if (error == null) {
                                TargetLog.debug(logTag, "Subscribed to presence channel " +
                                    presenceChannel
                                        .getChannelName());
                                presenceSubscribed = true;
                            } else {
                                TargetLog.error(logTag, "Error subscribing to presence channel: " +
                                    error);
                            }
                        }
                    });
        }
    }

    /**
     * Asks the web client that last selected this device whether the selection still holds. The
     * timer starts even when no web client channel exists, so in that case only the timeout runs
     * and reports DESELECTED after two seconds.
     */
    private void sendCheckSelected() {
        TargetLog.debug(logTag, "Sending CHECK_SELECTED");
        JsonObject json = new JsonObject();
        json.addProperty("type", MessageType.CHECK_SELECTED.name());
        json.addProperty("clientId", config.getNaradaClientId());
        if (webClientChannel != null) {
            webClientChannel.publish(json,
                new Ack() {
                    @Override
                    public void call(String channelName, Object error, Object data) {
                        if (error != null) {
                            TargetLog.warning(logTag, "Error sending selection check: " + error);
                        }
                    }
                });
        } else {
            TargetLog.warning(logTag, "webClientChannel is null");
        }
        selectionTimer.start();
    }

    /**
     * Listeners get SELECT only after the server acks the publish without error. A failed ack is
     * only logged.
     */
    private void sendSelectAck() {
        JsonObject json = new JsonObject();
        json.addProperty("type", MessageType.SELECT_ACK.name());
        json.addProperty("clientId", config.getNaradaClientId());
        if (webClientChannel != null) {
            webClientChannel.publish(json,
                new Ack() {
                    @Override
                    public void call(String channelName, Object error, Object data) {
                        if (error == null) {
                            notifyStateListeners(ConnectionState.SELECT);
                        } else {
                            TargetLog.error(logTag, "Error sending selection ack: " + error);
                        }
                    }
                });
        }
    }

    /**
     * The callback runs on success and on error alike. It clears the stored web client id and
     * calls changeState, so the next authentication announces device data instead of checking
     * selection. With no web client channel, nothing is sent and the stored id remains.
     */
    private void sendDeselectAck() {
        JsonObject json = new JsonObject();
        json.addProperty("type", MessageType.DESELECT_ACK.name());
        json.addProperty("clientId", config.getNaradaClientId());
        if (webClientChannel != null) {
            webClientChannel.publish(json,
                new Ack() {
                    @Override
                    public void call(String channelName, Object error, Object data) {
                        config.setNaradaWebclientId(null);
                        changeState(ConnectionState.DESELECTED);
                        if (error == null) {
                            TargetLog.debug(logTag, "Deselected");
                        } else {
                            TargetLog.warning(logTag, "Error sending deselection ack: " + error);
                        }
                    }
                });
        }
    }

    /**
     * Names the channel after the stored web client id. It does nothing if a channel already
     * exists or no id is stored.
     */
    private void createWebClientChannel() {
        if (webClientChannel == null && config.getNaradaWebclientId() != null) {
            webClientChannel = socket.createChannel(config.getNaradaWebclientId());
            TargetLog.debug(logTag, "WebClientChannel created: " + webClientChannel
                .getChannelName());
        }
    }

    /**
     * Channel names are the client id, the tenant id, and the tenant id plus "_PR". For example,
     * tenant "abc" gives "abc" and "abc_PR". Each channel is created only if it is missing, so
     * repeated calls are harmless.
     */
    private void createChannels() {
        if (clientChannel == null && config.getNaradaClientId() != null) {
            clientChannel = socket.createChannel(config.getNaradaClientId());
            TargetLog.debug(logTag, "Client channel created: " + config.getNaradaClientId());
        }
        if (tenantChannel == null) {
            tenantChannel = socket.createChannel(tenantId);
            TargetLog.debug(logTag, "Tenant channel created: " + tenantId);
        }
        if (presenceChannel == null) {
            presenceChannel = socket.createChannel(tenantId + "_PR");
            TargetLog.debug(logTag, "Presence channel created: " + tenantId + "_PR");
        }
        createWebClientChannel();
    }

    /**
     * The tenant channel is only published to, never subscribed, so it is just dropped. The
     * presence channel is unsubscribed and its flag reset. changeState also drops the web client
     * channel and reports DISCONNECTED.
     */
    private void resetChannels() {
        unsubscribeClientChannel();
        if (tenantChannel != null) {
            tenantChannel = null;
        }
        if (presenceChannel != null) {
            presenceChannel.unsubscribe();
            presenceChannel = null;
            presenceSubscribed = false;
        }
        changeState(ConnectionState.DISCONNECTED);
    }

    private void unsubscribeClientChannel() {
        if (clientChannel != null) {
            clientChannel.unsubscribe();
            clientChannel = null;
            clientSubscribed = false;
        }
    }

    private void clearStateListeners() {
        stateListeners.clear();
    }

    private void clearOfferListeners() {
        offerListeners.clear();
    }

    /**
     * Relays the request to every offer listener in the order they were added.
     */
    private void notifyMetadataRequest() {
        for (OfferListener ml : offerListeners) {
            ml.onMetadataRequest();
        }
    }

    /**
     * Does nothing before start() has created the socket. The reconnect strategy is applied again
     * on each call, and the connect itself runs on the shared executor.
     */
    @Override
    public void connect() {
        if (socket != null) {
            socket.setReconnection(reconnectStrategy);
            executor.submit(
                new Runnable() {
                    @Override
                    public void run() {
                        socket.connect();
                    }
                });
        }
    }

    /**
     * contains uses equals, so a listener that is already registered is not added twice.
     */
    @Override
    public void addMessageListener(OfferListener listener) {
        if (!offerListeners.contains(listener)) {
            offerListeners.add(listener);
        }
    }

    @Override
    public void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /**
     * The metadata is silently dropped unless the device is selected, the socket is open and a web
     * client channel exists. The message carries the type METADATA, the client id and the metadata
     * under "data".
     */
    @Override
    public void sendMetadata(JsonObject metadata) {
        if (config.isNaradaSelected()) {
            JsonObject message = new JsonObject();
            message.addProperty("type", MessageType.METADATA.name());
            message.addProperty("clientId", config.getNaradaClientId());
            message.add("data", metadata);
            if (isSocketOpen() && webClientChannel != null) {
                webClientChannel.publish(message);
            }
        }
    }

    /**
     * Does nothing while a socket exists, so a second start() has no effect until shutdown nulls
     * the socket. It needs config data to be present. The deeplink goes into AuthData as
     * authToken, and that choice decides which authentication event is emitted later.
     */
    @Override
    public void start(String deeplink) {
        TargetLog.debug(logTag, "Connecting, deeplink provided: " + (deeplink != null));
        if (socket != null) {
            return;
        }
        Map<String, String> configData = NaradaClientService.config.getConfigData();
        if (CommonUtils.isEmpty(configData)) {
            TargetLog.error(logTag, "Cannot connect to Narada, as config data is null");
            return;
        }
        tenantId = configData.get("target.clientCode");
        authData = new AuthData(config.getNaradaClientId(), deeplink, tenantId,
            configData.get("experienceCloud.org"));
        socket = new Socket(getSocketUrl());
        // Reconnects after a 2000 ms delay, for at most 30 attempts, before onConnectError shuts
        // down.
        reconnectStrategy = new ReconnectStrategy()
            .setDelay(2000)
            .setMaxAttempts(30);

        socket.setListener(
            new BasicListener() {

                @Override
                public void onConnected(Socket socket, Map<String, List<String>> headers) {
                    TargetLog.debug(logTag, "Connected");
                }

                // Clears the selected flag but keeps the channels and the socket, so the reconnect
                // strategy can restore the session.
                @Override
                public void onDisconnected(Socket socket, WebSocketFrame serverCloseFrame,
                    WebSocketFrame clientCloseFrame, boolean closedByServer) {
                    TargetLog.debug(logTag, "Disconnected");
                    config.setNaradaSelected(false);
                    notifyStateListeners(ConnectionState.DISCONNECTED);
                }

                // Single errors are left to the reconnect strategy; the service shuts down only
                // once all attempts are used up.
                @Override
                public void onConnectError(Socket socket, WebSocketException exception) {
                    TargetLog.error(logTag, "Connect error: " + exception.getMessage());
                    if (reconnectStrategy.areAttemptsComplete()) {
                        shutdown();
                    }
                }

                // true means the server accepted the socket's existing token. In that case
                // listeners get CONNECTED and a stored web client id triggers a selection check.
                // subscribeChannels is not called on this path. false means the device must
                // authenticate, with the deeplink event when a token was given and the returning
                // event otherwise.
                @Override
                public void onAuthentication(Socket socket, Boolean status) {
                    if (status) {
                        TargetLog.debug(logTag, "Socket authenticated");
                        notifyStateListeners(ConnectionState.CONNECTED);
                        if (config.getNaradaWebclientId() != null
                        ) {
                            sendCheckSelected();
                        }
                    } else {
                        TargetLog.debug(logTag, "Authentication required");
                        // This checks the outer field, not the parameter that shadows it, because
                        // shutdown may already have nulled it.
                        if (NaradaClientService.this.socket != null) {
                            if (authData.authToken != null) {
                                NaradaClientService.this.socket
                                    .emit(authMobileDeeplinkEvent, gson.toJson(authData),
                                        new Ack() {
                                            @Override
                                            public void call(String eventname, Object error,
                                                Object data) {
                                                TargetLog.debug(logTag, "DEEPLINK AUTH: " +
                                                    eventname + error + data);
                                                if (eventname.equals(authMobileDeeplinkEvent)) {
                                                    if (error == null && data != null) {
                                                        // Assumes the ack data is the client id string
                                                        // assigned by the server. It is stored before
                                                        // subscribeChannels, which creates the client
                                                        // channel from it.
                                                        updateClientId((String) data);
                                                        subscribeChannels();
                                                        notifyStateListeners(ConnectionState
                                                            .CONNECTED);
                                                    } else {
                                                        TargetLog.error(logTag, "Deeplink auth" +
                                                            " error: " + error);
                                                        shutdown();
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                NaradaClientService.this.socket
                                    .emit(authMobileEvent, gson.toJson(authData),
                                        new Ack() {
                                            @Override
                                            public void call(String eventname, Object error,
                                                Object data) {
                                                TargetLog.debug(logTag,
                                                    "RETURNING AUTH: " +
                                                    eventname + error + data);
                                                if (eventname.equals(authMobileEvent)) {
                                                    if (error == null) {
                                                        // A returning client keeps its stored id, so only
                                                        // the device data is rebuilt.
                                                        deviceData = new DeviceData();
                                                        subscribeChannels();
                                                        notifyStateListeners(ConnectionState
                                                            .CONNECTED);
                                                    } else {
                                                        TargetLog.error(logTag, "Returning auth" +
                                                            " error: " + error);
                                                        shutdown();
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }

                // Stores the token on the socket so later reconnects can present it and get the
                // true branch above.
                @Override
                public void onSetAuthToken(String token, Socket socket) {
                    TargetLog.debug(logTag, "onSetAuthToken");
                    socket.setAuthToken(token);
                }
            });
        connect();
    }

    @Override
    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
        }
    }

    public boolean isSocketOpen() {
        return socket != null && socket.getCurrentState() == WebSocketState.OPEN;
    }

    /**
     * resetChannels runs while the socket still exists, so channels can unsubscribe, and while
     * listeners are still registered, so they receive DISCONNECTED. Nulling the socket lets
     * start() build a new one. Cancelling the timer keeps a late timeout from firing after
     * teardown.
     */
    public void shutdown() {
        resetChannels();
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        clearStateListeners();
        clearOfferListeners();
        selectionTimer.cancel();
        stopSelf();
    }

    /**
     * Binders in the same process get this instance directly through LocalBinder.getService().
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * true also removes the ongoing notification.
     */
    @Override
    public void onDestroy() {
        TargetLog.debug(logTag, "Destroyed");
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Creates the channel before startForeground so the notification (id 1555) has a channel on
     * API 26 and later. START_STICKY asks the system to recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TargetLog.debug(logTag, "Started");
        createNotificationChannel();
        if (!skipForeground) {
            startForeground(1555, createNotification());
        }
        return START_STICKY;
    }

    /**
     * Android calls this once all clients have unbound, so the last unbind ends the connection and
     * stops the service.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        shutdown();
        return super.onUnbind(intent);
    }

    /**
     * The names are sent and matched as the "type" string. AD, SELECT_ACK, CHECK_SELECTED,
     * DESELECT_ACK and METADATA are only sent. SELECT, SELECTED, DESELECT, OFFER and
     * METADATA_REQUEST are handled on receipt.
     */
    public enum MessageType {
        AD,
        SELECT,
        SELECT_ACK,
        CHECK_SELECTED,
        SELECTED,
        DESELECT,
        DESELECT_ACK,
        OFFER,
        METADATA,
        METADATA_REQUEST
    }

    /**
     * SELECT is reported when a selection is acked, and SELECTED when a CHECK_SELECTED reply
     * confirms it.
     */
    public enum ConnectionState {
        CONNECTED,
        DISCONNECTED,
        SELECT,
        SELECTED,
        DESELECTED
    }

    public interface StateListener {
        void onStateChanged(ConnectionState state);
    }

    public interface OfferListener {
        void onOffer(int experienceIndex, JsonArray offer);

        void onMetadataRequest();
    }

    public class LocalBinder extends Binder {
        public NaradaClientService getService() {
            return NaradaClientService.this;
        }
    }

    /**
     * Serialized by Gson as the authentication payload. authToken holds the deeplink and is null
     * for a returning client.
     */
    private class AuthData {

        String clientId;
        String authToken;
        String tenantId;
        String imsOrgId;

        AuthData(String clientId, String authToken, String tenantId, String imsOrgId) {
            this.clientId = clientId;
            this.authToken = authToken;
            this.tenantId = tenantId;
            this.imsOrgId = imsOrgId;
        }
    }

    /**
     * The field initializers run when the object is built, so the client id and the app and device
     * info are copied at that moment.
     */
    private class DeviceData {
        String type = MessageType.AD.name();
        String clientId = config.getNaradaClientId();
        App appInfo = AppInfo.getApp();
        Device deviceInfo = DeviceInfo.getDevice();
    }
}
