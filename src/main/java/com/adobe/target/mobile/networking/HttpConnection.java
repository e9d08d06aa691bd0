/*
 * Wraps one HTTPS connection so a caller can configure it step by step and then send a single
 * request: set the method, headers and timeouts, then call connectAndSend, which connects, writes
 * any body and returns the underlying HttpURLConnection for the caller to read. The method
 * recorded by setMethod decides whether a body is written, so setMethod must run before
 * connectAndSend. Every socket goes through Tls12SocketFactory.
 */
package com.adobe.target.mobile.networking;

import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.networking.NetworkTypes.HttpMethod;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

class HttpConnection {

    private final static String TAG = HttpConnection.class.getSimpleName();
    private HttpsURLConnection connection;
    private HttpMethod method;

    /**
     * The URL must be HTTPS, because the opened connection is cast to HttpsURLConnection; the
     * default socket factory is wrapped so that only TLS 1.2 is enabled.
     */
    HttpConnection(URL url) throws IOException {
        connection = (HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(new Tls12SocketFactory(connection.getSSLSocketFactory()));
    }

    HttpURLConnection connectAndSend(byte[] payload) {
        // Fixed-length streaming must be set before connect(); it sends a Content-Length header
        // instead of buffering the whole body in memory.
        if (payload != null && (method == HttpMethod.POST || method == HttpMethod.PUT)) {
            connection.setFixedLengthStreamingMode(payload.length);
        }
        // Connect and write errors are only logged, and the connection is still returned, so the
        // caller learns of a failure when it reads the response code.
        try {
            connection.connect();
            if (payload != null && (method == HttpMethod.POST || method == HttpMethod.PUT)) {
                try (BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream())) {
                    out.write(payload);
                    out.flush();
                }
            }
        } catch (SocketTimeoutException e) {
            TargetLog.warning(TAG, "Target request timed out, applying offers based on set TimeoutAction");
        } catch (IOException e) {
            TargetLog.error(TAG, "Connection failure: " + e.getMessage());
        }

        return connection;
    }

    void setConnectTimeout(int connectTimeout) {
        connection.setConnectTimeout(connectTimeout);
    }

    void setMethod(HttpMethod method) {
        if (method != null) {
            try {
                connection.setRequestMethod(method.name());
                if (method.equals(HttpMethod.POST) || method.equals(HttpMethod.PUT)) {
                    connection.setDoOutput(true);
                } else {
                    connection.setDoOutput(false);
                }
                // Stored only after the request method was accepted, so a rejected method keeps
                // the earlier value, and with no value connectAndSend writes no body.
                this.method = method;
            } catch (IllegalArgumentException | ProtocolException exception) {
                TargetLog.error(TAG, method + " not supported!" + exception);
            }
        }
    }

    void setHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        // setRequestProperty replaces any earlier value for the same key, so a later setHeaders
        // call overrides matching headers from an earlier one.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    void setReadTimeout(int readTimeout) {
        connection.setReadTimeout(readTimeout);
    }

}
