/*
 * Sends HTTP requests described by RequestSettings and hands parsed JSON responses to a callback.
 * sendRequest queues each request on one background thread, so requests run one at a time in
 * submission order. On that thread openConnection builds the URL and headers and sends the body
 * through HttpConnection, then parseResponse reads the status and body, decodes it with Gson into
 * a TargetResponse and always disconnects. Failures never reach the callback as exceptions: they
 * become an empty TargetResponse carrying the status code, or -1 when none was read.
 */
package com.adobe.target.mobile.networking;

import android.net.Uri;
import android.os.Build;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.device.AppInfo;
import com.adobe.target.mobile.device.DeviceInfo;
import com.adobe.target.mobile.device.TargetConfig;
import com.adobe.target.mobile.networking.model.RequestSettings;
import com.adobe.target.mobile.networking.model.TargetResponse;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TargetClient {

    public static final String TAG = TargetClient.class.getSimpleName();
    private static TargetClient instance = null;
    private static String userAgent;
    private Gson gson = new Gson();
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private TargetClient() {
    }

    static {
        // Created eagerly when the class loads, so getInstance never returns null.
        instance = new TargetClient();
    }

    public static TargetClient getInstance() {
        return instance;
    }

    public void sendRequest(final RequestSettings settings, final ResponseCallback2 callback) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = openConnection(settings);
                TargetResponse response = parseResponse(connection);
                if (callback != null) {
                    // The callback always receives APPLY_STALE as the timeout action, whatever
                    // happened to the request.
                    callback.onResponse(response, TargetConfig.TimeoutAction.APPLY_STALE);
                }
            }
        };
        executor.submit(r);
    }

    private HttpURLConnection openConnection(RequestSettings settings) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(buildUrl(settings));
            TargetLog.debug(TAG, "Target request: " + url.toString() + "\n\rPayload-->" + settings.getEndpoint());
            HttpConnection connection = new HttpConnection(url);
            connection.setMethod(settings.getMethod());
            // Default headers go first so that headers from the settings with the same name
            // replace them.
            connection.setHeaders(buildHeaders());
            connection.setHeaders(settings.getHeaders());
            connection.setConnectTimeout(settings.getConnectTimeout());
            connection.setReadTimeout(settings.getReadTimeout());
            // The endpoint string is sent as the request body in the platform default charset;
            // HttpConnection writes it only for POST and PUT.
            urlConnection = connection.connectAndSend(settings.getEndpoint().getBytes());
        } catch (Exception e) {
            TargetLog.error(TAG, "Connection failed: " + e.getMessage());
        }
        // Null when any step above threw; parseResponse then fails on getResponseCode and falls
        // back to an empty response with code -1.
        return urlConnection;
    }

    private TargetResponse parseResponse(HttpURLConnection connection) {
        int responseCode = -1;
        TargetResponse targetResponse = null;
        try {
            responseCode = connection.getResponseCode();
            // For an error status such as 404, getInputStream throws; the catch then yields an
            // empty response that still carries 404, because the code was read first.
            if (connection.getDoInput()) {
                targetResponse = readResponse(connection);
            }
        } catch (Exception e) {
            TargetLog.warning(TAG, "Error retrieving Target response: " + e.getMessage());
            targetResponse = new TargetResponse();
        } finally {
            // Also covers readResponse returning null, as Gson does for an empty body.
            if (targetResponse == null) {
                targetResponse = new TargetResponse();
            }
            targetResponse.setResponseCode(responseCode);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return targetResponse;
    }

    private TargetResponse readResponse(HttpURLConnection connection) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, so the original line endings are normalised;
                // JSON parsing is unaffected.
                stringBuilder.append(line).append('\n');
            }
        }

        String json = stringBuilder.toString();
        TargetLog.debug(TAG, "Target response: " + json);
        TargetResponse response = gson.fromJson(json, TargetResponse.class);
        return response;
    }

    public static String getUserAgent() {
        // Built on first use and then cached for the life of the process, so later changes to the
        // locale do not show in it.
        if (userAgent == null) {
            userAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " +
                    AppInfo.locale + "; " + DeviceInfo.model + " Build/" + Build.ID + ")";
        }

        return userAgent;
    }

    private String buildUrl(RequestSettings settings) {
        Uri.Builder uriBuilder = new Uri.Builder();
        // The scheme comes straight from the enum constant's name: "https" when the settings are
        // enabled, "http" otherwise.
        NetworkTypes.RequestParameter scheme = settings.isEnabled() ? NetworkTypes.RequestParameter.https : NetworkTypes.RequestParameter.http;

        uriBuilder.scheme(scheme.name()).authority(settings.getHost());

        if (settings.getPath() != null && !settings.getPath().isEmpty()) {
            // appendPath encodes the whole string as one segment, turning any "/" into %2F; the
            // replacements on return undo this, so path "a/b" with suffix "c" yields "/a/b/c".
            uriBuilder.appendPath(settings.getPath());
        }

        if (settings.getSuffix() != null && !settings.getSuffix().isEmpty()) {
            uriBuilder.appendPath(settings.getSuffix());
        }

        if (settings.getQueryParams() != null) {
            for (Map.Entry<String, String> entry : settings.getQueryParams().entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // The replacements run over the whole string, so encoded slashes and colons in query
        // values are turned back as well.
        return uriBuilder.build().toString().replace("%2F", "/").replace("%3A", ":");
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", AppInfo.locale);
        headers.put("User-Agent", getUserAgent());
        return headers;
    }

}
