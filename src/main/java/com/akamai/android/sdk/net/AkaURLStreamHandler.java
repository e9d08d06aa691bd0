package com.akamai.android.sdk.net;

import android.content.SharedPreferences;

import com.akamai.android.sdk.internal.AkaSessionHandler;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

/**
 * The stream handler for handling SDK streams
 *
 * @hide
 */

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class AkaURLStreamHandler extends AkaURLDefStreamHandler {

    /**
     * Creates an instance of this class
     */
    public AkaURLStreamHandler() {
        super(false);//for http
    }

    /**
     * Creates an instance of this class
     *
     * @param secure true if it's https connection.
     */
    public AkaURLStreamHandler(Boolean secure) {
        super(secure);
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        SharedPreferences pref = VocAccelerator.getInstance().getSharedPreferences();
        // Mode 0 sends every host through the SDK, 1 is an allow list, and 2 is a deny list.
        // Unknown modes behave like 0.
        int hostnameFilterMode = pref.getInt("hostname_filter_mode", 0);

        // When the SDK is disabled, the host filter is skipped entirely.
        if (!AkaSessionHandler.isEnabled()) {
            return getDefaultUrlConnection(u);
        }

        switch (hostnameFilterMode) {
            // Only listed hosts go through the SDK
            case 1:
                Set<String> allowedHostnames = pref.getStringSet("hostname_filter_list", null);
                // Matching is an exact string match on the URL host. With no list stored, mode 1
                // sends nothing through the SDK, while mode 2 sends everything.
                if (allowedHostnames != null && allowedHostnames.contains(u.getHost())) {
                    return getSdkUrlConnection(u);
                } else {
                    return getDefaultUrlConnection(u);
                }
            // All hosts except the listed ones go through the SDK
            case 2:
                Set<String> deniedHostnames = pref.getStringSet("hostname_filter_list", null);
                if (deniedHostnames != null && deniedHostnames.contains(u.getHost())) {
                    return getDefaultUrlConnection(u);
                } else {
                    return getSdkUrlConnection(u);
                }

            case 0:
            default:
                return getSdkUrlConnection(u);
        }
    }

    private URLConnection getSdkUrlConnection(URL u) {
        if (!isSecure()) {
            return new AkaURLConnection(u);
        } else {
            return new AkaSURLConnection(u);
        }
    }

    private URLConnection getDefaultUrlConnection(URL u) throws IOException {
        //Without stat listeners use the platform handler, otherwise the default connection classes of the SDK
        if (AkaUrlStatCollector.getInstance().listenerCount() == 0) {
            // The new URL carries the platform default handler, so its openConnection is served by
            // that handler rather than this one.
            return new URL(u, u.toExternalForm(), AkaHttpHelper.getDefaultHandler(isSecure())).openConnection();
        }
        return isSecure() ? new AkaDefHttpsURLConn(u) : new AkaDefHttpURLConn(u);
    }

    private URLConnection getDefaultUrlConnection(URL u, Proxy p) {
        if (!isSecure()) {
            AkaDefHttpURLConn conn = new AkaDefHttpURLConn(u);
            conn.setProxy(p);
            return conn;
        } else {
            AkaDefHttpsURLConn conn = new AkaDefHttpsURLConn(u);
            conn.setProxy(p);
            return conn;
        }
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        if (!AkaSessionHandler.isEnabled()) {
            // When disabled, the proxy path always uses the SDK default connection classes, never
            // the platform handler.
            return getDefaultUrlConnection(u, p);
        }
        // SDK connection types get the proxy here. When the filter picks a default connection, a
        // default connection carrying the proxy is created instead.
        URLConnection conn = openConnection(u);
        if (conn instanceof AkaURLConnection) {
            ((AkaURLConnection) conn).setProxy(p);
        } else if (conn instanceof AkaSURLConnection) {
            ((AkaSURLConnection) conn).setProxy(p);
        } else {
            return getDefaultUrlConnection(u, p);
        }
        return conn;
    }

    @Override
    protected int getDefaultPort() {
        return (!isSecure()) ? 80 : 443;
    }

    private boolean isSecure() {
        return super.getIsSecure() != null && super.getIsSecure();
    }
}
