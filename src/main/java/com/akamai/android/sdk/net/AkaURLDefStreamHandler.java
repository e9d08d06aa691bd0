package com.akamai.android.sdk.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The stream handler to handle default streams
 *
 * @hide
 */

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class AkaURLDefStreamHandler extends URLStreamHandler {

    // null is treated the same as false, meaning plain HTTP.
    private Boolean secure = null;

    /**
     * Creates a instance of this class
     *
     * @param isSecure true if it's https connection.
     */
    public AkaURLDefStreamHandler(Boolean isSecure) {
        this.secure = isSecure;
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        if (secure != null && secure) {
            return new AkaDefHttpsURLConn(u);
        } else {
            return new AkaDefHttpURLConn(u);
        }
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        // openConnection(u) returns only these two types, so the proxy is always applied.
        URLConnection conn = openConnection(u);
        if (conn instanceof AkaDefHttpURLConn) {
            ((AkaDefHttpURLConn) conn).setProxy(p);
        } else if (conn instanceof AkaDefHttpsURLConn) {
            ((AkaDefHttpsURLConn) conn).setProxy(p);
        }
        return conn;
    }

    /**
     * Returns whether secure or not
     *
     * @return <code>Boolean</code>
     */
    public Boolean getIsSecure() {
        return secure;
    }

    @Override
    protected int getDefaultPort() {
        // These ports match the scheme chosen by secure.
        return (secure != null && secure) ? 443 : 80;
    }
}
