/*
 * Runs a WebSocket link as an Android bound service and forwards what arrives over it to
 * registered listeners. The constructor only creates the socket; start registers this object as
 * the socket's listener and connects on a shared single-thread executor. Once connected, state
 * listeners hear CONNECTED then SELECTED and the shared session is marked selected; incoming text
 * messages are parsed as JSON and, by their type field, turned into offer or metadata-request
 * callbacks or session updates. Disconnection clears the selection, and any socket error
 * disconnects and drops the socket, after which connect, start and sendMetadata do nothing.
 */
package com.adobe.target.mobile.networking;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.networking.NaradaClientService.ConnectionState;
import com.adobe.target.mobile.networking.NaradaClientService.MessageListener;
import com.adobe.target.mobile.networking.NaradaClientService.MessageType;
import com.adobe.target.mobile.networking.NaradaClientService.StateListener;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SimulatedNaradaClient extends Service implements NaradaClient, WebSocketListener {

    /**
     * Shared preference store, read for the client id sent with metadata and written with the
     * selection flag and web-client id.
     */
    private static final TargetPreferences session = TargetPreferences.getInstance();

    /**
     * Set from toString(), so log lines from different instances can be told apart.
     */
    public String logTag;
    private List<MessageListener> messageListeners;
    private List<StateListener> stateListeners;
    private WebSocket webSocket;
    private String url;
    /**
     * Static, so every instance connects on the same single thread and concurrent connects queue
     * behind one another.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private Gson gson = new Gson();
    /**
     * Returned from onBind, so a component bound in the same process can reach this instance
     * directly through getService.
     */
    private final IBinder binder = new LocalBinder();

    public SimulatedNaradaClient(String url) {
        createSocket2(url);
    }

    /**
     * The system instantiates a service through its no-argument constructor, so this one points
     * the socket at a fixed default URL.
     */
    public SimulatedNaradaClient() {
        createSocket2("ws://10.0.2.2:8080/vec");
    }

    public class LocalBinder extends Binder {
        public SimulatedNaradaClient getService() {
            return SimulatedNaradaClient.this;
        }
    }

    private void dispatchOffers(int experienceIndex, JsonArray offer) {
        for (MessageListener listener : messageListeners) {
            listener.onOffer(experienceIndex, offer);
        }
    }

    private void dispatchState(ConnectionState state) {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(state);
        }

    }

    /**
     * Resets both listener lists and builds the socket without connecting it; if creation fails
     * the socket stays null and every later socket operation is skipped.
     */
    private void createSocket2(String url) {
        messageListeners = new ArrayList<>();
        stateListeners = new ArrayList<>();
        this.url = url;
        logTag = this.toString();
        try {
            webSocket = (new WebSocketFactory()).createSocket(url);
        } catch (IOException e) {
            TargetLog.error(logTag, "Failed to instantiate Websocket on URL=" + url);
            webSocket = null;
        }
    }

    /**
     * Nulling the socket after disconnecting makes this instance inert, since connect, start and
     * sendMetadata all test for null; getting a link again needs a new instance.
     */
    private void handleSocketError() {
        TargetLog.error(logTag, "WebSocket connection exited due to error.");
        disconnect();
        webSocket = null;
    }

    private void dispatchMetadataRequest() {
        for (MessageListener listener : messageListeners) {
            listener.onMetadataRequest();
        }
    }

    @Override
    public void connect() {
        // Asynchronous: it returns at once, and the outcome arrives through onConnected or
        // onConnectError.
        if (webSocket != null && !webSocket.isOpen()) {
            webSocket.connect(executor);
        }
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        // Duplicate registrations are ignored by an equals check, so a listener is called once per
        // event however often it is added.
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    @Override
    public void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void sendMetadata(JsonObject metadata) {
        // Messages are dropped silently while the socket is missing or not open; the envelope has
        // the form {"type":"METADATA","clientId":<stored client id>,"data":metadata}.
        if (webSocket != null && webSocket.isOpen()) {
            JsonObject messageJson = new JsonObject();
            messageJson.addProperty("type", MessageType.METADATA.name());
            messageJson.addProperty("clientId", session.getNaradaClientId());
            messageJson.add("data", metadata);
            webSocket.sendText(messageJson.toString());
        }
    }

    @Override
    public void start(String url) {
        // Registers this object for socket callbacks before connecting, so onConnected,
        // onTextMessage and the error callbacks reach it; the socket keeps the URL it was created
        // with.
        if (webSocket != null) {
            webSocket.addListener(this);
            webSocket.connect(executor);
        }
    }

    @Override
    public void disconnect() {
        if (webSocket != null && webSocket.isOpen()) {
            webSocket.disconnect();
        }
    }

    public void shutdown() {
        disconnect();
    }

    @Override
    public void handleCallbackError(WebSocket websocket, Throwable cause) {
        // An exception thrown inside one of this object's callbacks is treated like a socket error
        // and tears the connection down.
        handleSocketError();
    }

    @Override
    public void onBinaryFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onBinaryMessage(WebSocket websocket, byte[] binary) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCloseFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) {
        handleSocketError();
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
        // Listeners see CONNECTED before SELECTED; the session is then marked selected with a
        // fixed web-client id, without waiting for a selection message.
        dispatchState(ConnectionState.CONNECTED);
        dispatchState(ConnectionState.SELECTED);
        session.setNaradaSelected(true);
        session.setNaradaWebclientId("FAKE_LOCALHOST_ID");
    }

    @Override
    public void onContinuationFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onDestroy() {
        TargetLog.debug(logTag, "Destroyed");
        // Passing true also removes any foreground notification before the service is destroyed.
        this.stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
        // Reverses onConnected: the flag is cleared first, then DESELECTED is sent before
        // DISCONNECTED.
        session.setNaradaSelected(false);
        dispatchState(ConnectionState.DESELECTED);
        dispatchState(ConnectionState.DISCONNECTED);
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) {
        handleSocketError();
    }

    @Override
    public void onFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onFrameError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {
        handleSocketError();
    }

    @Override
    public void onFrameSent(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onFrameUnsent(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onMessageDecompressionError(WebSocket websocket, WebSocketException cause, byte[] compressed) {
        handleSocketError();
    }

    @Override
    public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> frames) {
        handleSocketError();
    }

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {
        handleSocketError();
    }

    @Override
    public void onSendingFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onSendingHandshake(WebSocket websocket, String requestLine, List<String[]> headers) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TargetLog.debug(logTag, "Started");
        // START_STICKY asks the system to recreate the service if its process is killed after it
        // was started.
        return START_STICKY;
    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) {
    }

    @Override
    public void onTextFrame(WebSocket websocket, WebSocketFrame frame) {
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) {
        JsonObject json = CommonUtils.parseJsonObject(text);
        TargetLog.debug(logTag, "Got message: " + json);

        try {
            // The type must be the exact name of a MessageType constant; valueOf throws on any
            // other and the catch logs it. Example:
            // {"type":"OFFER","experienceIndex":2,"offer":[...]} reaches each message listener as
            // onOffer(2, that array).
            final MessageType messageType = MessageType.valueOf(json.get("type").getAsString());

            switch (messageType) {
                case OFFER:
                    int experienceIndex = json.get("experienceIndex").getAsInt();
                    JsonArray offer = json.get("offer").getAsJsonArray();
                    dispatchOffers(experienceIndex, offer);
                    break;

                case METADATA_REQUEST:
                    dispatchMetadataRequest();
                    break;

                case SELECTED:
                    // The selection flag simply follows the boolean sent in the message.
                    if (json.get("selected").getAsBoolean()) {
                        session.setNaradaSelected(true);
                    } else {
                        session.setNaradaSelected(false);
                    }
                    break;

                case SELECT:
                    // SELECT stores the sender's clientId as the web-client id and marks the
                    // session selected; DESELECT only clears the flag and leaves the stored id.
                    String secondaryId = json.get("clientId").getAsString();
                    session.setNaradaWebclientId(secondaryId);
                    session.setNaradaSelected(true);
                    break;

                case DESELECT:
                    session.setNaradaSelected(false);
                    break;

                default:
                    TargetLog.warning(logTag, "Unknown message type");
            }
        } catch (Exception e) {
            // A missing field makes get return null and the next call fail, and a field of the
            // wrong type fails too; either way the message is logged and dropped.
            TargetLog.error(logTag, "Error decoding received message: " + e.getMessage());
        }
    }

    @Override
    public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) {
        handleSocketError();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the socket; the service object itself lives on until the system
        // destroys it.
        shutdown();
        return super.onUnbind(intent);
    }

    @Override
    public void onUnexpectedError(WebSocket websocket, WebSocketException cause) {
        handleSocketError();
    }
}
