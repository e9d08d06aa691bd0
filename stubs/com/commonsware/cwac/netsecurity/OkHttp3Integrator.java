// Stand-in for com.commonsware.cwac.netsecurity.OkHttp3Integrator of CWAC-NetSecurity, which the Maven
// registry does not serve. On Android 7.0 and later the platform already applies the manifest's network
// security config to OkHttp's sockets, so the builder is returned unchanged (see TrustManagerBuilder).
package com.commonsware.cwac.netsecurity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

public class OkHttp3Integrator {

    public static OkHttpClient.Builder applyTo(TrustManagerBuilder builder, OkHttpClient.Builder okBuilder)
            throws NoSuchAlgorithmException, KeyManagementException {
        return okBuilder;
    }
}
