/*
 * Persists SDK settings and identifiers in one private SharedPreferences store, reached through a
 * process-wide instance that init must create before getInstance is called. Each setter writes a
 * single key through one shared editor, and each getter reads that key back with a fixed default.
 * Maps and TargetParameters are stored as Gson JSON strings and parsed again on every read. Most
 * writes use apply, which returns before the disk write finishes; the preview flag and preview
 * params use commit, which blocks until the write is done.
 */
package com.adobe.target.mobile.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.target.mobile.TargetParameters;
import com.adobe.target.mobile.device.CommonUtils;
import com.adobe.target.mobile.device.ParamKey;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class TargetPreferences {

  private SharedPreferences preferences;
  /**
   * A single editor is reused by every setter. Because each setter applies or commits right away,
   * no edits are left pending between calls.
   */
  private SharedPreferences.Editor editor;
  /**
   * Stays null until init runs. getInstance throws rather than create it, because it has no
   * Context to build one from.
   */
  private static TargetPreferences instance;
  /**
   * The TypeToken subclass captures the generic Map<String, String> type, so Gson builds a string
   * map instead of guessing value types from the raw Map class.
   */
  private static final Type stringMapType = new TypeToken<Map<String, String>>() {}.getType();
  private static Gson gson = new Gson();

  private TargetPreferences(Context context) {
    // The store name is fixed, so every instance built by init reads and writes the same keys.
    preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public static TargetPreferences getInstance() {
    if (instance == null) {
      throw new RuntimeException("Please initialize TargetPreferences at least once");
    }

    return instance;
  }

  /**
   * Calling init again replaces the instance. Callers that still hold the old instance keep using
   * its preferences and editor.
   */
  public static void init(Context context) {
    instance = new TargetPreferences(context);
  }

  public String getAnalyticsTrackingServer() {
    return preferences.getString("analytics_tracking_server", null);
  }

  public int getTargetRequestTimeout() {
    // The 2000 default matches the fallback used by setTargetRequestTimeout, so both are in
    // milliseconds.
    return preferences.getInt("target_request_timeout", 2000);
  }

  public boolean isForceLocalConfig() {
    return preferences.getBoolean("force_local_config", false);
  }

  public boolean hasClientCode() {
    Map<String, String> configData = getConfigData();
    // Returns true only when the config map exists, is non-empty and has the client code key. If
    // config was never saved, getConfigData returns null and this returns false.
    return !(CommonUtils.isEmpty(configData) || !configData.containsKey("target.clientCode"));
  }

  public String getGlobalPrivacy() {
    return preferences.getString("global_privacy", "");
  }

  public void setEnvironmentId(int environmentId) {
    editor.putInt("environment_id", environmentId).apply();
  }

  public void setSessionIdTimestamp(long timestamp) {
    editor.putLong("target_session_id_timestamp", timestamp).apply();
  }

  public void setGlobalRequestParams(TargetParameters params) {
    editor.putString("request_params_global", gson.toJson(params)).apply();
  }

  public void setBaseActivityName(String activityName) {
    editor.putString("base_activity_name", activityName).apply();
  }

  public void setConfigData(Map<String, String> configData) {
    editor.putString("config_data", gson.toJson(configData)).apply();
  }

  public void setNaradaSelected(boolean isNaradaSelected) {
    editor.putBoolean("narada_selected", isNaradaSelected).apply();
  }

  public Map<String, String> getConfigData() {
    String configData = preferences.getString("config_data", null);
    // With nothing stored, Gson gets a null string and returns null. The cast is unchecked, so
    // values are trusted to be strings as setConfigData wrote them.
    return (Map<String, String>) gson.fromJson(configData, stringMapType);
  }

  public void setTargetRequestTimeout(int timeout) {
    // The caller passes seconds and milliseconds are stored. For example, 5 becomes 5000, while 0
    // or -3 falls back to 2000.
    timeout = timeout > 0 ? timeout * 1000 : 2000;
    editor.putInt("target_request_timeout", timeout).apply();
  }

  public void setEdgeHostTimestamp(long timestamp) {
    editor.putLong("target_edge_host_timestamp", timestamp).apply();
  }

  public void setRequestParams(TargetParameters params) {
    editor.putString("request_params", gson.toJson(params)).apply();
  }

  public void setSessionId(String sessionId) {
    editor.putString("target_session_id", sessionId).apply();
  }

  public void setRestartForPreview(boolean restart) {
    // commit writes synchronously, unlike apply, so the flag is on disk before this method
    // returns.
    editor.putBoolean("restart_for_preview", restart).commit();
  }

  public String getBaseActivityName() {
    return preferences.getString("base_activity_name", "N/A");
  }

  public void setEdgeHost(String edgeHost) {
    editor.putString("target_edge_host", edgeHost).apply();
  }

  public void setTargetAutoFetch(boolean autoFetch) {
    editor.putBoolean("target_auto_fetch", autoFetch).apply();
  }

  public String getSessionId() {
    return preferences.getString("target_session_id", null);
  }

  public void setTntId(String tntId) {
    editor.putString("target_tnt_id", tntId).apply();
  }

  public void setFetchInBackground(boolean fetchInBackground) {
    editor.putBoolean("target_fetch_background", fetchInBackground).apply();
  }

  public Long getSessionIdTimestamp() {
    // getLong is read with a default of 0, so a missing timestamp reads as 0, and the result is
    // boxed into a Long that is never null.
    return preferences.getLong("target_session_id_timestamp", 0);
  }

  public void setThirdPartyId(String thirdPartyId) {
    editor.putString("target_3rd_party_id", thirdPartyId).apply();
  }

  public void setForceLocalConfig(boolean isForceLocalConfig) {
    editor.putBoolean("force_local_config", isForceLocalConfig).apply();
  }

  public String getEdgeHost() {
    return preferences.getString("target_edge_host", null);
  }

  public void setNaradaUrl(String pod) {
    // The pod text is inserted into a fixed websocket address template. A null pod is written into
    // the URL as the text "null".
    editor.putString("narada_url", String.format("wss://narada-%s.adobemc.com", pod)).apply();
  }

  public Long getEdgeHostTimestamp() {
    return preferences.getLong("target_edge_host_timestamp", 0);
  }

  public void setNaradaClientId(String clientId) {
    editor.putString("narada_client_id", clientId).apply();
  }

  public String getTntId() {
    return preferences.getString("target_tnt_id", null);
  }

  public void setNaradaWebclientId(String webclientId) {
    editor.putString("narada_webclient_id", webclientId).apply();
  }

  public String getThirdPartyId() {
    return preferences.getString("target_3rd_party_id", null);
  }

  public void setPreviewParams(String previewParams) {
    // Like setRestartForPreview, this uses a blocking commit rather than apply.
    editor.putString("preview_params", previewParams).commit();
  }

  public String getNaradaUrl() {
    return preferences.getString("narada_url", null);
  }

  public void setLastActivityDestroyed(String activityDestroyed) {
    editor.putString("last_activity_destroyed", activityDestroyed).apply();
  }

  public String getNaradaClientId() {
    return preferences.getString("narada_client_id", null);
  }

  public void setPreviewDeeplink(String previewDeeplink) {
    editor.putString("preview_deeplink", previewDeeplink).apply();
  }

  public String getNaradaWebclientId() {
    return preferences.getString("narada_webclient_id", null);
  }

  public void setLifeCycleParams(String lifeCycleParams) {
    editor.putString("life_cycle_params", lifeCycleParams).apply();
  }

  public void setIdentityParams(String identityParams) {
    editor.putString("identity_params", identityParams).apply();
  }

  public boolean isNaradaSelected() {
    return preferences.getBoolean("narada_selected", Boolean.FALSE);
  }

  public void setMarketingCloudVisitorId(String visitorId) {
    editor.putString("marketing_cloud_visitor_id", visitorId).apply();
  }

  public boolean isRestartForPreview() {
    return preferences.getBoolean("restart_for_preview", false);
  }

  public String getPreviewParams() {
    return preferences.getString("preview_params", null);
  }

  public void setTargetAtProperty(String atProperty) {
    editor.putString("target_at_property", atProperty).apply();
  }

  public String getLastActivityDestroyed() {
    return preferences.getString("last_activity_destroyed", "N/A");
  }

  public void setAnalyticsTrackingServer(String trackingServer) {
    editor.putString("analytics_tracking_server", trackingServer).apply();
  }

  public String getPreviewDeeplink() {
    return preferences.getString("preview_deeplink", null);
  }

  public void setGlobalPrivacy(String privacy) {
    editor.putString("global_privacy", privacy).apply();
  }

  public TargetParameters getGlobalRequestParams() {
    String requestParams = preferences.getString("request_params_global", null);
    // Returns null when no parameters have been stored, because Gson yields null for a null JSON
    // string.
    return gson.fromJson(requestParams, TargetParameters.class);
  }

  public TargetParameters getRequestParams() {
    String requestParams = preferences.getString("request_params", null);
    return gson.fromJson(requestParams, TargetParameters.class);
  }

  public Map<String, String> getLifeCycleContextData() {
    // Reads the stored lifecycle JSON and keeps only its nested context-data member.
    JsonObject jsonObject = CommonUtils.parseJsonObject(preferences.getString("life_cycle_params", null));
    if (jsonObject != null) {
      // If that member is missing, get returns null and Gson returns null rather than an empty
      // map.
      return gson.fromJson(jsonObject.get(ParamKey.LifecycleKey.lifecyclecontextdata.name()), stringMapType);
    }
    return null;
  }

  public JsonObject getIdentityParams() {
    return CommonUtils.parseJsonObject(preferences.getString("identity_params", null));
  }

  public String getMarketingCloudVisitorId() {
    return preferences.getString("marketing_cloud_visitor_id", "");
  }

  public int getEnvironmentId() {
    // 0 is the default when no environment has been set.
    return preferences.getInt("environment_id", 0);
  }

  public boolean isTargetAutoFetch() {
    // Auto fetch defaults to true, unlike the other boolean flags here, which default to false.
    return preferences.getBoolean("target_auto_fetch", true);
  }

  public boolean isFetchInBackground() {
    return preferences.getBoolean("target_fetch_background", false);
  }

  public String getTargetAtProperty() {
    return preferences.getString("target_at_property", null);
  }
}
