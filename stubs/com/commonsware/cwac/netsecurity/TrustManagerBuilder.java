// Stand-in for com.commonsware.cwac.netsecurity.TrustManagerBuilder of CWAC-NetSecurity, which the
// Maven registry does not serve. That library backports the manifest's network security config to
// Android releases before 7.0; from 7.0 on the platform applies the config to every connection itself,
// and the library then leaves connections as they are. This stand-in does the same on every release: it
// does no backport, so before 7.0 a connection keeps the system's default trust.
package com.commonsware.cwac.netsecurity;

import android.content.Context;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class TrustManagerBuilder {

    public TrustManagerBuilder withManifestConfig(Context context) {
        return this;
    }

    public HttpURLConnection applyTo(HttpURLConnection connection)
            throws NoSuchAlgorithmException, KeyManagementException {
        return connection;
    }
}
