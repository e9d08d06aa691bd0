/*
 * Declares the operations for a Narada client connection: start, connect or disconnect it,
 * register state and message listeners, and send metadata as JSON.
 */
package com.adobe.target.mobile.networking;

import com.adobe.target.mobile.networking.NaradaClientService.MessageListener;
import com.adobe.target.mobile.networking.NaradaClientService.StateListener;
import com.google.gson.JsonObject;

/**
 * Api for managing the NaradaClient service connection.
 */
public interface NaradaClient {
  void start(String url);
  void connect();
  void disconnect();
  void addStateListener(StateListener listener);
  void addMessageListener(MessageListener listener);
  void sendMetadata(JsonObject metadata);
}
